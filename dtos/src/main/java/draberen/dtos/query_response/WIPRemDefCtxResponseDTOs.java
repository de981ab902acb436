/*
 * Holds one query response as a Lombok bean: a string-to-string map named bctx and two boxed
 * Double quantities, either of which may be null.
 */
package draberen.dtos.query_response;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class WIPRemDefCtxResponseDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class WIPRemDefCtxResponse {
        private Map<String, String> bctx;
        private Double wipQty;
        private Double remDefQty;
    }
}
