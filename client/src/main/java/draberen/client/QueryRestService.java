/*
 * Declares the client's asynchronous query operations. Each method takes one request DTO and
 * returns a CompletionStage that completes with a list of result DTOs, so callers chain on the
 * result instead of blocking. The interface shares no state between methods and requires no call
 * order. Request types come from the query_request package, and result types from query_response
 * or masterdata.
 */
package draberen.client;

import com.google.inject.ImplementedBy;

import java.util.List;
import java.util.concurrent.CompletionStage;

import draberen.dtos.masterdata.NcsWipDTOs;
import draberen.dtos.masterdata.PlanMappingDTOs;
import draberen.dtos.query_request.BctxLevelPlanDataForPSRRequestDTOs;
import draberen.dtos.query_request.ModuleLevelPlanDataForPSRRequestDTOs;
import draberen.dtos.query_request.NcsWIPRequestDTOs;
import draberen.dtos.query_request.OrgDetailsRequestDTOs;
import draberen.dtos.query_request.OrganisationRequestDTOs;
import draberen.dtos.query_request.PlanColumnConfigRequestDTOs;
import draberen.dtos.query_request.PlanKPIsByDateRequestDTOs;
import draberen.dtos.query_request.PlanMappingRequestDTOs;
import draberen.dtos.query_request.RemainingDefectivesWIPRequestDTOs;
import draberen.dtos.query_request.RunningDaysRequestDTOs;
import draberen.dtos.query_request.StyleRunningDayRequestDTOs;
import draberen.dtos.query_request.WIPRemDefCtxRequestDTOs;
import draberen.dtos.query_response.BctxLevelPlanDataForPSRResponseDTOs;
import draberen.dtos.query_response.ModuleLevelPlanDataForPSRResponseDTOs;
import draberen.dtos.query_response.OrganisationDTOs;
import draberen.dtos.query_response.PlanKPIsDTOs;
import draberen.dtos.query_response.PlanMappingResponseDTOs;
import draberen.dtos.query_response.RemainingDefectivesWIPResponseDTOs;
import draberen.dtos.query_response.RunningDaysResponseDTOs;
import draberen.dtos.query_response.StyleRunningDayResponseDTOs;
import draberen.dtos.query_response.WIPRemDefCtxResponseDTOs;

@ImplementedBy(QueryRestServiceImpl.class)
public interface QueryRestService {

    /**
     * Uses the same request and result types as getWipUndoRemDefCtx, so the two operations differ
     * only in which operation is invoked, not in the data shapes passed.
     */
    CompletionStage<List<WIPRemDefCtxResponseDTOs.WIPRemDefCtxResponse>> getWipClearRemDefCtx(WIPRemDefCtxRequestDTOs.WIPRemDefCtxRequest requestDTO);

    /**
     * Its elements are OrganisationChildren, whereas getOrganization yields Organisation elements
     * from a different request type.
     */
    CompletionStage<List<OrganisationDTOs.OrganisationChildren>> getOrgDetails(OrgDetailsRequestDTOs.OrgDetailsRequest requestDTO);

    CompletionStage<List<WIPRemDefCtxResponseDTOs.WIPRemDefCtxResponse>> getWipUndoRemDefCtx(WIPRemDefCtxRequestDTOs.WIPRemDefCtxRequest requestDTO);

    CompletionStage<List<RunningDaysResponseDTOs.RunningDaysResponse>> getRunningDays(RunningDaysRequestDTOs.RunningDaysRequest requestDTO);

    CompletionStage<List<StyleRunningDayResponseDTOs.StyleRunningDayResponse>> getStyleRunningDay(StyleRunningDayRequestDTOs.StyleRunningDayRequest requestDTO);

    /**
     * The element type PlanViewConfigMetaData comes from the masterdata package rather than from
     * query_response.
     */
    CompletionStage<List<PlanMappingDTOs.PlanViewConfigMetaData>> getPlanColumnConfig(PlanColumnConfigRequestDTOs.PlanColumnConfigRequest requestDTO);

    CompletionStage<List<PlanKPIsDTOs.PlanKPIDashboards>> getPlanKPIsByDate(PlanKPIsByDateRequestDTOs.PlanKPIsByDateRequest requestDTO);

    CompletionStage<List<PlanMappingResponseDTOs.PlanMappingResponse>> getPlanMapping(PlanMappingRequestDTOs.PlanMappingRequest request);

    CompletionStage<List<OrganisationDTOs.Organisation>> getOrganization(OrganisationRequestDTOs.OrgRequest requestDTO);

    CompletionStage<List<RemainingDefectivesWIPResponseDTOs.RemainingDefectivesWIPResponse>> getClearedRemainingDefectivesWIP(RemainingDefectivesWIPRequestDTOs.RemainingDefectivesWIPRequest requestDTO);

    /**
     * The monthly and daily Bctx-level methods accept the same BctxLevelPlanDataForPSRRequest;
     * only the element type of the result tells monthly data from daily data.
     */
    CompletionStage<List<BctxLevelPlanDataForPSRResponseDTOs.BctxLevelPlanDataForPSRMonthlyResponse>> getBctxLevelPlanDataForPSRMonthly(BctxLevelPlanDataForPSRRequestDTOs.BctxLevelPlanDataForPSRRequest requestDTO);

    /**
     * The module-level monthly and daily pair likewise share ModuleLevelPlanDataForPSRRequest and
     * differ only in the result element type.
     */
    CompletionStage<List<ModuleLevelPlanDataForPSRResponseDTOs.ModuleLevelPlanDataForPSRMonthlyResponse>> getModuleLevelPlanDataForPSRMonthly(ModuleLevelPlanDataForPSRRequestDTOs.ModuleLevelPlanDataForPSRRequest requestDTO);

    CompletionStage<List<BctxLevelPlanDataForPSRResponseDTOs.BctxLevelPlanDataForPSRDailyResponse>> getBctxLevelPlanDataForPSRDaily(BctxLevelPlanDataForPSRRequestDTOs.BctxLevelPlanDataForPSRRequest requestDTO);

    CompletionStage<List<ModuleLevelPlanDataForPSRResponseDTOs.ModuleLevelPlanDataForPSRDailyResponse>> getModuleLevelPlanDataForPSRDaily(ModuleLevelPlanDataForPSRRequestDTOs.ModuleLevelPlanDataForPSRRequest requestDTO);

    /**
     * Like getPlanColumnConfig, this returns a masterdata type, NCSWIPDTO, here produced from an
     * NcsWIPRequest.
     */
    CompletionStage<List<NcsWipDTOs.NCSWIPDTO>> getWIPProfile(NcsWIPRequestDTOs.NcsWIPRequest requestDTO);

}
