/*
 * Filter-driven searches over a factory's orders, where each request maps a key to its allowed
 * values. The replies say whether any bctx matches, list the matching bctx maps, return filter
 * values, or page through chosen order fields. The V2 types add a list of keys beside the map,
 * which keeps an order the Map type itself does not promise.
 */
package draberen.dtos.order;

import java.util.List;
import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class SearchDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class BctxExistenceByBctxFiltersRequestDTO {
        private String factoryId;
        private Map<String, List<String>> bctxFilters;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class BctxExistenceByBctxFiltersResponseDTO {
        private Boolean exists;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class BctxListByBctxFiltersRequestDTO {
        private String factoryId;
        private Map<String, List<String>> bctxFilters;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class BctxListByBctxFiltersResponseDTO {
        private List<Map<String, String>> bctxList;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class FiltersRequestDTO {
        private String factoryId;
        private Map<String, List<String>> selectedFilters;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class FiltersRequestDTOV2 {
        private String factoryId;
        private Map<String, List<String>> selectedFilters;
        /**
         * filterKeys is a List, so unlike the map's keys it can keep an order and hold duplicates.
         */
        private List<String> filterKeys;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class FiltersResponseDTO {
        private Map<String, List<String>> filters;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class FiltersResponseDTOV2 {
        private Map<String, List<String>> filters;
        private List<String> filterKeys;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderFieldsListingRequestDTO {
        private String factoryId;
        private List<String> fieldKeys;
        /**
         * page and pageSize are Integers and may be null, and nothing here fixes whether page
         * counts from zero or one.
         */
        private Integer page;
        private Integer pageSize;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderFieldsListingResponseDTO {
        private List<Map<String, String>> orderFields;
        private Integer total;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class OrderFieldsListingResponseDTOV2 {
        private List<Map<String, String>> orderFields;
        private List<String> fieldKeys;
        /**
         * total is a separate count, not the size of orderFields.
         */
        private Integer total;
    }
}
