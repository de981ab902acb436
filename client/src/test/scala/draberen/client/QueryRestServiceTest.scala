/*
 * Drives every QueryRestService query through one table. Each case names the back-end path suffix,
 * one JSON row for the stub to return, the request object and the method to call. For each case
 * the test stubs the path under the query prefix with a result envelope, calls the method, and
 * checks that the decoded rows re-encode to the same JSON array. It then checks that WireMock
 * received a POST whose body equals the request encoded as JSON. All stubs go on the shared
 * TestApp back end, and each case uses its own path.
 */
package draberen.client

import java.util.concurrent.CompletionStage

import com.github.tomakehurst.wiremock.client.WireMock._
import draberen.client.TestApp._
import draberen.dtos.query_request.BctxLevelPlanDataForPSRRequestDTOs.BctxLevelPlanDataForPSRRequest
import draberen.dtos.query_request.ModuleLevelPlanDataForPSRRequestDTOs.ModuleLevelPlanDataForPSRRequest
import draberen.dtos.query_request.NcsWIPRequestDTOs.NcsWIPRequest
import draberen.dtos.query_request.OrgDetailsRequestDTOs.OrgDetailsRequest
import draberen.dtos.query_request.OrganisationRequestDTOs.OrgRequest
import draberen.dtos.query_request.PlanColumnConfigRequestDTOs.PlanColumnConfigRequest
import draberen.dtos.query_request.PlanKPIsByDateRequestDTOs.PlanKPIsByDateRequest
import draberen.dtos.query_request.PlanMappingRequestDTOs.PlanMappingRequest
import draberen.dtos.query_request.RemainingDefectivesWIPRequestDTOs.RemainingDefectivesWIPRequest
import draberen.dtos.query_request.RunningDaysRequestDTOs.RunningDaysRequest
import draberen.dtos.query_request.StyleRunningDayRequestDTOs.StyleRunningDayRequest
import draberen.dtos.query_request.WIPRemDefCtxRequestDTOs.WIPRemDefCtxRequest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import play.libs.Json

class QueryRestServiceTest {

  @Test
  def eachQueryPostsItsRequestToItsPathAndDecodesTheRows(): Unit = {
    val q = inject[QueryRestService]
    // c pairs each request with a thunk, so the call runs only inside the loop after its path is
    // stubbed. R ties the request type to the method's parameter, so a mismatched pair does not
    // compile.
    def c[R <: AnyRef](path: String, row: String, req: R)(call: R => CompletionStage[_ <: java.util.List[_]]) =
      (path, row, req, () => call(req))
    val cases = Seq(
      c("wip_clear_rem_def_ctx", """{"bctx":{"po":"P1"},"wipQty":1.5,"remDefQty":0.5}""",
        new WIPRemDefCtxRequest("S1", "2024-01-01", null))(q.getWipClearRemDefCtx),
      c("org_details", """{"orgId":"O2","orgName":"Line 2","children":["L2"]}""",
        new OrgDetailsRequest("S2", java.util.List.of("O2")))(q.getOrgDetails),
      c("wip_undo_rem_def_ctx", """{"bctx":{"po":"P3"},"wipQty":3.5,"remDefQty":1.5}""",
        new WIPRemDefCtxRequest("S3", "2024-01-03", null))(q.getWipUndoRemDefCtx),
      c("running_days", """{"bctx":{"po":"P4"},"runningDays":4}""",
        new RunningDaysRequest("S4", null, null))(q.getRunningDays),
      c("style_running_day", """{"style":"ST5","date":"2024-01-05","runningDay":5}""",
        new StyleRunningDayRequest("S5", "ST5", null))(q.getStyleRunningDay),
      c("plan_column_config", """{"columnKey":"c6","displayName":"Six","displayOrder":6,"visible":true}""",
        new PlanColumnConfigRequest("S6", "plan6"))(q.getPlanColumnConfig),
      c("plan_kpis_by_date", """{"planName":"plan7","date":"2024-01-07","kpis":{"eff":7.5}}""",
        new PlanKPIsByDateRequest("S7", "plan7", "2024-01-07"))(q.getPlanKPIsByDate),
      c("plan_mapping", """{"planName":"plan8","columnMapping":{"a":"b8"}}""",
        new PlanMappingRequest("S8", "plan8"))(q.getPlanMapping),
      c("organization", """{"orgId":"O9","orgName":"Org 9","orgLevel":"L9"}""",
        new OrgRequest("S9"))(q.getOrganization),
      c("cleared_remaining_defectives_wip", """{"bctx":{"po":"P10"},"date":"2024-01-10","remainingDefectives":10.5}""",
        new RemainingDefectivesWIPRequest("S10", null, null))(q.getClearedRemainingDefectivesWIP),
      c("bctxlevel_plan_data_for_psr_query_monthly", """{"bctx":{"po":"P11"},"month":"2024-11","planQty":11.5}""",
        new BctxLevelPlanDataForPSRRequest("S11", "plan11", null, null))(q.getBctxLevelPlanDataForPSRMonthly),
      c("modulelevel_plan_data_for_psr_query_monthly", """{"moduleId":"M12","month":"2024-12","planQty":12.5}""",
        new ModuleLevelPlanDataForPSRRequest("S12", "plan12", null, null))(q.getModuleLevelPlanDataForPSRMonthly),
      c("bctxlevel_plan_data_for_psr_query_daily", """{"bctx":{"po":"P13"},"date":"2024-01-13","planQty":13.5}""",
        new BctxLevelPlanDataForPSRRequest("S13", "plan13", null, null))(q.getBctxLevelPlanDataForPSRDaily),
      c("modulelevel_plan_data_for_psr_query_daily", """{"moduleId":"M14","date":"2024-01-14","planQty":14.5}""",
        new ModuleLevelPlanDataForPSRRequest("S14", "plan14", null, null))(q.getModuleLevelPlanDataForPSRDaily),
      c("wip_profile", """{"factoryId":"F15","profileId":"W15","profileName":"Wip 15","wipLimit":15}""",
        new NcsWIPRequest("F15"))(q.getWIPProfile))
    for ((name, row, req, call) <- cases) {
      // Every query shares this prefix; for example, "running_days" becomes
      // /blz/core_platform_services/api/v1/query/get_running_days.
      val path = "/blz/core_platform_services/api/v1/query/get_" + name
      // The back end wraps the rows in a result array next to a status, and the method is expected
      // to hand back only the list.
      reply(path, s"""{"result":[$row],"status":"OK"}""")
      // Comparing parsed JSON rather than strings ignores key order and whitespace; the case name
      // serves as the failure message.
      assertEquals(Json.parse(s"[$row]"), Json.toJson(await(call())), name)
      // equalToJson compares the body structurally with the request as play.libs.Json encodes it,
      // so field names and values must agree with what the service posts.
      backend.verify(postRequestedFor(urlEqualTo(path)).withRequestBody(equalToJson(Json.stringify(Json.toJson(req)))))
    }
  }
}
