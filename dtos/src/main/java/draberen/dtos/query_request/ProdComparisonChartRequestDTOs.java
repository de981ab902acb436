/*
 * Chart requests for a subject key over a start and end date, where V2 swaps the single planName
 * for a planNames list. The dates are strings, and nothing here checks their format.
 */
package draberen.dtos.query_request;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class ProdComparisonChartRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ProdComparisonChartRequest {
        private String subjectKey;
        private String planName;
        private String startDate;
        private String endDate;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class ProdComparisonChartRequestV2 {
        private String subjectKey;
        private List<String> planNames;
        private String startDate;
        private String endDate;
    }
}
