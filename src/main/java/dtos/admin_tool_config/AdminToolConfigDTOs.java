/*
 * Plain public-field shapes for a factory's master-data config and the factoryId/status reply to
 * saving it.
 */
package dtos.admin_tool_config;

import java.util.Map;

public class AdminToolConfigDTOs {

    public static class AdminToolMasterDataConfig {
        public Integer partitionNumber;
        public Map<String, String> masterData;
    }

    public static class MasterDataConfigSyncResponse {
        public String factoryId;
        public String status;
    }
}
