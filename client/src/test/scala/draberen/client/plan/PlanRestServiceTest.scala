/*
 * Checks that PlanRestService calls each plan path and decodes its reply: plan templates read
 * straight from the body, query and chart calls whose payload sits under result in an envelope
 * with a status, and plan listing, saving and deleting with their counts. Requests are default
 * DTOs, since the assertions look only at the decoded replies.
 */
package draberen.client.plan

import java.util.{List => JList, Map => JMap}

import draberen.client.TestApp._
import draberen.dtos.plan.PlanRequestDTOs._
import draberen.dtos.plan.PlanResponseDTO.PlanListingResponseV2
import draberen.dtos.plan.{PlanNameVariant, PlanTemplate}
import draberen.dtos.query_request.PlanMembersDTOs.{PlanMembersRequest, PlanMembersResponse}
import draberen.dtos.query_request.PlanPastDataRequestDTOs.{PlanPastDataRequest, PlanPastDataRequestV3}
import draberen.dtos.query_request.ProdComparisonChartRequestDTOs.{ProdComparisonChartRequest, ProdComparisonChartRequestV2}
import draberen.dtos.query_response.PlanPastDataResponseDTOs.{PlanPastDataResponse, PlanPastDataV3Response}
import draberen.dtos.query_response.ProdComparisonChartResponseDTOs.ProdComparisonChartResponse
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PlanRestServiceTest {
  /**
   * Taken from the injector when the test instance is built, before any reply is set.
   */
  private val service = inject[PlanRestService]

  @Test
  def readsPlanTemplates(): Unit = {
    // The template path carries subjectKey and planName as query parameters, and SK and Cut here
    // match the arguments passed below.
    reply("/api/v1/plan/config?subjectKey=SK&planName=Cut", """{"planName":"Cut","bctxFields":["po"],"valueFields":["qty"]}""")
    // The configs body is an object keyed by plan name, and the service turns each key, Sew here,
    // into a PlanNameVariant key of the map.
    reply("/api/v1/plan/configs?subjectKey=SK", """{"Sew":{"planName":"Sew","bctxFields":["line"],"valueFields":["mins"]}}""")
    assertEquals(new PlanTemplate("Cut", JList.of("po"), JList.of("qty")), await(service.getPlanTemplate("SK", "Cut")))
    assertEquals(JMap.of(new PlanNameVariant("Sew"), new PlanTemplate("Sew", JList.of("line"), JList.of("mins"))),
      await(service.getPlanTemplates("SK")))
  }

  @Test
  def unwrapsPastDataChartsAndMembers(): Unit = {
    // Wraps a payload as the result of an envelope with status ok, the form these query and chart
    // endpoints reply in.
    def envelope(path: String, result: String): Unit = reply(path, s"""{"result":$result,"status":"ok"}""")
    envelope("/api/v1/query/get_plan_past_data", """[{"bctx":{"po":"P1"},"date":"d1","planQty":5.0,"actualQty":4.0}]""")
    envelope("/api/v1/query/get_plan_past_data_v3", """[{"planName":"Cut","bctx":{"po":"P2"},"date":"d2","planQty":6.0}]""")
    envelope("/api/v1/prodComparisonChart", """{"dates":["d3"],"plannedQty":[1.0],"actualQty":[2.0]}""")
    // The v1 and v2 chart endpoints both decode into the same ProdComparisonChartResponse.
    envelope("/api/v2/prodComparisonChart", """{"dates":["d4"],"plannedQty":[3.0],"actualQty":[4.0]}""")
    envelope("/api/v1/query/get_plan_members", """[{"planName":"Cut","memberId":"M1","memberName":"Ann"}]""")
    assertEquals(JList.of(new PlanPastDataResponse(JMap.of("po", "P1"), "d1", 5.0, 4.0)), await(service.getPlanPastData(new PlanPastDataRequest())))
    assertEquals(JList.of(new PlanPastDataV3Response("Cut", JMap.of("po", "P2"), "d2", 6.0)), await(service.getPlanPastDataV3(new PlanPastDataRequestV3())))
    assertEquals(new ProdComparisonChartResponse(JList.of("d3"), JList.of(1.0), JList.of(2.0)),
      await(service.getProductionChartResponse(new ProdComparisonChartRequest())))
    assertEquals(new ProdComparisonChartResponse(JList.of("d4"), JList.of(3.0), JList.of(4.0)),
      await(service.getProductionChartResponseV2(new ProdComparisonChartRequestV2())))
    assertEquals(JList.of(new PlanMembersResponse("Cut", "M1", "Ann")), await(service.getPlanMembersResponse(new PlanMembersRequest())))
  }

  @Test
  def listsInsertsAndDeletesPlans(): Unit = {
    // planListingV2 calls the ext v3 listing path. Each plan decodes to a plain map, so
    // {"po":"P1"} becomes a one-entry map and total stays 1.
    reply("/ext/api/v3/plan/listing", """{"plans":[{"po":"P1"}],"total":1}""")
    reply("/api/v1/plan/insertOrUpdatePlans", """{"insertedCount":2,"updatedCount":3,"status":"saved"}""")
    reply("/api/v1/plan/deletePlansByInput", """{"deletedCount":4,"status":"deleted"}""")
    assertEquals(new PlanListingResponseV2(JList.of(JMap.of("po", "P1")), 1), await(service.planListingV2(new PlanListingRequestDTO())))
    assertEquals(new InsertOrUpdatePlanResponseDTO(2, 3, "saved"), await(service.insertOrUpdatePlans(new PlanInputDTO())))
    assertEquals(new PlanDeleteByInputResponsesDTO(4, "deleted"), await(service.deletePlans(new PlanDeleteByInputRequestsDTO())))
  }
}
