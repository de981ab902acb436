package nsp_kafka_interface.kafka.messages.consumer

import java.util.concurrent.atomic.AtomicBoolean
import java.util.concurrent.{ConcurrentLinkedQueue, CopyOnWriteArrayList}

import akka.actor.ActorSystem
import javax.inject.{Inject, Singleton}
import nsp_kafka_interface.kafka.messages.KafkaObjects.VersionedTopic
import org.slf4j.LoggerFactory

import scala.concurrent.{ExecutionContext, Future}
import scala.util.{Success, Try}

/**
 * Stand-in for the maker's Kafka consumer library: an in-memory broker, as no Kafka runs here. The
 * messages of a topic are handed, in order, to each listener subscribed to it. Right goes on to the
 * next message, Left(MessageNotRecognized) is logged and skipped, and any other Left or a failed
 * future is delivered again after the listener's retryAfter, without end.
 */
@Singleton
class MessageConsumerFactory @Inject()(actorSystem: ActorSystem) {
  private val logger = LoggerFactory.getLogger(getClass)
  private implicit val ec: ExecutionContext = actorSystem.dispatcher
  private val subscriptions = new CopyOnWriteArrayList[Subscription]()

  def subscribe(listener: AutoStartMessageConsumerListener): Unit = subscriptions.add(new Subscription(listener))

  def publish(topic: VersionedTopic, message: String): Unit =
    subscriptions.forEach(subscription => if (subscription.listener.listenerConfig.topic == topic) subscription.offer(message))

  private class Subscription(val listener: AutoStartMessageConsumerListener) {
    private val pending = new ConcurrentLinkedQueue[String]()
    private val delivering = new AtomicBoolean(false)

    def offer(message: String): Unit = {
      pending.add(message)
      deliverNext()
    }

    private def deliverNext(): Unit =
      if (!pending.isEmpty && delivering.compareAndSet(false, true)) deliver(pending.peek())

    private def deliver(message: String): Unit =
      Future.delegate(listener.onMessageReceived(message)).onComplete {
        case Success(Right(_)) => done()
        case Success(Left(MessageNotRecognized)) =>
          logger.warn(s"Message not recognized, skipped: $message")
          done()
        case result => retry(message, result)
      }

    private def retry(message: String, result: Try[_]): Unit = listener match {
      case retries: InfiniteRetries =>
        logger.warn(s"Processing failed with $result, delivering again after ${retries.retryAfter}: $message")
        actorSystem.scheduler.scheduleOnce(retries.retryAfter)(deliver(message))
      case _ =>
        logger.error(s"Processing failed with $result, skipped: $message")
        done()
    }

    private def done(): Unit = {
      pending.poll()
      delivering.set(false)
      deliverNext()
    }
  }
}
