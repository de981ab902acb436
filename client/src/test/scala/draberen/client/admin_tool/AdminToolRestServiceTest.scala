/*
 * Exercises AdminToolRestService against stubs under /api/v1/config/: inserting and reading master
 * data, the manual-edit check, and partition numbers. The first test checks the decoded replies,
 * that the insert and the manual-edit check POST the same sync request, and that the read is a
 * GET. The second test checks that a non-200 status turns the reply, a JSON string, into a Left,
 * and that a 200 whose body names no known status makes the future fail.
 */
package draberen.client.admin_tool

import java.util.concurrent.ExecutionException

import com.github.tomakehurst.wiremock.client.WireMock._
import draberen.client.TestApp._
import draberen.dtos.admin_tool.AdminToolConfigDTOs._
import org.junit.jupiter.api.Assertions.{assertEquals, assertThrows}
import org.junit.jupiter.api.Test
import play.libs.Json

class AdminToolRestServiceTest {
  private val service = inject[AdminToolRestService]
  private val config = "/api/v1/config/"
  private val request = new MasterDataConfigSyncRequest(java.util.Map.of("unit", "pcs"), "2024-03-01")

  @Test
  def insertsAndReadsMasterDataConfigAndPartitionNumbers(): Unit = {
    reply(config + "masterdata/byFactoryId/F1", """{"factoryId":"F1","status":"SYNCED","message":"done"}""")
    reply(config + "masterdata/byFactoryId/F2", """{"factoryId":"F2","masterDataConfig":{"unit":"kg"}}""")
    // The body is a bare JSON string, which is expected to decode to the ManualModificationStatus
    // constant.
    reply(config + "checkManualEdits/byFactoryId/F3", "\"MODIFIED\"")
    reply(config + "getPartitionNumber", """{"partitionNumbers":[4,5]}""")
    assertEquals(new MasterDataConfigSyncResponse("F1", "SYNCED", "done"), await(service.insertMasterDataConfig("F1", request)))
    // These read methods give an Either inside the future; right.get takes the success side.
    assertEquals(new AdminToolMasterDataConfig("F2", java.util.Map.of("unit", "kg")), await(service.getMasterDataConfig("F2")).right.get)
    assertEquals(ManualModificationStatus.MODIFIED, await(service.checkManuallyMasterDataModified("F3", request)).right.get)
    assertEquals(java.util.List.of(4, 5), await(service.getExistingPartitionNumbers()).right.get.getPartitionNumbers)
    val body = equalToJson(Json.stringify(Json.toJson(request)))
    backend.verify(postRequestedFor(urlEqualTo(config + "masterdata/byFactoryId/F1")).withRequestBody(body))
    backend.verify(getRequestedFor(urlEqualTo(config + "masterdata/byFactoryId/F2")))
    backend.verify(postRequestedFor(urlEqualTo(config + "checkManualEdits/byFactoryId/F3")).withRequestBody(body))
  }

  @Test
  def anyStatusButExactly200GivesTheErrorStringAndAReplyNamingNoStatusFails(): Unit = {
    reply(config + "masterdata/byFactoryId/F4", "\"no config\"", 404)
    reply(config + "checkManualEdits/byFactoryId/F5", "\"bad request\"", 400)
    // A 201 also yields Left, since only exactly 200 counts as success.
    reply(config + "getPartitionNumber", "\"accepted\"", 201)
    reply(config + "checkManualEdits/byFactoryId/F6", "\"MAYBE\"")
    assertEquals("no config", await(service.getMasterDataConfig("F4")).left.get)
    assertEquals("bad request", await(service.checkManuallyMasterDataModified("F5", request)).left.get)
    assertEquals("accepted", await(service.getExistingPartitionNumbers()).left.get)
    // MAYBE is not a ManualModificationStatus constant, so decoding fails inside the future and
    // the blocking get wraps that failure in ExecutionException.
    assertThrows(classOf[ExecutionException], () => await(service.checkManuallyMasterDataModified("F6", request)))
  }
}
