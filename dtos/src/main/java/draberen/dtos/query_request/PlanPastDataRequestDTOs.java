/*
 * Both requests ask for past plan data between two date strings under one subject key. V3 takes a
 * list of plan names instead of one, so one request can name several plans.
 */
package draberen.dtos.query_request;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class PlanPastDataRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanPastDataRequest {
        private String subjectKey;
        private String planName;
        private String startDate;
        private String endDate;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanPastDataRequestV3 {
        private String subjectKey;
        private List<String> planNames;
        private String startDate;
        private String endDate;
    }
}
