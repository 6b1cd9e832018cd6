/*
 * Handles sign-in and token upkeep through one HttpClient. Login, magic-link and passkey responses
 * all pass through signIn and save, which persist the refresh token and user id, keep the access
 * token in memory and publish LoggedIn. refreshAfter, guarded by a mutex, swaps a rejected access
 * token for a fresh one and signs out when the refresh token is refused. Account calls return
 * result types, while other calls throw through send.
 */
package app.caltetor.core.auth

import app.caltetor.core.network.ApiException
import app.caltetor.core.network.throwOnFailure
import io.ktor.client.HttpClient
import io.ktor.client.call.body
import io.ktor.client.request.get
import io.ktor.client.request.post
import io.ktor.client.request.setBody
import io.ktor.client.statement.HttpResponse
import io.ktor.http.ContentType
import io.ktor.http.HttpStatusCode
import io.ktor.http.contentType
import io.ktor.http.encodeURLPathPart
import io.ktor.http.isSuccess
import java.io.IOException
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

sealed interface AuthState {
    data object Restoring : AuthState

    data object LoggedOut : AuthState

    data class LoggedIn(val userId: String) : AuthState
}

/**
 * Sign-in, tokens and the account calls of `/api/v1/auth`, `/api/v1/me`, `/api/v1/account` and
 * `/api/v1/matrix`. The refresh token and user id live in the [SecureStore] (`refresh_token`,
 * `user_id`); the access token only in memory.
 */
