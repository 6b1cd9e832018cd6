/*
 * Keeps the cue settings as observable state and saves each switch as an on/off string in a
 * SecureStore. load attaches the store and must run before save can write anything.
 */
package app.caltetor.athlete.recording

import app.caltetor.core.auth.SecureStore
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** Where the cue switches come from. Anything other than "off" counts as on. */
object CueSwitches {
    private const val VIBRATION = "cues.vibration"
    private const val SOUND = "cues.sound"
    private const val ON = "on"
    private const val OFF = "off"

    private val state = MutableStateFlow(CueSettings())
    val current: StateFlow<CueSettings> = state.asStateFlow()

    private var store: SecureStore? = null

    suspend fun load(store: SecureStore) {
        this.store = store
        // Only the exact string off turns a switch off.
        state.value = CueSettings(
            vibration = store.get(VIBRATION) != OFF,
            sound = store.get(SOUND) != OFF,
        )
    }

    suspend fun save(settings: CueSettings) {
        // State updates first, so observers see the change before the writes finish.
        state.value = settings
        // Before load, the state still changes but nothing is written.
        val s = store ?: return
        s.put(VIBRATION, if (settings.vibration) ON else OFF)
        s.put(SOUND, if (settings.sound) ON else OFF)
    }
}
