/*
 * Names the subject key and plan whose column config is wanted, both as plain strings.
 */
package draberen.dtos.query_request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class PlanColumnConfigRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanColumnConfigRequest {
        private String subjectKey;
        private String planName;
    }
}
