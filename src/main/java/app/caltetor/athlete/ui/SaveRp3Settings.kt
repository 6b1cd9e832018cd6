/*
 * Stores Rp3 settings; passing a null store makes this a no-op.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.Rp3Settings
import app.caltetor.athlete.erg.Rp3SettingsStore

internal suspend fun saveRp3Settings(store: Rp3SettingsStore?, settings: Rp3Settings) {
    store?.save(settings)
}
