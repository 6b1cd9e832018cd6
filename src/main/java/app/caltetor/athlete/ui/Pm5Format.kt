package app.caltetor.athlete.ui

import app.caltetor.athlete.recording.clockText
import kotlin.math.roundToLong

/** Clock and pace texts shared by the PM5, erg and water screens. */
object Pm5Format {
    /** Whole seconds as m:ss, or h:mm:ss from an hour on. */
    fun clock(seconds: Int): String = clockText(seconds)

    /** A pace in seconds as m:ss.t, to the nearest tenth. */
    fun pace(seconds: Double): String {
        val tenths = (seconds * 10).roundToLong()
        val m = tenths / 600
        val s = (tenths % 600) / 10
        return "$m:${s.toString().padStart(2, '0')}.${tenths % 10}"
    }

    /** Reads h:mm:ss, m:ss[.t] or plain seconds; null when the text is none of these. */
    fun parseClock(text: String): Double? {
        val parts = text.trim().split(":")
        if (parts.size > 3 || parts.any { it.isEmpty() }) return null
        val seconds = parts.last().toDoubleOrNull()?.takeIf { it >= 0 } ?: return null
        if (parts.size > 1 && seconds >= 60) return null
        val whole = parts.dropLast(1).map { it.toIntOrNull()?.takeIf { n -> n >= 0 } ?: return null }
        if (whole.size == 2 && whole[1] >= 60) return null
        return whole.fold(0) { minutes, n -> minutes * 60 + n } * 60 + seconds
    }
}
