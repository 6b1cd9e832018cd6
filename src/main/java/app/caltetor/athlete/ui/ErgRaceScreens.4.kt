package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.erg.ErgRaceApi
import app.caltetor.proto.v1.erg.JoinRaceResult
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

private fun readText(state: MutableState<String>): String = state.value

private fun readFlag(state: MutableState<Boolean>): Boolean = state.value

private fun setFlag(state: MutableState<Boolean>, v: Boolean) {
    state.value = v
}

private fun readMessage(state: MutableState<String?>): String? = state.value

/** Launch the join call, surfacing the result or an error message. */
private fun join(
    scope: CoroutineScope,
    busy: MutableState<Boolean>,
    error: MutableState<String?>,
    api: ErgRaceApi,
    guestName: String?,
    code: MutableState<String>,
    onJoined: (JoinRaceResult) -> Unit,
    messages: Map<String, String>,
    network: String,
) {
    setFlag(busy, true)
    setErrorText(error, null)
    scope.launch {
        // A null guest name is sent as empty; exceptions are captured here.
        val outcome = runCatching { api.join(readText(code), guestName ?: "") }
        // Cleared before the outcome is examined, so busy resets on success, error code and
        // exception alike.
        setFlag(busy, false)
        outcome
            .onSuccess { result ->
                if (result.error_code.isEmpty()) {
                    // Only an empty error_code counts as success.
                    onJoined(result)
                } else {
                    // Codes with no entry in messages fall back to the network text.
                    setErrorText(error, messages[result.error_code] ?: network)
                }
            }
            .onFailure { setErrorText(error, network) }
    }
}
