package app.caltetor.core.campfiles

import android.app.job.JobInfo
import android.app.job.JobParameters
import android.app.job.JobScheduler
import android.app.job.JobService
import android.content.ComponentName
import android.content.Context
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import java.io.File
import java.io.RandomAccessFile
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Picked files copied under the app's files dir until their upload ends. */
class AndroidLocalFiles(context: Context) : LocalFiles {
    val dir: File = File(context.filesDir, "uploads").apply { mkdirs() }

    override fun read(file: String, offset: Long, length: Int): ByteArray? = runCatching {
        RandomAccessFile(File(dir, file), "r").use { raf ->
            if (raf.length() < offset + length) return null
            raf.seek(offset)
            ByteArray(length).also { raf.readFully(it) }
        }
    }.getOrNull()

    override fun delete(file: String) {
        File(dir, file).delete()
    }

    override fun clear() {
        dir.listFiles()?.forEach { it.delete() }
    }
}

fun androidUploadNetwork(context: Context): UploadNetwork {
    val manager = context.getSystemService(ConnectivityManager::class.java) ?: return UploadNetwork.None
    val caps = manager.getNetworkCapabilities(manager.activeNetwork) ?: return UploadNetwork.None
    return when {
        !caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) -> UploadNetwork.None
        caps.hasCapability(NetworkCapabilities.NET_CAPABILITY_NOT_METERED) -> UploadNetwork.Unmetered
        else -> UploadNetwork.Metered
    }
}

/** Schedules an upload job ([CampUploadJob] unless told another), which waits for a network the athlete allows. */
class AndroidUploadScheduler(
    private val context: Context,
    private val jobId: Int = JOB_ID,
    private val job: Class<out JobService> = CampUploadJob::class.java,
) : UploadScheduler {
    override fun schedule(mobileData: Boolean, replace: Boolean) = schedule(mobileData, replace, 0L)

    fun schedule(mobileData: Boolean, replace: Boolean, delayMillis: Long) {
        val jobs = context.getSystemService(JobScheduler::class.java) ?: return
        if (!replace && jobs.getPendingJob(jobId) != null) return
        val network = if (mobileData) JobInfo.NETWORK_TYPE_ANY else JobInfo.NETWORK_TYPE_UNMETERED
        jobs.schedule(
            JobInfo.Builder(jobId, ComponentName(context, job))
                .setRequiredNetworkType(network)
                .setMinimumLatency(delayMillis)
                .setPersisted(false)
                .build(),
        )
    }

    /** A run's "try again later" books the job again for when the wait is over. */
    fun again(result: RunResult, mobileData: Boolean) {
        if (result is RunResult.Again) schedule(mobileData, replace = true, delayMillis = result.delayMillis)
    }

    override fun cancel() {
        context.getSystemService(JobScheduler::class.java)?.cancel(jobId)
    }

    companion object {
        const val JOB_ID = 4101
    }
}

/** Drives one of the Application's upload queues until idle; a wait re-schedules the job. */
abstract class UploadJob : JobService() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var running: Job? = null

    protected abstract suspend fun runUploads(): RunResult

    /** Whether the queue may use mobile data. */
    protected abstract fun mobileData(): Boolean

    protected abstract fun scheduler(): AndroidUploadScheduler

    override fun onStartJob(params: JobParameters): Boolean {
        running = scope.launch {
            scheduler().again(runCatching { runUploads() }.getOrElse { RunResult.Again(60_000L) }, mobileData())
            jobFinished(params, false)
        }
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        running?.cancel()
        return true
    }
}

/** Drives the Application's [CampUploads]. */
class CampUploadJob : UploadJob() {
    private val uploads get() = (application as CampUploadsHost).campUploads

    override suspend fun runUploads() = uploads.run()

    override fun mobileData() = uploads.mobileData.value

    override fun scheduler() = AndroidUploadScheduler(applicationContext)
}
