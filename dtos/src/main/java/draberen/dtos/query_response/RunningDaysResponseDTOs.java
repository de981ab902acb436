/*
 * Pairs a bctx map with its running-day count, an Integer that may be null.
 */
package draberen.dtos.query_response;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class RunningDaysResponseDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class RunningDaysResponse {
        private Map<String, String> bctx;
        private Integer runningDays;
    }
}
