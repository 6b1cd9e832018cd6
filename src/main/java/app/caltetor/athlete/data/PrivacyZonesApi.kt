/*
 * Wraps the privacy-zone and synced-title endpoints in suspend functions that send protobuf
 * request bodies and decode protobuf responses. Each public method builds one Ktor request inside
 * the private call helper, which returns the raw response bytes for that method's generated
 * ADAPTER to decode. The companion object holds the radius and query limits, plus snapRadius,
 * which maps a slider value onto the allowed radius grid.
 */
package app.caltetor.athlete.data

import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.privacy.Place
import app.caltetor.proto.v1.privacy.PlaceList
import app.caltetor.proto.v1.privacy.PreviewZoneRequest
import app.caltetor.proto.v1.privacy.PrivacyZone
import app.caltetor.proto.v1.privacy.PrivacyZoneList
import app.caltetor.proto.v1.privacy.SaveZoneRequest
import app.caltetor.proto.v1.privacy.SyncedTitleSetting
import io.ktor.client.HttpClient
import io.ktor.client.request.accept
import io.ktor.client.request.delete
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.request
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.client.statement.readRawBytes
import io.ktor.http.ContentType
import io.ktor.http.HttpMethod
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import io.ktor.http.isSuccess
import java.util.concurrent.CancellationException

/**
 * Thin client over `/api/v1/privacy_zones` and `/api/v1/synced_title_setting`.
 * One call per operation, decode protobuf. Failures throw [ApiException].
 */
class PrivacyZonesApi(
    private val client: HttpClient,
    baseUrl: String,
) {
    /**
     * trimEnd lets a baseUrl given with trailing slashes still produce a single slash before /api.
     */
    private val base = baseUrl.trimEnd('/') + "/api/v1/privacy_zones"
    private val syncedTitles = baseUrl.trimEnd('/') + "/api/v1/synced_title_setting"
    private val protobuf = ContentType("application", "x-protobuf")

    suspend fun list(): PrivacyZoneList = call {
        client.get(base) {
            accept(protobuf)
            parameter("with_points", "true")
        }
    }.let { PrivacyZoneList.ADAPTER.decode(it) }

    /** Circle preview of a zone, computed by the server without saving it. */
    suspend fun preview(lat: Double, lng: Double, radiusM: Int): PrivacyZone = call {
        client.post("$base/preview") {
            accept(protobuf)
            contentType(protobuf)
            setBody(PreviewZoneRequest(lat, lng, radiusM).encode())
        }
    }.let { PrivacyZone.ADAPTER.decode(it) }

    /** Place suggestions for the trimmed query. */
    suspend fun places(query: String, lang: String): List<Place> {
        // The trimmed value is what gets sent, and this method checks no minimum length.
        val q = query.trim()
        return call {
            client.get("$base/places") {
                accept(protobuf)
                parameter("q", q)
                parameter("lang", lang)
            }
        }.let { PlaceList.ADAPTER.decode(it).places }
    }

    /** Create ([id] == null) or update. */
    suspend fun save(id: String?, lat: Double, lng: Double, radiusM: Int, name: String): PrivacyZone {
        // The body is encoded once, before the method and URL are chosen, and it carries the
        // trimmed name.
        val body = SaveZoneRequest(
            lat = lat, lng = lng,
            radius_m = radiusM, name = name.trim(),
        ).encode()
        // A null id means create, which is a POST to the collection. Any other id means a PUT to
        // that zone's own path.
        val method = if (id == null) HttpMethod.Post else HttpMethod.Put
        // encodeURLPathPart escapes characters that aren't valid in a path segment, so the id
        // stays one part of the URL.
        val url = if (id == null) base else "$base/${id.encodeURLPathPart()}"
        return call {
            client.request(url) {
                // this.method is required here because the local val named method shadows the
                // builder property.
                this.method = method
                accept(protobuf)
                contentType(protobuf)
                setBody(body)
            }
        }.let { PrivacyZone.ADAPTER.decode(it) }
    }

    suspend fun delete(id: String) {
        // The response body is read and discarded, but a non-2xx status still throws.
        call { client.delete("$base/${id.encodeURLPathPart()}") }
    }

    /** Decide without creating any zone. */
    suspend fun decideNone() {
        // No body or Accept header is sent, and any successful status counts as done.
        call { client.post("$base/decided") }
    }

    // Synced activity titles: GET the setting, toggle it, or hide the
    // titles of every past synced activity server-side.
    suspend fun syncedTitles(): SyncedTitleSetting = call {
        client.get(syncedTitles) { accept(protobuf) }
    }.let { SyncedTitleSetting.ADAPTER.decode(it) }

    suspend fun setHideSyncedTitles(hide: Boolean): SyncedTitleSetting = call {
        client.put(syncedTitles) {
            accept(protobuf)
            contentType(protobuf)
            setBody(SyncedTitleSetting(hide = hide).encode())
        }
    }.let { SyncedTitleSetting.ADAPTER.decode(it) }

    suspend fun hidePastSyncedTitles(): SyncedTitleSetting = call {
        client.post("$syncedTitles/hide_past") { accept(protobuf) }
    }.let { SyncedTitleSetting.ADAPTER.decode(it) }

    private suspend fun call(request: suspend () -> HttpResponse): ByteArray {
        // The catch order matters. CancellationException is itself an Exception, so it has to be
        // caught before the generic clause. Otherwise cancellation would be rewrapped as a network
        // error.
        val response = try {
            request()
        } catch (e: CancellationException) {
            throw e // never swallow coroutine cancellation
        } catch (e: ApiException) {
            // An ApiException raised inside the request passes through as is, instead of being
            // wrapped again as Network.
            throw e
        } catch (e: Exception) {
            throw ApiException.Network(e)
        }
        // The status code is kept, the second argument is null, and the error body is never read.
        if (!response.status.isSuccess()) throw ApiException.Http(response.status.value, null)
        return response.readRawBytes()
    }

    companion object {
        const val MIN_RADIUS_M = 100
        const val MAX_RADIUS_M = 1000
        const val DEFAULT_RADIUS_M = 400
        const val MIN_QUERY_LENGTH = 3
        const val RADIUS_STEP_M = 50

        /** Snap a slider value to a 50 m step within 100..1000; halves
         * round to even (kotlin.math.round is rint). */
        fun snapRadius(value: Float): Int {
            // For example, 325 gives 225 / 50 = 4.5, which rounds to 4, so the result is 300. For
            // 1040, 18.8 rounds to 19, giving 1050, which is clamped to 1000. For 60, -0.8 rounds
            // to -1, giving 50, which is clamped to 100.
            val n = kotlin.math.round((value - MIN_RADIUS_M) / RADIUS_STEP_M)
            return (MIN_RADIUS_M + n.toInt() * RADIUS_STEP_M).coerceIn(MIN_RADIUS_M, MAX_RADIUS_M)
        }
    }
}
