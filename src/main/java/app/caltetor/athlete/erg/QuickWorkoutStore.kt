/*
 * Saves and loads the quick workout as JSON under one fixed SecureStore key; each save overwrites
 * the previous entry.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.auth.SecureStore
import kotlinx.serialization.json.Json

class QuickWorkoutStore(private val store: SecureStore) {
    private val json = Json { ignoreUnknownKeys = true }

    suspend fun load(): QuickWorkout? =
        store.get(KEY)?.let { raw ->
            try {
                json.decodeFromString(QuickWorkout.serializer(), raw)
            } catch (_: Throwable) {
                null
            }
        }

    suspend fun save(w: QuickWorkout) {
        store.put(KEY, json.encodeToString(QuickWorkout.serializer(), w))
    }

    private companion object {
        const val KEY = "erg.bike.quick_workout"
    }
}
