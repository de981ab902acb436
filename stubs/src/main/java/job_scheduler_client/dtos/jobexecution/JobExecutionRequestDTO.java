package job_scheduler_client.dtos.jobexecution;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

/**
 * Stand-in for the maker's job scheduler client: the run request an executor posts as JSON.
 */
@Data
@NoArgsConstructor
@AllArgsConstructor
public class JobExecutionRequestDTO {
    private String jobId;
    private String jobName;
}
