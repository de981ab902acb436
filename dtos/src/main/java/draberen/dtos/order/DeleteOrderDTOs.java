/*
 * Pairs a delete-by-bctx request, a factory with a list of bctx maps, with its reply of a count
 * and a status.
 */
package draberen.dtos.order;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class DeleteOrderDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class DeleteOrderByBctxRequest {
        private String factoryId;
        private List<Map<String, String>> bctxList;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class DeleteOrdersByBctxResponse {
        /**
         * The count is an Integer, so it is null when nothing set it rather than zero.
         */
        private Integer deletedCount;
        private String status;
    }
}
