/*
 * Checks that ConfigUtil.getMultiEnvStringConfig reads a key under the mode and env named in
 * multienv, and that it throws when the key is absent.
 */
package draberen.client

import com.typesafe.config.{ConfigException, ConfigFactory}
import org.junit.jupiter.api.Assertions.{assertEquals, assertThrows}
import org.junit.jupiter.api.Test

class ConfigUtilTest {
  /**
   * The three url entries differ only in letter case, so the expected "a" fixes the path as
   * prod.Eu1.url: the mode is lowercased and the env is kept as written.
   */
  private val conf = ConfigFactory.parseString(
    """multienv { prod_mode = PROD, server_env = Eu1 }
      |prod { Eu1.url = "a", eu1.url = "b" }
      |PROD.Eu1.url = "c"""".stripMargin)

  @Test
  def readsTheKeyUnderTheLowercasedModeAndTheEnvAsWritten(): Unit =
    assertEquals("a", ConfigUtil.getMultiEnvStringConfig(conf, "url"))

  @Test
  def missingKeyThrows(): Unit =
    assertThrows(classOf[ConfigException.Missing], () => ConfigUtil.getMultiEnvStringConfig(conf, "port"))
}
