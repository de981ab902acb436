/*
 * Supplies order templates keyed by factory id to the periodically refreshed store. Each get asks
 * the factory configuration service for the template, converts its Java future to a Scala one, and
 * passes a present template through the validation service. A factory without a template yields an
 * empty Optional rather than a failed future.
 */
package draberen.client.order.cache

import java.util.Optional

import com.google.inject.{Inject, Singleton}
import nfactoryadmintool.client.services.FactoryConfigurationService
import draberen.client.order.OrderTemplateValidationService
import draberen.dtos.models.OrderTemplateDTO
import util.periodically_refreshed_store.Common.MultiValueEndPoint

import scala.compat.java8.FutureConverters._
import scala.concurrent.{ExecutionContext, Future}

@Singleton
class OrderTemplateCacheEndpoint @Inject()(
      factoryConfigurationService: FactoryConfigurationService,
      orderTemplateValidationService: OrderTemplateValidationService ) extends MultiValueEndPoint[String, Optional[OrderTemplateDTO]] {

  override def name: String = "order-template-endpoint"

  /**
   * The factory id is already a string, so it serves as its own identifier.
   */
  override def idAsString(id: String): String = id

  override def get(key: String)(implicit ec: ExecutionContext): Future[Optional[OrderTemplateDTO]] = {
    factoryConfigurationService.orderTemplateByFactoryId(key).toScala.map(templateOpt => {
        if (templateOpt.isPresent) {
          // Whatever validateOrderTemplate returns is wrapped with Optional.of, so a null result
          // would throw here and fail the future.
          Optional.of(orderTemplateValidationService.validateOrderTemplate(templateOpt.get))
        } else {
          templateOpt
        }
      })
  }
}
