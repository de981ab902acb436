package draberen.client

import java.util.concurrent.CompletionStage
import java.util.concurrent.TimeUnit.SECONDS

import com.github.tomakehurst.wiremock.WireMockServer
import com.github.tomakehurst.wiremock.client.WireMock._
import com.github.tomakehurst.wiremock.core.WireMockConfiguration.wireMockConfig
import com.typesafe.config.ConfigFactory
import draberen.client.modules.WIPProfileCacheModule
import play.api.inject.guice.GuiceApplicationBuilder

import scala.concurrent.duration.DurationInt
import scala.concurrent.{Await, Future}
import scala.reflect.ClassTag

/**
 * One application for all tests, joined as a host application joins the library, against an
 * in-process WireMock standing in for the back end on localhost.
 */
object TestApp {
  val backend = new WireMockServer(wireMockConfig().dynamicPort())
  backend.start()
  sys.props("n-data-integrations-service-url") = backend.baseUrl()
  sys.props("n-factory-admin-tool-url") = backend.baseUrl() + "/admin-tool"
  ConfigFactory.invalidateCaches()

  lazy val app = new GuiceApplicationBuilder().bindings(new WIPProfileCacheModule).build()

  def inject[T: ClassTag]: T = app.injector.instanceOf[T]

  def await[T](stage: CompletionStage[T]): T = stage.toCompletableFuture.get(10, SECONDS)

  def await[T](future: Future[T]): T = Await.result(future, 10.seconds)

  /**
   * Stubs one back-end path with a status and a JSON body, for any method.
   */
  def reply(path: String, body: String, status: Int = 200): Unit =
    backend.stubFor(any(urlEqualTo(path)).willReturn(aResponse().withStatus(status)
      .withHeader("Content-Type", "application/json").withBody(body)))
}
