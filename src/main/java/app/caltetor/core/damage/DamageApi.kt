/*
 * Wraps a Ktor HttpClient to read and write damage-report data, decoding each protobuf response
 * with the matching generated ADAPTER. Every request passes through protobufOrThrow before its
 * result is used, so a failed response never reaches a decoder. Ids and codes from callers are
 * URL-encoded before going into the path, and list filters are sent as query parameters. The two
 * upload methods, putIncident and putPhoto, override DamageSender and return nothing.
 */
package app.caltetor.core.damage

import app.caltetor.core.network.acceptProtobuf
import app.caltetor.core.network.protobufBody
import app.caltetor.core.network.protobufOrThrow
import app.caltetor.proto.v1.ClubList
import app.caltetor.proto.v1.bths.Damage
import app.caltetor.proto.v1.bths.DamageList
import app.caltetor.proto.v1.bths.DamagePhoto
import app.caltetor.proto.v1.bths.Incident
import app.caltetor.proto.v1.bths.IncidentList
import app.caltetor.proto.v1.bths.IncidentReport
import app.caltetor.proto.v1.bths.ReportableItem
import app.caltetor.proto.v1.bths.ReportableItemList
import app.caltetor.proto.v1.bths.ResolveDamageRequest
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.client.request.setBody
import io.ktor.http.ContentType
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart

/**
 * REST client for the BTHS damage-report API.
 */
class DamageApi(private val client: HttpClient) : DamageSender {

    /**
     * Only the id and name of each decoded club are kept in the DamageClub result.
     */
    suspend fun clubs(): List<DamageClub> =
        ClubList.ADAPTER.decode(
            client.get("$BASE/clubs") { acceptProtobuf() }
                .protobufOrThrow()
        ).clubs
            .map { DamageClub(id = it.id, name = it.name) }

    /**
     * organizationId is path-encoded, so a slash inside it stays part of one segment instead of
     * changing the route.
     */
    suspend fun items(organizationId: String): ReportableItemList =
        ReportableItemList.ADAPTER.decode(
            client.get("$BASE/clubs/${organizationId.encodeURLPathPart()}/items") { acceptProtobuf() }
                .protobufOrThrow()
        )

    /**
     * The label code is encoded the same way, and the response decodes to a single ReportableItem.
     */
    suspend fun label(code: String): ReportableItem =
        ReportableItem.ADAPTER.decode(
            client.get("$BASE/labels/${code.encodeURLPathPart()}") { acceptProtobuf() }
                .protobufOrThrow()
        )

    override suspend fun putIncident(id: String, report: IncidentReport) {
        // The result of protobufOrThrow is discarded here, so no response body is decoded.
        client.put("$BASE/incidents/${id.encodeURLPathPart()}") { protobufBody(report) }.protobufOrThrow()
    }

    override suspend fun putPhoto(damageId: String, photoId: String, jpeg: ByteArray) {
        // Each id is encoded separately, so both stay single path segments.
        client.put("$BASE/damages/${damageId.encodeURLPathPart()}/photos/${photoId.encodeURLPathPart()}") {
            acceptProtobuf()
            // The JPEG bytes are sent as the raw body with an image content type, while the Accept
            // header still asks for protobuf.
            contentType(ContentType.Image.JPEG)
            setBody(jpeg)
        }.protobufOrThrow()
    }

    /** One incident by id. */
    suspend fun incident(id: String): Incident =
        Incident.ADAPTER.decode(
            client.get("$BASE/incidents/${id.encodeURLPathPart()}") { acceptProtobuf() }
                .protobufOrThrow()
        )

    /** The caller's own incidents within an organization. */
    suspend fun myIncidents(organizationId: String): List<Incident> =
        IncidentList.ADAPTER.decode(
            client.get("$BASE/incidents") {
                acceptProtobuf()
                parameter("organization_id", organizationId)
                parameter("scope", "mine")
            }.protobufOrThrow()
        ).incidents

    suspend fun openDamage(organizationId: String): List<Damage> =
        DamageList.ADAPTER.decode(
            client.get("$BASE/damages") {
                acceptProtobuf()
                parameter("organization_id", organizationId)
                // This uses the same query shape as myIncidents, but with scope set to open and
                // decoded as a DamageList.
                parameter("scope", "open")
            }.protobufOrThrow()
        ).damages

    suspend fun damage(id: String): Damage =
        Damage.ADAPTER.decode(
            client.get("$BASE/damages/${id.encodeURLPathPart()}") { acceptProtobuf() }
                .protobufOrThrow()
        )

    /**
     * The POST carries no body, and the Damage the server returns is decoded and handed back.
     */
    suspend fun markInProgress(damageId: String): Damage =
        Damage.ADAPTER.decode(
            client.post("$BASE/damages/${damageId.encodeURLPathPart()}/progress") { acceptProtobuf() }
                .protobufOrThrow()
        )

    suspend fun resolve(damageId: String, notes: String): Damage =
        Damage.ADAPTER.decode(
            client.post("$BASE/damages/${damageId.encodeURLPathPart()}/resolve") { protobufBody(ResolveDamageRequest(notes)) }
                .protobufOrThrow()
        )

    /** Fetches one photo's raw bytes from its server-side URL. */
    suspend fun photo(photo: DamagePhoto): ByteArray =
        client.get(photo.url).protobufOrThrow()

    companion object {
        // This relative prefix is shared by every endpoint except photo, which requests the URL
        // stored in the DamagePhoto.
        const val BASE = "/api/v1/bths"
    }
}
