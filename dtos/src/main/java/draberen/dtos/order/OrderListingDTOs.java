/*
 * Two paged listing replies share one shape: a page of orders as String maps, plus page, page size
 * and total.
 */
package draberen.dtos.order;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class OrderListingDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OIAppOrderListingResponse {
        private List<Map<String, String>> orders;
        private Integer page;
        private Integer pageSize;
        /**
         * Nothing here ties total to the size of orders, so the two can differ.
         */
        private Integer total;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderListingResponseV2 {
        private List<Map<String, String>> orders;
        private Integer page;
        private Integer pageSize;
        private Integer total;
    }
}
