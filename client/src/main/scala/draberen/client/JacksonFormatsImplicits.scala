/*
 * Bridges Jackson-mapped DTO classes into Play JSON by building OFormat instances that go through
 * Jackson text: writes serializes the value with an ObjectMapper and reparses it with Play, while
 * reads prints the Play value and lets Jackson bind it to the class.
 */
package draberen.client

import com.fasterxml.jackson.core.JsonProcessingException
import com.fasterxml.jackson.databind.{DeserializationFeature, ObjectMapper}
import draberen.dtos.order.OrderUpdateDTOs.OrderUpdateDTO
import draberen.dtos.query_response.OrganisationDTOs.OrganizationInfo
import play.api.libs.json.{JsError, JsObject, JsResult, JsSuccess, JsValue, OFormat}

object JacksonFormatsImplicits {
  private def getFormatFromJackson[T](cl: Class[T]): OFormat[T] = new OFormat[T] {
    // Uses as[JsObject], so a value that Jackson renders as anything but a JSON object throws
    // instead of returning a result.
    override def writes(o: T): JsObject = {
      val mapper = new ObjectMapper()
      val jsNode = mapper.valueToTree[com.fasterxml.jackson.databind.JsonNode](o)
      play.api.libs.json.Json.parse(mapper.writeValueAsString(jsNode)).as[JsObject]
    }

    override def reads(json: JsValue): JsResult[T] = {
      try {
        // Unknown properties are ignored, so extra fields in the payload do not fail the read.
        val mapper = new ObjectMapper().configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
        JsSuccess(mapper.readValue(json.toString, cl))
      } catch {
        // Only Jackson processing errors become JsError; any other exception propagates out of
        // reads.
        case e: JsonProcessingException => JsError(e.getMessage)
      }
    }
  }

  implicit val organizationInfoFormats: OFormat[OrganizationInfo] = getFormatFromJackson[OrganizationInfo](classOf[OrganizationInfo])
  implicit val orderUpdateDTOFormats: OFormat[OrderUpdateDTO] = getFormatFromJackson[OrderUpdateDTO](classOf[OrderUpdateDTO])
}
