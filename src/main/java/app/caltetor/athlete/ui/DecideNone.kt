/*
 * Tells the API the user picked no zone, then sets the decidedNow flag.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.data.PrivacyZonesApi

internal suspend fun decideNone(api: PrivacyZonesApi, decidedNow: MutableState<Boolean>) {
    api.decideNone()
    // This runs only after decideNone returns, so a thrown exception leaves the flag false.
    decidedNow.value = true
}
