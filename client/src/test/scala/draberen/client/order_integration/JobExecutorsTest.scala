/*
 * Checks that each of the three JobExecutor implementations POSTs a job's id and name to the
 * shared run path and decodes the reply, and that the data-integrations executor maps error
 * statuses to failure results carrying the reply body.
 */
package draberen.client.order_integration

import com.github.tomakehurst.wiremock.client.WireMock.{equalToJson, postRequestedFor, urlEqualTo}
import draberen.client.TestApp._
import job_scheduler_client.dtos.jobexecution.JobExecutionStatus._
import job_scheduler_client.dtos.jobexecution.{JobExecutionRequestDTO, JobExecutionResponseDTO}
import job_scheduler_client.executors.JobExecutor
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class JobExecutorsTest {
  private val run = "/ext/api/v1/order/data/run"

  @Test
  def executorsPostTheRunRequestAndDecodeTheReply(): Unit = {
    reply(run, """{"status":"DISPATCHED","errorMessage":"queued"}""")
    Seq[(JobExecutor, String)](inject[DataIntegrationsJobExecutorImpl] -> "J1", inject[JobExecutorImpl] -> "J2",
      inject[OrderJobExecutorImpl] -> "J3").foreach { case (executor, job) =>
      assertEquals(new JobExecutionResponseDTO(DISPATCHED, "queued"), await(executor.executeJob(new JobExecutionRequestDTO(job, "ingest"))))
      // The count of 1 matches only requests with this job id, so the three executors sharing one
      // path don't affect each other's check.
      backend.verify(1, postRequestedFor(urlEqualTo(run)).withRequestBody(equalToJson(s"""{"jobId":"$job","jobName":"ingest"}""")))
    }
  }

  @Test
  def dataIntegrationsTurnsOtherStatusesIntoFailures(): Unit = {
    val executor = inject[DataIntegrationsJobExecutorImpl]
    // 300 and 503 both expect DISPATCH_FAILED while 500 expects FAILED, so the mapping is not a
    // simple status range.
    Seq(300 -> DISPATCH_FAILED, 503 -> DISPATCH_FAILED, 500 -> FAILED).foreach { case (status, expected) =>
      // Each new stub on the run path takes precedence over the one before it, so every iteration
      // gets its own status and body.
      reply(run, s"refused with $status", status)
      assertEquals(new JobExecutionResponseDTO(expected, s"refused with $status"), await(executor.executeJob(new JobExecutionRequestDTO("J4", "ingest"))))
    }
  }
}
