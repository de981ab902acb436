/*
 * Wires the injected WIP profile endpoint, an actor system and a refresh interval into the
 * inherited periodically refreshed single-value store provider, exposed as one Guice singleton
 * that holds a Java list of WIP DTOs.
 */
package draberen.client.wip_profile.cache

import akka.actor.ActorSystem
import com.google.inject.Inject
import javax.inject.Singleton
import draberen.dtos.masterdata.NcsWipDTOs.NCSWIPDTO
import util.Configurations
import util.periodically_refreshed_store.Common.{SingleValueCacheConfig, SingleValueEndPoint}
import util.periodically_refreshed_store.single_value.v2.Providers.PeriodicallyRefreshedReadableSingleValueStoreProvider

import java.util
import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.duration.DurationInt
import scala.language.postfixOps

@Singleton
class WIPProfileCacheProvider @Inject()(ac: ActorSystem, wipProfileEndPoint: WIPProfileEndPoint)
  extends PeriodicallyRefreshedReadableSingleValueStoreProvider[util.List[NCSWIPDTO]] {

  /**
   * When the configuration lookup yields None, the interval defaults to 30 minutes.
   */
  val timeInterval = Configurations.getDurationOpt("wip-profile.periodic-refresh-interval").getOrElse(30 minute)
  override def config: SingleValueCacheConfig = SingleValueCacheConfig(timeInterval)

  override protected def endPoint: SingleValueEndPoint[util.List[NCSWIPDTO]] = wipProfileEndPoint

  override protected def actorSystem: ActorSystem = ac
}
