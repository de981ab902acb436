/*
 * A filter request maps each bctx key to a list of accepted values, and the two replies return
 * order infos or order statuses as lists of String maps.
 */
package draberen.dtos.order;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrderItemsByBctxDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderInfoByBctxFilterRequest {
        /**
         * Unlike the other bctx requests, this one carries no factory id.
         */
        private Map<String, List<String>> bctxFilters;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderInfoByBctxFilterResponse {
        private List<Map<String, String>> orderInfos;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderStatusWithBctxFilterResponse {
        private List<Map<String, String>> orderStatuses;
    }
}
