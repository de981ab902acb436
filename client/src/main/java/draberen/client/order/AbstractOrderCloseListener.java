/*
 * Consumes order-close messages from a Kafka topic, parses each one into an OrderItemDTO and
 * passes it to the subclass hook onOrderCloseUpdate. The hook's Play F.Either result is converted
 * into the Scala Either inside a Scala Future, which is the form the consumer framework expects.
 * Unparseable input is answered with MessageNotRecognized instead of an exception, and a failed
 * message is retried after five seconds.
 */
package draberen.client.order;

import java.util.Random;
import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.concurrent.TimeUnit;

import draberen.dtos.order.OrderUpdateDTOs;

import nsp_kafka_interface.kafka.messages.consumer.AutoStartMessageConsumerListener;
import nsp_kafka_interface.kafka.messages.consumer.InfiniteRetries;
import nsp_kafka_interface.kafka.messages.consumer.MessageConsumerFactory;
import nsp_kafka_interface.kafka.messages.consumer.MessageConsumerListenerConfig;
import nsp_kafka_interface.kafka.messages.consumer.MessageNotRecognized$;
import nsp_kafka_interface.kafka.messages.consumer.MessageProcessingFailed;
import nsp_kafka_interface.kafka.messages.consumer.MessageProcessingSuccessful;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import play.libs.F;
import play.libs.Json;

import scala.compat.java8.FutureConverters;
import scala.concurrent.ExecutionContext;
import scala.concurrent.Future;
import scala.concurrent.duration.FiniteDuration;
import scala.util.Either;
import scala.util.Left;
import scala.util.Right;

import util.Configurations;

public abstract class AbstractOrderCloseListener extends AutoStartMessageConsumerListener implements InfiniteRetries {

    private final Logger logger = LoggerFactory.getLogger(this.getClass());
    private static final Random RANDOM = new Random();

    public AbstractOrderCloseListener(MessageConsumerFactory messageConsumerFactory) {
        super(messageConsumerFactory);
    }

    @Override
    public MessageConsumerListenerConfig listenerConfig() {
        // The group id joins the topic's translated name and the application title with an
        // underscore, so instances with the same title share one consumer group.
        String groupId = OrderCloseKafkaStream.orderCloseKafkaTopic.translated() + "_" + Configurations.getString("application-title");
        // The random suffix gives each instance its own identifier; nextInt can be negative, so
        // the suffix may start with a minus sign.
        String consumerIdentifier = groupId + "_" + RANDOM.nextInt();
        return new MessageConsumerListenerConfig(OrderCloseKafkaStream.orderCloseKafkaTopic, groupId, consumerIdentifier);
    }

    @Override
    public Future<Either<MessageProcessingFailed, MessageProcessingSuccessful>> onMessageReceived(Object requestJson, ExecutionContext executionContext) {
        try {
            // A non-String payload fails the cast, and invalid JSON fails the parse; both cases
            // reach the catch below.
            OrderUpdateDTOs.OrderItemDTO order = Json.fromJson(Json.parse((String) requestJson), OrderUpdateDTOs.OrderItemDTO.class);
            // Convert Play's F.Either result into a Scala Either for the consumer framework
            return FutureConverters.toScala(onOrderCloseUpdate(order).thenApply(item -> {
                // The right value is checked first; otherwise the left value is assumed to be
                // present.
                if (item.right.isPresent()) {
                    return (Either) Right.apply(item.right.get());
                }
                return (Either) Left.apply(item.left.get());
            }));
        } catch (Exception ex) {
            logger.error("Unable to parse the message as OrderItemDTO due to ", ex);
            // The future is already completed, so the framework gets the failure at once.
            return FutureConverters.toScala(CompletableFuture.completedFuture(Left.apply(MessageNotRecognized$.MODULE$)));
        }
    }

    protected abstract CompletionStage<F.Either<MessageProcessingFailed, MessageProcessingSuccessful>> onOrderCloseUpdate(OrderUpdateDTOs.OrderItemDTO order);

    @Override
    public void onRetriesExhausted() {
        throw new IllegalStateException();
    }

    @Override
    public FiniteDuration retryAfter() {
        return FiniteDuration.apply(5, TimeUnit.SECONDS);
    }
}
