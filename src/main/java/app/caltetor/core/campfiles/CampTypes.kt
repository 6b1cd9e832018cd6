package app.caltetor.core.campfiles

import app.caltetor.proto.v1.CampFileList
import app.caltetor.proto.v1.CampUpload
import app.caltetor.proto.v1.MyCampFolder
import kotlinx.serialization.Serializable

/** A camp whose files the athlete may see and add to. */
@Serializable
data class CampFolder(val id: String, val name: String)

fun toFolder(camp: MyCampFolder): CampFolder = CampFolder(camp.id, camp.name)

data class CampEntry(val name: String, val path: String, val folder: Boolean, val size: Long)

/** One folder's contents; [path] is "" at the camp's root. */
data class CampListing(val path: String, val entries: List<CampEntry>)

fun CampFileList.toListing(): CampListing =
    CampListing(path, files.map { CampEntry(it.name, it.path, it.folder, it.size) })

data class UploadStatus(val id: String, val offset: Long, val done: Boolean)

fun CampUpload.toStatus(): UploadStatus = UploadStatus(id, offset, done)

sealed interface PieceAnswer {
    data class Accepted(val upload: UploadStatus) : PieceAnswer

    /** The server holds a different offset (409); sending resumes there. */
    data class WrongOffset(val offset: Long) : PieceAnswer
}

/** Why the server (or the device) will not take an upload; it stays queued until retried. */
@Serializable
data class UploadRefusal(val status: Int, val code: String)

@Serializable
data class QueuedUpload(
    val localId: String,
    val campId: String,
    val folder: String,
    val name: String,
    val size: Long,
    val file: String,
    val maxPiece: Long,
    val queuedAt: Long,
    val uploadId: String? = null,
    val offset: Long = 0,
    val attempts: Int = 0,
    val nextAttemptAt: Long = 0,
    val refusal: UploadRefusal? = null,
)

/** A file the athlete picked, already copied to [file] in the app's own storage. */
data class PickedFile(val name: String, val size: Long, val file: String)

sealed interface RunResult {
    data object Idle : RunResult
    data class Again(val delayMillis: Long) : RunResult
}

sealed interface NextStep {
    data object Idle : NextStep
    data class Wait(val delayMillis: Long) : NextStep
    class Send(val piece: OutgoingPiece, val bytes: ByteArray) : NextStep
}

data class OutgoingPiece(val localId: String, val campId: String, val uploadId: String, val offset: Long, val length: Int)

sealed interface PieceResult {
    data class Answer(val answer: PieceAnswer) : PieceResult
    data class Failed(val error: Throwable) : PieceResult
}

sealed interface Outcome {
    data object Done : Outcome
    data object Retry : Outcome
    data object Cancelled : Outcome
    data class Refused(val refusal: UploadRefusal) : Outcome
}

data class UploadProgress(val sentBytes: Long, val totalBytes: Long, val active: String?)

fun progressOf(items: List<QueuedUpload>, active: String?): UploadProgress =
    UploadProgress(items.sumOf { it.offset }, items.sumOf { it.size }, active)

/** The app's copies of picked files, read piece by piece while they upload. */
interface LocalFiles {
    fun read(file: String, offset: Long, length: Int): ByteArray?
    fun delete(file: String)
    fun clear()
}

/** Runs the queue in the background when the network allows. */
interface UploadScheduler {
    fun schedule(mobileData: Boolean, replace: Boolean = false)
    fun cancel()
}

object NoopUploadScheduler : UploadScheduler {
    override fun schedule(mobileData: Boolean, replace: Boolean) = Unit
    override fun cancel() = Unit
}

enum class UploadNetwork { Unmetered, Metered, None }

object UploadPolicy {
    fun allows(network: UploadNetwork, mobileData: Boolean): Boolean = when (network) {
        UploadNetwork.Unmetered -> true
        UploadNetwork.Metered -> mobileData
        UploadNetwork.None -> false
    }
}

/** The Application holds the one upload queue that the background job drives. */
interface CampUploadsHost {
    val campUploads: CampUploads
}
