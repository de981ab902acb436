package util.periodically_refreshed_store.multi_value.v2

import akka.actor.ActorSystem
import javax.inject.Provider
import util.periodically_refreshed_store.Common.{MultiValueCacheConfig, MultiValueEndPoint}
import util.periodically_refreshed_store.multi_value.PeriodicallyRefreshedReadableMultiValueStore

/**
 * Stand-in for the maker's Guice providers of multi value stores.
 */
object Providers {

  abstract class PeriodicallyRefreshedReadableMultiValueStoreProvider[K, V]
    extends Provider[PeriodicallyRefreshedReadableMultiValueStore[K, V]] {

    def config: MultiValueCacheConfig

    protected def endPoint: MultiValueEndPoint[K, V]

    protected def actorSystem: ActorSystem

    // Built on the first get(): subclasses set their settings after this constructor has run.
    private lazy val store = new PeriodicallyRefreshedReadableMultiValueStore[K, V](endPoint, config, actorSystem)

    override def get(): PeriodicallyRefreshedReadableMultiValueStore[K, V] = store
  }
}
