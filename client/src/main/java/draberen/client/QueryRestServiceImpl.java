/*
 * Implements the query client that the interface binds to by default: each method posts its
 * request DTO as JSON to one fixed query path and turns the reply into a typed list. The
 * constructor keeps one injected WSClient and one ObjectMapper, and every method uses both. Each
 * method decodes the reply in two passes: first into a QueryResponseDTO<JsonNode> envelope, then
 * from the envelope's result node into the list element type for that endpoint. Guice builds the
 * class through its @Inject constructor; after that the methods share no mutable state and can be
 * called in any order.
 */
package draberen.client;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;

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
import draberen.dtos.query_response.QueryResponseDTO;
import draberen.dtos.query_response.RemainingDefectivesWIPResponseDTOs;
import draberen.dtos.query_response.RunningDaysResponseDTOs;
import draberen.dtos.query_response.StyleRunningDayResponseDTOs;
import draberen.dtos.query_response.WIPRemDefCtxResponseDTOs;

import play.libs.Json;
import play.libs.ws.WSClient;

import util.Configurations;

/**
 * Each call is fire-and-decode: serialise the request with Play's Json, post it, read the body as
 * JSON, unwrap the result field, then map it to the typed list. No status code is checked, so an
 * error body that still parses is decoded like a success.
 */
public class QueryRestServiceImpl implements QueryRestService {

    /**
     * The only transport: every method builds its request from this client's url(...).post(...),
     * so the returned stage is the one from the post, extended by a thenApply.
     */
    private final WSClient wsClient;
    /**
     * A plain ObjectMapper built here, separate from Play's Json mapper used for the request body,
     * so modules or settings registered on one do not apply to the other.
     */
    private final ObjectMapper mapper;
    /**
     * Endpoint paths are appended to serviceUrl(); the prefix starts with a slash, so the
     * configured base must not end with one to avoid a double slash.
     */
    private final static String queryUrlPrefix = "/api/v1/query/";
    /**
     * Each endpoint constant is the prefix plus one path segment; for example, this one resolves
     * to "/api/v1/query/get_wip_clear_rem_def_ctx" before serviceUrl() is put in front of it.
     */
    private final static String GET_WIP_CLEAR_REM_DEF_CTX = queryUrlPrefix + "get_wip_clear_rem_def_ctx";
    /**
     * Differs from the clear path only in the verb segment, and both feed the same response type,
     * so a mix-up between the two constants would still decode without error.
     */
    private final static String GET_WIP_UNDO_REM_DEF_CTX = queryUrlPrefix + "get_wip_undo_rem_def_ctx";
    /**
     * Running-days and style-running-day are separate endpoints with separate request and response
     * types, so each constant is paired with one method only.
     */
    private final static String GET_RUNNING_DAYS = queryUrlPrefix + "get_running_days";
    private final static String GET_STYLE_RUNNING_DAY = queryUrlPrefix + "get_style_running_day";
    /**
     * This path serves column metadata whose row type lives in the masterdata package, unlike most
     * constants here, whose rows come from query_response types.
     */
    private final static String GET_PLAN_COLUMN_CONFIG = queryUrlPrefix + "get_plan_column_config";
    private final static String GET_PLAN_KPIS_BY_DATE = queryUrlPrefix + "get_plan_kpis_by_date";
    private final static String GET_PLAN_MAPPING = queryUrlPrefix + "get_plan_mapping";
    private final static String GET_ORGANIZATION = queryUrlPrefix + "get_organization";
    private final static String GET_CLEARED_REMAINING_DEFECTIVES_WIP = queryUrlPrefix + "get_cleared_remaining_defectives_wip";
    /**
     * The four plan-data constants form monthly and daily pairs at two levels; only the final
     * suffix differs, and each is used by exactly one method whose row type carries the same
     * granularity.
     */
    private final static String GET_BCTXLEVEL_PLAN_DATA_FOR_PSR_QUERY_MONTHLY = queryUrlPrefix + "get_bctxlevel_plan_data_for_psr_query_monthly";
    private final static String GET_MODULELEVEL_PLAN_DATA_FOR_PSR_QUERY_MONTHLY = queryUrlPrefix + "get_modulelevel_plan_data_for_psr_query_monthly";
    private final static String GET_BCTXLEVEL_PLAN_DATA_FOR_PSR_QUERY_DAILY = queryUrlPrefix + "get_bctxlevel_plan_data_for_psr_query_daily";
    private final static String GET_MODULELEVEL_PLAN_DATA_FOR_PSR_QUERY_DAILY = queryUrlPrefix + "get_modulelevel_plan_data_for_psr_query_daily";
    /**
     * Used only by getWIPProfile, whose rows decode into a masterdata NCS WIP DTO rather than a
     * query_response type.
     */
    private final static String GET_WIP_PROFILE = queryUrlPrefix + "get_wip_profile";
    /**
     * Declared last, but used by getOrgDetails, the second method below; the order of these
     * constants has no effect.
     */
    private final static String GET_ORG_DETAILS = queryUrlPrefix + "get_org_details";

