/*
 * Asynchronous HTTP client for a remote query service. Each public method serializes its request
 * DTO to JSON and POSTs it to an endpoint path appended to the configured base URL. The JSON reply
 * is mapped into a QueryResponseDTO envelope, and only its result payload is handed back through
 * the CompletionStage. The only shared state is the injected WSClient, which all four methods use.
 * Three methods decode the reply in one step, while getStyleRunningDay decodes it in two.
 */
package draberen.client;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.JsonNode;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;

import java.util.List;
import java.util.concurrent.CompletionStage;

import draberen.dtos.query_request.RunningDaysRequestDTOs;
import draberen.dtos.query_request.StyleRunningDayRequestDTOs;
import draberen.dtos.query_request.WIPRemDefCtxRequestDTOs;
import draberen.dtos.query_response.QueryResponseDTO;
import draberen.dtos.query_response.RunningDaysResponseDTOs;
import draberen.dtos.query_response.StyleRunningDayResponseDTOs;
import draberen.dtos.query_response.WIPRemDefCtxResponseDTOs;

import play.libs.Json;
import play.libs.ws.WSClient;

import util.Configurations;

public class QueryServiceImpl implements QueryService {

    private final WSClient wsClient;

    /**
     * Every endpoint path starts with this prefix and is appended to serviceUrl(), for example
     * base + "/blz/core_platform_services" + "/api/v1/query/get_running_days".
     */
    private static final String queryUrlPrefix = "/api/v1/query/";

    /**
     * The clear and undo endpoints share the same request and response types and differ only in
     * path.
     */
    private static final String GET_WIP_CLEAR_REM_DEF_CTX = queryUrlPrefix + "get_wip_clear_rem_def_ctx";

    private static final String GET_WIP_UNDO_REM_DEF_CTX = queryUrlPrefix + "get_wip_undo_rem_def_ctx";

    private static final String GET_RUNNING_DAYS = queryUrlPrefix + "get_running_days";

    private static final String GET_STYLE_RUNNING_DAY = queryUrlPrefix + "get_style_running_day";

    /**
     * Guice supplies the WSClient, and that one instance serves every request this class sends.
     */
    @Inject
    public QueryServiceImpl(WSClient wsClient) {
        this.wsClient = wsClient;
    }

    @Override
    public CompletionStage<List<WIPRemDefCtxResponseDTOs.WIPRemDefCtxResponse>>
    getWipClearRemDefCtx(WIPRemDefCtxRequestDTOs.WIPRemDefCtxRequest wipRemDefCtxRequest) {
        // The anonymous TypeReference subclass keeps the full generic type at runtime, so Jackson
        // builds a list of response DTOs rather than a list of plain maps.
        final TypeReference<QueryResponseDTO<List<WIPRemDefCtxResponseDTOs.WIPRemDefCtxResponse>>> typeRef =
                new TypeReference<QueryResponseDTO<List<WIPRemDefCtxResponseDTOs.WIPRemDefCtxResponse>>>() {
                };
        // The conversion runs once the response arrives. If the reply's JSON does not fit the
        // envelope type, convertValue throws and the returned stage completes exceptionally.
        return wsClient.url(serviceUrl() + GET_WIP_CLEAR_REM_DEF_CTX).post(Json.toJson(wipRemDefCtxRequest))
                .thenApply(wsResponse -> new ObjectMapper().convertValue(wsResponse.asJson(), typeRef).getResult());
    }

    @Override
    public CompletionStage<List<WIPRemDefCtxResponseDTOs.WIPRemDefCtxResponse>>
    getWipUndoRemDefCtx(WIPRemDefCtxRequestDTOs.WIPRemDefCtxRequest wipRemDefCtxRequest) {
        final TypeReference<QueryResponseDTO<List<WIPRemDefCtxResponseDTOs.WIPRemDefCtxResponse>>> typeRef =
                new TypeReference<QueryResponseDTO<List<WIPRemDefCtxResponseDTOs.WIPRemDefCtxResponse>>>() {
                };
        // This mirrors getWipClearRemDefCtx and only targets the undo endpoint.
        return wsClient.url(serviceUrl() + GET_WIP_UNDO_REM_DEF_CTX).post(Json.toJson(wipRemDefCtxRequest))
                .thenApply(wsResponse -> new ObjectMapper().convertValue(wsResponse.asJson(), typeRef).getResult());
    }

    @Override
    public CompletionStage<List<RunningDaysResponseDTOs.RunningDaysResponse>>
    getRunningDays(RunningDaysRequestDTOs.RunningDaysRequest runningDaysRequest) {
        final TypeReference<QueryResponseDTO<List<RunningDaysResponseDTOs.RunningDaysResponse>>> typeRef =
                new TypeReference<QueryResponseDTO<List<RunningDaysResponseDTOs.RunningDaysResponse>>>() {
                };
        return wsClient.url(serviceUrl() + GET_RUNNING_DAYS).post(Json.toJson(runningDaysRequest))
                .thenApply(wsResponse -> new ObjectMapper().convertValue(wsResponse.asJson(), typeRef).getResult());
    }

    @Override
    public CompletionStage<List<StyleRunningDayResponseDTOs.StyleRunningDayResponse>>
    getStyleRunningDay(StyleRunningDayRequestDTOs.StyleRunningDayRequest styleRunningDayRequest) {
        // The first pass decodes only the envelope and leaves result as a raw JsonNode. The second
        // pass then converts that node into the typed list.
        final TypeReference<QueryResponseDTO<JsonNode>> firstLevelTypeRef =
                new TypeReference<QueryResponseDTO<JsonNode>>() {
                };
        final TypeReference<List<StyleRunningDayResponseDTOs.StyleRunningDayResponse>> secondLevelTypeRef =
                new TypeReference<List<StyleRunningDayResponseDTOs.StyleRunningDayResponse>>() {
        };
        return wsClient.url(serviceUrl() + GET_STYLE_RUNNING_DAY).post(Json.toJson(styleRunningDayRequest))
                .thenApply(wsResponse -> {
                    QueryResponseDTO<JsonNode> queryResponseDTO = new ObjectMapper().convertValue(wsResponse.asJson(), firstLevelTypeRef);
                    // Only result is returned, so other envelope fields are dropped here, as in
                    // the other query methods. A null result converts to null, not an empty list.
                    return new ObjectMapper().convertValue(queryResponseDTO.getResult(), secondLevelTypeRef);
                });
    }

    /**
     * The base URL is read from the configuration key on each call, and a fixed suffix is added.
     * The endpoint paths begin with "/", so the base should not end with a slash.
     */
    private String serviceUrl() {
        return Configurations.getString("n-data-integrations-service-url") + "/blz/core_platform_services";
    }
}
