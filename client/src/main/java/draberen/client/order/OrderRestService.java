/*
 * Declares the asynchronous client contract for order operations: each method sends its
 * identifiers, filter maps or request DTOs and returns a CompletionStage that completes with a
 * typed response DTO. The interface holds no state and sets no required call order. Several
 * operations come in original and V2 forms that coexist, so callers choose a version by which
 * response type they need. Most calls pass factoryId or a request body, which scopes the lookup.
 */
package draberen.client.order;

import com.google.inject.ImplementedBy;

import java.util.List;
import java.util.Map;
import java.util.concurrent.CompletionStage;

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

/**
 * Guice uses OrderRestServiceImpl for injection when no module binds this interface explicitly,
 * and an explicit binding overrides this default.
 */
@ImplementedBy(OrderRestServiceImpl.class)
public interface OrderRestService {

    /**
     * Each filter key maps to a list, so one key can carry several values rather than a single
     * string.
     */
    public CompletionStage<OrderDTOs.OrderItemsResponse> orderItems(String factoryId, Map<String, List<String>> filters);
    public CompletionStage<OrderItemsByBctxDTOs.OrderInfoByBctxFilterResponse> orderDetailsByBctx(String factoryId, OrderItemsByBctxDTOs.OrderInfoByBctxFilterRequest body);
    /**
     * This method and orderQuantityWithBctx take the same request type and return the same
     * response type, so the compiler will not catch a call to the wrong one.
     */
    public CompletionStage<OrderItemsByBctxDTOs.OrderStatusWithBctxFilterResponse> orderDetailsWithBctx(String factoryId, OrderItemsByBctxDTOs.OrderInfoByBctxFilterRequest body);
    public CompletionStage<OrderItemsByBctxDTOs.OrderStatusWithBctxFilterResponse> orderQuantityWithBctx(String factoryId, OrderItemsByBctxDTOs.OrderInfoByBctxFilterRequest body);
    public CompletionStage<OrderRequestDTOs.InsertOrUpdateOrderResponse> insertOrUpdateOrder(OrderRequestDTOs.InsertOrUpdateOrderRequest body);
    public CompletionStage<OrderRequestDTOs.CancelOrderResponse> cancelOrder(OrderRequestDTOs.CancelOrderRequest body);
    /**
     * This shares its request DTO with orderFieldsListing and differs only in its response type.
     */
    public CompletionStage<SearchDTOs.OrderFieldsListingResponseDTOV2> orderFieldsListingV2(SearchDTOs.OrderFieldsListingRequestDTO body);
    public CompletionStage<SearchDTOs.OrderFieldsListingResponseDTO> orderFieldsListing(SearchDTOs.OrderFieldsListingRequestDTO body);
    public CompletionStage<SearchDTOs.FiltersResponseDTO> filters(SearchDTOs.FiltersRequestDTO filtersPayload);
    /**
     * Unlike orderFieldsListingV2, this V2 form changes both the request type and the response
     * type.
     */
    public CompletionStage<SearchDTOs.FiltersResponseDTOV2> filtersV2(SearchDTOs.FiltersRequestDTOV2 filtersPayload);

    public CompletionStage<OrderConfigDTOs.OrderConfigEditableResponseDTO> getOrderConfigEditState(String factoryId);
    public CompletionStage<OrderItemInfoDTOs.OrderItemInfoResponse> orderItemDetails(String factoryId, Map<String, List<String>> filters);
    /**
     * The ids are passed as BaseOrderItemId objects rather than plain strings.
     */
    public CompletionStage<OrderQtyInfoDTOs.OrderQtyInfoByOrderIds> getOrderQtyDetailsByOrderIds(String factoryId, List<OrderIdDefinitions.BaseOrderItemId> baseOrderItemIds);

