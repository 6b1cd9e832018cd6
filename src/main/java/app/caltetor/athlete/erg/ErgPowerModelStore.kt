package app.caltetor.athlete.erg

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.core.auth.SecureStore

import kotlinx.serialization.decodeFromString
import kotlinx.serialization.encodeToString
import kotlinx.serialization.json.Json

/**
 * The rower's CP / W' from the server, cached in a [SecureStore]. Best-effort.
 */
class ErgPowerModelStore(private val store: SecureStore) {
    private val json = Json { ignoreUnknownKeys = true }

    /**
     * Cached text that fails to decode gives null, as a missing key does.
     */
    suspend fun load(): ErgPowerModel? =
        store.get(KEY)?.let { runCatching { json.decodeFromString<ErgPowerModel>(it) }.getOrNull() }

    /** Refresh from the athlete's zones; absence is state, so it clears. */
    suspend fun refresh(api: AthleteApi) {
        // A rowing zone lacking criticalPower clears the cache like no zone at all; if zones()
        // throws, the cache stays as it was.
        val row = api.zones().firstOrNull { it.sportType == "rowing" }?.criticalPower
        if (row == null) store.remove(KEY)
        else store.put(
            KEY,
            json.encodeToString(
                ErgPowerModel(
                    cp = row.cp,
                    wPrime = row.wPrime,
                ),
            ),
        )
    }

    private companion object {
        const val KEY = "erg_power_model_v1"
    }
}
