package app.caltetor.athlete.data

import app.caltetor.proto.v1.stwrd.MyDeckel
import app.caltetor.proto.v1.stwrd.OrganizationAccess
import app.caltetor.proto.v1.stwrd.OrganizationAccessList
import io.ktor.client.HttpClient
import io.ktor.client.request.accept
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.url
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.Url
import io.ktor.http.encodeURLPathPart
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

/**
 * Steward clubs + Deckel over its `/api` surface (proto `application/x-protobuf`), decoded into
 * the `MyDeckel`/`OrganizationAccess` messages. The host is derived from this backend's base URL
 * as `stwrd.` + its host, so `myDeckel` needs only the org id.
 *
 * Server errors come back as [DeckelResult.Failed] with their status; the caller branches on
 * [DeckelResult].
 */
class DeckelApi(
    private val client: HttpClient,
    baseUrl: String,
) {
    private val origin = stewardOrigin(baseUrl)

    suspend fun clubs(): DeckelResult<List<OrganizationAccess>> = when (val result = fetch("$origin/api/stwrd/v1/orgs")) {
        is DeckelResult.Failed -> {
            // 403 or 404 means no Steward on this host → an empty list (the "no clubs" state).
            if (result.status == HttpStatusCode.Forbidden.value || result.status == HttpStatusCode.NotFound.value) {
                DeckelResult.Ok(emptyList())
            } else {
                // Other failures pass through unchanged.
                result
            }
        }
        is DeckelResult.Ok -> DeckelResult.Ok(OrganizationAccessList.ADAPTER.decode(result.value).organizations)
    }

    /**
     * The id is path-encoded so a slash or space in it stays within one path segment.
     */
    suspend fun myDeckel(organizationId: String): DeckelResult<MyDeckel> =
        when (val result = fetch("$origin/api/stwrd/v1/orgs/${organizationId.encodeURLPathPart()}/my-deckel")) {
            is DeckelResult.Failed -> result
            is DeckelResult.Ok -> DeckelResult.Ok(MyDeckel.ADAPTER.decode(result.value))
        }

    /** Open *my* tab — the holder's own POST. */
    suspend fun openTab(organizationId: String): DeckelResult<MyDeckel> =
        when (val result = fetch("$origin/api/stwrd/v1/orgs/${organizationId.encodeURLPathPart()}/my-deckel/open", post = true)) {
            is DeckelResult.Failed -> result
            is DeckelResult.Ok -> DeckelResult.Ok(MyDeckel.ADAPTER.decode(result.value))
        }

    private suspend fun fetch(url: String, post: Boolean = false): DeckelResult<ByteArray> = try {
        val response = if (post) {
            client.post {
                url(url)
                accept(ContentType("application", "x-protobuf"))
            }
        } else {
            client.get {
                url(url)
                accept(ContentType("application", "x-protobuf"))
            }
        }
        if (response.status.isSuccess()) {
            DeckelResult.Ok(response.readRawBytes())
        } else {
            // Non-2xx responses keep only the status code; the body is not read.
            DeckelResult.Failed(response.status.value)
        }
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        // A null status marks a failure without an HTTP response, with the exception attached.
        DeckelResult.Failed(null, e)
    }

    companion object {
        /**
         * The host-derived `stwrd.` origin for a consumer backend URL — non-default port kept,
         * scheme carried — so a dev rig (`http://localhost:9285`) maps to `http://stwrd.localhost:9285`.
         */
        fun stewardOrigin(baseUrl: String): String {
            val url = Url(baseUrl)
            val port = if (url.specifiedPort == 0 || url.specifiedPort == url.protocol.defaultPort) {
                ""
            } else {
                ":${url.specifiedPort}"
            }
            // Only scheme, host and port carry over; any path or query on baseUrl is dropped.
            return "${url.protocol.name}://stwrd.${url.host}$port"
        }
    }
}
