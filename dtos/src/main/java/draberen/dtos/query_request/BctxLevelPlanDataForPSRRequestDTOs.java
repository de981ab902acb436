/*
 * Names a subject key, a plan name and start and end date strings; nothing here checks the date
 * format or their order.
 */
package draberen.dtos.query_request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class BctxLevelPlanDataForPSRRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class BctxLevelPlanDataForPSRRequest {
        private String subjectKey;
        private String planName;
        private String startDate;
        private String endDate;
    }
}