class AuthRepository internal constructor(
    private val client: HttpClient,
    private val store: SecureStore,
) {
    /**
     * Starts as Restoring and stays so until restore() picks LoggedIn or LoggedOut.
     */
    private val _state = MutableStateFlow<AuthState>(AuthState.Restoring)
    val state: StateFlow<AuthState> = _state.asStateFlow()

    private val _appOutdated = MutableStateFlow(false)
    val appOutdated: StateFlow<Boolean> = _appOutdated.asStateFlow()

    /** Runs first in [logout], while the tokens are still valid. */
    var beforeLogout: suspend () -> Unit = {}

    /** Runs in [logout] after the server call, before the store is cleared. */
    var wipeLocalData: suspend () -> Unit = {}

    private val mutex = Mutex()

    /**
     * Volatile because current() reads it without the mutex, while refreshAfter, signIn and logout
     * write it under the lock.
     */
    @Volatile
    private var access: AccessToken? = null

    fun current(): AccessToken? = access

    internal fun markOutdated() {
        _appOutdated.value = true
    }

    /** At start: signed in when a refresh token is stored (also offline); the access token is fetched when reachable. */
    suspend fun restore() {
        val userId = store.get(USER_ID)
        // Both keys must be present; either one missing counts as signed out, and the network is
        // not touched.
        if (store.get(REFRESH_TOKEN) == null || userId == null) {
            _state.value = AuthState.LoggedOut
            return
        }
        // LoggedIn is published before any network call, so a stored session works offline;
        // refreshAfter(null) then fetches an access token, and a null result on failure is
        // ignored.
        _state.value = AuthState.LoggedIn(userId)
        refreshAfter(null)
    }

    suspend fun login(email: String, password: String) {
        signIn(send { postJson("$AUTH_PATH/login", mapOf("email" to email, "password" to password)) })
    }

    suspend fun requestMagicLink(email: String) {
        send { postJson("$AUTH_PATH/magic-link", mapOf("email" to email)) }
    }

    /** Throws [ApiException.Unauthorized] for an unknown or used link. */
    suspend fun loginWithMagicLink(token: String) {
        signIn(send { postJson("$AUTH_PATH/magic-link/verify", mapOf("token" to token)) })
    }

    suspend fun loginWithPasskey(authenticator: PasskeyAuthenticator): PasskeyLogin {
        val challenge = send { postJson("$AUTH_PATH/passkey/challenge", emptyMap()) }.body<PasskeyChallenge>()
        return when (val assertion = authenticator.sign(challenge.requestJson)) {
            PasskeyAssertion.Cancelled -> PasskeyLogin.Cancelled
            PasskeyAssertion.NoCredential -> PasskeyLogin.NoCredential
            is PasskeyAssertion.Signed -> PasskeyLogin.SignedIn(
                signIn(
                    send {
                        postJson(
                            "$AUTH_PATH/passkey/verify",
                            mapOf("challengeId" to challenge.challengeId, "responseJson" to assertion.responseJson),
                        )
                    },
                ),
            )
        }
    }

    /** Fetches a new access token; a refused refresh token signs out. */
    suspend fun refresh() {
        // Passing the current token as rejected defeats the shortcut in refreshAfter, so a request
        // is made whenever a refresh token is stored.
        refreshAfter(access?.accessToken)
    }

    /** The access token to use instead of [rejected], refreshing unless another call already did. */
    internal suspend fun refreshAfter(rejected: String?): String? = mutex.withLock {
        // Another caller may already have refreshed: if two requests both got a 401 with token A
        // and the first saved B, the second passes A, finds B and returns it without posting
        // again.
        access?.accessToken?.takeIf { it != rejected }?.let { return it }
        val refreshToken = store.get(REFRESH_TOKEN) ?: return null
        val response = try {
            postJson("$AUTH_PATH/refresh", mapOf("refreshToken" to refreshToken))
        } catch (e: IOException) {
            return null
        }
        when {
            response.status.isSuccess() -> save(response.body())
            // Only a 401 means the refresh token is refused; the in-memory token and both stored
            // keys are then dropped. Other statuses return null and keep the session.
            response.status == HttpStatusCode.Unauthorized -> {
                access = null
                store.remove(REFRESH_TOKEN)
                store.remove(USER_ID)
                _state.value = AuthState.LoggedOut
                null
            }
            else -> null
        }
    }

    suspend fun logout() {
        // Each hook and the server call is wrapped, so a failure in one cannot stop the local
        // sign-out.
        runCatching { beforeLogout() }
        store.get(REFRESH_TOKEN)?.let { token -> runCatching { postJson("$AUTH_PATH/logout", mapOf("refreshToken" to token)) } }
        runCatching { wipeLocalData() }
        // Under the mutex, so a refresh in progress finishes first; one starting afterwards finds
        // no refresh token and returns null.
        mutex.withLock {
            access = null
            // The empty keep set removes every key, not only the two token keys.
            store.clear(emptySet())
            _state.value = AuthState.LoggedOut
        }
    }

    suspend fun me(): UserDto = send { client.get("api/v1/me") }.body()

    suspend fun deleteAccount(password: String? = null, email: String? = null): DeleteAccountResult {
        val response = try {
            postJson("api/v1/account/delete", mapOf("password" to password, "email" to email))
        } catch (e: IOException) {
            return DeleteAccountResult.Offline
        }
        // A 200 with clubs ["a"] gives Demoted(["a"]), a 200 with no clubs gives Deleted, and a
        // 422 gives InvalidConfirmation.
        return when (response.status.value) {
            in 200..299 -> response.body<AccountDeletion>().clubs.let { if (it.isEmpty()) DeleteAccountResult.Deleted else DeleteAccountResult.Demoted(it) }
            403, 422 -> DeleteAccountResult.InvalidConfirmation
            429 -> DeleteAccountResult.TooManyAttempts
            else -> DeleteAccountResult.Failed(response.status.value)
        }
    }

    suspend fun requestDataExport(): DataExportResult {
        val response = try {
            postJson("api/v1/account/export", emptyMap())
        } catch (e: IOException) {
            return DataExportResult.Offline
        }
        if (!response.status.isSuccess()) return DataExportResult.Failed(response.status.value)
        val queued = response.body<DataExport>()
        return DataExportResult.Queued(queued.email, queued.keepDays)
    }

    /** Null when no Matrix account is set up for this user (204). */
    suspend fun matrixCredentials(): MatrixCredentials? {
        val response = send { client.get("api/v1/matrix/credentials") }
        // A 204 carries no body, so it is checked before body() would try to decode one.
        return if (response.status == HttpStatusCode.NoContent) null else response.body()
    }

    suspend fun directRoom(otherUserId: String): DirectRoomResult =
        send { postJson("api/v1/matrix/direct-rooms", mapOf("userId" to otherUserId)) }.body()

    suspend fun roomGuardians(roomId: String): RoomGuardiansDto =
        send { client.get("api/v1/matrix/rooms/${roomId.encodeURLPathPart()}/guardians") }.body()

    private suspend fun postJson(path: String, body: Map<String, String?>): HttpResponse =
        client.post(path) {
            contentType(ContentType.Application.Json)
            setBody(body)
        }

    /**
     * An IOException is rethrown as ApiException.Network; a response is then passed to
     * throwOnFailure before it is returned.
     */
    private suspend fun send(call: suspend () -> HttpResponse): HttpResponse {
        val response = try {
            call()
        } catch (e: IOException) {
            throw ApiException.Network(e)
        }
        response.throwOnFailure()
        return response
    }

    private suspend fun signIn(response: HttpResponse): String {
        val tokens = response.body<Tokens>()
        mutex.withLock { save(tokens) }
        return tokens.userId
    }

    /**
     * Callers hold the mutex; the returned access token is what refreshAfter yields on success.
     */
    private suspend fun save(tokens: Tokens): String {
        store.put(REFRESH_TOKEN, tokens.refreshToken)
        store.put(USER_ID, tokens.userId)
        access = AccessToken(tokens.accessToken)
        _state.value = AuthState.LoggedIn(tokens.userId)
        return tokens.accessToken
    }

    internal companion object {
        /**
         * AuthSession's interceptor sends requests whose path starts with this without a bearer
         * token or retry, so login and refresh never call back into refreshAfter.
         */
        const val AUTH_PATH = "/api/v1/auth"
        const val REFRESH_TOKEN = "refresh_token"
        const val USER_ID = "user_id"
        /**
         * Shared with AuthSession's content negotiation: unknown response fields are ignored, and
         * nullable properties may be absent.
         */
        val json = Json {
            ignoreUnknownKeys = true
            explicitNulls = false
        }
    }
}

class AccessToken(val accessToken: String)

@Serializable
internal class Tokens(val accessToken: String, val refreshToken: String, val userId: String)

@Serializable
internal class PasskeyChallenge(val challengeId: String, val requestJson: String)

@Serializable
internal class AccountDeletion(val clubs: List<String> = emptyList())

@Serializable
internal class DataExport(val email: String, val keepDays: Int)
