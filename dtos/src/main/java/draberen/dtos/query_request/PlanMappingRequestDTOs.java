/*
 * Identifies a plan mapping by subject key and plan name, with no date range.
 */
package draberen.dtos.query_request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class PlanMappingRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanMappingRequest {
        private String subjectKey;
        private String planName;
    }
}
