/*
 * Holds the data shapes of the account calls: serializable bodies read from the server, and the
 * sealed results that AuthRepository maps HTTP outcomes onto, so callers branch with a when
 * instead of catching exceptions.
 */
package app.caltetor.core.auth

import kotlinx.serialization.Serializable

@Serializable
data class UserDto(
    val id: String,
    val email: String,
    val firstName: String? = null,
    val lastName: String? = null,
    val hasPassword: Boolean = false,
    val primaryClubId: String? = null,
)

sealed interface DeleteAccountResult {
    data object Deleted : DeleteAccountResult

    /**
     * Chosen when a successful deletion response lists at least one club; an empty list gives
     * Deleted instead.
     */
    class Demoted(val clubs: List<String>) : DeleteAccountResult

    data object InvalidConfirmation : DeleteAccountResult

    data object TooManyAttempts : DeleteAccountResult

    data object Offline : DeleteAccountResult

    class Failed(val status: Int) : DeleteAccountResult
}

sealed interface DataExportResult {
    class Queued(val email: String, val keepDays: Int) : DataExportResult

    data object Offline : DataExportResult

    class Failed(val status: Int) : DataExportResult
}

@Serializable
class MatrixCredentials(
    val homeserverUrl: String,
    val matrixUserId: String,
    val accessToken: String,
    val deviceId: String,
    val recoveryKeyBase64: String? = null,
)

@Serializable
class DirectRoomResult(val roomId: String)

@Serializable
class RoomGuardiansDto(val guardians: List<String> = emptyList())
