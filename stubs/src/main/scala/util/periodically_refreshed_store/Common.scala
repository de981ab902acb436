package util.periodically_refreshed_store

import scala.concurrent.duration.FiniteDuration
import scala.concurrent.{ExecutionContext, Future}

/**
 * Stand-in for the maker's periodically refreshed store library: the endpoints a store loads its
 * values from, and the store settings.
 */
object Common {

  trait SingleValueEndPoint[T] {
    def name: String

    def get(implicit ec: ExecutionContext): Future[T]
  }

  trait MultiValueEndPoint[K, V] {
    def name: String

    /**
     * The key under which the store keeps the value of id.
     */
    def idAsString(id: K): String

    def get(key: K)(implicit ec: ExecutionContext): Future[V]
  }

  case class SingleValueCacheConfig(refreshInterval: FiniteDuration)

  sealed trait Eviction

  /**
   * Keys are kept for good once loaded.
   */
  case object NoEviction extends Eviction

  case class MultiValueCacheConfig(refreshInterval: FiniteDuration, eviction: Eviction)
}
