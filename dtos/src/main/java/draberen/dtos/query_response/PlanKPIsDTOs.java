/*
 * Gives one plan's KPIs on one date, as a map from a String key to a Double value.
 */
package draberen.dtos.query_response;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class PlanKPIsDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanKPIDashboards {
        private String planName;
        private String date;
        private Map<String, Double> kpis;
    }
}
