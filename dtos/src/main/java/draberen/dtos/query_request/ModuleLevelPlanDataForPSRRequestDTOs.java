/*
 * Has the same four fields as the bctx-level request but is a separate type, so the two can change
 * apart; its dates stay unparsed strings.
 */
package draberen.dtos.query_request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class ModuleLevelPlanDataForPSRRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ModuleLevelPlanDataForPSRRequest {
        private String subjectKey;
        private String planName;
        private String startDate;
        private String endDate;
    }
}
