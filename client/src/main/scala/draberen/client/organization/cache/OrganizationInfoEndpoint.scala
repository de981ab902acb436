/*
 * Declares the organization info endpoint type, which Guice binds to OrganizationInfoEndpointImpl
 * through @ImplementedBy, and builds the admin lookup URL for a subject key.
 */
package draberen.client.organization.cache

import com.google.inject.ImplementedBy
import draberen.dtos.models.OrganizationLevelDTOs.SubjectKey
import draberen.dtos.query_response.OrganisationDTOs.OrganizationInfo
import util.Configurations
import util.periodically_refreshed_store.Common.MultiValueEndPoint

@ImplementedBy(classOf[OrganizationInfoEndpointImpl])
trait OrganizationInfoEndpoint extends MultiValueEndPoint[SubjectKey, OrganizationInfo]

object OrganizationInfoEndpoint {
  /**
   * Read once, on first use of this object.
   */
  private val serviceUrl: String = Configurations.getString("n-data-integrations-service-url")

  /**
   * The key is appended as given: base B and key k give B/admin/api/v1/organizationInfo/k.
   */
  def getOrganizationInfoUrl(subjectKey: String): String =
    s"$serviceUrl/admin/api/v1/organizationInfo/$subjectKey"

}
