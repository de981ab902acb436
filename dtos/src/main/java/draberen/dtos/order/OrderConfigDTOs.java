/*
 * Answers whether a factory's order config is editable; editable is a Boolean, so it may be null.
 */
package draberen.dtos.order;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrderConfigDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderConfigEditableResponseDTO {
        private String factoryId;
        private Boolean editable;
    }
}
