package app.caltetor.core.network

import kotlinx.serialization.Serializable
import kotlinx.serialization.json.Json

/** Failures of a server call: no answer, a non-2xx answer, or a lapsed sign-in (401). */
sealed class ApiException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    class Network(cause: Throwable) : ApiException(cause.message, cause)

    class Http(val status: Int, val error: ApiError?) : ApiException("HTTP $status ${error?.code.orEmpty()}".trim())

    class Unauthorized : ApiException("HTTP 401")
}

/** The server's error body: JSON `{"code": "...", "message": "...", "fields": [...]}`, every key optional. */
@Serializable
data class ApiError(val code: String? = null, val message: String? = null, val fields: List<String> = emptyList()) {
    companion object {
        private val json = Json { ignoreUnknownKeys = true }

        fun parse(body: String?): ApiError? = body?.let { runCatching { json.decodeFromString(serializer(), it) }.getOrNull() }
    }
}
