package app.caltetor.athlete.recording

import kotlinx.datetime.Instant

/**
 * What a recorder hands back to the device on its own behalf.
 */
interface RecordingPlatform {
    /** The app's data directory. */
    val dataDir: String

    /** The speaker for spoken cues, if the device has one. */
    fun speaker(): Speaker? = null

    /** Mirrors whether a recording for [use] is active into the device. */
    fun recording(use: RecordingUse, active: Boolean)

    /** Holds the screen on while [on]. */
    fun keepScreenOn(on: Boolean)

    /** Keeps the device awake while [on]. */
    fun keepAwake(on: Boolean) {}

    /** Whether the page resizes for the keyboard. */
    fun resizeForKeyboard(on: Boolean) {}

    /** Asks for Bluetooth; whether it may be used. */
    suspend fun requestBluetooth(): Boolean

    /** Surfaces when the current rest ends and what comes [next]. */
    fun restEnds(at: Instant?, next: String?) {}

    /** Reports a recording's status outside the app. */
    fun status(use: RecordingUse, status: RecordingStatus) {}

    /** Signals the end of a countdown. */
    fun signalEnd(settings: CueSettings) {}

    /** Signals one tick of a countdown. */
    fun signalTick(settings: CueSettings) {}
}
