package draberen.client.plan;

import com.google.inject.ImplementedBy;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionStage;

import draberen.dtos.plan.PlanNameVariant;
import draberen.dtos.plan.PlanRequestDTOs;
import draberen.dtos.plan.PlanResponseDTO;
import draberen.dtos.plan.PlanTemplate;
import draberen.dtos.query_request.PlanMembersDTOs;
import draberen.dtos.query_request.PlanPastDataRequestDTOs;
import draberen.dtos.query_request.ProdComparisonChartRequestDTOs;
import draberen.dtos.query_response.PlanPastDataResponseDTOs;
import draberen.dtos.query_response.ProdComparisonChartResponseDTOs;

/**
 * Guice binds this interface to PlanRestServiceImpl when no explicit binding exists, so injecting
 * PlanRestService gets that class. Every method is asynchronous: results and failures arrive
 * through the returned CompletionStage, not as thrown exceptions. The listing, insert-or-update
 * and delete calls return the response body mapped as a whole. The past-data, chart and members
 * calls unwrap a result envelope first, so their stages can complete with null when the service
 * sends no result. The V2 and V3 variants use separate endpoints and request types, and the
 * callers pick which one to use. subjectKey and planName go into the query string unchanged.
 */
@ImplementedBy(PlanRestServiceImpl.class)
public interface PlanRestService {
    /**
     * Retrieves the plan-template for a given subjectKey and planName.
     *
     * @param subjectKey The subjectKey of your account.
     * @param planName   The name of the plan whose plan-template is requested.
     * @return A CompletionStage containing the PlanTemplate.
     */
    CompletionStage<PlanTemplate> getPlanTemplate(String subjectKey, String planName);

    /**
     * Retrieves all the plan-templates corresponding to a given subjectKey.
     *
     * @param subjectKey The subjectKey of your account.
     * @return A CompletionStage containing a map of plan name variant and corresponding PlanTemplate.
     */
    CompletionStage<Map<PlanNameVariant, PlanTemplate>> getPlanTemplates(String subjectKey);

    /**
     * Retrieves past data of the selected plans.
     *
     * @param planPastDataRequest The planPastDataRequest object.
     * @return A CompletionStage containing a List of PlanPastDataResponse.
     */
    CompletionStage<List<PlanPastDataResponseDTOs.PlanPastDataResponse>> getPlanPastData(PlanPastDataRequestDTOs.PlanPastDataRequest planPastDataRequest);

    /**
     * Retrieves past data of the selected plans in the V3 response format.
     *
     * @param request The planPastDataRequest V3 object.
     * @return A CompletionStage containing a List of PlanPastDataV3Response.
     */
    CompletionStage<List<PlanPastDataResponseDTOs.PlanPastDataV3Response>> getPlanPastDataV3(PlanPastDataRequestDTOs.PlanPastDataRequestV3 request);

    /**
     * Retrieves the production comparison chart response.
     *
     * @param prodComparisonChartRequest The prodComparisonChartRequest object.
     * @return A CompletionStage containing the ProdComparisonChartResponse.
     */
    CompletionStage<ProdComparisonChartResponseDTOs.ProdComparisonChartResponse> getProductionChartResponse(ProdComparisonChartRequestDTOs.ProdComparisonChartRequest prodComparisonChartRequest);

    /**
     * Retrieves the production comparison chart response using the V2 endpoint.
     *
     * @param prodComparisonChartRequest The prodComparisonChartRequest V2 object.
     * @return A CompletionStage containing the ProdComparisonChartResponse.
     */
    CompletionStage<ProdComparisonChartResponseDTOs.ProdComparisonChartResponse> getProductionChartResponseV2(ProdComparisonChartRequestDTOs.ProdComparisonChartRequestV2 prodComparisonChartRequest);

    /**
     * Retrieves the plan members response.
     *
     * @param planMembersRequest The planMembersRequest object.
     * @return A CompletionStage containing a List of PlanMembersResponse.
     */
    CompletionStage<List<PlanMembersDTOs.PlanMembersResponse>> getPlanMembersResponse(PlanMembersDTOs.PlanMembersRequest planMembersRequest);

    /**
     * Retrieves the list of plans matching the listing request.
     *
     * @param dto The plan listing request.
     * @return A CompletionStage providing the result of the plan listing.
     */
    CompletionStage<PlanResponseDTO.PlanListingResponseV2> planListingV2(PlanRequestDTOs.PlanListingRequestDTO dto);

    /**
     * Inserts or updates plans corresponding to a given list of plans.
     *
     * @param dto Contains the list of plans.
     * @return A CompletionStage providing the result of the insert or update operation.
     */
    CompletionStage<PlanRequestDTOs.InsertOrUpdatePlanResponseDTO> insertOrUpdatePlans(PlanRequestDTOs.PlanInputDTO dto);

    /**
     * Deletes plans based on the provided input.
     *
     * @param dto Contains the plans to be deleted.
     * @return A CompletionStage providing the result of the delete operation.
     */
    CompletionStage<PlanRequestDTOs.PlanDeleteByInputResponsesDTO> deletePlans(PlanRequestDTOs.PlanDeleteByInputRequestsDTO dto);
}
