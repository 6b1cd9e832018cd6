package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import app.caltetor.athlete.data.DeckelApi
import app.caltetor.athlete.data.DeckelResult
import app.caltetor.proto.v1.stwrd.MyDeckel

/** Opens the tab with the given [id]. On success the returned deckel is stored,
 *  otherwise the failure flag is set; the opening flag is cleared either way. */
suspend fun openMeinDeckelTab(
    api: DeckelApi,
    id: String,
    deckel: MutableState<MyDeckel?>,
    openFailed: MutableState<Boolean>,
    opening: MutableState<Boolean>,
) {
    // A success leaves openFailed untouched, and a failure keeps the previous deckel, so neither
    // clears the other's state.
    when (val result = api.openTab(id)) {
        is DeckelResult.Ok -> deckel.value = result.value
        is DeckelResult.Failed -> openFailed.value = true
    }
    // Opening is over whatever the outcome.
    opening.value = false
}
