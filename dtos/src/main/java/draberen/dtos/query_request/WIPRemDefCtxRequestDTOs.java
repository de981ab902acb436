/*
 * Carries the same subject key and date range as the remaining-defectives request, but as a
 * separate type.
 */
package draberen.dtos.query_request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class WIPRemDefCtxRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class WIPRemDefCtxRequest {
        private String subjectKey;
        private String startDate;
        private String endDate;
    }
}
