package app.caltetor.athlete.ui

import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.ui.input.pointer.PointerInputEventHandler

// Passive tap detector: observes the down + lift (or cancellation) of each
// gesture without consuming any event.
val StrokeCoachTapHandler: PointerInputEventHandler = PointerInputEventHandler {
	// awaitEachGesture waits for every pointer to lift before the next gesture, so each tap is
	// seen once.
	awaitEachGesture { awaitFirstDown(); waitForUpOrCancellation() }
}
