/*
 * Sends HTTP requests with Play's WSClient to a base URL read from configuration and decodes the
 * JSON replies into DTOs. Each method builds its URL from that base plus a fixed path, in most
 * cases followed by the factory id. It then maps the reply inside thenApply, so decoding happens
 * only when the response arrives. Status 200 yields Right of the decoded body, and any other
 * status yields Left with the body converted to a string. The insert call is the exception: it
 * decodes without checking the status.
 */
package draberen.client.admin_tool;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.concurrent.CompletionStage;

import draberen.dtos.admin_tool.AdminToolConfigDTOs.AdminToolMasterDataConfig;
import draberen.dtos.admin_tool.AdminToolConfigDTOs.ManualModificationStatus;
import draberen.dtos.admin_tool.AdminToolConfigDTOs.MasterDataConfigSyncRequest;
import draberen.dtos.admin_tool.AdminToolConfigDTOs.MasterDataConfigSyncResponse;
import draberen.dtos.admin_tool.company_profile.NCSOrgProfile.PartitionNumbers;

import play.libs.F.Either;
import play.libs.ws.WSClient;

import util.Configurations;

import static play.libs.F.Either.Left;
import static play.libs.F.Either.Right;
import static play.libs.Json.toJson;
import static play.mvc.Http.Status.OK;

@Singleton
class AdminToolRestServiceImpl implements AdminToolRestService {

    private final WSClient wsClient;
    private final String serviceUrl;
    /**
     * Created once per instance and reused by every call.
     */
    private final ObjectMapper objectMapper = new ObjectMapper();

    /**
     * Same path as GET_MASTERDATA_BY_FACTORY_ID; only the HTTP method tells the endpoints apart,
     * POST here and GET there.
     */
    private static final String ADD_OR_EDIT_MASTERDATA_BY_FACTORY_ID = "/api/v1/config/masterdata/byFactoryId/";
    private static final String EXISTING_PARTITION_NUMBERS = "/api/v1/config/getPartitionNumber";
    private static final String GET_MASTERDATA_BY_FACTORY_ID = "/api/v1/config/masterdata/byFactoryId/";
    private static final String CHECK_FOR_MANUAL_UPDATES = "/api/v1/config/checkManualEdits/byFactoryId/";

    @Inject
    public AdminToolRestServiceImpl(WSClient wsClient) {
        this.wsClient = wsClient;
        // Read once at construction, so a changed setting takes effect only for a new instance.
        this.serviceUrl = Configurations.getString("n-data-integrations-service-url");
    }

    @Override
    public CompletionStage<MasterDataConfigSyncResponse> insertMasterDataConfig(String factoryId, MasterDataConfigSyncRequest request) {
        return this.wsClient.url(this.serviceUrl + ADD_OR_EDIT_MASTERDATA_BY_FACTORY_ID + factoryId)
                .post(toJson(request))
                .thenApply(response -> objectMapper.convertValue(response.asJson(), MasterDataConfigSyncResponse.class));
    }

    @Override
    public CompletionStage<Either<String, AdminToolMasterDataConfig>> getMasterDataConfig(String factoryId) {
        return this.wsClient.url(this.serviceUrl + GET_MASTERDATA_BY_FACTORY_ID + factoryId)
                .get()
                .thenApply(response -> {
                    if(response.getStatus() == OK) {
                        return Right(objectMapper.convertValue(response.asJson(), AdminToolMasterDataConfig.class));
                    } else {
                        return Left(objectMapper.convertValue(response.asJson(), String.class));
                    }
                });
    }

    @Override
    public CompletionStage<Either<String, PartitionNumbers>> getExistingPartitionNumbers() {
        return this.wsClient.url(this.serviceUrl + EXISTING_PARTITION_NUMBERS)
                .get()
                .thenApply(response -> {
                    if(response.getStatus() == OK) {
                        return Right(objectMapper.convertValue(response.asJson(), PartitionNumbers.class));
                    } else {
                        return Left(objectMapper.convertValue(response.asJson(), String.class));
                    }
                });
    }

    @Override
    public CompletionStage<Either<String, ManualModificationStatus>> checkManuallyMasterDataModified(String factoryId, MasterDataConfigSyncRequest request) {
        return this.wsClient.url(this.serviceUrl + CHECK_FOR_MANUAL_UPDATES + factoryId)
                .post(toJson(request))
                .thenApply(response -> {
                    if(response.getStatus() == OK) {
                        // The body is read as a JSON string and matched against the enum constant
                        // names exactly; any other text makes valueOf throw, and the returned
                        // stage completes exceptionally instead of yielding a Left.
                        return Right(ManualModificationStatus.valueOf(objectMapper.convertValue(response.asJson(), String.class)));
                    } else {
                        return Left(objectMapper.convertValue(response.asJson(), String.class));
                    }
                });
    }
}
