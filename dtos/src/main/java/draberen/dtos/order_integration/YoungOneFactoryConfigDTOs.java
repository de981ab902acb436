/*
 * Links a factory id to a separate factory code string, and both fields may be null.
 */
package draberen.dtos.order_integration;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class YoungOneFactoryConfigDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class FactoryCode {
        private String factoryId;
        private String factoryCode;
    }
}
