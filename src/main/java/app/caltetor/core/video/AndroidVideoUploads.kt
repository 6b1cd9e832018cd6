package app.caltetor.core.video

import android.content.Context
import app.caltetor.core.campfiles.AndroidUploadScheduler
import app.caltetor.core.campfiles.UploadJob

/** The Application holds the one video upload queue that [VideoUploadJob] drives. */
interface VideoUploadsHost {
    val videoUploads: VideoUploads
}

/** Schedules [VideoUploadJob], as the camp files' job is scheduled. */
fun videoUploadScheduler(context: Context) = AndroidUploadScheduler(context, VideoUploadJob.JOB_ID, VideoUploadJob::class.java)

/** Drives the Application's [VideoUploads] until idle; a wait re-schedules the job. */
class VideoUploadJob : UploadJob() {
    private val uploads get() = (application as VideoUploadsHost).videoUploads

    override suspend fun runUploads() = uploads.run()

    override fun mobileData() = uploads.mobileData.value

    override fun scheduler() = videoUploadScheduler(applicationContext)

    companion object {
        const val JOB_ID = 4103
    }
}