    @Inject
    public QueryRestServiceImpl(WSClient wsClient) {
        // Stored as given; nothing here closes or replaces it, and no null check is made, so a
        // null client fails only when a method first calls url().
        this.wsClient = wsClient;
        // Created once per instance and shared across concurrent callbacks; convertValue on a
        // configured ObjectMapper may be called from several threads.
        this.mapper = new ObjectMapper();
    }

    /**
     * The comments inside this method apply to each method below, which repeats the same steps
     * with a different path and element type.
     */
    @Override
    public CompletionStage<List<WIPRemDefCtxResponseDTOs.WIPRemDefCtxResponse>> getWipClearRemDefCtx(WIPRemDefCtxRequestDTOs.WIPRemDefCtxRequest requestDTO) {
        // The anonymous subclass keeps the generic type at runtime so Jackson can build the
        // envelope. Its result stays a raw JsonNode so the second step can pick the per-endpoint
        // element type.
        TypeReference<QueryResponseDTO<JsonNode>> responseType = new TypeReference<>() {
        };
        // The element type written here decides what the second convertValue produces. If it does
        // not match the JSON rows the endpoint returns, the conversion throws and the stage
        // completes exceptionally instead of returning a list.
        TypeReference<List<WIPRemDefCtxResponseDTOs.WIPRemDefCtxResponse>> resultType = new TypeReference<>() {
        };
        // serviceUrl() is read on every call, so a change to the configured base URL applies to
        // later requests without rebuilding this service.
        return wsClient.url(serviceUrl() + GET_WIP_CLEAR_REM_DEF_CTX).post(Json.toJson(requestDTO)).thenApply(res -> {
            // asJson fails on a body that is not JSON, and the stage then completes exceptionally.
            // If the result field is absent, getResult() yields null and the next conversion
            // returns null rather than an empty list.
            QueryResponseDTO<JsonNode> queryResponseDTO = mapper.convertValue(res.asJson(), responseType);
            // Unknown properties in the rows fail the conversion unless the DTOs allow them, since
            // this mapper keeps Jackson's defaults.
            return mapper.convertValue(queryResponseDTO.getResult(), resultType);
        });
    }

    /**
     * Same steps as the method above, aimed at the org-details path and decoding each row as an
     * OrganisationChildren.
     */
    @Override
    public CompletionStage<List<OrganisationDTOs.OrganisationChildren>> getOrgDetails(OrgDetailsRequestDTOs.OrgDetailsRequest requestDTO){
        TypeReference<QueryResponseDTO<JsonNode>> responseType = new TypeReference<>() {
        };
        TypeReference<List<OrganisationDTOs.OrganisationChildren>> resultType = new TypeReference<>() {
        };
        // Play's Json.toJson serialises the request DTO, so the JSON field names follow Play's
        // mapper, while the reply is read by the separate mapper field.
        return wsClient.url(serviceUrl() + GET_ORG_DETAILS).post(Json.toJson(requestDTO)).thenApply(res -> {
            // Any exception thrown inside this thenApply, such as a failed asJson or convertValue,
            // is not raised to the caller; it shows up as an exceptional completion of the
            // returned stage.
            QueryResponseDTO<JsonNode> queryResponseDTO = mapper.convertValue(res.asJson(), responseType);
            // The value returned here becomes the stage's result, so callers receive exactly the
            // list that Jackson built, or null when the envelope had no result.
            return mapper.convertValue(queryResponseDTO.getResult(), resultType);
        });
    }

