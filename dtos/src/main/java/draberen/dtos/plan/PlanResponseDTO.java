/*
 * Returns plan rows as String maps with a total, and the total is stored, not taken from the
 * list's size.
 */
package draberen.dtos.plan;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class PlanResponseDTO {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanListingResponseV2 {
        private List<Map<String, String>> plans;
        private Integer total;
    }
}
