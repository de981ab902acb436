package example

import com.google.inject.{Injector, Key, TypeLiteral}
import draberen.client.modules.WIPProfileCacheModule
import draberen.client.order.OrderRestService
import draberen.client.order.cache.OrderTemplateDTOCacheProvider
import draberen.client.plan.PlanRestService
import draberen.dtos.masterdata.NcsWipDTOs.NCSWIPDTO
import draberen.dtos.plan.PlanRequestDTOs.PlanListingRequestDTO
import play.api.inject.guice.GuiceApplicationBuilder
import util.periodically_refreshed_store.single_value.PeriodicallyRefreshedReadableSingleValueStore

import scala.compat.java8.FutureConverters._
import scala.concurrent.duration.DurationInt
import scala.concurrent.{Await, Future}

/**
 * A host application's use of the library: builds the application, calls a few of the library's
 * services once each against the back end set in application.conf, prints the replies and stops.
 */
object Example {
  def main(args: Array[String]): Unit = {
    val app = new GuiceApplicationBuilder().bindings(new WIPProfileCacheModule).build()
    def show(call: String, reply: Future[_]): Unit = println(s"$call: ${Await.result(reply, 10.seconds)}")
    try {
      val inject = app.injector
      show("Editable PO fields", inject.instanceOf[OrderRestService].getEditablePOFields.toScala)
      show("Plan listing", inject.instanceOf[PlanRestService]
        .planListingV2(new PlanListingRequestDTO("factory-1", "sewing", "2024-05-01", "2024-05-31")).toScala)
      // The factory admin tool's template, checked by OrderTemplateValidationService on loading.
      show("Validated order template", inject.instanceOf[OrderTemplateDTOCacheProvider].get.get("factory-1"))
      val wipProfiles = new TypeLiteral[PeriodicallyRefreshedReadableSingleValueStore[java.util.List[NCSWIPDTO]]] {}
      show("WIP profiles", inject.instanceOf[Injector].getInstance(Key.get(wipProfiles)).get)
    } finally Await.ready(app.stop(), 10.seconds)
  }
}
