/*
 * The module-level counterpart, where each row gives a module id, a day or month string and a plan
 * quantity.
 */
package draberen.dtos.query_response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class ModuleLevelPlanDataForPSRResponseDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ModuleLevelPlanDataForPSRDailyResponse {
        private String moduleId;
        private String date;
        /**
         * planQty is a Double, so a row may carry null instead of zero.
         */
        private Double planQty;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ModuleLevelPlanDataForPSRMonthlyResponse {
        private String moduleId;
        private String month;
        private Double planQty;
    }
}
