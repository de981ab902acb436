/*
 * Wraps a list of partition numbers in a Lombok data class that can be built empty or from the
 * list.
 */
package draberen.dtos.admin_tool.company_profile;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class NCSOrgProfile {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PartitionNumbers {
        private List<Integer> partitionNumbers;
    }
}
