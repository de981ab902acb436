/*
 * Describes one plan view column: its key, display name, position and visibility, where the
 * Integer and Boolean fields stay null when unset.
 */
package draberen.dtos.masterdata;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class PlanMappingDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanViewConfigMetaData {
        private String columnKey;
        private String displayName;
        private Integer displayOrder;
        private Boolean visible;
    }
}
