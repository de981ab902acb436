/*
 * Returns a plan name with its column mapping, held as a map of String keys to String values.
 */
package draberen.dtos.query_response;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class PlanMappingResponseDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanMappingResponse {
        private String planName;
        private Map<String, String> columnMapping;
    }
}
