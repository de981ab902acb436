/*
 * Requests and replies for finding order items in a factory by one bctx map. The tag-detail lookup
 * answers with one item id and its String tags. Its V2 form answers with several ids and a list of
 * values per tag key. The info lookup answers with an item's shippable id, a Double quantity and a
 * delivery date string.
 */
package draberen.dtos.order;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class GetOrderItemIdDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class GetOrderTagDetailsByBctxRequest {
        private String factoryId;
        private Map<String, String> bctx;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class GetOrderTagDetailsResponse {
        private String orderItemId;
        private Map<String, String> tags;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class GetOrderTagDetailsResponseV2 {
        private List<String> orderItemIds;
        private Map<String, List<String>> tags;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderInfoByBctxRequest {
        private String factoryId;
        private Map<String, String> bctx;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderInfoByBctxResponse {
        private String orderItemId;
        private String shippableId;
        /**
         * The all-args constructor takes these fields in this order, so reordering them changes
         * its parameters.
         */
        private Double orderQty;
        private String deliveryDate;
    }
}
