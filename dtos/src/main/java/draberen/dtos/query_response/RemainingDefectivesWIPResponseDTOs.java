/*
 * One row per bctx map and date string, with remaining defectives as a Double that may be null.
 */
package draberen.dtos.query_response;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class RemainingDefectivesWIPResponseDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RemainingDefectivesWIPResponse {
        private Map<String, String> bctx;
        private String date;
        private Double remainingDefectives;
    }
}
