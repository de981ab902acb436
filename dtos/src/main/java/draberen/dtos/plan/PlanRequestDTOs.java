/*
 * Plan writes and reads for one subject key and plan name. Rows to insert or update and inputs to
 * delete travel as lists of String maps. The replies give counts and a status, and listings take
 * start and end dates as strings.
 */
package draberen.dtos.plan;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class PlanRequestDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class InsertOrUpdatePlanResponseDTO {
        private Integer insertedCount;
        private Integer updatedCount;
        private String status;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanDeleteByInputRequestsDTO {
        private String subjectKey;
        private String planName;
        private List<Map<String, String>> planInputs;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanDeleteByInputResponsesDTO {
        private Integer deletedCount;
        private String status;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanInputDTO {
        private String subjectKey;
        private String planName;
        /**
         * Each map is one plan row in text form, and nothing here checks its keys against a plan
         * template.
         */
        private List<Map<String, String>> plans;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class PlanListingRequestDTO {
        private String subjectKey;
        private String planName;
        private String startDate;
        private String endDate;
    }
}
