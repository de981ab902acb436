/*
 * Acts as an asynchronous HTTP client for an order and BCTX service. Each method joins the
 * configured base URL with a path constant, then either posts a DTO or map as a JSON body or
 * issues a GET. Inside thenApply, it maps the JSON reply onto a response DTO with a fresh Jackson
 * ObjectMapper. Calls are independent: no call order is required, and the only instance state is
 * the injected WSClient. Two lookups return F.Either, so replies other than 200 become a Left
 * holding the body text; the rest map whatever body comes back without looking at the status.
 */
package draberen.client.order;

import com.fasterxml.jackson.core.type.TypeReference;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionStage;

import draberen.client.utils.UrlUtils;
import draberen.dtos.models.OrderTemplateDTO;
import draberen.dtos.order.DeleteOrderDTOs;
import draberen.dtos.order.GetOrderItemIdDTOs;
import draberen.dtos.order.OrderColorLevelBctxDTOs;
import draberen.dtos.order.OrderConfigDTOs;
import draberen.dtos.order.OrderDTOs;
import draberen.dtos.order.OrderDetailDTOs;
import draberen.dtos.order.OrderIdDefinitions;
import draberen.dtos.order.OrderItemInfoDTOs;
import draberen.dtos.order.OrderItemsByBctxDTOs;
import draberen.dtos.order.OrderListingDTOs;
import draberen.dtos.order.OrderQtyInfoDTOs;
import draberen.dtos.order.OrderRequestDTOs;
import draberen.dtos.order.OrderUpdateDTOs;
import draberen.dtos.order.SearchDTOs;

import play.libs.F;
import play.libs.Json;
import play.libs.ws.WSClient;
import play.libs.ws.WSRequest;
import play.mvc.Http;

import util.Configurations;

/**
 * Bound as a Guice singleton, so one instance serves all callers; it keeps no per-call state,
 * since each request builds its own URL and ObjectMapper.
 */
@Singleton
class OrderRestServiceImpl implements OrderRestService {
    /**
     * Injected Play WS client that executes every request; nothing in this class closes it.
     */
    private final WSClient wsClient;
    /**
     * Path constants ending in a slash are completed by appending factoryId directly, e.g.
     * factoryId F1 gives /api/v1/order/item/byFactoryId/F1; the other constants are used verbatim
     * after the base URL.
     */
    private static final String ORDER_ITEM_BY_FACTORY_ID = "/api/v1/order/item/byFactoryId/";
    private static final String ORDER_DETAILS_BY_BCTX = "/api/v1/order/itemDetailsByBctx/";
    private static final String ORDER_DETAILS_WITH_BCTX = "/api/v1/order/itemDetailsStatusWithBctx/";
    private static final String ORDER_QUANTITY_WITH_BCTX = "/api/v1/order/itemQuantityWithBctx/";
    private static final String ORDER_ITEM_DETAILS_BY_FACTORY_ID = "/api/v1/order/itemDetails/byFactoryId/";
    private static final String ORDER_QTY_DETAILS_BY_ORDER_IDS = "/api/v1/order/qtyDetails/byOrderIds/";
    private static final String INSERT_OR_UPDATE_ORDER = "/api/v1/order/createOrUpdate";
    private static final String CANCEL_ORDER = "/api/v1/order/cancel";
    private static final String ORDER_FIELDS_LISTING = "/api/v1/order/fieldsListing";
    private static final String ORDER_FIELDS_LISTING_V2 = "/api/v2/order/fieldsListing";
    private static final String FILTERS = "/api/v1/order/filters";
    private static final String FILTERS_V2 = "/api/v2/order/filters";
    private static final String ORDER_CONFIG_EDIT_STATE = "/api/v1/order/config/editable/byFactoryId/";
    private static final String ORDER_LISTING_V2 = "/api/v2/order/listing/byFactoryId/";
    private static final String OI_APP_ORDER_LISTING = "/api/v1/oiApp/order/listing/byFactoryId/";
    private static final String ORDER_ITEM_ID = "/api/v1/order/orderItemId/byBCTX";
    private static final String ORDER_ITEM_ID_BULK = "/api/v1/order/orderItemIds/byBulkBCTX";
    private static final String ORDER_ITEM_INFO = "/api/v1/order/orderInfo/byOrderItemIds";
    /**
     * Format template whose two %s slots String.format fills by position, shippableId first and
     * factoryId second; this class inserts the values as given and applies no encoding itself.
     */
    private static final String ORDER_DETAILS_BY_SHIPPABLE_ID = "/api/v1/order/details/byShippableId?shippableId=%s&factoryId=%s";
    private static final String UPDATE_ORDER_PROGRESS = "/api/v1/order/progress/update";
    private static final String ORDER_DETAILS_BY_BASE_ORDER_ITEM_ID = "/api/v1/order/details/byBaseOrderItemId?baseOrderItemId=%s&factoryId=%s";
    /**
     * Single %s slot, filled with subjectKey in getOrderConfig.
     */
    private static final String ORDER_CONFIG = "/api/v1/order/config?subjectKey=%s";
    private static final String EDITABLE_ORDER_FIELDS = "/api/v1/order/editableFields";
    private static final String GET_ORDER_TAG_DETAILS_BY_BCTX = "/api/v1/order/getOrderTagDetailsByBctx";
    private static final String GET_ORDER_TAG_DETAILS_BY_BCTX_V2 = "/api/v2/order/getOrderTagDetailsByBctx";
    private static final String GET_ORDER_INFO_BY_BCTX = "/api/v1/order/getOrderInfoByBctx";
    private static final String ORDER_PLAN_FILTER = "/api/v1/orderPlanFilter";
    private static final String ORDER_COLOR_LEVEL_STATUS = "/api/v1/order/colorLevelBctx/status";
    private static final String BCTX_LIST_BY_SHIPPABLE_UNIT_ID = "/api/v1/bctx/list/byShippableId?shippableId=%s&factoryId=%s";
    private static final String BCTX_LIST_BY_BCTX_FILTERS = "/api/v1/bctx/list/byBCTXFilters";
    private static final String BCTX_COUNT_BY_BCTX_FILTERS = "/api/v1/bctx/count/byBCTXFilters";
    private static final String DELETE_ORDERS_BY_BCTX = "/api/v1/order/deleteByBctx";

