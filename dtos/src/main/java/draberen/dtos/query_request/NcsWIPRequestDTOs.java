/*
 * Holds only a factory id and, unlike its neighbours, also has a Lombok builder.
 */
package draberen.dtos.query_request;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

public class NcsWIPRequestDTOs {

    @Data
    @Builder
    @NoArgsConstructor
    @AllArgsConstructor
    public static class NcsWIPRequest {
        private String factoryId;
    }
}
