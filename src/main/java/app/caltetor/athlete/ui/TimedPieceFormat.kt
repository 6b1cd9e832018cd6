package app.caltetor.athlete.ui

/** Formats elapsed milliseconds as `m:ss.t`, or `h:mm:ss.t` once past an hour; a negative
 *  value reads `-`. */
object TimedPieceFormat {
    /**
     * Tenths are truncated, not rounded: 3_723_456 ms gives "1:02:03.4".
     */
    fun elapsed(ms: Long): String {
        if (ms < 0) return "-"
        val tenths = (ms % 1000) / 100
        val totalSec = ms / 1000
        val s = totalSec % 60
        val m = (totalSec / 60) % 60
        val h = totalSec / 3600
        val two = { v: Long -> v.toString().padStart(2, '0') }
        return if (h > 0) "$h:${two(m)}:${two(s)}.$tenths" else "$m:${two(s)}.$tenths"
    }
}
