/*
 * Tests the order close and update consumers two ways: end to end, by publishing to their topics
 * through the injected MessageConsumerFactory, and directly, by passing raw text to
 * onMessageReceived. Both listeners send decoded DTOs to handle, which records each delivery with
 * a timestamp in deliveries, keyed by order item id, and decides success from the status. Tests
 * read deliveries by polling with awaitDeliveries, and each test uses its own ids so its entries
 * in the shared map stay apart.
 */
package draberen.client.order

import java.util.concurrent.{ConcurrentHashMap, CopyOnWriteArrayList}
import java.util.{Map => JMap}

import draberen.client.TestApp._
import draberen.client.order.OrderListenersTest._
import draberen.dtos.order.OrderUpdateDTOs.{OrderItemDTO, OrderUpdateDTO}
import nsp_kafka_interface.kafka.messages.consumer._
import org.junit.jupiter.api.Assertions._
import org.junit.jupiter.api.Test
import play.libs.F

import scala.concurrent.ExecutionContext.Implicits.global
import scala.concurrent.Future

object OrderListenersTest {
  val ok = new MessageProcessingSuccessful
  val failed = new MessageProcessingFailed
  /** What each handler was given and when, by order item id. */
  val deliveries = new ConcurrentHashMap[String, CopyOnWriteArrayList[(AnyRef, Long)]]()

  /** Records a delivery; REJECTED fails, RETRY fails its first delivery only. */
  def handle(id: String, status: String, message: AnyRef): Boolean = {
    // computeIfAbsent keeps one list per id even when consumers deliver on other threads, and the
    // copy-on-write list lets the polling thread read it while deliveries are added.
    val seen = deliveries.computeIfAbsent(id, _ => new CopyOnWriteArrayList())
    seen.add((message, System.currentTimeMillis))
    // seen.size already includes this delivery, so a RETRY message fails at size 1 and succeeds at
    // size 2; REJECTED fails at any size.
    status != "REJECTED" && (status != "RETRY" || seen.size > 1)
  }

  val factory: MessageConsumerFactory = inject[MessageConsumerFactory]

  /**
   * The handler gives a Play F.Either, which the listener is expected to turn into a Scala Either.
   */
  val closeListener: AutoStartMessageConsumerListener = new CloseTestListener(factory, o =>
    if (handle(o.getOrderItemId, o.getStatus, o)) F.Either.Right(ok) else F.Either.Left(failed))

  val updateListener: AutoStartMessageConsumerListener = new AbstractOrderUpdateListener(factory) {
    // Subscribes to the same versioned topic that the update tests publish to.
    override def listenerConfig = MessageConsumerListenerConfig(OrderUpdateKafkaStream.versionedTopic, "update-test", "update-test-1")
    override def onRetriesExhausted(): Unit = ()
    override def onOrderUpdateMessageReceived(o: OrderUpdateDTO) =
      Future.successful(if (handle(o.getOrderItemId, o.getStatus, o)) Right(ok) else Left(failed))
  }

  def message(id: String, status: String) = s"""{"factoryId":"F9","orderItemId":"$id","bctx":{"po":"P1"},"status":"$status"}"""

  /**
   * Blocks on the listener's result for at most ten seconds.
   */
  def receive(listener: AutoStartMessageConsumerListener, message: String) = await(listener.onMessageReceived(message))

  def awaitDeliveries(id: String, count: Int): Seq[(AnyRef, Long)] = {
    // Polls every 20 ms for up to 15 seconds, which leaves room for a retry that comes about five
    // seconds after the first delivery.
    val until = System.currentTimeMillis + 15000
    while (deliveries.getOrDefault(id, new CopyOnWriteArrayList()).size < count && System.currentTimeMillis < until) Thread.sleep(20)
    // Copies the list into a Scala Seq, so later deliveries don't change what the caller sees.
    val seen = deliveries.getOrDefault(id, new CopyOnWriteArrayList()).toArray(Array[(AnyRef, Long)]()).toSeq
    // Asserting the exact count also fails if more deliveries than expected arrived before the
    // wait ended.
    assertEquals(count, seen.size, id)
    seen
  }
}

class OrderListenersTest {

  @Test
  def closeMessageReachesTheHandler(): Unit = {
    factory.publish(OrderCloseKafkaStream.orderCloseKafkaTopic, message("C1", "CLOSED"))
    assertEquals(new OrderItemDTO("F9", "C1", JMap.of("po", "P1"), "CLOSED"), awaitDeliveries("C1", 1).head._1)
  }

  @Test
  def updateMessageReachesTheHandler(): Unit = {
    factory.publish(OrderUpdateKafkaStream.versionedTopic, message("U1", "OPEN"))
    assertEquals(new OrderUpdateDTO("F9", "U1", JMap.of("po", "P1"), "OPEN"), awaitDeliveries("U1", 1).head._1)
  }

  @Test
  def closeListenerTurnsTheHandlersEitherIntoAScalaEither(): Unit = {
    // C2 is CLOSED, so handle succeeds; C3 is REJECTED, so it fails.
    assertEquals(Right(ok), receive(closeListener, message("C2", "CLOSED")))
    assertEquals(Left(failed), receive(closeListener, message("C3", "REJECTED")))
  }

  @Test
  def unreadableMessagesAreNotRecognized(): Unit = {
    assertEquals(Left(MessageNotRecognized), receive(closeListener, "not json"))
    // "[1]" is valid JSON but not an object, and it is still expected to count as unrecognized.
    assertEquals(Left(MessageNotRecognized), receive(updateListener, "[1]"))
    assertEquals(Left(MessageNotRecognized), receive(updateListener, "not json"))
  }

  @Test
  def failedMessageIsDeliveredAgainAfterFiveSeconds(): Unit = {
    factory.publish(OrderCloseKafkaStream.orderCloseKafkaTopic, message("C4", "RETRY"))
    factory.publish(OrderUpdateKafkaStream.versionedTopic, message("U4", "RETRY"))
    for (id <- Seq("C4", "U4")) {
      val times = awaitDeliveries(id, 2).map(_._2)
      // Both timestamps come from handle, and the gap between the first and second delivery must
      // be at least 4900 ms.
      assertTrue(times(1) - times(0) >= 4900, id)
    }
  }
}
