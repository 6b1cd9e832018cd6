/*
 * Builds the OkHttp client and the AuthRepository that uses it. defaultRequest adds the base URL
 * and app headers, the validator flags a 426 as an outdated app, and an HttpSend interceptor
 * attaches the bearer token and retries once. The client and the repository refer to each other,
 * so the interceptor is installed in init, after both exist.
 */
package app.caltetor.core.auth

import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpResponseValidator
import io.ktor.client.plugins.HttpSend
import io.ktor.client.plugins.contentnegotiation.ContentNegotiation
import io.ktor.client.plugins.defaultRequest
import io.ktor.client.plugins.plugin
import io.ktor.client.plugins.websocket.WebSockets
import io.ktor.client.request.header
import io.ktor.http.HttpHeaders
import io.ktor.http.HttpStatusCode
import io.ktor.http.encodedPath
import io.ktor.serialization.kotlinx.json.json
import java.net.InetAddress
import okhttp3.Dns

/**
 * The signed-in (or not) user of this app: the [repository] of tokens and the [authedClient], which
 * resolves relative paths against [baseUrl], sends the access token and refreshes it once on a 401.
 */
class AuthSession(
    config: CaltetorApiConfig,
    val store: SecureStore,
    val debug: Boolean,
    app: String,
    clientVersion: ClientVersion,
) {
    /**
     * Trailing slashes are trimmed so that defaultRequest's "$baseUrl/" ends in exactly one.
     */
    val baseUrl: String = config.baseUrl.trimEnd('/')

    val authedClient: HttpClient = HttpClient(OkHttp) {
        engine {
            // `*.localhost` (e.g. the `stwrd.` host of a local server) is the loopback address.
            config { dns(Dns { host -> if (host.endsWith(".localhost")) listOf(InetAddress.getLoopbackAddress()) else Dns.SYSTEM.lookup(host) }) }
        }
        install(ContentNegotiation) { json(AuthRepository.json) }
        install(WebSockets)
        defaultRequest {
            url("$baseUrl/")
            header("X-Caltetor-App", app)
            header("X-Caltetor-Version", clientVersion.version)
        }
        HttpResponseValidator {
            validateResponse { if (it.status == HttpStatusCode.UpgradeRequired) repository.markOutdated() }
        }
    }

    val repository: AuthRepository = AuthRepository(authedClient, store)

    init {
        authedClient.plugin(HttpSend).intercept { request ->
            if (request.url.encodedPath.startsWith(AuthRepository.AUTH_PATH)) return@intercept execute(request)
            // Without an access token it tries a refresh first; a null result sends the request
            // without authorization.
            val token = repository.current()?.accessToken ?: repository.refreshAfter(null)
            token?.let { request.headers[HttpHeaders.Authorization] = "Bearer $it" }
            val call = execute(request)
            // Retries only a 401 on a request that carried a token. For example, a 401 with token
            // A asks refreshAfter(A) for B and resends once, while a failed refresh returns the
            // 401 as is.
            if (call.response.status != HttpStatusCode.Unauthorized || token == null) return@intercept call
            val fresh = repository.refreshAfter(token) ?: return@intercept call
            request.headers[HttpHeaders.Authorization] = "Bearer $fresh"
            execute(request)
        }
    }

    suspend fun signedInUserId(): String? = store.get(AuthRepository.USER_ID)
}
