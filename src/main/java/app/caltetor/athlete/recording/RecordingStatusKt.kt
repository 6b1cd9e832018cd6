@file:JvmName("RecordingStatusKt")

package app.caltetor.athlete.recording

import java.util.concurrent.CancellationException

/** Renders seconds as clock text: minutes:seconds, or hours:minutes:seconds once it reaches an
 *  hour. */
fun clockText(seconds: Int): String {
    // 3725 gives "1:02:05" and 65 gives "1:05"; minutes are padded only once an hour is shown.
    val h = seconds / 3600
    val m = (seconds % 3600) / 60
    val s = (seconds % 60).toString().padStart(2, '0')
    return if (h > 0) "$h:${m.toString().padStart(2, '0')}:$s" else "$m:$s"
}

/** Clock text with a leading minus sign for negative values. */
fun signedClockText(seconds: Int): String =
    if (seconds < 0) "\u2212${clockText(-seconds)}" else clockText(seconds)

/** Joins present parts with a centered dot, dropping null and blank ones, so the details read as one
 *  line without doubled separators when a part is absent. */
fun dotted(vararg parts: String?): String = parts.filter { !it.isNullOrBlank() }.joinToString(" \u00b7 ")

/** Builds a status and shows it for [use]. A status that fails to build is skipped rather than
 *  shown; cancellation still propagates. */
suspend fun RecordingPlatform.show(use: RecordingUse, status: suspend () -> RecordingStatus) {
    // A status builder that throws skips this render instead of failing the caller.
    val reading = try {
        status()
    } catch (cancelled: CancellationException) {
        // Cancellation must propagate, not be swallowed as a skipped render.
        throw cancelled
    } catch (unreadable: Exception) {
        // Nothing is shown for this use when building fails.
        return
    }
    status(use, reading)
}
