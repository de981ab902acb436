package nsp_kafka_interface.kafka.messages

/**
 * Stand-in for the maker's Kafka interface library (see consumer.MessageConsumerFactory).
 */
object KafkaObjects {

  case class VersionedTopic(name: String, version: Option[Int]) {
    /**
     * The topic's name on the broker: the name with its version.
     */
    def translated(): String = version.fold(name)(v => s"${name}_v$v")
  }
}
