/*
 * Plain Lombok data holders for syncing a factory's master-data configuration, kept as a
 * string-to-string map, with the admin tool; the three classes get getters, setters, equals,
 * hashCode, an empty constructor and one taking all fields.
 */
package draberen.dtos.admin_tool;

import java.util.Map;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class AdminToolConfigDTOs {

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class AdminToolMasterDataConfig {
        private String factoryId;
        private Map<String, String> masterDataConfig;
    }

    /** Whether the stored master data was edited by hand since the last sync. */
    public enum ManualModificationStatus {
        MODIFIED, NOT_MODIFIED
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class MasterDataConfigSyncRequest {
        private Map<String, String> masterDataConfig;
        /**
         * syncedAt is a plain String, and no format is checked here.
         */
        private String syncedAt;
    }

    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class MasterDataConfigSyncResponse {
        private String factoryId;
        private String status;
        private String message;
    }
}
