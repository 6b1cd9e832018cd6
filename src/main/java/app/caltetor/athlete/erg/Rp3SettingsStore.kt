package app.caltetor.athlete.erg

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.flywheel.Rp3Model

/**
 * Secure persistence for the RP3 settings: model, boat class and body weight.
 * A stored value that is missing or fails validation quietly falls back to its
 * default rather than crashing.
 *
 * Depends on [SecureStore] rather than a concrete store.
 */
class Rp3SettingsStore(private val store: SecureStore) {

    suspend fun load(): Rp3Settings {
        // Only "s" or "t" survive; any other stored string loads as "s".
        val model = store.get(MODEL)?.takeIf { it in listOf("s", "t") } ?: "s"
        val boat = store.get(BOAT)?.takeIf { it in Rp3Model.BOAT_TYPES } ?: "4x"
        // Unparsable text, or a weight outside 30 to 200 kg inclusive, loads as 90.0.
        val weight = store.get(WEIGHT)?.toDoubleOrNull()
            ?.takeIf { it >= 30.0 && it <= 200.0 } ?: 90.0
        return Rp3Settings(model, boat, weight)
    }

    suspend fun save(settings: Rp3Settings) {
        store.put(MODEL, settings.model)
        store.put(BOAT, settings.boatType)
        store.put(WEIGHT, settings.bodyWeightKg.toString())
    }

    private companion object {
        /**
         * Renaming a key orphans the stored value, so load returns defaults.
         */
        const val MODEL = "erg.rp3.model"
        const val BOAT = "erg.rp3.boat"
        const val WEIGHT = "erg.rp3.weight"
    }
}
