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

/** Schedules [CampUploadJob], which waits for a network the athlete allows. */
class AndroidUploadScheduler(private val context: Context) : UploadScheduler {
    override fun schedule(mobileData: Boolean, replace: Boolean) = schedule(mobileData, replace, 0L)

    fun schedule(mobileData: Boolean, replace: Boolean, delayMillis: Long) {
        val jobs = context.getSystemService(JobScheduler::class.java) ?: return
        if (!replace && jobs.getPendingJob(JOB_ID) != null) return
        val network = if (mobileData) JobInfo.NETWORK_TYPE_ANY else JobInfo.NETWORK_TYPE_UNMETERED
        jobs.schedule(
            JobInfo.Builder(JOB_ID, ComponentName(context, CampUploadJob::class.java))
                .setRequiredNetworkType(network)
                .setMinimumLatency(delayMillis)
                .setPersisted(false)
                .build(),
        )
    }

    override fun cancel() {
        context.getSystemService(JobScheduler::class.java)?.cancel(JOB_ID)
    }

    companion object {
        const val JOB_ID = 4101
    }
}

/** Drives the Application's [CampUploads] until idle; a wait re-schedules the job. */
class CampUploadJob : JobService() {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
    private var running: Job? = null

    override fun onStartJob(params: JobParameters): Boolean {
        val uploads = (application as CampUploadsHost).campUploads
        running = scope.launch {
            val result = runCatching { uploads.run() }.getOrElse { RunResult.Again(60_000L) }
            if (result is RunResult.Again) {
                AndroidUploadScheduler(applicationContext)
                    .schedule(uploads.mobileData.value, replace = true, delayMillis = result.delayMillis)
            }
            jobFinished(params, false)
        }
        return true
    }

    override fun onStopJob(params: JobParameters): Boolean {
        running?.cancel()
        return true
    }
}
