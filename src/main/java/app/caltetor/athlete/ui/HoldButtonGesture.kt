package app.caltetor.athlete.ui

import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.MutableState
import androidx.compose.ui.input.pointer.AwaitPointerEventScope

/** Marks the button as held from the first press until release or cancellation. */
internal suspend fun AwaitPointerEventScope.awaitHoldGesture(holding: MutableState<Boolean>) {
    // holding becomes true only after a pointer goes down, and a cancelled gesture still clears
    // it.
    awaitFirstDown()
    holding.value = true
    waitForUpOrCancellation()
    holding.value = false
}
