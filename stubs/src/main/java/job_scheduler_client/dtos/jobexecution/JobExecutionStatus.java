package job_scheduler_client.dtos.jobexecution;

/**
 * Stand-in for the maker's job scheduler client: the states a job run reports.
 */
public enum JobExecutionStatus {
    DISPATCHED, DISPATCH_FAILED, FAILED
}
