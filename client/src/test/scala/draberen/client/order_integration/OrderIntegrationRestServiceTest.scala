/*
 * Checks that OrderIntegrationRestService decodes the JSON bodies given to reply for its process
 * code and factory detail paths into DTOs.
 */
package draberen.client.order_integration

import draberen.client.TestApp._
import draberen.dtos.order_integration.OrderIntegrationRequestDTOs.PoProcessCodeRequest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class OrderIntegrationRestServiceTest {

  @Test
  def decodesProcessCodeMappingAndFactoryDetails(): Unit = {
    val service = inject[OrderIntegrationRestService]
    reply("/ext/api/v1/order/po/processCodes", """[{"po":"PO1","processCodes":["P7"]}]""")
    reply("/ext/api/v1/order/factory/details/F1", """{"factoryId":"F1","factoryCode":"C9"}""")
    // The request is left empty, and only the first entry's first process code, P7, is read back
    // from the decoded list.
    assertEquals("P7", await(service.getPoToProcessCodesMapping(new PoProcessCodeRequest())).get(0).getProcessCodes.get(0))
    assertEquals("C9", await(service.getFactoryDetails("F1")).getFactoryCode)
  }
}
