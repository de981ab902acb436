package job_scheduler_client.executors;

import java.util.concurrent.CompletionStage;

import job_scheduler_client.dtos.jobexecution.JobExecutionRequestDTO;
import job_scheduler_client.dtos.jobexecution.JobExecutionResponseDTO;

/**
 * Stand-in for the maker's job scheduler client: runs one job.
 */
public interface JobExecutor {
    CompletionStage<JobExecutionResponseDTO> executeJob(JobExecutionRequestDTO requestDTO);
}
