/*
 * Carries one factory WIP profile, with its factory and profile ids, profile name and an Integer
 * WIP limit that may be null.
 */
package draberen.dtos.masterdata;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

public class NcsWipDTOs {

    /** One WIP profile of a factory. */
    @Data
    @NoArgsConstructor
    @AllArgsConstructor
    public static class NCSWIPDTO {
        private String factoryId;
        private String profileId;
        private String profileName;
        private Integer wipLimit;
    }
}
