/*
 * Triggers an order-ingest run for the job scheduler: the execution request is posted as JSON to a
 * configured service, and its JSON reply is converted into the scheduler's response type.
 */
package draberen.client.order_integration;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.concurrent.CompletionStage;

import job_scheduler_client.dtos.jobexecution.JobExecutionRequestDTO;
import job_scheduler_client.dtos.jobexecution.JobExecutionResponseDTO;
import job_scheduler_client.executors.JobExecutor;

import play.libs.Json;
import play.libs.ws.WSClient;

import util.Configurations;

@Singleton
public class OrderJobExecutorImpl implements JobExecutor {

  private final WSClient wsClient;
  private static final String ORDER_INGEST_RUN = "/ext/api/v1/order/data/run";

  @Inject
  public OrderJobExecutorImpl(WSClient wsClient) {
    this.wsClient = wsClient;
  }

  @Override
  public CompletionStage<JobExecutionResponseDTO> executeJob(JobExecutionRequestDTO dto) {
    // The base URL is looked up on every call; a reply that is not JSON, or does not fit the
    // response type, completes the returned stage exceptionally.
    return wsClient.url(serviceUrl() + ORDER_INGEST_RUN)
        .post(Json.toJson(dto))
        .thenApply(response -> new ObjectMapper().convertValue(response.asJson(), JobExecutionResponseDTO.class));
  }

  private String serviceUrl() {
    return Configurations.getString("n-data-integrations-service-url");
  }

}
