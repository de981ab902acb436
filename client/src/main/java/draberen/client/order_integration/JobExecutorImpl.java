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
public class JobExecutorImpl implements JobExecutor {

    private final WSClient wsClient;
    private static final String ORDER_INGEST_RUN = "/ext/api/v1/order/data/run";

    @Inject
    public JobExecutorImpl(WSClient wsClient) {
        this.wsClient = wsClient;
    }

    @Override
    public CompletionStage<JobExecutionResponseDTO> executeJob(JobExecutionRequestDTO requestDTO) {
        // The base URL is read from configuration on every call, and the path is appended as is.
        // Posts the request DTO as JSON and maps the reply body onto the response DTO; a body that
        // is not JSON or does not fit the DTO fails the returned stage.
        return wsClient.url(serviceUrl() + ORDER_INGEST_RUN)
                .post(Json.toJson(requestDTO))
                .thenApply(response -> new ObjectMapper()
                        .convertValue(response.asJson(), JobExecutionResponseDTO.class));
    }

    private String serviceUrl(){
        return Configurations.getString("n-data-integrations-service-url");
    }

}
