/*
 * Calls a remote core service over HTTP through Play's WSClient, building each URL from a
 * configured base address plus a fixed path. Each method sends one request and returns a
 * CompletionStage that converts the JSON response body into the expected DTO with Jackson. The
 * client, the configuration, the base URL read once at construction and one ObjectMapper are
 * shared by every call on this singleton.
 */
package client.admin_tool_masterdata;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;
import com.typesafe.config.Config;

import dtos.admin_tool_config.AdminToolConfigDTOs;
import dtos.admin_tool_config.company_profile.NCSOrgProfile;

import java.util.concurrent.CompletionStage;

import play.libs.Json;
import play.libs.ws.WSClient;

@Singleton
class AdminToolRestServiceImpl implements AdminToolRestService {
    private final WSClient wsClient;
    private final Config config;
    private final String serviceUrl;
    /**
     * One mapper is shared by concurrent calls, which Jackson supports once the mapper is built.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();


    /**
     * API STRINGS
     */
    private static final String ADD_OR_EDIT_MASTERDATA_BY_FACTORY_ID = "/api/v1/config/masterdata/byFactoryId/";
    private static final String ADD_QUERY_CONFIG = "/api/v1/config/addQuery";
    private static final String EXISTING_PARTITION_NUMBERS = "/api/v1/config/getPartitionNumber";
    /**
     * This is the same path as the save endpoint; only the HTTP method, GET here and POST there,
     * separates reading from writing.
     */
    private static final String GET_MASTERDATA_BY_FACTORY_ID = "/api/v1/config/masterdata/byFactoryId/";


    @Inject
    public AdminToolRestServiceImpl(WSClient wsClient, Config config) {
        this.wsClient = wsClient;
        this.config = config;
        // The base URL is read once, and Typesafe Config throws if the key is absent, so
        // construction fails.
        this.serviceUrl = config.getString("core-service-url");
    }

    @Override
    public CompletionStage<AdminToolConfigDTOs.MasterDataConfigSyncResponse> insertOrUpdateMasterDataConfig(String factoryId,AdminToolConfigDTOs.AdminToolMasterDataConfig masterDataConfig){
        // The factory id is appended straight after the trailing slash, so "F1" gives base plus
        // "/api/v1/config/masterdata/byFactoryId/F1".
        return wsClient.url(serviceUrl + ADD_OR_EDIT_MASTERDATA_BY_FACTORY_ID + factoryId)
                .post(Json.toJson(masterDataConfig))
                .thenApply(response -> objectMapper.convertValue(response.asJson(), AdminToolConfigDTOs.MasterDataConfigSyncResponse.class));
    }

    @Override
    public CompletionStage<AdminToolConfigDTOs.AdminToolMasterDataConfig> getMasterDataConfig(String factoryId) {
        return wsClient.url(serviceUrl + GET_MASTERDATA_BY_FACTORY_ID + factoryId)
                .get()
                .thenApply(response -> objectMapper.convertValue(response.asJson(), AdminToolConfigDTOs.AdminToolMasterDataConfig.class));
    }

    @Override
    public CompletionStage<NCSOrgProfile.PartitionNumbers> getExistingPartitionNumbers() {
        // This path takes no parameter, so every call asks for the full set of partition numbers.
        return wsClient.url(serviceUrl + EXISTING_PARTITION_NUMBERS)
                .get()
                .thenApply(response -> objectMapper.convertValue(response.asJson(), NCSOrgProfile.PartitionNumbers.class));
    }
}
