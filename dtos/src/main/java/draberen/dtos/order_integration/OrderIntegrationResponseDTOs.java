/*
 * Pairs one PO with its list of process codes, so several codes for a PO fit in one object.
 */
package draberen.dtos.order_integration;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrderIntegrationResponseDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PoProcessCodeMappingDTO {
        private String po;
        private List<String> processCodes;
    }
}
