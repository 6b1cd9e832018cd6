package app.caltetor.core.video

import app.caltetor.core.network.ApiException
import app.caltetor.core.network.acceptProtobuf
import app.caltetor.core.network.protobufBody
import app.caltetor.core.network.protobufOrThrow
import app.caltetor.core.network.throwOnFailure
import app.caltetor.proto.v1.video.VideoDetail
import app.caltetor.proto.v1.video.VideoList
import app.caltetor.proto.v1.video.VideoPoseFrames
import app.caltetor.proto.v1.video.VideoUpload
import app.caltetor.proto.v1.video.VideoUploadStart
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import java.io.IOException

/**
 * Cliente de las rutas `/api/v1/videos`, en Protobuf.
 */
class VideoApi(private val client: HttpClient) : VideoUploadTarget {

    /** Lista de videos. */
    suspend fun list(): VideoList = VideoList.ADAPTER.decode(
        client.get(BASE) {
            acceptProtobuf()
        }.protobufOrThrow(),
    )

    /** Detalle de un video. */
    suspend fun detail(id: String): VideoDetail = VideoDetail.ADAPTER.decode(
        client.get("$BASE/${id.encodeURLPathPart()}") {
            acceptProtobuf()
        }.protobufOrThrow(),
    )

    /** Frames de una pose de un video. */
    @Throws(IOException::class)
    suspend fun poseFrames(videoId: String, poseId: String): VideoPoseFrames = VideoPoseFrames.ADAPTER.decode(
        client.get("$BASE/${videoId.encodeURLPathPart()}/poses/${poseId.encodeURLPathPart()}") {
            acceptProtobuf()
        }.protobufOrThrow(),
    )

    /** Arranca un upload resumible. */
    override suspend fun startUpload(request: VideoUploadRequest): VideoUploadStatus =
        VideoUpload.ADAPTER.decode(
            client.post("$BASE/uploads") {
                protobufBody(
                    VideoUploadStart(
                        organizationId = request.organizationId,
                        size = request.size,
                        fileName = request.fileName,
                        title = request.title,
                        recordedAt = request.recordedAt,
                        recordedAtSource = request.recordedAtSource,
                    ),
                )
            }.protobufOrThrow(),
        ).toStatus()

    /** Estado actual del upload. */
    override suspend fun uploadStatus(videoId: String): VideoUploadStatus =
        VideoUpload.ADAPTER.decode(
            client.get("$BASE/uploads/${videoId.encodeURLPathPart()}") {
                acceptProtobuf()
            }.protobufOrThrow(),
        ).toStatus()

    /**
     * Envía un tramo de bytes en [offset]. Si el offset no coincide, la API
     * responde 409 con el offset esperado, que se devuelve como
     * [VideoPieceAnswer.WrongOffset]; si ese cuerpo no se puede leer, falla
     * con el 409. Timeout largo por tramo.
     */
    override suspend fun sendPiece(
        videoId: String,
        offset: Long,
        bytes: ByteArray,
    ): VideoPieceAnswer {
        val response = client.patch("$BASE/uploads/${videoId.encodeURLPathPart()}") {
            acceptProtobuf()
            // The server matches this against its own offset. Any mismatch returns the 409 handled
            // below.
            header(UPLOAD_OFFSET, offset.toString())
            contentType(ContentType.Application.OctetStream)
            setBody(bytes)
            // This applies only to this request: 600_000 ms is 10 minutes per piece, whatever the
            // client default is.
            timeout { requestTimeoutMillis = PIECE_TIMEOUT_MS }
        }
        // A 409 is checked before protobufOrThrow so that its body, which carries the offset the
        // server expects, is read here as an answer rather than handled as a plain failure.
        if (response.status.value == 409) {
            // A body that is empty or does not decode as VideoUpload gives null, and the 409 is
            // raised with no message.
            val status = runCatching {
                VideoUpload.ADAPTER.decode(response.readRawBytes())
            }.getOrNull() ?: throw ApiException.Http(409, null)
            // Only the offset is kept. The caller resumes sending from there.
            return VideoPieceAnswer.WrongOffset(status.offset)
        }
        return VideoPieceAnswer.Accepted(
            VideoUpload.ADAPTER.decode(response.protobufOrThrow()).toStatus(),
        )
    }

    /** Cancela el upload. */
    override suspend fun cancelUpload(videoId: String) {
        // Only the status is checked. The response body is not decoded.
        client.delete("$BASE/uploads/${videoId.encodeURLPathPart()}") {
            acceptProtobuf()
        }.throwOnFailure()
    }

    companion object {
        /** Ruta base de las rutas de videos. */
        const val BASE = "/api/v1/videos"

        /** Ruta de los uploads resumibles. */
        const val UPLOADS = "$BASE/uploads"

        /** Header que fija el offset del tramo. */
        const val UPLOAD_OFFSET = "Upload-Offset"

        /** Timeout por tramo, no del upload completo. */
        private const val PIECE_TIMEOUT_MS = 600_000L
    }
}
