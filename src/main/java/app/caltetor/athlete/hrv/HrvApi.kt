package app.caltetor.athlete.hrv

import app.caltetor.core.network.ApiException
import app.caltetor.core.network.throwOnFailure
import app.caltetor.proto.v1.wellness.HrvChoice
import app.caltetor.proto.v1.wellness.HrvHistory
import app.caltetor.proto.v1.wellness.HrvRecording
import app.caltetor.proto.v1.wellness.HrvResult
import io.ktor.client.HttpClient
import io.ktor.client.request.HttpRequestBuilder
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.concurrent.CancellationException

/**
 * Protobuf client for the HRV measurement endpoints.
 */
class HrvApi(private val client: HttpClient, baseUrl: String) {
    private val base = baseUrl.trimEnd('/') + "/api/v1/hrv/measurements"
    private val protobuf = ContentType("application", "x-protobuf")

    /** Upload a recording and return the server's result. */
    suspend fun upload(recording: HrvRecording): HrvResult =
        HrvResult.ADAPTER.decode(call { client.post(base) { asProtobuf(); setBody(recording.encode()) } })

    /** The measurements of the last [days] days. */
    suspend fun history(days: Int = 60): HrvHistory =
        HrvHistory.ADAPTER.decode(call { client.get(base) { accept(protobuf); parameter("days", days) } })

    /** Measurements between [start] and [end]. */
    suspend fun historyWindow(start: String, end: String): HrvHistory =
        HrvHistory.ADAPTER.decode(call { client.get(base) { accept(protobuf); parameter("start_date", start); parameter("end_date", end) } })

    /** Send a choice for the measurement with the given [id]. */
    suspend fun choose(id: String, choice: HrvChoice): HrvResult =
        HrvResult.ADAPTER.decode(call { client.put("$base/$id") { asProtobuf(); setBody(choice.encode()) } })

    /** Runs the request, wrapping transport failures in [ApiException.Network], and returns the raw body. */
    private suspend fun call(request: suspend () -> HttpResponse): ByteArray {
        // Catch order matters: cancellation is rethrown first so coroutine cancellation is never
        // reported as a network error, and ApiException passes through unwrapped.
        val response = try {
            request()
        } catch (e: CancellationException) {
            throw e
        } catch (e: ApiException) {
            throw e
        } catch (e: Exception) {
            throw ApiException.Network(e)
        }
        // The status is checked before the body is read, so the decoders only get bytes from
        // responses that throwOnFailure lets through.
        response.throwOnFailure()
        return response.readRawBytes()
    }

    /**
     * Used only for requests with a protobuf body; GETs set just Accept.
     */
    private fun HttpRequestBuilder.asProtobuf() {
        accept(protobuf)
        contentType(protobuf)
    }
}
