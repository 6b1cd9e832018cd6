package app.caltetor.core.network

data class ApiError(val code: String?)

sealed class ApiException(message: String?, cause: Throwable? = null) : Exception(message, cause) {
    class Http(val status: Int, val error: ApiError?) : ApiException("HTTP $status")
    class Network(cause: Throwable) : ApiException(cause.message, cause)
    class Unauthorized : ApiException("HTTP 401")
}
