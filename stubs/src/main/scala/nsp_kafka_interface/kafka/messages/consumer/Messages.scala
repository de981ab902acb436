package nsp_kafka_interface.kafka.messages.consumer

import nsp_kafka_interface.kafka.messages.KafkaObjects.VersionedTopic

import scala.concurrent.duration.FiniteDuration
import scala.concurrent.{ExecutionContext, Future}

// Stand-in for the maker's Kafka consumer library: the listener side of the in-memory broker in
// MessageConsumerFactory.

case class MessageConsumerListenerConfig(topic: VersionedTopic, groupId: String, consumerIdentifier: String)

class MessageProcessingSuccessful

class MessageProcessingFailed

/**
 * The message could not be read; it is skipped, not delivered again.
 */
case object MessageNotRecognized extends MessageProcessingFailed

trait InfiniteRetries {
  def retryAfter: FiniteDuration

  def onRetriesExhausted(): Unit
}

/**
 * Constructing a listener subscribes it to its config's topic.
 */
abstract class AutoStartMessageConsumerListener(factory: MessageConsumerFactory) {

  def listenerConfig: MessageConsumerListenerConfig

  def onMessageReceived(message: Any)(implicit ec: ExecutionContext): Future[Either[MessageProcessingFailed, MessageProcessingSuccessful]]

  factory.subscribe(this)
}
