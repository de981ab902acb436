/*
 * Wraps a base order item id string as a single-field Lombok data object.
 */
package draberen.dtos.order;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrderIdDefinitions {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class BaseOrderItemId {
        private String id;
    }
}
