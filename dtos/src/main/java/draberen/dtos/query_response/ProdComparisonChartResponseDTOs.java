/*
 * Holds three separate lists of dates, planned quantities and actual quantities, and nothing here
 * ties their lengths together.
 */
package draberen.dtos.query_response;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class ProdComparisonChartResponseDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ProdComparisonChartResponse {
        private List<String> dates;
        private List<Double> plannedQty;
        private List<Double> actualQty;
    }
}