    /**
     * Identical to getWipClearRemDefCtx except for the path constant; the request and row types
     * are shared.
     */
    @Override
    public CompletionStage<List<WIPRemDefCtxResponseDTOs.WIPRemDefCtxResponse>> getWipUndoRemDefCtx(WIPRemDefCtxRequestDTOs.WIPRemDefCtxRequest requestDTO) {
        TypeReference<QueryResponseDTO<JsonNode>> responseType = new TypeReference<>() {
        };
        TypeReference<List<WIPRemDefCtxResponseDTOs.WIPRemDefCtxResponse>> resultType = new TypeReference<>() {
        };
        return wsClient.url(serviceUrl() + GET_WIP_UNDO_REM_DEF_CTX).post(Json.toJson(requestDTO)).thenApply(res -> {
            QueryResponseDTO<JsonNode> queryResponseDTO = mapper.convertValue(res.asJson(), responseType);
            return mapper.convertValue(queryResponseDTO.getResult(), resultType);
        });
    }

    /**
     * Posts to the running-days path and decodes the rows as RunningDaysResponse; otherwise the
     * steps match the first method.
     */
    @Override
    public CompletionStage<List<RunningDaysResponseDTOs.RunningDaysResponse>> getRunningDays(RunningDaysRequestDTOs.RunningDaysRequest requestDTO) {
        TypeReference<QueryResponseDTO<JsonNode>> responseType = new TypeReference<>() {
        };
        TypeReference<List<RunningDaysResponseDTOs.RunningDaysResponse>> resultType = new TypeReference<>() {
        };
        return wsClient.url(serviceUrl() + GET_RUNNING_DAYS).post(Json.toJson(requestDTO)).thenApply(res -> {
            QueryResponseDTO<JsonNode> queryResponseDTO = mapper.convertValue(res.asJson(), responseType);
            return mapper.convertValue(queryResponseDTO.getResult(), resultType);
        });
    }

    /**
     * Posts to the style-running-day path and decodes the rows as StyleRunningDayResponse.
     */
    @Override
    public CompletionStage<List<StyleRunningDayResponseDTOs.StyleRunningDayResponse>> getStyleRunningDay(StyleRunningDayRequestDTOs.StyleRunningDayRequest requestDTO) {
        TypeReference<QueryResponseDTO<JsonNode>> responseType = new TypeReference<>() {
        };
        TypeReference<List<StyleRunningDayResponseDTOs.StyleRunningDayResponse>> resultType = new TypeReference<>() {
        };
        return wsClient.url(serviceUrl() + GET_STYLE_RUNNING_DAY).post(Json.toJson(requestDTO)).thenApply(res -> {
            QueryResponseDTO<JsonNode> queryResponseDTO = mapper.convertValue(res.asJson(), responseType);
            return mapper.convertValue(queryResponseDTO.getResult(), resultType);
        });
    }

    /**
     * The only difference from the other methods is that the element type comes from the
     * masterdata DTO package.
     */
    @Override
    public CompletionStage<List<PlanMappingDTOs.PlanViewConfigMetaData>> getPlanColumnConfig(PlanColumnConfigRequestDTOs.PlanColumnConfigRequest requestDTO) {
        TypeReference<QueryResponseDTO<JsonNode>> responseType = new TypeReference<>() {
        };
        TypeReference<List<PlanMappingDTOs.PlanViewConfigMetaData>> resultType = new TypeReference<>() {
        };
        return wsClient.url(serviceUrl() + GET_PLAN_COLUMN_CONFIG).post(Json.toJson(requestDTO)).thenApply(res -> {
            QueryResponseDTO<JsonNode> queryResponseDTO = mapper.convertValue(res.asJson(), responseType);
            return mapper.convertValue(queryResponseDTO.getResult(), resultType);
        });
    }

    /**
     * Posts the by-date KPI request and decodes each row as a PlanKPIDashboards entry.
     */
    @Override
    public CompletionStage<List<PlanKPIsDTOs.PlanKPIDashboards>> getPlanKPIsByDate(PlanKPIsByDateRequestDTOs.PlanKPIsByDateRequest requestDTO) {
        TypeReference<QueryResponseDTO<JsonNode>> responseType = new TypeReference<>() {
        };
        TypeReference<List<PlanKPIsDTOs.PlanKPIDashboards>> resultType = new TypeReference<>() {
        };
        return wsClient.url(serviceUrl() + GET_PLAN_KPIS_BY_DATE).post(Json.toJson(requestDTO)).thenApply(res -> {
            QueryResponseDTO<JsonNode> queryResponseDTO = mapper.convertValue(res.asJson(), responseType);
            return mapper.convertValue(queryResponseDTO.getResult(), resultType);
        });
    }

