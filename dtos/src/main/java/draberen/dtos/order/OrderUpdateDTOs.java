/*
 * Holds two order messages and a progress reply. The closed-item and update messages have the same
 * four fields but are separate types, so a change to one does not reach the other.
 */
package draberen.dtos.order;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrderUpdateDTOs {

    /** An order item as sent on the order-closed topic. */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderItemDTO {
        private String factoryId;
        private String orderItemId;
        private Map<String, String> bctx;
        private String status;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderProgressUpdateResponseDTO {
        private String orderItemId;
        private String status;
    }

    /** An order as sent on the order-update topic. */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderUpdateDTO {
        private String factoryId;
        private String orderItemId;
        private Map<String, String> bctx;
        /**
         * status is free text, and nothing here limits it to known values.
         */
        private String status;
    }
}
