/*
 * Declares version 1 of the order-closed-log topic, which order-close listeners subscribe to.
 */
package draberen.client.order;

import nsp_kafka_interface.kafka.messages.KafkaObjects;

import scala.Option;

public interface OrderCloseKafkaStream {
    KafkaObjects.VersionedTopic orderCloseKafkaTopic = new KafkaObjects.VersionedTopic("order-closed-log", Option.apply(1));
}