    /**
     * The parameter is named request rather than requestDTO, but it is used the same way,
     * serialised whole as the POST body.
     */
    @Override
    public CompletionStage<List<PlanMappingResponseDTOs.PlanMappingResponse>> getPlanMapping(PlanMappingRequestDTOs.PlanMappingRequest request) {
        TypeReference<QueryResponseDTO<JsonNode>> responseType = new TypeReference<>() {
        };
        TypeReference<List<PlanMappingResponseDTOs.PlanMappingResponse>> resultType = new TypeReference<>() {
        };
        return wsClient.url(serviceUrl() + GET_PLAN_MAPPING).post(Json.toJson(request)).thenApply(res -> {
            QueryResponseDTO<JsonNode> queryResponseDTO = mapper.convertValue(res.asJson(), responseType);
            return mapper.convertValue(queryResponseDTO.getResult(), resultType);
        });
    }

    /**
     * Decodes each row as an Organisation; getOrgDetails reaches a different path and yields
     * OrganisationChildren rows instead.
     */
    @Override
    public CompletionStage<List<OrganisationDTOs.Organisation>> getOrganization(OrganisationRequestDTOs.OrgRequest requestDTO) {
        TypeReference<QueryResponseDTO<JsonNode>> responseType = new TypeReference<>() {
        };
        TypeReference<List<OrganisationDTOs.Organisation>> resultType = new TypeReference<>() {
        };
        return wsClient.url(serviceUrl() + GET_ORGANIZATION).post(Json.toJson(requestDTO)).thenApply(res -> {
            QueryResponseDTO<JsonNode> queryResponseDTO = mapper.convertValue(res.asJson(), responseType);
            return mapper.convertValue(queryResponseDTO.getResult(), resultType);
        });
    }

    /**
     * Posts to the cleared remaining-defectives path and decodes each row as a
     * RemainingDefectivesWIPResponse.
     */
    @Override
    public CompletionStage<List<RemainingDefectivesWIPResponseDTOs.RemainingDefectivesWIPResponse>> getClearedRemainingDefectivesWIP(RemainingDefectivesWIPRequestDTOs.RemainingDefectivesWIPRequest requestDTO) {
        TypeReference<QueryResponseDTO<JsonNode>> responseType = new TypeReference<>() {
        };
        TypeReference<List<RemainingDefectivesWIPResponseDTOs.RemainingDefectivesWIPResponse>> resultType = new TypeReference<>() {
        };
        return wsClient.url(serviceUrl() + GET_CLEARED_REMAINING_DEFECTIVES_WIP).post(Json.toJson(requestDTO)).thenApply(res -> {
            QueryResponseDTO<JsonNode> queryResponseDTO = mapper.convertValue(res.asJson(), responseType);
            return mapper.convertValue(queryResponseDTO.getResult(), resultType);
        });
    }

    /**
     * The monthly business-context query; the daily variant below takes the same request type, and
     * only the path and row type set the granularity.
     */
    @Override
    public CompletionStage<List<BctxLevelPlanDataForPSRResponseDTOs.BctxLevelPlanDataForPSRMonthlyResponse>> getBctxLevelPlanDataForPSRMonthly(BctxLevelPlanDataForPSRRequestDTOs.BctxLevelPlanDataForPSRRequest requestDTO) {
        TypeReference<QueryResponseDTO<JsonNode>> responseType = new TypeReference<>() {
        };
        TypeReference<List<BctxLevelPlanDataForPSRResponseDTOs.BctxLevelPlanDataForPSRMonthlyResponse>> resultType = new TypeReference<>() {
        };
        return wsClient.url(serviceUrl() + GET_BCTXLEVEL_PLAN_DATA_FOR_PSR_QUERY_MONTHLY).post(Json.toJson(requestDTO)).thenApply(res -> {
            QueryResponseDTO<JsonNode> queryResponseDTO = mapper.convertValue(res.asJson(), responseType);
            return mapper.convertValue(queryResponseDTO.getResult(), resultType);
        });
    }

