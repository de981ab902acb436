package job_scheduler_client.dtos.jobexecution;

import lombok.AllArgsConstructor;
import lombok.Builder;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for the maker's job scheduler client: the outcome of a job run.
 */
@Data
@Builder
@NoArgsConstructor
@AllArgsConstructor
public class JobExecutionResponseDTO {
    private JobExecutionStatus status;
    private String errorMessage;
}
