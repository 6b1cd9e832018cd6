package app.caltetor.athlete.recording

import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.asSharedFlow

/**
 * Presses from OS notification surfaces into the recorder that owns them. One channel, so every
 * surface drives the same code.
 */
object RecordingActions {
    private val presses = MutableSharedFlow<Pair<RecordingUse, RecordingAction>>(extraBufferCapacity = 8)

    val pressed: SharedFlow<Pair<RecordingUse, RecordingAction>> = presses.asSharedFlow()

    fun press(
        use: RecordingUse,
        action: RecordingAction,
    ) {
        // tryEmit never suspends. With no collector a press is dropped, and once eight are
        // buffered further presses are lost.
        presses.tryEmit(use to action)
    }
}
