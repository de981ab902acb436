/*
 * Sends a factory and a list of bctx maps, and gets back for that factory a map from a String key
 * to a status string.
 */
package draberen.dtos.order;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrderColorLevelBctxDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderColorLevelBctxRequestDTO {
        private String factoryId;
        private List<Map<String, String>> bctxList;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderColorLevelBctxStatusResponseDTO {
        private String factoryId;
        private Map<String, String> statusByBctx;
    }
}
