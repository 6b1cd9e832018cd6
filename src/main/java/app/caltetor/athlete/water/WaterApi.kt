/*
 * Posts one encoded water recording to the recordings endpoint and decodes the reply. Errors
 * during sending are sorted so that cancellation and existing API errors pass through unchanged,
 * before the response status is checked.
 */
package app.caltetor.athlete.water

import app.caltetor.core.network.ApiException
import app.caltetor.core.network.throwOnFailure
import app.caltetor.proto.v1.water.WaterRecording
import app.caltetor.proto.v1.water.WaterRecordingResult
import io.ktor.client.HttpClient
import io.ktor.client.request.accept
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.request.url
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import java.util.concurrent.CancellationException

/**
 * Uploads a WaterRecording as a protobuf byte body and decodes the protobuf
 * result. Failures while sending are wrapped as ApiException.Network.
 */
class WaterApi(private val client: HttpClient, baseUrl: String) {

    /**
     * Trailing slashes are trimmed, so a base ending in "/" or "//" still gives exactly one slash
     * before "api".
     */
    private val base = baseUrl.trimEnd('/') + "/api/v1/water"
    private val protobuf = ContentType("application", "x-protobuf")

    suspend fun upload(recording: WaterRecording): WaterRecordingResult {
        val response: HttpResponse = try {
            client.request {
                method = HttpMethod.Post
                url(base + "/recordings")
                accept(protobuf)
                contentType(protobuf)
                setBody(recording.encode())
                method = HttpMethod.Post
            }
        } catch (e: CancellationException) {
            // Coroutine cancellation is rethrown as is, so a cancelled upload stops its caller
            // rather than surfacing as a network error.
            throw e
        } catch (e: ApiException) {
            // API errors raised inside the request keep their own type instead of being wrapped
            // again.
            throw e
        } catch (e: Exception) {
            throw ApiException.Network(e)
        }
        throwOnFailure(response)
        // The body is decoded only after throwOnFailure has returned for this response.
        return WaterRecordingResult.ADAPTER.decode(response.readRawBytes())
    }
}
