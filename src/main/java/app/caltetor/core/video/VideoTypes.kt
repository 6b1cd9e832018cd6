/*
 * Types for the resumable video upload: the server-facing target, the request that opens an
 * upload, the status the server reports, the two answers to a sent piece, the outcomes of a run,
 * and the stored queue entry. A status is built from the protobuf VideoUpload through toStatus.
 * QueuedVideo holds both what was picked (file, size, recorded time) and the upload's progress
 * (videoId, offset, partBytes, attempts, nextAttemptAt, refusal). Its progress fields have
 * defaults, so a new entry starts with no video id at offset 0.
 */
package app.caltetor.core.video

import app.caltetor.core.campfiles.UploadRefusal
import app.caltetor.proto.v1.video.VideoUpload
import kotlinx.serialization.Serializable

/** The server side of a resumable video upload; [VideoApi] in the app. */
interface VideoUploadTarget {
    suspend fun startUpload(request: VideoUploadRequest): VideoUploadStatus
    suspend fun uploadStatus(videoId: String): VideoUploadStatus
    suspend fun sendPiece(videoId: String, offset: Long, bytes: ByteArray): VideoPieceAnswer
    suspend fun cancelUpload(videoId: String)
}

data class VideoUploadRequest(
    val organizationId: String,
    val size: Long,
    val fileName: String,
    val title: String,
    val recordedAt: String,
    val recordedAtSource: String,
)

/** [partBytes] is the piece size the server wants. */
data class VideoUploadStatus(val videoId: String, val offset: Long, val partBytes: Long, val done: Boolean)

/**
 * Maps the proto's snake_case fields by position, so the order video_id, offset, part_bytes, done
 * must match the constructor.
 */
fun VideoUpload.toStatus(): VideoUploadStatus = VideoUploadStatus(video_id, offset, part_bytes, done)

sealed interface VideoPieceAnswer {
    data class Accepted(val upload: VideoUploadStatus) : VideoPieceAnswer
    data class WrongOffset(val offset: Long) : VideoPieceAnswer
}

sealed interface VideoOutcome {
    data object Done : VideoOutcome
    data object Retry : VideoOutcome
    data object Paused : VideoOutcome
    data object Cancelled : VideoOutcome
    data class Refused(val refusal: UploadRefusal) : VideoOutcome
}

@Serializable
data class QueuedVideo(
    val localId: String,
    val organizationId: String,
    val organizationName: String,
    val title: String,
    val name: String,
    val size: Long,
    val file: String,
    val recordedAtMs: Long?,
    val recordedAtSource: String?,
    val enqueuedAt: Long,
    val videoId: String? = null,
    val offset: Long = 0,
    val partBytes: Long = 0,
    val attempts: Int = 0,
    val nextAttemptAt: Long = 0,
    val refusal: UploadRefusal? = null,
)

/** A video the athlete picked, copied to [file] in the app's upload storage. */
data class LocalVideo(
    val name: String,
    val size: Long,
    val file: String,
    val recordedAtMs: Long?,
    val recordedAtSource: String?,
)
