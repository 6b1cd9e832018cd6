/*
 * Tests AuthSession's login, token refresh, restore from a stored refresh token and logout against
 * a JDK HttpServer on a free loopback port. The handlers keep a set of valid access tokens and a
 * count of how many were issued. Every login or refresh issues a new access token "a" plus the
 * count, but always the same refresh token r1, so clearing the set makes the current access token
 * expire. The contexts are registered and the server is started in @Before, and it is stopped in
 * @After.
 */
package app.caltetor.core.auth

import app.caltetor.athlete.ui.MemoryStore
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.net.InetSocketAddress
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.*
import org.junit.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// Robolectric: android-all is on the class path, and Ktor's logger looks at android.os.Build.
@RunWith(RobolectricTestRunner::class)
class AuthSessionTest {

    /**
     * Only tokens in this set pass /api/v1/me.
     */
    private val accessTokens = HashSet<String>()
    private var issued = 0
    /**
     * Port 0 asks the system for a free port, and base is read from the bound address after start.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private lateinit var base: String

    private fun HttpExchange.answer(status: Int, body: String) {
        responseHeaders.add("Content-Type", "application/json")
        val bytes = body.toByteArray()
        sendResponseHeaders(status, bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    /**
     * Reads the whole request body as a JSON object and returns one top-level field as text, or
     * null if the field is absent.
     */
    private fun HttpExchange.field(name: String) =
        Json.parseToJsonElement(requestBody.readBytes().decodeToString()).jsonObject[name]?.jsonPrimitive?.content

    /**
     * Each call bumps issued before building the token, so the login gives a1 and the first
     * refresh gives a2.
     */
    private fun HttpExchange.tokens() {
        val access = "a${++issued}"
        accessTokens += access
        answer(200, """{"accessToken":"$access","refreshToken":"r1","userId":"u1"}""")
    }

    @Before
    fun start() {
        server.createContext("/api/v1/auth/login") {
            // Only the password "right" logs in. Any other password gets a 401 with code
            // invalid_credentials.
            if (it.field("password") == "right") it.tokens() else it.answer(401, """{"code":"invalid_credentials"}""")
        }
        server.createContext("/api/v1/auth/refresh") { if (it.field("refreshToken") == "r1") it.tokens() else it.answer(401, "{}") }
        server.createContext("/api/v1/auth/logout") { it.answer(200, "{}") }
        server.createContext("/api/v1/me") {
            // The Authorization header, with any "Bearer " prefix removed, must be a token still
            // in the set.
            if (it.requestHeaders.getFirst("Authorization")?.removePrefix("Bearer ") in accessTokens) {
                it.answer(200, """{"id":"u1","email":"a@example.org","hasPassword":true}""")
            } else {
                it.answer(401, "{}")
            }
        }
        server.start()
        base = "http://127.0.0.1:${server.address.port}"
    }

    @After
    fun stop() = server.stop(0)

    /**
     * Each call builds a fresh AuthSession over the given store, so a second session on the same
     * store models an app restart.
     */
    private fun session(store: SecureStore) = AuthSession(CaltetorApiConfig(base), store, false, "athlete", ClientVersion("0.1.61"))
    @Test
    fun signInRefreshRestoreAndLogout() = runBlocking {
        val store = MemoryStore()
        val session = session(store)
        session.repository.login("a@example.org", "right")
        assertEquals(AuthState.LoggedIn("u1"), session.repository.state.value)
        assertEquals("r1", store.get("refresh_token"))
        assertEquals("a@example.org", session.repository.me().email)

        accessTokens.clear() // the access token expires: the next call refreshes once and succeeds
        assertEquals("u1", session.repository.me().id)
        // Two tokens issued means the login plus exactly one refresh.
        assertEquals(2, issued)

        val restored = session(store)
        // The restored session has only r1 from the store to work with, and must reach LoggedIn
        // and make authorized calls.
        restored.repository.restore()
        assertEquals(AuthState.LoggedIn("u1"), restored.repository.state.value)
        assertEquals("u1", restored.repository.me().id)

        val hooks = mutableListOf<String>()
        restored.repository.beforeLogout = { hooks += "before" }
        restored.repository.wipeLocalData = { hooks += "wipe" }
        restored.repository.logout()
        // beforeLogout must run before wipeLocalData, and logout must leave no refresh token in
        // the store.
        assertEquals(listOf("before", "wipe"), hooks)
        assertEquals(AuthState.LoggedOut, restored.repository.state.value)
        assertNull(store.get("refresh_token"))
    }

    @Test
    fun aRefreshAnsweredDuringLogoutLeavesTheUserLoggedOut() = runBlocking {
        val store = MemoryStore()
        val session = session(store)
        session.repository.login("a@example.org", "right")
        // The refresh request is held unanswered until logout is about to clear the store.
        val pending = CompletableDeferred<HttpExchange>()
        // The refresh handler is replaced with one that hands the exchange to the test and does
        // not answer it.
        server.removeContext("/api/v1/auth/refresh")
        server.createContext("/api/v1/auth/refresh") { pending.complete(it) }
        val refreshing = launch { session.repository.refresh() }
        val held = pending.await()
        // The held refresh gets new tokens only from inside wipeLocalData, that is, while logout
        // is already running. The asserts require that this late answer neither logs the user back
        // in nor stores a token.
        session.repository.wipeLocalData = { held.tokens() }
        session.repository.logout()
        // Waits for refresh() to return, so the checks see the state after both calls end.
        refreshing.join()
        assertEquals(AuthState.LoggedOut, session.repository.state.value)
        assertNull(store.get("refresh_token"))
    }
}
