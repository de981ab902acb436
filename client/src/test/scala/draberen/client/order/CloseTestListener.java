/*
 * Test listener that passes each order close update to a handler supplied by the test, so the test
 * chooses the success or failure result for each message.
 */
package draberen.client.order;

import java.util.concurrent.CompletableFuture;
import java.util.concurrent.CompletionStage;
import java.util.function.Function;

import draberen.dtos.order.OrderUpdateDTOs.OrderItemDTO;
import nsp_kafka_interface.kafka.messages.consumer.MessageConsumerFactory;
import nsp_kafka_interface.kafka.messages.consumer.MessageProcessingFailed;
import nsp_kafka_interface.kafka.messages.consumer.MessageProcessingSuccessful;
import play.libs.F;

/** In Java: scalac does not see the Java onMessageReceived as implementing the curried Scala one. */
class CloseTestListener extends AbstractOrderCloseListener {
    private final Function<OrderItemDTO, F.Either<MessageProcessingFailed, MessageProcessingSuccessful>> handler;

    /**
     * factory is handed to the parent constructor unchanged.
     */
    CloseTestListener(MessageConsumerFactory factory, Function<OrderItemDTO, F.Either<MessageProcessingFailed, MessageProcessingSuccessful>> handler) {
        super(factory);
        this.handler = handler;
    }

    @Override
    protected CompletionStage<F.Either<MessageProcessingFailed, MessageProcessingSuccessful>> onOrderCloseUpdate(OrderItemDTO order) {
        // The handler runs synchronously and its Either is wrapped in a stage that is already
        // complete, so an exception from the handler is thrown from this method instead of failing
        // the stage.
        return CompletableFuture.completedFuture(handler.apply(order));
    }
}