    /**
     * Guice supplies the WSClient; no other setup is needed before the methods are called.
     */
    @Inject
    public OrderRestServiceImpl(WSClient wsClient) {
        this.wsClient = wsClient;
    }

    /**
     * Serialises the map as a JSON object whose values are arrays, e.g. {"k":["a","b"]}, and posts
     * it to the factory-specific path. The HTTP status is not examined, so any JSON body returned
     * is mapped onto OrderItemsResponse. An exception thrown inside thenApply completes the
     * returned stage exceptionally.
     */
    @Override
    public CompletionStage<OrderDTOs.OrderItemsResponse> orderItems(String factoryId, Map<String, List<String>> body) {
        // A new ObjectMapper is created for each reply, and convertValue maps the parsed JsonNode
        // onto the DTO field by field.
        return wsClient.url(serviceUrl() + ORDER_ITEM_BY_FACTORY_ID + factoryId).post(Json.toJson(body))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderDTOs.OrderItemsResponse.class));
    }

    /**
     * Posts the BCTX filter request for the given factory and converts the reply into
     * OrderInfoByBctxFilterResponse. orderDetailsWithBctx and orderQuantityWithBctx take the same
     * request type; only the path and result type differ.
     */
    @Override
    public CompletionStage<OrderItemsByBctxDTOs.OrderInfoByBctxFilterResponse> orderDetailsByBctx(String factoryId, OrderItemsByBctxDTOs.OrderInfoByBctxFilterRequest request) {
        return wsClient.url(serviceUrl() + ORDER_DETAILS_BY_BCTX + factoryId)
                .post(Json.toJson(request))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderItemsByBctxDTOs.OrderInfoByBctxFilterResponse.class));
    }

    /**
     * Shares its request and response types with orderQuantityWithBctx; the two differ only in the
     * path they post to.
     */
    @Override
    public CompletionStage<OrderItemsByBctxDTOs.OrderStatusWithBctxFilterResponse> orderDetailsWithBctx(String factoryId, OrderItemsByBctxDTOs.OrderInfoByBctxFilterRequest request) {
        return wsClient.url(serviceUrl() + ORDER_DETAILS_WITH_BCTX + factoryId)
                .post(Json.toJson(request))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderItemsByBctxDTOs.OrderStatusWithBctxFilterResponse.class));
    }

    /**
     * Same filter request as the two BCTX methods above, sent to the quantity path.
     */
    @Override
    public CompletionStage<OrderItemsByBctxDTOs.OrderStatusWithBctxFilterResponse> orderQuantityWithBctx(String factoryId, OrderItemsByBctxDTOs.OrderInfoByBctxFilterRequest request) {
        return wsClient.url(serviceUrl() + ORDER_QUANTITY_WITH_BCTX + factoryId)
                .post(Json.toJson(request))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderItemsByBctxDTOs.OrderStatusWithBctxFilterResponse.class));
    }

    /**
     * Carries no factoryId in the URL; the request body is the only payload sent.
     */
    @Override
    public CompletionStage<OrderRequestDTOs.InsertOrUpdateOrderResponse> insertOrUpdateOrder(OrderRequestDTOs.InsertOrUpdateOrderRequest request) {
        return wsClient.url(serviceUrl() + INSERT_OR_UPDATE_ORDER)
                .post(Json.toJson(request))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderRequestDTOs.InsertOrUpdateOrderResponse.class));
    }

    /**
     * Still callable despite the deprecation; it posts to the v1 cancel path and maps the reply
     * like the other POST methods.
     */
    @Override
    @Deprecated
    public CompletionStage<OrderRequestDTOs.CancelOrderResponse> cancelOrder(OrderRequestDTOs.CancelOrderRequest request) {
        return wsClient.url(serviceUrl() + CANCEL_ORDER)
                .post(Json.toJson(request))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderRequestDTOs.CancelOrderResponse.class));
    }

    /**
     * V2 counterpart of orderFieldsListing: it takes the same request DTO but posts to the v2 path
     * and maps onto the V2 response type.
     */
    @Override
    public CompletionStage<SearchDTOs.OrderFieldsListingResponseDTOV2> orderFieldsListingV2(SearchDTOs.OrderFieldsListingRequestDTO dto) {
        return wsClient.url(serviceUrl() + ORDER_FIELDS_LISTING_V2)
                .post(Json.toJson(dto))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), SearchDTOs.OrderFieldsListingResponseDTOV2.class));
    }

    @Override
    public CompletionStage<SearchDTOs.OrderFieldsListingResponseDTO> orderFieldsListing(SearchDTOs.OrderFieldsListingRequestDTO dto) {
        return wsClient.url(serviceUrl() + ORDER_FIELDS_LISTING)
                .post(Json.toJson(dto))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), SearchDTOs.OrderFieldsListingResponseDTO.class));
    }

    /**
     * v1 filters endpoint; filtersV2 and orderPlanFilter take the V2 request type instead.
     */
    @Override
    public CompletionStage<SearchDTOs.FiltersResponseDTO> filters(SearchDTOs.FiltersRequestDTO dto) {
        return wsClient.url(serviceUrl() + FILTERS)
                .post(Json.toJson(dto))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), SearchDTOs.FiltersResponseDTO.class));
    }

    @Override
    public CompletionStage<SearchDTOs.FiltersResponseDTOV2> filtersV2(SearchDTOs.FiltersRequestDTOV2 dto) {
        return wsClient.url(serviceUrl() + FILTERS_V2)
                .post(Json.toJson(dto))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), SearchDTOs.FiltersResponseDTOV2.class));
    }

    /**
     * GET with factoryId appended to the path and no body; the JSON reply becomes
     * OrderConfigEditableResponseDTO.
     */
    @Override
    public CompletionStage<OrderConfigDTOs.OrderConfigEditableResponseDTO> getOrderConfigEditState(String factoryId) {
        return wsClient.url(serviceUrl() + ORDER_CONFIG_EDIT_STATE + factoryId)
                .get()
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderConfigDTOs.OrderConfigEditableResponseDTO.class));
    }

    @Override
    public CompletionStage<OrderItemInfoDTOs.OrderItemInfoResponse> orderItemDetails(String factoryId, Map<String, List<String>> body) {
        return wsClient.url(serviceUrl() + ORDER_ITEM_DETAILS_BY_FACTORY_ID + factoryId)
                .post(Json.toJson(body))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderItemInfoDTOs.OrderItemInfoResponse.class));
    }

    /**
     * Posts the id list as a JSON array, one element per BaseOrderItemId, and maps the reply onto
     * OrderQtyInfoByOrderIds.
     */
    @Override
    public CompletionStage<OrderQtyInfoDTOs.OrderQtyInfoByOrderIds> getOrderQtyDetailsByOrderIds(String factoryId, List<OrderIdDefinitions.BaseOrderItemId> baseOrderItemIds) {
        return wsClient.url(serviceUrl() + ORDER_QTY_DETAILS_BY_ORDER_IDS + factoryId)
                .post(Json.toJson(baseOrderItemIds))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderQtyInfoDTOs.OrderQtyInfoByOrderIds.class));

    }

    /**
     * Concatenates the path, factoryId and paging parameters, then appends the pre-encoded filter
     * string after an ampersand. For example, factoryId F1, page 2 and pageSize 50 give
     * .../byFactoryId/F1?page=2&pageSize=50& followed by the filter string. page and pageSize are
     * sent as given, with no range checks.
     */
    @Override
    public CompletionStage<OrderListingDTOs.OrderListingResponseV2> orderListingV2(String factoryId, int page, int pageSize, Map<String, List<String>> queryParams) {
        String queryString = UrlUtils.toQueryString(queryParams);

        // toQueryString has encoded the values already, so WS must not encode them again.
        return ((WSRequest) wsClient.url(serviceUrl() + ORDER_LISTING_V2 + factoryId + "?page=" + page + "&pageSize=" + pageSize + "&" + queryString)
                .setDisableUrlEncoding(true))
                .get()
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderListingDTOs.OrderListingResponseV2.class));
    }

    /**
     * Same URL layout and pre-encoded query handling as orderListingV2, aimed at the OI app
     * listing path and mapped onto OIAppOrderListingResponse.
     */
    @Override
    public CompletionStage<OrderListingDTOs.OIAppOrderListingResponse> oiAppOrderListing(String factoryId, int page, int pageSize, Map<String, List<String>> queryParams) {
        String queryString = UrlUtils.toQueryString(queryParams);
        return ((WSRequest) wsClient.url(serviceUrl() + OI_APP_ORDER_LISTING + factoryId + "?page=" + page + "&pageSize=" + pageSize + "&" + queryString)
                .setDisableUrlEncoding(true))
                .get()
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderListingDTOs.OIAppOrderListingResponse.class));
    }

    /**
     * Single lookup; getOrderItemIdsByBulkBctx posts a bulk request to a separate path and returns
     * a list response.
     */
    @Override
    public CompletionStage<OrderRequestDTOs.OrderItemIdBCTXResponse> getOrderItemIdByBctx(OrderRequestDTOs.OrderItemIdBCTXRequest request) {
        return wsClient.url(serviceUrl() + ORDER_ITEM_ID)
                .post(Json.toJson(request))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderRequestDTOs.OrderItemIdBCTXResponse.class));
    }

    @Override
    public CompletionStage<OrderRequestDTOs.OrderItemIdsBCTXListResponse> getOrderItemIdsByBulkBctx(OrderRequestDTOs.OrderItemIdBCTXBulkRequest request) {
        return wsClient.url(serviceUrl() + ORDER_ITEM_ID_BULK)
                .post(Json.toJson(request))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderRequestDTOs.OrderItemIdsBCTXListResponse.class));
    }

    /**
     * Posts a request of order item ids and maps the reply onto OrderItemsMinimalInfoResponse.
     */
    @Override
    public CompletionStage<OrderRequestDTOs.OrderItemsMinimalInfoResponse> getOrderMinimalInfoByOrderIds(OrderRequestDTOs.OrderItemIdsRequest request) {
        return wsClient.url(serviceUrl() + ORDER_ITEM_INFO)
                .post(Json.toJson(request))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderRequestDTOs.OrderItemsMinimalInfoResponse.class));
    }

    /**
     * GET whose query string comes from the format template, e.g. shippableId S9 and factoryId F1
     * give ?shippableId=S9&factoryId=F1. The reply is mapped without a status check.
     */
    @Override
    public CompletionStage<OrderDetailDTOs.OrderDetailsByShippableId> getOrderDetailsByShippableId(String shippableId, String factoryId) {
        return wsClient.url(serviceUrl() + String.format(ORDER_DETAILS_BY_SHIPPABLE_ID, shippableId, factoryId))
                .get()
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderDetailDTOs.OrderDetailsByShippableId.class));
    }

    @Override
    public CompletionStage<OrderUpdateDTOs.OrderProgressUpdateResponseDTO> updateOrderProgress(
            OrderRequestDTOs.OrderProgressUpdateRequestDTO dto
    ) {
        return wsClient.url(serviceUrl() + UPDATE_ORDER_PROGRESS)
                .post(Json.toJson(dto))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderUpdateDTOs.OrderProgressUpdateResponseDTO.class));
    }

    /**
     * Unlike most methods here, this one checks the HTTP status before mapping. Exactly 200 yields
     * Right with the parsed OrderItemOutputV2DTO; any other status, such as 404 or even 201,
     * yields Left holding the raw body text.
     */
    @Override
    public CompletionStage<F.Either<String, OrderDetailDTOs.OrderItemOutputV2DTO>> getOrderDetailsByBaseOrderItemId(String baseOrderItemId, String factoryId) {
        return wsClient.url(serviceUrl() + String.format(ORDER_DETAILS_BY_BASE_ORDER_ITEM_ID, baseOrderItemId, factoryId))
                .get()
                .thenApply(response -> {
                    if (response.getStatus() == Http.Status.OK) {
                        return F.Either.Right(new ObjectMapper().convertValue(response.asJson(), OrderDetailDTOs.OrderItemOutputV2DTO.class));
                    } else {
                        // The body is read as plain text rather than parsed as JSON, so an error
                        // reply that is not JSON still produces a Left instead of a parse failure.
                        return F.Either.Left(new ObjectMapper().convertValue(response.getBody(), String.class));
                    }
                });
    }

    /**
     * Fetches the template for a subject key through the single-slot format string and maps it
     * onto OrderTemplateDTO.
     */
    @Override
    public CompletionStage<OrderTemplateDTO> getOrderConfig(String subjectKey) {
        return wsClient.url(serviceUrl() + String.format(ORDER_CONFIG, subjectKey))
                .get()
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderTemplateDTO.class));
    }

    /**
     * Takes no parameters; the anonymous TypeReference keeps the List<String> element type
     * available to Jackson, which a plain List.class would erase.
     */
    @Override
    public CompletionStage<List<String>> getEditablePOFields() {
        return wsClient.url(serviceUrl() + EDITABLE_ORDER_FIELDS)
                .get()
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), new TypeReference<List<String>>() {
                }));
    }

    /**
     * The v1 and v2 tag-detail lookups take the same request and differ only in path and response
     * type.
     */
    @Override
    public CompletionStage<GetOrderItemIdDTOs.GetOrderTagDetailsResponse> getOrderTagDetailsByBctx(GetOrderItemIdDTOs.GetOrderTagDetailsByBctxRequest request) {
        return wsClient.url(serviceUrl() + GET_ORDER_TAG_DETAILS_BY_BCTX)
                .post(Json.toJson(request))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), GetOrderItemIdDTOs.GetOrderTagDetailsResponse.class));
    }

    @Override
    public CompletionStage<GetOrderItemIdDTOs.GetOrderTagDetailsResponseV2> getOrderTagDetailsByBctxV2(GetOrderItemIdDTOs.GetOrderTagDetailsByBctxRequest request) {
        return wsClient.url(serviceUrl() + GET_ORDER_TAG_DETAILS_BY_BCTX_V2)
                .post(Json.toJson(request))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), GetOrderItemIdDTOs.GetOrderTagDetailsResponseV2.class));
    }

    @Override
    public CompletionStage<GetOrderItemIdDTOs.OrderInfoByBctxResponse> getOrderInfoByBctx(GetOrderItemIdDTOs.OrderInfoByBctxRequest request) {
        return wsClient.url(serviceUrl() + GET_ORDER_INFO_BY_BCTX)
                .post(Json.toJson(request))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), GetOrderItemIdDTOs.OrderInfoByBctxResponse.class));
    }

    /**
     * Reuses the V2 filter request and response types but posts to the order plan filter path,
     * which sits outside /api/v1/order.
     */
    @Override
    public CompletionStage<SearchDTOs.FiltersResponseDTOV2> orderPlanFilter(SearchDTOs.FiltersRequestDTOV2 dto) {
        return wsClient.url(serviceUrl() + ORDER_PLAN_FILTER)
                .post(Json.toJson(dto))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), SearchDTOs.FiltersResponseDTOV2.class));
    }

    @Override
    public CompletionStage<OrderColorLevelBctxDTOs.OrderColorLevelBctxStatusResponseDTO> orderColorLevelBctxStatus(
            OrderColorLevelBctxDTOs.OrderColorLevelBctxRequestDTO dto
    ) {
        return wsClient.url(serviceUrl() + ORDER_COLOR_LEVEL_STATUS)
                .post(Json.toJson(dto))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), OrderColorLevelBctxDTOs.OrderColorLevelBctxStatusResponseDTO.class));
    }

    /**
     * Posts BCTX filters to the list path; getBctxExistenceByBctxFilters posts to the count path
     * and maps onto an existence DTO.
     */
    @Override
    public CompletionStage<SearchDTOs.BctxListByBctxFiltersResponseDTO> getBctxListByBctxFilters(
            SearchDTOs.BctxListByBctxFiltersRequestDTO dto
    ) {
        return wsClient.url(serviceUrl() + BCTX_LIST_BY_BCTX_FILTERS)
                .post(Json.toJson(dto))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), SearchDTOs.BctxListByBctxFiltersResponseDTO.class));
    }

    @Override
    public CompletionStage<SearchDTOs.BctxExistenceByBctxFiltersResponseDTO> getBctxExistenceByBctxFilters(
            SearchDTOs.BctxExistenceByBctxFiltersRequestDTO dto
    ) {
        return wsClient.url(serviceUrl() + BCTX_COUNT_BY_BCTX_FILTERS)
                .post(Json.toJson(dto))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), SearchDTOs.BctxExistenceByBctxFiltersResponseDTO.class));
    }

    /**
     * Same Either handling as getOrderDetailsByBaseOrderItemId: status 200 gives Right with the
     * BCTX list, and any other status gives Left with the body text. shippableId fills the first
     * template slot and factoryId the second.
     */
    @Override
    public CompletionStage<F.Either<String, SearchDTOs.BctxListByBctxFiltersResponseDTO>> getBctxListByShippableId(
            String shippableId, String factoryId
    ) {
        return wsClient.url(serviceUrl() + String.format(BCTX_LIST_BY_SHIPPABLE_UNIT_ID, shippableId, factoryId))
                .get()
                .thenApply(response -> {
                    if (response.getStatus() == Http.Status.OK) {
                        return F.Either.Right(new ObjectMapper().convertValue(response.asJson(), SearchDTOs.BctxListByBctxFiltersResponseDTO.class));
                    } else {
                        return F.Either.Left(new ObjectMapper().convertValue(response.getBody(), String.class));
                    }
                });
    }

    /**
     * Posts the delete request and returns the service's reply as DeleteOrdersByBctxResponse; this
     * method does not check the status or whether the deletion succeeded.
     */
    @Override
    public CompletionStage<DeleteOrderDTOs.DeleteOrdersByBctxResponse> deleteOrdersByBctx(DeleteOrderDTOs.DeleteOrderByBctxRequest request) {
        return wsClient.url(serviceUrl() + DELETE_ORDERS_BY_BCTX)
                .post(Json.toJson(request))
                .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), DeleteOrderDTOs.DeleteOrdersByBctxResponse.class));
    }

    /**
     * Called once per request to get the base URL placed in front of each path; every endpoint in
     * this class shares that one configured root.
     */
    private String serviceUrl() {
        return Configurations.getString("n-data-integrations-service-url");
    }
}
