/*
 * Request and reply pairs for order work in one factory: cancelling and upserting items, resolving
 * item ids from one or many bctx maps, fetching items by id, and reporting progress. Each request
 * names its factory by factoryId. Lists and maps are passed as given, with no check here for empty
 * or duplicate entries.
 */
package draberen.dtos.order;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrderRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class CancelOrderRequest {
        private String factoryId;
        private List<String> orderItemIds;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class CancelOrderResponse {
        private List<String> cancelledOrderItemIds;
        private String status;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class InsertOrUpdateOrderRequest {
        private String factoryId;
        /**
         * Each order is one String-to-String map, so quantities travel as text in this request.
         */
        private List<Map<String, String>> orders;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class InsertOrUpdateOrderResponse {
        private List<String> orderItemIds;
        private String status;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderItemIdBCTXBulkRequest {
        private String factoryId;
        private List<Map<String, String>> bctxList;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderItemIdBCTXRequest {
        private String factoryId;
        private Map<String, String> bctx;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderItemIdBCTXResponse {
        private String orderItemId;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderItemIdsBCTXListResponse {
        private List<String> orderItemIds;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderItemIdsRequest {
        private String factoryId;
        private List<String> orderItemIds;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderItemsMinimalInfoResponse {
        private List<Map<String, String>> orderItems;
    }

    /**
     * The all-args constructor takes factoryId, orderItemId, completedQty and date in that order,
     * so moving a field changes every caller's argument order.
     */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderProgressUpdateRequestDTO {
        private String factoryId;
        private String orderItemId;
        /**
         * completedQty is a Double and date a String; nothing here checks that the quantity is
         * positive or that the date is well formed.
         */
        private Double completedQty;
        private String date;
    }
}
