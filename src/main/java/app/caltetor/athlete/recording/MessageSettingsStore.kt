/*
 * Keeps MessageSettings in a SecureStore as two strings, the mode's key and the seconds; save
 * writes both, and load falls back to each default on its own when a value is missing or
 * unrecognised.
 */
package app.caltetor.athlete.recording

import app.caltetor.core.auth.SecureStore

class MessageSettingsStore(private val store: SecureStore) {

    suspend fun load(): MessageSettings {
        val mode = store.get(MODE)?.let { key -> MessageMode.entries.firstOrNull { it.key == key } }
            ?: MessageMode.SpeakAndShow
        // A stored value that parses but is not a listed choice, such as "7", also loads as the
        // default 5.
        val seconds = store.get(SECONDS)?.toIntOrNull()?.takeIf { it in MessageSettings.SECONDS }
            ?: MessageSettings.DEFAULT_SECONDS
        return MessageSettings(mode, seconds)
    }

    suspend fun save(settings: MessageSettings) {
        store.put(MODE, settings.mode.key)
        store.put(SECONDS, settings.seconds.toString())
    }

    private companion object {
        const val MODE = "water.coach_messages"
        const val SECONDS = "messages.overlay_seconds"
    }
}
