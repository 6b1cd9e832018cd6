/*
 * Saves a wheel size in millimetres; a null store skips the save.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.BikeSettingsStore

internal suspend fun saveBikeWheelMm(store: BikeSettingsStore?, mm: Int) {
    store?.saveWheelMm(mm)
}
