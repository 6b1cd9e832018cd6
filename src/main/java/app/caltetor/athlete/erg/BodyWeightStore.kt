package app.caltetor.athlete.erg

import app.caltetor.athlete.data.ProfileDto
import app.caltetor.core.auth.SecureStore
import kotlinx.serialization.json.Json

/** Caches the athlete's body weight from their profile in [SecureStore] so it can be served
 *  offline. */
class BodyWeightStore(private val store: SecureStore) {
    /**
     * Unknown keys are ignored, so stored entries carrying extra fields still decode.
     */
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * A stored value that fails to decode reads as no cached weight instead of throwing.
     */
    suspend fun load(): BodyWeight? =
        store.get(KEY)?.let { runCatching { json.decodeFromString<BodyWeight>(it) }.getOrNull() }

    /** Refresh from [profile]. A profile carrying no weight CLEARS the cache rather than leaving
     *  a stale one standing. */
    suspend fun save(profile: ProfileDto) {
        val weight = BodyWeight.of(profile)
        if (weight == null) store.remove(KEY) else store.put(KEY, json.encodeToString(weight))
    }

    private companion object {
        /**
         * Renaming this key leaves earlier cached weights unreachable.
         */
        const val KEY = "body_weight_v1"
    }
}
