/*
 * Decodes consumed messages into order update DTOs for a subclass, and names the versioned topic
 * these updates travel on. Each message enters through onMessageReceived, which parses its text as
 * JSON and reads it with orderUpdateDTOFormats. A DTO goes to the abstract
 * onOrderUpdateMessageReceived, while anything else completes at once as MessageNotRecognized
 * without reaching the subclass.
 */
package draberen.client.order

import java.util.concurrent.TimeUnit.SECONDS

import draberen.client.JacksonFormatsImplicits
import draberen.dtos.order.OrderUpdateDTOs.OrderUpdateDTO
import nsp_kafka_interface.kafka.messages.KafkaObjects.VersionedTopic
import nsp_kafka_interface.kafka.messages.consumer._
import play.api.libs.json.Json

import scala.concurrent.duration.FiniteDuration
import scala.concurrent.{ExecutionContext, Future}
import scala.util.Try

/**
  * Processes Order Update messages; unparseable messages are reported as not recognized.
  */
abstract class AbstractOrderUpdateListener(messageConsumerFactory: MessageConsumerFactory)
  extends AutoStartMessageConsumerListener(messageConsumerFactory) with InfiniteRetries {

  override def retryAfter: FiniteDuration = FiniteDuration(5, SECONDS)

  /**
   * Final, so every subclass sees only messages that parsed into a DTO.
   */
  final override def onMessageReceived(message: Any)(implicit ec: ExecutionContext): Future[Either[MessageProcessingFailed, MessageProcessingSuccessful]] = {
    // A non-String message, malformed JSON or JSON that fails the DTO format becomes
    // MessageNotRecognized.
    Try(Json.parse(message.asInstanceOf[String])).toOption.flatMap(_.asOpt[OrderUpdateDTO](JacksonFormatsImplicits.orderUpdateDTOFormats)) match {
      case Some(orderUpdateDTO) => onOrderUpdateMessageReceived(orderUpdateDTO)
      case None => Future.successful(Left(MessageNotRecognized))
    }
  }

  /**
   * The future this returns is passed back unchanged as the outcome for the message.
   */
  def onOrderUpdateMessageReceived(orderUpdate: OrderUpdateDTO): Future[Either[MessageProcessingFailed, MessageProcessingSuccessful]]
}

object OrderUpdateKafkaStream {
  private val name = "order-update"
  /**
   * The private name is paired with version 1 here, so the topic name is reachable only through
   * this value.
   */
  val versionedTopic = VersionedTopic(name, Some(1))
}