    /**
     * queryParams has the same multi-valued shape as filters in orderItems, with one list of values
     * per key.
     */
    public CompletionStage<OrderListingDTOs.OrderListingResponseV2> orderListingV2(String factoryId, int page, int pageSize, Map<String, List<String>> queryParams);
    /**
     * This takes the same page, pageSize and multi-valued queryParams arguments as orderListingV2.
     */
    public CompletionStage<OrderListingDTOs.OIAppOrderListingResponse> oiAppOrderListing(String factoryId, int page, int pageSize, Map<String, List<String>> queryParams);
    public CompletionStage<OrderRequestDTOs.OrderItemIdBCTXResponse> getOrderItemIdByBctx(OrderRequestDTOs.OrderItemIdBCTXRequest body);
    public CompletionStage<OrderRequestDTOs.OrderItemIdsBCTXListResponse> getOrderItemIdsByBulkBctx(OrderRequestDTOs.OrderItemIdBCTXBulkRequest body);
    public CompletionStage<OrderRequestDTOs.OrderItemsMinimalInfoResponse> getOrderMinimalInfoByOrderIds(OrderRequestDTOs.OrderItemIdsRequest body);
    /**
     * Here factoryId comes last, unlike most factory-scoped methods. Both arguments are Strings,
     * so swapping them still compiles.
     */
    public CompletionStage<OrderDetailDTOs.OrderDetailsByShippableId> getOrderDetailsByShippableId(String shippableId, String factoryId);

    public CompletionStage<OrderUpdateDTOs.OrderProgressUpdateResponseDTO> updateOrderProgress(OrderRequestDTOs.OrderProgressUpdateRequestDTO body);
    /**
     * The stage completes with either a String or the detail DTO, so callers must handle both
     * sides of the Either. As in getOrderDetailsByShippableId, factoryId comes second.
     */
    public CompletionStage<F.Either<String,OrderDetailDTOs.OrderItemOutputV2DTO>> getOrderDetailsByBaseOrderItemId(String baseOrderItemId,String factoryId);
    public CompletionStage<OrderTemplateDTO> getOrderConfig(String subjectKey);
    /**
     * This takes no factory or subject argument, so the result does not depend on any
     * caller-supplied scope.
     */
    public CompletionStage<List<String>> getEditablePOFields();
    public CompletionStage<GetOrderItemIdDTOs.GetOrderTagDetailsResponse> getOrderTagDetailsByBctx(GetOrderItemIdDTOs.GetOrderTagDetailsByBctxRequest body);
    /**
     * This takes the same request as getOrderTagDetailsByBctx and returns the V2 response type.
     */
    public CompletionStage<GetOrderItemIdDTOs.GetOrderTagDetailsResponseV2> getOrderTagDetailsByBctxV2(GetOrderItemIdDTOs.GetOrderTagDetailsByBctxRequest body);
    public CompletionStage<GetOrderItemIdDTOs.OrderInfoByBctxResponse> getOrderInfoByBctx(GetOrderItemIdDTOs.OrderInfoByBctxRequest body);

    /**
     * This uses the same request and response types as filtersV2.
     */
    public CompletionStage<SearchDTOs.FiltersResponseDTOV2> orderPlanFilter(SearchDTOs.FiltersRequestDTOV2 filtersPayload);
    public CompletionStage<OrderColorLevelBctxDTOs.OrderColorLevelBctxStatusResponseDTO> orderColorLevelBctxStatus(OrderColorLevelBctxDTOs.OrderColorLevelBctxRequestDTO body);
    public CompletionStage<SearchDTOs.BctxListByBctxFiltersResponseDTO> getBctxListByBctxFilters(SearchDTOs.BctxListByBctxFiltersRequestDTO body);
    public CompletionStage<SearchDTOs.BctxExistenceByBctxFiltersResponseDTO> getBctxExistenceByBctxFilters(SearchDTOs.BctxExistenceByBctxFiltersRequestDTO body);
    /**
     * Like getOrderDetailsByBaseOrderItemId, this wraps its result in an Either with a String side
     * and takes shippableId before factoryId.
     */
    public CompletionStage<F.Either<String,SearchDTOs.BctxListByBctxFiltersResponseDTO>> getBctxListByShippableId(String shippableId, String factoryId);

    /**
     * This is the only operation here that deletes orders, and it selects them through the bctx
     * request body.
     */
    public CompletionStage<DeleteOrderDTOs.DeleteOrdersByBctxResponse> deleteOrdersByBctx(DeleteOrderDTOs.DeleteOrderByBctxRequest body);

}
