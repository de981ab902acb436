/*
 * Holds two views of an order item. One is found by its shippable id and carries the factory, item
 * id and bctx. The other is keyed by a base order item id and adds the ordered quantity as a
 * Double.
 */
package draberen.dtos.order;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrderDetailDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderDetailsByShippableId {
        private String shippableId;
        private String factoryId;
        private String orderItemId;
        private Map<String, String> bctx;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderItemOutputV2DTO {
        private String baseOrderItemId;
        private String factoryId;
        private Map<String, String> bctx;
        private Double orderQty;
    }
}
