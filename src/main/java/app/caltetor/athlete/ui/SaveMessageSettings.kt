/*
 * Persists message settings through the store, doing nothing when no store is given.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.recording.MessageSettings
import app.caltetor.athlete.recording.MessageSettingsStore

internal suspend fun saveMessageSettings(store: MessageSettingsStore?, settings: MessageSettings) {
    store?.save(settings)
}
