/*
 * Sends a logged erg result to the API. The request is built from the time and distance fixed at
 * construction, plus text fields read when the call runs. Success runs onDone; failure clears
 * saving and shows an error.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.LogErgRequest

internal class LogErgSubmit(
    private val api: AthleteApi,
    private val clubId: String,
    private val timeSeconds: Double?,
    private val distance: Double?,
    private val testType: MutableState<String>,
    private val rateText: MutableState<String>,
    private val weightText: MutableState<String>,
    private val onDone: () -> Unit,
    private val errSave: String,
    private val saving: MutableState<Boolean>,
    private val error: MutableState<String?>,
) {
    suspend operator fun invoke() {
        // runCatching turns any thrown error into a failed result, so the branch below can report
        // it instead of letting it escape.
        val outcome = runCatching {
            api.logErg(
                LogErgRequest(
                    clubId,
                    testType.value,
                    today(),
                    timeSeconds,
                    distance,
                    rateText.value.trim().toIntOrNull(),
                    weightText.value.trim().toDoubleOrNull(),
                )
            )
        }
        if (outcome.isSuccess) {
            onDone()
        }
        outcome.exceptionOrNull()?.let {
            saving.value = false
            // Falls back to errSave when the exception has no message.
            error.value = it.message ?: errSave
        }
    }
}
