/*
 * Calls a remote plan and query service over HTTP and turns each JSON reply into typed objects for
 * the rest of the client. Each method builds a URL from the configured base address plus one
 * endpoint path, sends a GET or a POST with the request object serialized by Play's Json, and
 * converts the reply with Jackson inside thenApply. Query endpoints wrap their payload in a
 * QueryResponseDTO, so those methods convert twice: first into the envelope, then its result into
 * the target type. The injected WSClient is the only shared state.
 */
package draberen.client.plan;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.HashMap;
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
import draberen.dtos.query_response.QueryResponseDTO;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.libs.Json;
import play.libs.ws.WSClient;

import util.Configurations;

//Client class to call plan API's
@Singleton
public class PlanRestServiceImpl implements PlanRestService {
    /**
     * Used only by planListingV2 to trace the listing request and its parsed reply at debug level.
     */
    private final Logger logger = LoggerFactory.getLogger(getClass());

    /**
     * Guice injects this client once, and every request in the class goes through it.
     */
    private final WSClient wsClient;
    /**
     * Formatted with subjectKey and planName, so "abc" and "daily" give
     * "/api/v1/plan/config?subjectKey=abc&planName=daily", which is then appended to serviceUrl().
     */
    private final static String PLAN_CONFIG = "/api/v1/plan/config?subjectKey=%s&planName=%s";
    private final static String PLAN_CONFIGS = "/api/v1/plan/configs?subjectKey=%s";
    /**
     * These are POST paths without format placeholders, because the request data goes in the JSON
     * body.
     */
    private final static String PLAN_PAST_DATA = "/api/v1/query/get_plan_past_data";
    private final static String PLAN_PAST_DATA_V3 = "/api/v1/query/get_plan_past_data_v3";
    private final static String PROD_COMPARISON_CHART = "/api/v1/prodComparisonChart";
    private final static String PROD_COMPARISON_CHART_V2 = "/api/v2/prodComparisonChart";
    private final static String PLAN_MEMBERS = "/api/v1/query/get_plan_members";
    private final static String INSERT_OR_UPDATE_PLANS = "/api/v1/plan/insertOrUpdatePlans";
    private final static String DELETE_PLANS = "/api/v1/plan/deletePlansByInput";
    /**
     * Unlike the other paths, this one uses the /ext prefix and version v3.
     */
    private final static String PLAN_LIST = "/ext/api/v3/plan/listing";

    @Inject
    public PlanRestServiceImpl(WSClient wsClient) {
        this.wsClient = wsClient;
    }

    /**
     * Returns a stage that completes with the converted template, or completes exceptionally if
     * the request fails or the body cannot be parsed or converted.
     */
    @Override
    public CompletionStage<PlanTemplate> getPlanTemplate(String subjectKey, String planName) {
        return wsClient.url(serviceUrl() + String.format(PLAN_CONFIG, subjectKey, planName))
                .get()
                .thenApply(response -> {
                    // The HTTP status is never checked, so an error body is also passed to
                    // convertValue and must match PlanTemplate or the conversion throws.
                    ObjectMapper objectMapper = new ObjectMapper();
                    return objectMapper.convertValue(response.asJson(), PlanTemplate.class);
                });
    }

    /**
     * The reply is read as one JSON object, and each field name becomes a PlanNameVariant key.
     */
    @Override
    public CompletionStage<Map<PlanNameVariant, PlanTemplate>> getPlanTemplates(String subjectKey) {
        // The anonymous subclass keeps the generic key and value types at runtime, which Jackson
        // needs in order to build typed entries instead of plain maps.
        TypeReference<HashMap<PlanNameVariant, PlanTemplate>> type = new TypeReference<HashMap<PlanNameVariant, PlanTemplate>>() {
        };
        return wsClient.url(serviceUrl() + String.format(PLAN_CONFIGS, subjectKey))
                .get()
                .thenApply(response -> {
                    ObjectMapper objectMapper = new ObjectMapper();
                    return objectMapper.convertValue(response.asJson(), type);
                });
    }

