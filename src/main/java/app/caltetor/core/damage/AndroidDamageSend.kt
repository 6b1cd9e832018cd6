/*
 * Hands the sending of queued damage reports to the platform's JobScheduler. The scheduler
 * enqueues one network-bound job under a fixed id. Once started, the job service runs the
 * Application's background send on an IO coroutine and tells the system whether to run it again.
 * The service reaches the sender only through the Application, which must implement
 * DamageReportsHost or the cast throws.
 */
package app.caltetor.core.damage

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Schedules [DamageSendJob] for when a network is there; a job already waiting is kept. */
class AndroidDamageSendScheduler(private val context: Context) : DamageSendScheduler {
    override fun schedule() {
        val jobs = context.getSystemService(JobScheduler::class.java) ?: return
        // A job already pending under this id is left in place, so repeated calls while offline do
        // not replace it.
        if (jobs.getPendingJob(JOB_ID) != null) return
        // The job runs once any network is connected. A retry waits from 30 s, growing
        // exponentially.
        jobs.schedule(
            JobInfo.Builder(JOB_ID, ComponentName(context, DamageSendJob::class.java))
                .setRequiredNetworkType(JobInfo.NETWORK_TYPE_ANY)
                .setBackoffCriteria(30_000L, JobInfo.BACKOFF_POLICY_EXPONENTIAL)
                .build(),
        )
    }

    companion object {
        /**
         * Every schedule call uses this one id, so at most one such job is pending at a time.
         */
        const val JOB_ID = 4102
    }
}

/** Runs the Application's [DamageBackgroundSend] once; a Retry asks the system to run it again later. */
class DamageSendJob : JobService() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var running: Job? = null

    override fun onStartJob(params: JobParameters): Boolean {
        val send = (application as DamageReportsHost).damageBackgroundSend
        // Returning true tells the system the work goes on in the coroutine. jobFinished then asks
        // for a reschedule only for Retry; Outdated, Skipped and Done end the job.
        running = scope.launch { jobFinished(params, send.run() == BackgroundSendResult.Retry) }
        return true
    }

    /**
     * The system stops the job, for example when the network goes. The running send is cancelled,
     * and returning true asks the system to reschedule it.
     */
    override fun onStopJob(params: JobParameters): Boolean {
        running?.cancel()
        return true
    }
}
