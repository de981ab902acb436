/*
 * Holds past data rows per bctx and date. The first type pairs plan and actual quantities. The V3
 * row names its plan, because a V3 request can list several, and it gives only planQty.
 */
package draberen.dtos.query_response;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class PlanPastDataResponseDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanPastDataResponse {
        private Map<String, String> bctx;
        private String date;
        private Double planQty;
        private Double actualQty;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanPastDataV3Response {
        private String planName;
        private Map<String, String> bctx;
        private String date;
        private Double planQty;
    }
}
