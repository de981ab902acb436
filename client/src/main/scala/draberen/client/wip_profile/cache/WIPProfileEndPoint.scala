package draberen.client.wip_profile.cache

import com.google.inject.ImplementedBy
import draberen.client.QueryRestService
import draberen.dtos.masterdata.NcsWipDTOs.NCSWIPDTO
import draberen.dtos.query_request.NcsWIPRequestDTOs.NcsWIPRequest
import util.periodically_refreshed_store.Common.SingleValueEndPoint

import java.util
import javax.inject.Singleton
import scala.compat.java8.FutureConverters.CompletionStageOps
import scala.concurrent.{ExecutionContext, Future}

/**
 * Guice uses WIPProfileEndPointImpl for this trait unless a module binds it explicitly.
 */
@ImplementedBy(classOf[WIPProfileEndPointImpl])
trait WIPProfileEndPoint extends SingleValueEndPoint[util.List[NCSWIPDTO]]
@Singleton
class WIPProfileEndPointImpl @com.google.inject.Inject()(queryRestService: QueryRestService) extends WIPProfileEndPoint {

  override def name: String = "wip-profile-end-point"


  override def get(implicit ec:ExecutionContext): Future[util.List[NCSWIPDTO]] = {
    // No builder fields are set, so every refresh sends an identical request. toScala converts the
    // Java CompletionStage into the Scala Future the store expects.
    queryRestService.getWIPProfile(NcsWIPRequest.builder().build()).toScala
  }
}
