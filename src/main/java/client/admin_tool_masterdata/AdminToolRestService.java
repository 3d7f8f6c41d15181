/*
 * Declares the asynchronous contract for reading and saving a factory's master-data configuration
 * and for fetching existing partition numbers, with Guice binding it to AdminToolRestServiceImpl
 * by default.
 */
package client.admin_tool_masterdata;

import com.google.inject.ImplementedBy;

import dtos.admin_tool_config.AdminToolConfigDTOs;
import dtos.admin_tool_config.company_profile.NCSOrgProfile;

import java.util.concurrent.CompletionStage;

@ImplementedBy(AdminToolRestServiceImpl.class)
public interface AdminToolRestService {

    /**
     * The factory id selects which configuration is written, and the stage completes with the
     * remote service's sync response.
     */
    public CompletionStage<AdminToolConfigDTOs.MasterDataConfigSyncResponse> insertOrUpdateMasterDataConfig(String factoryId,AdminToolConfigDTOs.AdminToolMasterDataConfig masterDataConfig);

    public CompletionStage<AdminToolConfigDTOs.AdminToolMasterDataConfig> getMasterDataConfig(String factoryId);

    public CompletionStage<NCSOrgProfile.PartitionNumbers> getExistingPartitionNumbers();
}
