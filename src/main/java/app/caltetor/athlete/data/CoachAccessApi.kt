/*
 * Reads and changes an athlete's coach-access sharing and the erg-board auto-publish flag over
 * HTTP, exchanging protobuf messages. Each public method builds a request lambda and passes it to
 * send, which runs it, maps failures to ApiException and returns the raw response body. The
 * coach-access methods go through call, which decodes that body as the full access list. The
 * erg-board methods decode it as the setting and return its flag.
 */
package app.caltetor.athlete.data

import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.privacy.AccessLevel
import app.caltetor.proto.v1.privacy.CoachAccessList
import app.caltetor.proto.v1.privacy.EndSource
import app.caltetor.proto.v1.privacy.ErgBoardSetting
import app.caltetor.proto.v1.privacy.SetSourceLevel
import app.caltetor.proto.v1.privacy.SourceKind
import io.ktor.client.HttpClient
import io.ktor.client.request.accept
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

/**
 * Typed caller for the coach-access endpoints, speaking protobuf on the wire.
 *
 * Every read/mutation returns the [CoachAccessList] after the change, so the caller can
 * re-render in one round-trip. A non-2xx is [ApiException.Http]; a transport failure is
 * [ApiException.Network].
 */
class CoachAccessApi(
    private val client: HttpClient,
    baseUrl: String,
) {
    private val base = baseUrl.trimEnd('/') + "/api/v1/coach_access"
    private val ergBoard = baseUrl.trimEnd('/') + "/api/v1/erg_board_setting"
    private val protobuf = ContentType("application", "x-protobuf")

    /** The athlete's coach-access summary. */
    suspend fun list(): CoachAccessList = call { client.get(base) { accept(protobuf) } }

    /** Set one source's level ([SetSourceLevel]). */
    suspend fun setLevel(
        kind: SourceKind,
        sourceId: String,
        level: AccessLevel,
    ): CoachAccessList =
        call {
            // The body is the encoded protobuf message, and the content type tells the server to
            // parse it as protobuf.
            client.put("$base/level") {
                accept(protobuf)
                contentType(protobuf)
                setBody(SetSourceLevel(kind, sourceId, level).encode())
            }
        }

    /** Stop sharing one source ([EndSource]). */
    suspend fun end(
        kind: SourceKind,
        sourceId: String,
    ): CoachAccessList =
        call {
            client.post("$base/end") {
                accept(protobuf)
                contentType(protobuf)
                setBody(EndSource(kind, sourceId).encode())
            }
        }

    /** Cap [coachId]. */
    suspend fun cap(coachId: String): CoachAccessList =
        call { client.put("$base/coaches/${coachId.encodeURLPathPart()}/cap") { accept(protobuf) } }

    /** Remove the cap on [coachId]. */
    suspend fun uncap(coachId: String): CoachAccessList =
        call {
            // The id is percent-encoded, so an id containing "/" stays one path segment instead of
            // changing the route.
            client.delete("$base/coaches/${coachId.encodeURLPathPart()}/cap") {
                accept(protobuf)
            }
        }

    /** The erg-board auto-publish setting. */
    suspend fun ergAutoPublish(): Boolean {
        val bytes =
            send {
                client.get(ergBoard) { accept(protobuf) }
            }
        return ErgBoardSetting.ADAPTER.decode(bytes).auto_publish
    }

    /** Set the erg-board auto-publish setting; returns the resulting value. */
    suspend fun setErgAutoPublish(on: Boolean): Boolean {
        val bytes =
            send {
                client.put(ergBoard) {
                    accept(protobuf)
                    contentType(protobuf)
                    setBody(ErgBoardSetting(on).encode())
                }
            }
        // The flag comes from the server's reply rather than from on, so the caller sees the value
        // that was actually stored.
        return ErgBoardSetting.ADAPTER.decode(bytes).auto_publish
    }

    /**
     * Shared by the five list-returning methods: the body from send is decoded as the whole
     * updated CoachAccessList.
     */
    private suspend fun call(request: suspend () -> HttpResponse): CoachAccessList =
        CoachAccessList.ADAPTER.decode(send(request))

    private suspend fun send(request: suspend () -> HttpResponse): ByteArray {
        val response =
            try {
                // The request runs inside the try, so errors raised while sending are classified
                // here.
                request()
            } catch (e: CancellationException) {
                // Cancellation is rethrown unchanged so coroutine cancellation propagates instead
                // of being reported as a network error.
                throw e
            } catch (e: ApiException) {
                // An ApiException already thrown by the request passes through as is, so it is not
                // wrapped a second time.
                throw e
            } catch (e: Exception) {
                throw ApiException.Network(e)
            }
        // Any status outside 200..299 throws before the body is read, so callers never decode an
        // error payload.
        if (!response.status.isSuccess()) throw ApiException.Http(response.status.value, null)
        return response.readRawBytes()
    }
}
