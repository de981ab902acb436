/*
 * Wires the order template endpoint into a periodically refreshed multi-value store keyed by
 * factory id. The base provider takes the refresh config, the endpoint to fetch from and the actor
 * system from the three overrides.
 */
package draberen.client.order.cache

import java.util.Optional

import akka.actor.ActorSystem
import com.google.inject.{Inject, Singleton}
import draberen.dtos.models.OrderTemplateDTO
import util.Configurations
import util.periodically_refreshed_store.Common.{MultiValueCacheConfig, MultiValueEndPoint, NoEviction}
import util.periodically_refreshed_store.multi_value.v2.Providers.PeriodicallyRefreshedReadableMultiValueStoreProvider

import scala.concurrent.duration.FiniteDuration

@Singleton
class OrderTemplateDTOCacheProvider @Inject()(actorSys: ActorSystem, orderTemplateCache: OrderTemplateCacheEndpoint)
      extends PeriodicallyRefreshedReadableMultiValueStoreProvider[String, Optional[OrderTemplateDTO]]{

  /**
   * Read once when the singleton is constructed, so a changed setting applies only to a new
   * instance.
   */
  val timeInterval: FiniteDuration = Configurations.getDuration("order-admin-tool.periodic-refresh-interval")

  override def config: MultiValueCacheConfig =
    // Combines the configured refresh interval with the NoEviction policy.
    MultiValueCacheConfig(timeInterval, NoEviction)

  override protected def endPoint: MultiValueEndPoint[String, Optional[OrderTemplateDTO]] = orderTemplateCache

  override protected def actorSystem: ActorSystem = actorSys

}
