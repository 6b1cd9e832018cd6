package app.caltetor.core.club

import app.caltetor.core.network.ApiException
import app.caltetor.core.network.acceptProtobuf
import app.caltetor.core.network.protobufBody
import app.caltetor.core.network.protobufOrThrow
import app.caltetor.proto.v1.Club
import app.caltetor.proto.v1.ClubList
import app.caltetor.proto.v1.ClubProfile
import app.caltetor.proto.v1.JoinClubResponse
import io.ktor.client.HttpClient
import io.ktor.client.request.get
import io.ktor.client.request.parameter
import io.ktor.client.request.post
import io.ktor.client.request.put
import io.ktor.http.encodeURLPathPart

class ClubApi(private val client: HttpClient) {

    /** Search clubs matching [query]. */
    suspend fun search(query: String): List<ClubDto> {
        val response = client.get("/api/v1/clubs") {
            acceptProtobuf()
            parameter("q", query)
        }
        return ClubList.ADAPTER.decode(response.protobufOrThrow()).clubs.map { it.toDto() }
    }

    /** Join a club by id. An HTTP error that [conflict] maps to a result is
     *  returned as that result; any other HTTP error is rethrown. */
    suspend fun join(clubId: String): JoinResult = try {
        // Encoding keeps a clubId containing "/" or "?" inside one path segment instead of
        // changing the route.
        val response = client.post(
            "/api/v1/clubs/${clubId.encodeURLPathPart()}/join",
        ) { acceptProtobuf() }
        val joined = JoinClubResponse.ADAPTER.decode(response.protobufOrThrow())
        // A response without a club still yields Joined, carrying the DTO of an empty default Club
        // rather than null.
        JoinResult.Joined(joined.club?.toDto() ?: Club().toDto(), joined.club_profile_missing)
    } catch (http: ApiException.Http) {
        // A null from conflict() means the error has no mapped result, so the original exception
        // propagates unchanged.
        http.conflict() ?: throw http
    }

    /** Fetch the club profile, optionally for the given organization. */
    suspend fun profile(organizationId: String? = null): ClubProfileDto {
        val response = client.get("/api/v1/club-profile") {
            acceptProtobuf()
            // When null, the parameter is omitted entirely.
            organizationId?.let { parameter("organization_id", it) }
        }
        return ClubProfile.ADAPTER.decode(response.protobufOrThrow()).toDto()
    }

    /** Save the club profile. A 422 becomes [ClubProfileInvalid] listing the
     *  invalid fields. */
    suspend fun saveProfile(answers: ClubProfileAnswers): ClubProfileDto = try {
        val response = client.put("/api/v1/club-profile") {
            protobufBody(answers.toProto())
        }
        ClubProfile.ADAPTER.decode(response.protobufOrThrow()).toDto()
    } catch (http: ApiException.Http) {
        // Only 422 is converted; every other status is rethrown as is.
        if (http.status == 422) throw ClubProfileInvalid(http.invalidFields()) else throw http
    }

}
