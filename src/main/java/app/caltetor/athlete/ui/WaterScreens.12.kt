package app.caltetor.athlete.ui

import androidx.compose.animation.core.animateFloatAsState
import androidx.compose.animation.core.tween
import androidx.compose.foundation.border
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.onClick
import androidx.compose.ui.semantics.onLongClick
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import kotlinx.coroutines.delay

/**
 * A button that runs [onDone] once it has been held down for [holdMs] milliseconds.
 * A ring fills up while the button is held. For accessibility services the action is
 * exposed as a long click when [holdMs] is positive, otherwise as a plain click.
 */
@Composable
private fun HoldButton(
    label: String,
    holdMs: Int,
    icon: (@Composable () -> Unit)?,
    onDone: () -> Unit,
) {
    var holding by remember { mutableStateOf(false) }
    // Fills over exactly holdMs while pressed, so the ring is full when the delay below ends; on
    // release the zero duration makes it snap back to empty.
    val progress by animateFloatAsState(
        targetValue = if (holding) 1f else 0f,
        animationSpec = tween(durationMillis = if (holding) holdMs else 0),
    )
    // The effect started for a press keeps running across recompositions, so it reads the latest
    // onDone rather than the one captured at press time.
    val currentOnDone by rememberUpdatedState(onDone)

    // Fires the action only if the press is still held after the full hold time.
    LaunchedEffect(holding) {
        // Keyed on holding: releasing early relaunches this effect, which cancels the pending
        // delay, so onDone is not called.
        if (!holding) return@LaunchedEffect
        delay(holdMs.toLong())
        if (holding) {
            // Cleared before the call so one press fires at most once, even if the finger stays
            // down.
            holding = false
            currentOnDone()
        }
    }

    Box(
        modifier = Modifier
            .heightIn(min = 56.dp)
            .border(1.dp, MaterialTheme.colorScheme.outline, RoundedCornerShape(28.dp))
            .pointerInput(holdMs) {
                awaitEachGesture {
                    awaitFirstDown()
                    holding = true
                    // A cancelled gesture, such as one consumed by a parent, also ends the hold.
                    waitForUpOrCancellation()
                    holding = false
                }
            }
            .semantics(mergeDescendants = true) {
                contentDescription = label
                role = Role.Button
                // Accessibility actions call onDone immediately, without the hold time.
                if (holdMs > 0) {
                    onLongClick(label) {
                        onDone()
                        true
                    }
                } else {
                    onClick(label) {
                        onDone()
                        true
                    }
                }
            }
            .padding(horizontal = 16.dp, vertical = 8.dp),
        contentAlignment = Alignment.Center,
    ) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(8.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            if (holdMs > 0) {
                CircularProgressIndicator(
                    progress = { progress },
                    modifier = Modifier.size(20.dp),
                    strokeWidth = 2.dp,
                )
            }
            icon?.invoke()
            Text(label)
        }
    }
}
