/*
 * Carries only a subject key, the sole input of an organisation lookup.
 */
package draberen.dtos.query_request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrganisationRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrgRequest {
        private String subjectKey;
    }
}