    /**
     * The module-level monthly query; it pairs with getModuleLevelPlanDataForPSRDaily in the same
     * way the business-context pair does.
     */
    @Override
    public CompletionStage<List<ModuleLevelPlanDataForPSRResponseDTOs.ModuleLevelPlanDataForPSRMonthlyResponse>> getModuleLevelPlanDataForPSRMonthly(ModuleLevelPlanDataForPSRRequestDTOs.ModuleLevelPlanDataForPSRRequest requestDTO) {
        TypeReference<QueryResponseDTO<JsonNode>> responseType = new TypeReference<>() {
        };
        TypeReference<List<ModuleLevelPlanDataForPSRResponseDTOs.ModuleLevelPlanDataForPSRMonthlyResponse>> resultType = new TypeReference<>() {
        };
        return wsClient.url(serviceUrl() + GET_MODULELEVEL_PLAN_DATA_FOR_PSR_QUERY_MONTHLY).post(Json.toJson(requestDTO)).thenApply(res -> {
            QueryResponseDTO<JsonNode> queryResponseDTO = mapper.convertValue(res.asJson(), responseType);
            return mapper.convertValue(queryResponseDTO.getResult(), resultType);
        });
    }

    /**
     * The business-context daily query; it shares its request type with the monthly method above,
     * and its row type is the Daily response class.
     */
    @Override
    public CompletionStage<List<BctxLevelPlanDataForPSRResponseDTOs.BctxLevelPlanDataForPSRDailyResponse>> getBctxLevelPlanDataForPSRDaily(BctxLevelPlanDataForPSRRequestDTOs.BctxLevelPlanDataForPSRRequest requestDTO) {
        TypeReference<QueryResponseDTO<JsonNode>> responseType = new TypeReference<>() {
        };
        TypeReference<List<BctxLevelPlanDataForPSRResponseDTOs.BctxLevelPlanDataForPSRDailyResponse>> resultType = new TypeReference<>() {
        };
        return wsClient.url(serviceUrl() + GET_BCTXLEVEL_PLAN_DATA_FOR_PSR_QUERY_DAILY).post(Json.toJson(requestDTO)).thenApply(res -> {
            QueryResponseDTO<JsonNode> queryResponseDTO = mapper.convertValue(res.asJson(), responseType);
            return mapper.convertValue(queryResponseDTO.getResult(), resultType);
        });
    }

    /**
     * The module-level daily query; it takes the same request type as the module-level monthly
     * method, with the Daily row type.
     */
    @Override
    public CompletionStage<List<ModuleLevelPlanDataForPSRResponseDTOs.ModuleLevelPlanDataForPSRDailyResponse>> getModuleLevelPlanDataForPSRDaily(ModuleLevelPlanDataForPSRRequestDTOs.ModuleLevelPlanDataForPSRRequest requestDTO) {
        TypeReference<QueryResponseDTO<JsonNode>> responseType = new TypeReference<>() {
        };
        TypeReference<List<ModuleLevelPlanDataForPSRResponseDTOs.ModuleLevelPlanDataForPSRDailyResponse>> resultType = new TypeReference<>() {
        };
        return wsClient.url(serviceUrl() + GET_MODULELEVEL_PLAN_DATA_FOR_PSR_QUERY_DAILY).post(Json.toJson(requestDTO)).thenApply(res -> {
            QueryResponseDTO<JsonNode> queryResponseDTO = mapper.convertValue(res.asJson(), responseType);
            return mapper.convertValue(queryResponseDTO.getResult(), resultType);
        });
    }

    /**
     * Posts the NCS WIP request to the WIP-profile path and decodes each row as an NCSWIPDTO.
     */
    @Override
    public CompletionStage<List<NcsWipDTOs.NCSWIPDTO>> getWIPProfile(NcsWIPRequestDTOs.NcsWIPRequest requestDTO) {
        TypeReference<QueryResponseDTO<JsonNode>> responseType = new TypeReference<>() {
        };
        TypeReference<List<NcsWipDTOs.NCSWIPDTO>> resultType = new TypeReference<>() {
        };
        return wsClient.url(serviceUrl() + GET_WIP_PROFILE).post(Json.toJson(requestDTO)).thenApply(res -> {
            QueryResponseDTO<JsonNode> queryResponseDTO = mapper.convertValue(res.asJson(), responseType);
            return mapper.convertValue(queryResponseDTO.getResult(), resultType);
        });
    }

    /**
     * Builds the base for every request from configuration on each call; no value is cached, so
     * each request reads the setting again.
     */
    private String serviceUrl() {
        return Configurations.getString("n-data-integrations-service-url") + "/blz/core_platform_services";
    }
}
