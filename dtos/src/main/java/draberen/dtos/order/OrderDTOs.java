/*
 * Returns order items as String-to-String maps, one map per item, with a total kept in its own
 * field.
 */
package draberen.dtos.order;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrderDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderItemsResponse {
        private List<Map<String, String>> orderItems;
        private Integer total;
    }
}
