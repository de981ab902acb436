package util

import com.typesafe.config.ConfigFactory

import scala.concurrent.duration.{FiniteDuration, NANOSECONDS}

/**
 * Stand-in for the maker's configuration helper: reads application.conf and system properties
 * through Typesafe Config.
 */
object Configurations {

  def getString(path: String): String = ConfigFactory.load().getString(path)

  def getDuration(path: String): FiniteDuration =
    FiniteDuration(ConfigFactory.load().getDuration(path).toNanos, NANOSECONDS).toCoarsest

  /**
   * None when the path is missing.
   */
  def getDurationOpt(path: String): Option[FiniteDuration] =
    if (ConfigFactory.load().hasPath(path)) Some(getDuration(path)) else None
}
