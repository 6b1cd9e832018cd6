/*
 * Saves ride settings through saveRide; with a null store the call does nothing.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.BikeSettingsStore
import app.caltetor.athlete.erg.RideSettings

internal suspend fun saveRideSettings(store: BikeSettingsStore?, settings: RideSettings) {
    store?.saveRide(settings)
}
