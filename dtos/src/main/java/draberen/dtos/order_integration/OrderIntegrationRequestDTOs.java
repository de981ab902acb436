/*
 * Asks, for one factory, for the process codes of a list of POs.
 */
package draberen.dtos.order_integration;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrderIntegrationRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PoProcessCodeRequest {
        private String factoryId;
        private List<String> pos;
    }
}
