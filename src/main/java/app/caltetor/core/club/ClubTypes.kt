/*
 * Maps club and club-profile protobuf messages to plain data classes and back. It also turns HTTP
 * errors from ApiException into club outcomes: a 409 becomes a Refused join, and the error's field
 * list names the invalid profile answers.
 */
package app.caltetor.core.club

import app.caltetor.core.network.ApiException
import app.caltetor.proto.v1.Club
import app.caltetor.proto.v1.ClubProfile

data class ClubDto(val id: String, val name: String)

fun Club.toDto(): ClubDto = ClubDto(id, name)

sealed interface JoinResult {
    data class Joined(val club: ClubDto, val profileMissing: Boolean) : JoinResult

    /** The server would not add the athlete (409), e.g. already a member; [code] says why. */
    data class Refused(val code: String) : JoinResult
}

/**
 * Only status 409 maps; any other status gives null for the caller to handle, and a missing error
 * code reads "conflict".
 */
fun ApiException.Http.conflict(): JoinResult? =
    if (status == 409) JoinResult.Refused(error?.code ?: "conflict") else null

data class ClubProfileDto(val organizationId: String, val answers: Map<String, String>, val organizationName: String = "")

fun ClubProfile.toDto(): ClubProfileDto = ClubProfileDto(organization_id, answers, organization_name)

data class ClubProfileAnswers(val organizationId: String, val answers: Map<String, String>) {
    fun toProto(): ClubProfile = ClubProfile(organizationId, answers)
}

class ClubProfileInvalid(val fields: List<String>) : Exception("club profile invalid: $fields")

fun ApiException.Http.invalidFields(): List<String> = error?.fields.orEmpty()