    /**
     * The reply must be an envelope whose result holds a JSON array, and each element becomes a
     * PlanPastDataResponse.
     */
    @Override
    public CompletionStage<List<PlanPastDataResponseDTOs.PlanPastDataResponse>> getPlanPastData(PlanPastDataRequestDTOs.PlanPastDataRequest planPastDataRequest) {
        // The envelope's result is first left as a JsonNode, so its shape does not have to be
        // known until the second conversion.
        TypeReference<QueryResponseDTO<JsonNode>> type = new TypeReference<QueryResponseDTO<JsonNode>>() {
        };
        TypeReference<List<PlanPastDataResponseDTOs.PlanPastDataResponse>> responseType = new TypeReference<List<PlanPastDataResponseDTOs.PlanPastDataResponse>>() {
        };
        return wsClient.url(serviceUrl() + PLAN_PAST_DATA)
                .post(Json.toJson(planPastDataRequest))
                .thenApply(response -> {
                    ObjectMapper objectMapper = new ObjectMapper();
                    // This first step only unwraps the envelope, and any other fields on it are
                    // dropped after this lambda.
                    QueryResponseDTO queryResponseDTO = objectMapper.convertValue(response.asJson(), type);
                    // The second conversion turns the raw result into the list type. If getResult
                    // returns null, Jackson's convertValue returns null, so callers can get a null
                    // list.
                    return objectMapper.convertValue(queryResponseDTO.getResult(), responseType);
                });
    }

    /**
     * Uses the same two-step unwrapping as getPlanPastData, but it posts to the v3 path and reads
     * elements as PlanPastDataV3Response.
     */
    @Override
    public CompletionStage<List<PlanPastDataResponseDTOs.PlanPastDataV3Response>> getPlanPastDataV3(PlanPastDataRequestDTOs.PlanPastDataRequestV3 planPastDataRequest) {
        TypeReference<QueryResponseDTO<JsonNode>> type = new TypeReference<QueryResponseDTO<JsonNode>>() {
        };
        TypeReference<List<PlanPastDataResponseDTOs.PlanPastDataV3Response>> responseType = new TypeReference<List<PlanPastDataResponseDTOs.PlanPastDataV3Response>>() {
        };
        return wsClient.url(serviceUrl() + PLAN_PAST_DATA_V3)
                .post(Json.toJson(planPastDataRequest))
                .thenApply(response -> {
                    ObjectMapper objectMapper = new ObjectMapper();
                    QueryResponseDTO queryResponseDTO = objectMapper.convertValue(response.asJson(), type);
                    return objectMapper.convertValue(queryResponseDTO.getResult(), responseType);
                });
    }

    /**
     * The envelope's result is converted to a single chart object rather than a list.
     */
    @Override
    public CompletionStage<ProdComparisonChartResponseDTOs.ProdComparisonChartResponse> getProductionChartResponse(ProdComparisonChartRequestDTOs.ProdComparisonChartRequest prodComparisonChartRequest) {
        TypeReference<QueryResponseDTO<JsonNode>> type = new TypeReference<QueryResponseDTO<JsonNode>>() {
        };

        TypeReference<ProdComparisonChartResponseDTOs.ProdComparisonChartResponse> responseType = new TypeReference<ProdComparisonChartResponseDTOs.ProdComparisonChartResponse>() {
        };
        return wsClient.url(serviceUrl() + PROD_COMPARISON_CHART)
                .post(Json.toJson(prodComparisonChartRequest))
                .thenApply(response -> {
                    ObjectMapper objectMapper = new ObjectMapper();
                    QueryResponseDTO queryResponseDTO = objectMapper.convertValue(response.asJson(), type);
                    return objectMapper.convertValue(queryResponseDTO.getResult(), responseType);
                });
    }

    /**
     * This matches getProductionChartResponse except for the v2 path and request type, and both
     * return the same response class.
     */
    @Override
    public CompletionStage<ProdComparisonChartResponseDTOs.ProdComparisonChartResponse> getProductionChartResponseV2(ProdComparisonChartRequestDTOs.ProdComparisonChartRequestV2 prodComparisonChartRequest) {
        TypeReference<QueryResponseDTO<JsonNode>> type = new TypeReference<QueryResponseDTO<JsonNode>>() {
        };

        TypeReference<ProdComparisonChartResponseDTOs.ProdComparisonChartResponse> responseType = new TypeReference<ProdComparisonChartResponseDTOs.ProdComparisonChartResponse>() {
        };
        return wsClient.url(serviceUrl() + PROD_COMPARISON_CHART_V2)
                .post(Json.toJson(prodComparisonChartRequest))
                .thenApply(response -> {
                    ObjectMapper objectMapper = new ObjectMapper();
                    QueryResponseDTO queryResponseDTO = objectMapper.convertValue(response.asJson(), type);
                    return objectMapper.convertValue(queryResponseDTO.getResult(), responseType);
                });
    }

