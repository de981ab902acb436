/*
 * Declares asynchronous client calls to a remote data-integration service for factory master-data
 * configuration and partition numbers. Guice binds it to AdminToolRestServiceImpl by default.
 * Three of the calls return an Either whose Left carries an error text and whose Right carries the
 * decoded body.
 */
package draberen.client.admin_tool;

import com.google.inject.ImplementedBy;

import java.util.concurrent.CompletionStage;

import draberen.dtos.admin_tool.AdminToolConfigDTOs.AdminToolMasterDataConfig;
import draberen.dtos.admin_tool.AdminToolConfigDTOs.ManualModificationStatus;
import draberen.dtos.admin_tool.AdminToolConfigDTOs.MasterDataConfigSyncRequest;
import draberen.dtos.admin_tool.AdminToolConfigDTOs.MasterDataConfigSyncResponse;
import draberen.dtos.admin_tool.company_profile.NCSOrgProfile.PartitionNumbers;

import play.libs.F.Either;

@ImplementedBy(AdminToolRestServiceImpl.class)
public interface AdminToolRestService {
    /**
     * Unlike the other calls, the result is not wrapped in an Either, so callers get the decoded
     * response whatever the HTTP status.
     */
    CompletionStage<MasterDataConfigSyncResponse> insertMasterDataConfig(String factoryId, MasterDataConfigSyncRequest request);
    CompletionStage<Either<String, AdminToolMasterDataConfig>> getMasterDataConfig(String factoryId);
    CompletionStage<Either<String, PartitionNumbers>> getExistingPartitionNumbers();
    CompletionStage<Either<String, ManualModificationStatus>> checkManuallyMasterDataModified(String factoryId, MasterDataConfigSyncRequest request);
}
