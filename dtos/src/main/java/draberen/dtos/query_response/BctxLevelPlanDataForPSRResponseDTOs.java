/*
 * Gives plan quantities per bctx map, by day in one type and by month in the other. The period is
 * a string, and planQty is a Double that may be null.
 */
package draberen.dtos.query_response;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class BctxLevelPlanDataForPSRResponseDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class BctxLevelPlanDataForPSRDailyResponse {
        private Map<String, String> bctx;
        private String date;
        private Double planQty;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class BctxLevelPlanDataForPSRMonthlyResponse {
        private Map<String, String> bctx;
        private String month;
        private Double planQty;
    }
}
