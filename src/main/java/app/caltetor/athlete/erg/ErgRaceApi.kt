package app.caltetor.athlete.erg

import app.caltetor.core.network.ApiException
import app.caltetor.core.network.throwOnFailure
import app.caltetor.proto.v1.erg.JoinRace
import app.caltetor.proto.v1.erg.JoinRaceResult
import io.ktor.client.HttpClient
import io.ktor.client.request.accept
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.contentType
import java.util.concurrent.CancellationException

/**
 * Raw-protobuf REST client for the guest erg-race join gate
 * (`POST /api/v1/erg/races/join`). It does not attach a session token.
 */
class ErgRaceApi(
    private val client: HttpClient,
    baseUrl: String,
) {
    private val url: String = baseUrl.trimEnd('/') + "/api/v1/erg/races/join"
    private val protobuf = ContentType("application", "x-protobuf")

    /**
     * Resolves the trimmed, uppercased [code] to the guest's erg slot, sending
     * the trimmed [guestName] along with it.
     * Throws [ApiException.Network] on transport failure.
     */
    suspend fun join(code: String, guestName: String = ""): JoinRaceResult {
        val response = try {
            client.post(url) {
                accept(protobuf)
                contentType(protobuf)
                setBody(
                    JoinRace(
                        code = code.trim().uppercase(),
                        guest_name = guestName.trim(),
                    ).encode(),
                )
            }
        } catch (e: CancellationException) {
            // Cancellation is rethrown unchanged so that a cancelled coroutine is not reported as
            // a network failure.
            throw e
        } catch (e: Exception) {
            // Any other exception raised while sending the request is wrapped, whatever its type.
            throw ApiException.Network(e)
        }
        response.throwOnFailure()
        // A malformed response body fails here and is not wrapped as ApiException.Network.
        return JoinRaceResult.ADAPTER.decode(response.readRawBytes())
    }
}
