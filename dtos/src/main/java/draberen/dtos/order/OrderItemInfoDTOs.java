/*
 * Returns order items as a list of String maps, with a total that is stored, not counted from the
 * list.
 */
package draberen.dtos.order;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrderItemInfoDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderItemInfoResponse {
        private List<Map<String, String>> orderItems;
        private Integer total;
    }
}
