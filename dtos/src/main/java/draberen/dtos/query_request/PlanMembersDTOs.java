/*
 * A request by subject key and plan name, answered by member entries that each carry the plan
 * name, a member id and a member name.
 */
package draberen.dtos.query_request;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class PlanMembersDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanMembersRequest {
        private String subjectKey;
        private String planName;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanMembersResponse {
        private String planName;
        private String memberId;
        private String memberName;
    }
}
