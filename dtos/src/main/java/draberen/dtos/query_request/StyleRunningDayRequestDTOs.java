/*
 * Asks about one style on one date, both given as strings, within a subject key.
 */
package draberen.dtos.query_request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class StyleRunningDayRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class StyleRunningDayRequest {
        private String subjectKey;
        private String style;
        private String date;
    }
}
