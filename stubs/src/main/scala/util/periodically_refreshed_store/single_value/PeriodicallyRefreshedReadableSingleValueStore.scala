package util.periodically_refreshed_store.single_value

import akka.actor.ActorSystem
import org.slf4j.LoggerFactory
import util.periodically_refreshed_store.Common.{SingleValueCacheConfig, SingleValueEndPoint}

import scala.concurrent.{ExecutionContext, Future}
import scala.util.{Failure, Success}

/**
 * Stand-in for the maker's single value store: loads its value from the endpoint at once and again
 * every refresh interval. A failed refresh keeps the last good value.
 */
class PeriodicallyRefreshedReadableSingleValueStore[T](endPoint: SingleValueEndPoint[T],
                                                       config: SingleValueCacheConfig,
                                                       actorSystem: ActorSystem) {
  private val logger = LoggerFactory.getLogger(getClass)
  private implicit val ec: ExecutionContext = actorSystem.dispatcher

  @volatile private var latest: Future[T] = endPoint.get

  actorSystem.scheduler.scheduleWithFixedDelay(config.refreshInterval, config.refreshInterval)(() => refresh())

  private def refresh(): Unit = endPoint.get.onComplete {
    case Success(value) => latest = Future.successful(value)
    case Failure(e) => logger.error(s"Refreshing ${endPoint.name} failed, the last value is kept", e)
  }

  /**
   * The latest loaded value; until the first load ends, the future of that load.
   */
  def get: Future[T] = latest
}
