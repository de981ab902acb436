/*
 * Dispatches a scheduler job by posting the request as JSON to the order data run path of the data
 * integrations service, then turns the HTTP reply into a job execution response. The service's
 * base URL is read from configuration on every call.
 */
package draberen.client.order_integration;

import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.inject.Inject;
import com.google.inject.Singleton;

import java.util.concurrent.CompletionStage;

import job_scheduler_client.dtos.jobexecution.JobExecutionRequestDTO;
import job_scheduler_client.dtos.jobexecution.JobExecutionResponseDTO;
import job_scheduler_client.dtos.jobexecution.JobExecutionStatus;
import job_scheduler_client.executors.JobExecutor;

import play.libs.Json;
import play.libs.ws.WSClient;
import play.libs.ws.WSResponse;
import play.mvc.Http;

import util.Configurations;

@Singleton
public class DataIntegrationsJobExecutorImpl implements JobExecutor {
  private final WSClient wsClient;
  private static final String ORDER_INGEST_RUN = "/ext/api/v1/order/data/run";

  @Inject
  public DataIntegrationsJobExecutorImpl(WSClient wsClient) {
    this.wsClient = wsClient;
  }

  @Override
  public CompletionStage<JobExecutionResponseDTO> executeJob(JobExecutionRequestDTO requestDTO) {
    return wsClient.url(serviceUrl() + ORDER_INGEST_RUN).post(Json.toJson(requestDTO)).thenApply(this::handleResponse);
  }

  /**
   * A 2xx body is parsed into the response DTO. Codes 300–499 and 503 give DISPATCH_FAILED, while
   * other 5xx codes and anything below 200 give FAILED. For example, 502 maps to FAILED. Every
   * non-2xx result carries the raw body as its error message.
   */
  private JobExecutionResponseDTO handleResponse(WSResponse wsResponse) {
    JobExecutionStatus jobExecutionStatus;
    int statusCode = wsResponse.getStatus();
    if (statusCode >= 200 && statusCode < 300) {
      return new ObjectMapper().convertValue(wsResponse.asJson(), JobExecutionResponseDTO.class);
    } else if (statusCode >= 300 && statusCode < 500) {
      jobExecutionStatus = JobExecutionStatus.DISPATCH_FAILED;
    } else if (statusCode >= 500) {
      jobExecutionStatus = statusCode == Http.Status.SERVICE_UNAVAILABLE ? JobExecutionStatus.DISPATCH_FAILED : JobExecutionStatus.FAILED;
    } else {
      jobExecutionStatus = JobExecutionStatus.FAILED;
    }
    return JobExecutionResponseDTO.builder().status(jobExecutionStatus).errorMessage(wsResponse.getBody()).build();
  }

  private String serviceUrl() {
    return Configurations.getString("n-data-integrations-service-url");
  }
}
