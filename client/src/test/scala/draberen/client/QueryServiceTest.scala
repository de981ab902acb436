/*
 * Checks that four QueryService methods return the same rows as the QueryRestService methods of
 * the same name, given the same request. Each case stubs one query path and first reads the rows
 * through the REST service. It asserts that exactly one row came back, so an empty decode cannot
 * make the comparison pass trivially. It then asserts that the service result equals those rows.
 */
package draberen.client

import java.util.concurrent.CompletionStage

import draberen.client.TestApp._
import draberen.dtos.query_request.RunningDaysRequestDTOs.RunningDaysRequest
import draberen.dtos.query_request.StyleRunningDayRequestDTOs.StyleRunningDayRequest
import draberen.dtos.query_request.WIPRemDefCtxRequestDTOs.WIPRemDefCtxRequest
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class QueryServiceTest {

  @Test
  def returnsTheRowsOfTheMatchingQueryRestServiceCalls(): Unit = {
    val (q, s) = (inject[QueryRestService], inject[QueryService])
    val wip = new WIPRemDefCtxRequest("S", null, null)
    val (days, style) = (new RunningDaysRequest("S", null, null), new StyleRunningDayRequest("S", "ST", null))
    // Call lets the table hold thunks that return differently typed lists side by side.
    type Call = () => CompletionStage[_ <: java.util.List[_]]
    val cases = Seq[(String, String, Call, Call)](
      ("wip_clear_rem_def_ctx", """{"bctx":{"po":"C"},"wipQty":1.5,"remDefQty":2.5}""",
        () => q.getWipClearRemDefCtx(wip), () => s.getWipClearRemDefCtx(wip)),
      ("wip_undo_rem_def_ctx", """{"bctx":{"po":"U"},"wipQty":3.5,"remDefQty":4.5}""",
        () => q.getWipUndoRemDefCtx(wip), () => s.getWipUndoRemDefCtx(wip)),
      ("running_days", """{"bctx":{"po":"R"},"runningDays":7}""", () => q.getRunningDays(days), () => s.getRunningDays(days)),
      ("style_running_day", """{"style":"ST","date":"2024-02-01","runningDay":8}""",
        () => q.getStyleRunningDay(style), () => s.getStyleRunningDay(style)))
    for ((name, row, rest, service) <- cases) {
      reply("/blz/core_platform_services/api/v1/query/get_" + name, s"""{"result":[$row],"status":"OK"}""")
      val rows = await(rest())
      assertEquals(1, rows.size, name)
      // The stub is still in place, so the second call gets the same reply as the first.
      assertEquals(rows, await(service()), name)
    }
  }
}
