/*
 * Carries a subject key and a list of org ids, so one request can name many organisations.
 */
package draberen.dtos.query_request;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrgDetailsRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrgDetailsRequest {
        private String subjectKey;
        private List<String> orgIds;
    }
}
