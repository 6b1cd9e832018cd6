/*
 * Saves a water screen setup as the erg store's layout, passing it in its message form.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgScreenStore
import app.caltetor.athlete.water.WaterScreenSetup

internal suspend fun saveSetupLayout(
    store: ErgScreenStore,
    next: WaterScreenSetup,
) {
    store.saveLayout(next.message())
}
