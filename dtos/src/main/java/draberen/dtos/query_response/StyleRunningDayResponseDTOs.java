/*
 * Gives a style's running day number on a date, where runningDay is an Integer and so null when
 * unset.
 */
package draberen.dtos.query_response;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class StyleRunningDayResponseDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class StyleRunningDayResponse {
        private String style;
        private String date;
        private Integer runningDay;
    }
}
