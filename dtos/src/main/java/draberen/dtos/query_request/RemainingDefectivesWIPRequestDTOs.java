/*
 * Asks for remaining defectives over a date range for one subject key, with the dates held as
 * strings.
 */
package draberen.dtos.query_request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class RemainingDefectivesWIPRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RemainingDefectivesWIPRequest {
        private String subjectKey;
        private String startDate;
        private String endDate;
    }
}
