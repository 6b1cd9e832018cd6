package app.caltetor.athlete.erg

import app.caltetor.core.auth.SecureStore
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * Persists feels that were chosen but have not yet reached the server. An answer is first
 * kept under its client reference, then moved under the activity id once the activity is
 * uploaded, and removed when the feel has been sent.
 *
 * @param store persistent key-value store holding the pending feels as JSON.
 */
class ErgFeelStore(private val store: SecureStore) {

    private val json = Json { ignoreUnknownKeys = true }
    /**
     * Serialises each load-modify-store in edit so concurrent calls on this instance don't
     * overwrite each other's changes.
     */
    private val mutex = Mutex()

    /** Record that [clientRef] was answered with [feel]. */
    suspend fun put(clientRef: String, feel: Int) =
        edit { it + ("$REF$clientRef" to feel) }

    /** Promote the answer for [clientRef] to a waiting activity once the erg is recorded. */
    suspend fun uploaded(clientRef: String, activityId: String) = edit { pending ->
        val feel = pending["$REF$clientRef"] ?: return@edit pending
        (pending - "$REF$clientRef") + ("$ACTIVITY$activityId" to feel)
    }

    /** Feels still owed to the server, keyed by activity id. */
    suspend fun waiting(): Map<String, Int> =
        load().filterKeys { it.startsWith(ACTIVITY) }
            .mapKeys { it.key.removePrefix(ACTIVITY) }

    /** The server has the feel; stop asking for it. */
    suspend fun sent(activityId: String) = edit { it - "$ACTIVITY$activityId" }

    /**
     * A missing or undecodable value reads as empty, and the next edit then overwrites it.
     */
    private suspend fun load(): Map<String, Int> =
        store.get(KEY)?.let { runCatching { json.decodeFromString<Map<String, Int>>(it) }.getOrNull() }
            ?: emptyMap()

    private suspend fun edit(change: (Map<String, Int>) -> Map<String, Int>) =
        mutex.withLock { store.put(KEY, json.encodeToString(change(load()))) }

    private companion object {
        const val KEY = "erg.feel.pending"
        /**
         * Both stages share one JSON map, told apart by prefix. For example, put("a", 3) then
         * uploaded("a", "42") leaves {"activity:42": 3}.
         */
        const val REF = "ref:"
        const val ACTIVITY = "activity:"
    }
}
