/*
 * Asks for a plan's KPIs on a single date, given as a string, under one subject key.
 */
package draberen.dtos.query_request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class PlanKPIsByDateRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanKPIsByDateRequest {
        private String subjectKey;
        private String planName;
        private String date;
    }
}
