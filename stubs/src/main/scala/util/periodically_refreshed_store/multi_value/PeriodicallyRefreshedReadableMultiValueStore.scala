package util.periodically_refreshed_store.multi_value

import java.util.concurrent.ConcurrentHashMap

import akka.actor.ActorSystem
import org.slf4j.LoggerFactory
import util.periodically_refreshed_store.Common.{MultiValueCacheConfig, MultiValueEndPoint}

import scala.concurrent.{ExecutionContext, Future}
import scala.util.{Failure, Success}

/**
 * Stand-in for the maker's multi value store: a key is loaded from the endpoint on its first read,
 * kept under idAsString(key) and reloaded every refresh interval. A failed first load is not kept,
 * so the next read tries again.
 */
class PeriodicallyRefreshedReadableMultiValueStore[K, V](endPoint: MultiValueEndPoint[K, V],
                                                         config: MultiValueCacheConfig,
                                                         actorSystem: ActorSystem) {
  private val logger = LoggerFactory.getLogger(getClass)
  private implicit val ec: ExecutionContext = actorSystem.dispatcher
  private val values = new ConcurrentHashMap[String, (K, Future[V])]()

  actorSystem.scheduler.scheduleWithFixedDelay(config.refreshInterval, config.refreshInterval)(() => refresh())

  private def refresh(): Unit = values.forEach { (id, kept) =>
    endPoint.get(kept._1).onComplete {
      case Success(value) => values.put(id, (kept._1, Future.successful(value)))
      case Failure(e) => logger.error(s"Refreshing $id from ${endPoint.name} failed, the last value is kept", e)
    }
  }

  def get(key: K): Future[V] =
    values.compute(endPoint.idAsString(key), (_, kept) =>
      if (kept == null || kept._2.value.exists(_.isFailure)) (key, endPoint.get(key)) else kept)._2
}