    /**
     * The envelope's result must be a JSON array, and each element becomes a PlanMembersResponse.
     */
    @Override
    public CompletionStage<List<PlanMembersDTOs.PlanMembersResponse>> getPlanMembersResponse(PlanMembersDTOs.PlanMembersRequest planMembersRequest) {
        TypeReference<QueryResponseDTO<JsonNode>> type = new TypeReference<QueryResponseDTO<JsonNode>>() {
        };
        TypeReference<List<PlanMembersDTOs.PlanMembersResponse>> responseType = new TypeReference<List<PlanMembersDTOs.PlanMembersResponse>>() {
        };
        return wsClient.url(serviceUrl() + PLAN_MEMBERS)
                .post(Json.toJson(planMembersRequest))
                .thenApply(response -> {
                    ObjectMapper objectMapper = new ObjectMapper();
                    QueryResponseDTO queryResponseDTO = objectMapper.convertValue(response.asJson(), type);
                    return objectMapper.convertValue(queryResponseDTO.getResult(), responseType);
                });
    }

    /**
     * The listing endpoint returns its payload directly rather than inside an envelope, so the
     * reply is converted in one step.
     */
    @Override
    public CompletionStage<PlanResponseDTO.PlanListingResponseV2> planListingV2(PlanRequestDTOs.PlanListingRequestDTO dto) {
        logger.debug("in plan listin v2 in rest service");
        TypeReference<PlanResponseDTO.PlanListingResponseV2> responseType = new TypeReference<PlanResponseDTO.PlanListingResponseV2>() {
        };
        return wsClient.url(serviceUrl() + PLAN_LIST)
                .post(Json.toJson(dto))
                .thenApply(response -> {
                    ObjectMapper objectMapper = new ObjectMapper();
                    // The parsed object is logged before it is returned, so debug output shows
                    // what callers receive.
                    PlanResponseDTO.PlanListingResponseV2 planResponseDTO = objectMapper.convertValue(response.asJson(), responseType);
                    logger.debug("Plan after parsing in rest service:{}", planResponseDTO);
                    return planResponseDTO;
                });
    }

    /**
     * The body is converted directly to the response class without an envelope, and any error
     * raised by the call or conversion completes the stage exceptionally.
     */
    @Override
    public CompletionStage<PlanRequestDTOs.InsertOrUpdatePlanResponseDTO> insertOrUpdatePlans(PlanRequestDTOs.PlanInputDTO dto) {
        return wsClient.url(serviceUrl() + INSERT_OR_UPDATE_PLANS)
                .post(Json.toJson(dto))
                .thenApply(response -> {
                    ObjectMapper objectMapper = new ObjectMapper();
                    return objectMapper.convertValue(response.asJson(), PlanRequestDTOs.InsertOrUpdatePlanResponseDTO.class);
                });
    }

    /**
     * Deletion is sent as a POST with the request DTO in the body, and the reply is read directly
     * into the responses DTO.
     */
    @Override
    public CompletionStage<PlanRequestDTOs.PlanDeleteByInputResponsesDTO> deletePlans(PlanRequestDTOs.PlanDeleteByInputRequestsDTO dto) {
        return wsClient.url(serviceUrl() + DELETE_PLANS)
                .post(Json.toJson(dto))
                .thenApply(response -> {
                    ObjectMapper objectMapper = new ObjectMapper();
                    return objectMapper.convertValue(response.asJson(), PlanRequestDTOs.PlanDeleteByInputResponsesDTO.class);
                });
    }

    /**
     * The base address is read through Configurations on each call, and the result is joined to
     * the endpoint path by plain string concatenation, so the two must fit together without a
     * doubled or missing slash.
     */
    private String serviceUrl() {
        return Configurations.getString("n-data-integrations-service-url");
    }
}
