/*
 * Checks that OrderTemplateDTOCacheProvider fetches a factory's template from the admin-tool path
 * once and serves later reads from its cache. It also checks that a 404 on that path gives an
 * empty Optional, and that a fetched template breaking a validation rule makes the read fail.
 */
package draberen.client.order.cache

import java.util.Optional

import com.github.tomakehurst.wiremock.client.WireMock.{getRequestedFor, urlEqualTo}
import draberen.client.TestApp._
import draberen.client.order.OrderTemplateValidationServiceTest.validTemplate
import draberen.dtos.factory_config.TemplateObjects.FixedFieldKey.SIZE
import draberen.dtos.models.OrderTemplateDTO
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import play.libs.Json

class OrderTemplateDTOCacheProviderTest {
  private def path(factoryId: String) = s"/admin-tool/api/v1/orderTemplate/byFactoryId/$factoryId"

  private def serve(template: OrderTemplateDTO): Unit = reply(path(template.getFactoryId), Json.stringify(Json.toJson(template)))

  private def read(factoryId: String) = await(inject[OrderTemplateDTOCacheProvider].get().get(factoryId))

  @Test
  def loadsAndKeepsAFactoryTemplate(): Unit = {
    serve(validTemplate("TF1"))
    assertEquals(Optional.of(validTemplate("TF1")), read("TF1"))
    assertEquals(Optional.of(validTemplate("TF1")), read("TF1"))
    // Exactly one GET across the two reads shows that the second read was answered from the cache.
    backend.verify(1, getRequestedFor(urlEqualTo(path("TF1"))))
  }

  @Test
  def factoryWithoutTemplateIsEmptyAndAnInvalidTemplateFails(): Unit = {
    reply(path("TF2"), "{}", 404)
    assertEquals(Optional.empty, read("TF2"))
    val invalid = validTemplate("TF3")
    // SIZE as an order id breaks assertForValuesInOrderIdList, and the failure message must name
    // that rule.
    invalid.getOrderIds.add(SIZE)
    serve(invalid)
    assertTrue(assertThrows(classOf[Exception], () => read("TF3")).getMessage.contains("assertForValuesInOrderIdList"))
  }
}
