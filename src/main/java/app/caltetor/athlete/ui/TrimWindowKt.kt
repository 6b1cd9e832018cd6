@file:JvmName("TrimWindowKt")

package app.caltetor.athlete.ui

/** The UTC offset in seconds from the trailing `+HH:MM` or `-HH:MM` of an ISO timestamp;
 *  0 when there is none. */
internal fun utcOffsetSeconds(iso: String?): Int {
    // Only an offset at the very end counts, so "Z" gives 0. "-05:30" gives -19800.
    val m = Regex("([+-])(\\d{2}):(\\d{2})$").find(iso ?: return 0) ?: return 0
    val secs = m.groupValues[2].toInt() * 3600 + m.groupValues[3].toInt() * 60
    return if (m.groupValues[1] == "-") -secs else secs
}
