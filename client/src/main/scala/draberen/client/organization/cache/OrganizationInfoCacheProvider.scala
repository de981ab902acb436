/*
 * Builds a singleton provider for a periodically refreshed multi-value store of OrganizationInfo
 * keyed by SubjectKey, with values fetched through the injected endpoint. The refresh interval is
 * read from configuration and defaults to 30 minutes.
 */
package draberen.client.organization.cache

import akka.actor.ActorSystem
import com.google.inject.{Inject, Singleton}
import draberen.dtos.models.OrganizationLevelDTOs.SubjectKey
import draberen.dtos.query_response.OrganisationDTOs.OrganizationInfo
import util.Configurations
import util.periodically_refreshed_store.Common.{MultiValueCacheConfig, MultiValueEndPoint, NoEviction}
import util.periodically_refreshed_store.multi_value.v2.Providers.PeriodicallyRefreshedReadableMultiValueStoreProvider

import scala.concurrent.duration.{DurationInt, FiniteDuration}

@Singleton
class OrganizationInfoCacheProvider @Inject()(
      ac: ActorSystem,
      organizationInfoEndpoint: OrganizationInfoEndpoint)
  extends PeriodicallyRefreshedReadableMultiValueStoreProvider[SubjectKey, OrganizationInfo]{

  // Default to 30 minutes if not configured
  val timeInterval: FiniteDuration = Configurations.getDurationOpt("organization-info.periodic-refresh-interval")
    .getOrElse(30.minute)

  /**
   * The interval is a val, fixed when the provider is built; for example, an unset key gives
   * refreshes every 30 minutes with NoEviction.
   */
  override def config: MultiValueCacheConfig = MultiValueCacheConfig(timeInterval, NoEviction)

  /**
   * Failed or unparseable responses from this endpoint surface as failed futures.
   */
  override protected def endPoint: MultiValueEndPoint[SubjectKey, OrganizationInfo] = organizationInfoEndpoint

  override protected def actorSystem: ActorSystem = ac
}
