/*
 * Carries a subject key with start and end date strings for a running-days query.
 */
package draberen.dtos.query_request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class RunningDaysRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RunningDaysRequest {
        private String subjectKey;
        private String startDate;
        private String endDate;
    }
}
