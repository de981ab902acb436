/*
 * Fetches organization info for a subject key over HTTP. get builds the URL from the companion
 * object, issues a GET with Play WS, and parses the body with the Jackson-backed format imported
 * from JacksonFormatsImplicits. A 200 response with parseable JSON yields the info. Any other
 * status, or a parse failure, fails the returned future with an exception.
 */
package draberen.client.organization.cache

import com.google.inject.{Inject, Singleton}
import draberen.client.JacksonFormatsImplicits._
import draberen.dtos.models.OrganizationLevelDTOs.SubjectKey
import draberen.dtos.query_response.OrganisationDTOs.OrganizationInfo
import play.api.Logger
import play.api.http.Status.OK
import play.api.libs.json.{JsError, JsSuccess}
import play.api.libs.ws.WSClient

import scala.concurrent.{ExecutionContext, Future}

@Singleton
class OrganizationInfoEndpointImpl @Inject() (wsClient: WSClient) extends OrganizationInfoEndpoint {
  private val logger: Logger = Logger(classOf[OrganizationInfoEndpointImpl])

  /**
   * The raw subject key string is both the store id and the URL path segment.
   */
  override def idAsString(id: SubjectKey): String = id.getSubjectKey

  override def name: String = "organization-info-endpoint"

  override def get(key: SubjectKey)(implicit ec: ExecutionContext): Future[OrganizationInfo] = {

      wsClient.url(
        OrganizationInfoEndpoint.getOrganizationInfoUrl(
          subjectKey = key.getSubjectKey
        ))
        .get
        .map {
          response =>
            // Only exactly 200 counts as success, so another 2xx status such as 204 also ends in
            // the failing else branch.
            if (response.status == OK) {

              // Resolves to the implicit organizationInfoFormats, so Jackson does the binding and
              // unknown fields are ignored.
              response.json.validate[OrganizationInfo] match {
                case JsSuccess(cacheDTO, _) => cacheDTO
                // Logs the raw JSON and the errors before throwing; the throw inside map fails the
                // future.
                case JsError(errors) => {
                  val errorMsg = s"[ORGANIZATION_INFO_CACHE_PROVIDER] Failed to parse the JSON: ${response.json} as OrganizationInfo" + s" due to: $errors"
                  logger.error(errorMsg)
                  throw new Exception(errorMsg)
                }
              }
            } else throw new Exception(s"Got invalid response with body: ${response.body}")
        } //eo map
  }
}
