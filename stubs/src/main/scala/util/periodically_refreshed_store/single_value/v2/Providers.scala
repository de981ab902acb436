package util.periodically_refreshed_store.single_value.v2

import akka.actor.ActorSystem
import javax.inject.Provider
import util.periodically_refreshed_store.Common.{SingleValueCacheConfig, SingleValueEndPoint}
import util.periodically_refreshed_store.single_value.PeriodicallyRefreshedReadableSingleValueStore

/**
 * Stand-in for the maker's Guice providers of single value stores.
 */
object Providers {

  abstract class PeriodicallyRefreshedReadableSingleValueStoreProvider[T]
    extends Provider[PeriodicallyRefreshedReadableSingleValueStore[T]] {

    def config: SingleValueCacheConfig

    protected def endPoint: SingleValueEndPoint[T]

    protected def actorSystem: ActorSystem

    // Built on the first get(): subclasses set their settings after this constructor has run.
    private lazy val store = new PeriodicallyRefreshedReadableSingleValueStore[T](endPoint, config, actorSystem)

    override def get(): PeriodicallyRefreshedReadableSingleValueStore[T] = store
  }
}
