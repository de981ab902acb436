/*
 * Maps each order id to its ordered quantity, held as a boxed Double.
 */
package draberen.dtos.order;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrderQtyInfoDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderQtyInfoByOrderIds {
        private Map<String, Double> orderQtyByOrderId;
    }
}
