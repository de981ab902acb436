/*
 * Checks that the Play JSON formats imported from JacksonFormatsImplicits read a Java DTO while
 * skipping fields it lacks, and write one as a plain JSON object.
 */
package draberen.client

import java.util.{List => JList, Map => JMap}

import draberen.client.JacksonFormatsImplicits._
import draberen.dtos.order.OrderUpdateDTOs.OrderUpdateDTO
import draberen.dtos.query_response.OrganisationDTOs.OrganizationInfo
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import play.api.libs.json.{JsSuccess, Json}

class JacksonFormatsImplicitsTest {

  @Test
  def readsIgnoringUnknownFields(): Unit =
    // The "extra" key has no matching DTO field, yet the read must still give JsSuccess rather
    // than a JsError.
    assertEquals(JsSuccess(new OrganizationInfo("SK", "North", JList.of("L1"))),
      Json.parse("""{"subjectKey":"SK","organizationName":"North","levels":["L1"],"extra":1}""").validate[OrganizationInfo])

  @Test
  def writesTheDtoAsAJsonObject(): Unit =
    assertEquals(Json.obj("factoryId" -> "F1", "orderItemId" -> "O1", "bctx" -> Json.obj("po" -> "P1"), "status" -> "OPEN"),
      Json.toJson(new OrderUpdateDTO("F1", "O1", JMap.of("po", "P1"), "OPEN")))
}
