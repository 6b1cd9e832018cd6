package app.caltetor.core.auth

interface SecureStore {
    suspend fun get(key: String): String?
    suspend fun put(key: String, value: String)
    suspend fun remove(key: String)
    suspend fun clear(keep: Set<String> = emptySet())
}

class SecureStoreUnavailable(cause: Throwable? = null) : Exception(cause)
