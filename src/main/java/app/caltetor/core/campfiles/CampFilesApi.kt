package app.caltetor.core.campfiles

import app.caltetor.core.network.ApiException
import app.caltetor.core.network.acceptProtobuf
import app.caltetor.core.network.protobufBody
import app.caltetor.core.network.protobufOrThrow
import app.caltetor.core.network.throwOnFailure
import app.caltetor.proto.v1.CampFileList
import app.caltetor.proto.v1.CampUpload
import app.caltetor.proto.v1.CampUploadStart
import app.caltetor.proto.v1.MyCampFolderList
import io.ktor.client.HttpClient
import io.ktor.client.plugins.timeout
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.header
import io.ktor.client.request.parameter
import io.ktor.client.request.patch
import io.ktor.client.request.post
import io.ktor.client.request.prepareGet
import io.ktor.client.request.setBody
import io.ktor.client.statement.bodyAsChannel
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import io.ktor.utils.io.readAvailable

/**
 * The camp-files endpoints, behind `/api/v1/camps`:
 *
 * - `GET    /camps`                              — the camps
 * - `GET    /camps/{id}/files`                   — folder listing (`?path=`)
 * - `GET    /camps/{id}/files/download`          — stream one file (`?path=`)
 * - `DELETE /camps/{id}/files`                   — remove a file or a folder (`?path=`)
 * - `POST   /camps/{id}/files/uploads`           — start a resumable upload
 * - `GET    /camps/{id}/files/uploads/{up}`      — where an upload stands
 * - `PATCH  /camps/{id}/files/uploads/{up}`      — one piece (`Upload-Offset` header)
 * - `DELETE /camps/{id}/files/uploads/{up}`      — drop an upload
 */
class CampFilesApi(private val client: HttpClient) {

    suspend fun camps(): List<CampFolder> {
        val response = client.get(BASE) { acceptProtobuf() }
        return MyCampFolderList.ADAPTER.decode(response.protobufOrThrow()).camps.map(::toFolder)
    }

    suspend fun list(campId: String, path: String? = null): CampListing {
        val response = client.get(filesUrl(campId)) {
            acceptProtobuf()
            // A null or empty path sends no parameter at all.
            if (!path.isNullOrEmpty()) parameter("path", path)
        }
        return CampFileList.ADAPTER.decode(response.protobufOrThrow()).toListing()
    }

    /**
     * Download a file, handing each chunk to [sink] as it arrives. The sink is only
     * called inside the response's scope.
     */
    suspend fun download(campId: String, path: String, sink: suspend (ByteArray, Int) -> Unit) {
        // prepareGet with execute streams the body instead of buffering the whole file. The
        // channel is only readable inside this block.
        client.prepareGet("${filesUrl(campId)}/download") {
            parameter("path", path)
            // This one-hour limit covers the whole transfer, not a single read.
            timeout { requestTimeoutMillis = DOWNLOAD_TIMEOUT_MS }
        }.execute { response ->
            response.throwOnFailure()
            val channel = response.bodyAsChannel()
            val buffer = ByteArray(COPY_BUFFER)
            while (true) {
                // The same buffer is refilled on every pass, so the sink must copy or write out
                // the first `read` bytes before it returns.
                val read = channel.readAvailable(buffer, 0, buffer.size)
                // -1 marks the end of the body. Zero-length reads are skipped, so the sink never
                // sees an empty chunk.
                if (read == -1) break
                if (read > 0) sink(buffer, read)
            }
        }
    }

    suspend fun delete(campId: String, path: String) {
        client.delete(filesUrl(campId)) {
            acceptProtobuf()
            parameter("path", path)
        }.throwOnFailure()
    }

    /** Start a resumable upload: the folder under the root, the name, the whole size. */
    suspend fun startUpload(campId: String, folder: String, name: String, size: Long, replace: Boolean = false): UploadStatus {
        val body = CampUploadStart(folder, name, size, replace)
        val response = client.post(uploadsUrl(campId)) {
            protobufBody(body)
        }
        return CampUpload.ADAPTER.decode(response.protobufOrThrow()).toStatus()
    }

    /** Where an upload stands, including the offset to resume from. */
    suspend fun uploadStatus(campId: String, uploadId: String): UploadStatus {
        // Encoding the id keeps a slash in it from adding path segments.
        val response = client.get("${uploadsUrl(campId)}/${uploadId.encodeURLPathPart()}") { acceptProtobuf() }
        return CampUpload.ADAPTER.decode(response.protobufOrThrow()).toStatus()
    }

    /**
     * One piece, at the given offset. A 409 carries the server's offset in the body,
     * which [PieceAnswer.WrongOffset] hands back so the caller can resume from it.
     */
    suspend fun sendPiece(campId: String, uploadId: String, offset: Long, bytes: ByteArray?): PieceAnswer {
        val response = client.patch("${uploadsUrl(campId)}/${uploadId.encodeURLPathPart()}") {
            acceptProtobuf()
            header(UPLOAD_OFFSET, offset.toString())
            contentType(ContentType.Application.OctetStream)
            setBody(bytes)
            timeout { requestTimeoutMillis = PIECE_TIMEOUT_MS }
        }
        // A 409 body is read raw, not through protobufOrThrow. If it decodes, its offset is handed
        // back; otherwise the 409 is thrown with no offset.
        return if (response.status.value == 409) {
            val truth = runCatching { CampUpload.ADAPTER.decode(response.readRawBytes()) }.getOrNull()
            if (truth != null) PieceAnswer.WrongOffset(truth.offset) else throw ApiException.Http(409, null)
        } else {
            PieceAnswer.Accepted(CampUpload.ADAPTER.decode(response.protobufOrThrow()).toStatus())
        }
    }

    suspend fun cancelUpload(campId: String, uploadId: String) {
        client.delete("${uploadsUrl(campId)}/${uploadId.encodeURLPathPart()}") {
            acceptProtobuf()
        }.throwOnFailure()
    }

    /**
     * The camp id is encoded as one path segment, so ids containing slashes still address a single
     * camp.
     */
    private fun filesUrl(campId: String) = "$BASE/${campId.encodeURLPathPart()}/files"
    private fun uploadsUrl(campId: String) = "${filesUrl(campId)}/uploads"

    companion object {
        const val BASE = "/api/v1/camps"

        /** The header naming the offset each piece starts at. */
        const val UPLOAD_OFFSET = "Upload-Offset"

        /**
         * 8 × 1024 × 1024 = 8,388,608 bytes (8 MiB).
         */
        const val DEFAULT_MAX_PIECE = 8L * 1024 * 1024

        /**
         * 64 KiB, the most bytes handed to the sink at once.
         */
        private const val COPY_BUFFER = 65_536

        /**
         * Ten minutes for one PATCH, however large its piece.
         */
        private const val PIECE_TIMEOUT_MS = 600_000L

        private const val DOWNLOAD_TIMEOUT_MS = 3_600_000L
    }
}
