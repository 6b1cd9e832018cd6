package app.caltetor.core.auth

/** Small key/value store for tokens and local state. */
interface SecureStore {
    suspend fun get(key: String): String?

    suspend fun put(key: String, value: String)

    suspend fun remove(key: String)

    /** Removes every key except those in [keep]. */
    suspend fun clear(keep: Set<String>)
}

/** The store can't be read right now (e.g. its backing storage failed to open). */
class SecureStoreUnavailable(cause: Throwable) : Exception(cause)
