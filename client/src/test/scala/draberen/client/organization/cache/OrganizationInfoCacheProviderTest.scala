/*
 * Checks the loading done by OrganizationInfoCacheProvider. serve sets the body and status for one
 * subject key's path, and read fetches that key through the provider's store and waits for it.
 * Good bodies decode to OrganizationInfo, while another status or JSON of the wrong shape makes
 * the read fail.
 */
package draberen.client.organization.cache

import java.util.{List => JList}

import draberen.client.TestApp._
import draberen.dtos.models.OrganizationLevelDTOs.SubjectKey
import draberen.dtos.query_response.OrganisationDTOs.OrganizationInfo
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test

class OrganizationInfoCacheProviderTest {
  private def serve(key: String, body: String, status: Int = 200): Unit = reply(s"/admin/api/v1/organizationInfo/$key", body, status)

  private def read(key: String) = await(inject[OrganizationInfoCacheProvider].get().get(new SubjectKey(key)))

  @Test
  def decodesTheInfoOfEachSubjectKey(): Unit = {
    serve("SK1", """{"subjectKey":"SK1","organizationName":"North","levels":["L1","L2"]}""")
    serve("SK2", """{"subjectKey":"SK2","organizationName":"South","levels":[]}""")
    assertEquals(new OrganizationInfo("SK1", "North", JList.of("L1", "L2")), read("SK1"))
    assertEquals(new OrganizationInfo("SK2", "South", JList.of()), read("SK2"))
  }

  @Test
  def failsOnAnotherStatusOrABodyThatIsNoInfo(): Unit = {
    // A status of 201 fails, and the message quotes the body as it was served.
    serve("SK3", """{"subjectKey":"SK3"}""", 201)
    assertEquals("""Got invalid response with body: {"subjectKey":"SK3"}""", assertThrows(classOf[Exception], () => read("SK3")).getMessage)
    serve("SK4", "[1]")
    assertTrue(assertThrows(classOf[Exception], () => read("SK4")).getMessage.contains("Failed to parse the JSON: [1]"))
  }
}
