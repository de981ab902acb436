/*
 * Organisation views: a single org with its level, an org with the ids of its children, and a
 * subject key's organisation name with its list of levels.
 */
package draberen.dtos.query_response;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrganisationDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class Organisation {
        private String orgId;
        private String orgName;
        private String orgLevel;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrganisationChildren {
        private String orgId;
        private String orgName;
        /**
         * children holds strings, not nested Organisation objects, so each object reaches only one
         * level down.
         */
        private List<String> children;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrganizationInfo {
        private String subjectKey;
        private String organizationName;
        private List<String> levels;
    }
}
