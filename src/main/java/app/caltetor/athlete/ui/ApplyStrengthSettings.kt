/*
 * Sends changed strength settings to the API and puts the result into the caller's Compose state:
 * on success the server's reply, on any thrown error a refusal notice plus the earlier settings.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.strength_change_refused
import app.caltetor.proto.v1.strength.StrengthSettings

import org.jetbrains.compose.resources.StringResource

/** Sends the changed settings; on failure shows a notice and falls back to the current settings. */
suspend fun applyStrengthSettings(
    api: AthleteApi,
    changed: StrengthSettings,
    current: StrengthSettings,
    notice: MutableState<StringResource?>,
    restSettings: MutableState<StrengthSettings?>,
) {
    // Only the API call is wrapped, so a thrown error reaches onFailure instead of propagating to
    // the caller.
    runCatching { api.updateStrengthSettings(changed) }
        .onFailure {
            notice.value = Res.string.strength_change_refused
            // Writing current rather than changed makes the displayed settings revert to their
            // value before the attempted change.
            restSettings.value = current
        }
        .onSuccess { restSettings.value = it }
}
