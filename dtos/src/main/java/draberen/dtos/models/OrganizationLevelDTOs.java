/*
 * Wraps a single subject key string so it can travel as its own object.
 */
package draberen.dtos.models;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrganizationLevelDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class SubjectKey {
        private String subjectKey;
    }
}
