package app.caltetor.athlete.data

/**
 * The daily check-in reminder preference.
 *
 * `"HH:MM"` = enabled at that time; [OFF] = disabled; absent = the default (a 07:00 prompt).
 */
data class CheckinReminder(val enabled: Boolean, val hour: Int, val minute: Int) {
  /** `"HH:MM"` for this reminder. */
  val clock: String get() = hour.toString().padStart(2, '0') + ":" + minute.toString().padStart(2, '0')

  companion object {
    const val OFF = "off"
    val Default = CheckinReminder(enabled = true, hour = 7, minute = 0)

    /**
     * Parse the stored value. Absent/blank → the default (enabled, 07:00); [OFF] → disabled; a valid
     * `"HH:MM"` → enabled at that time; anything malformed → the default.
     */
    fun from(stored: String?): CheckinReminder {
      // OFF and malformed values both parse to null, so the branches below tell them apart.
      val parsed = parse(stored)
      return when {
        parsed != null -> CheckinReminder(enabled = true, hour = parsed.first, minute = parsed.second)
        // A disabled reminder keeps the 07:00 default time, so re-enabling starts there.
        stored == OFF -> Default.copy(enabled = false)
        else -> Default
      }
    }

    /**
     * The `"HH:MM"` parse. Returns `null` for [OFF] and for missing/malformed/out-of-range values.
     */
    internal fun parse(stored: String?): Pair<Int, Int>? {
      // Unpadded parts are accepted, so "7:5" reads as 07:05.
      val h = stored?.substringBefore(':')?.toIntOrNull()
      // The "" fallback makes input without ':' give a null minute, so "7" falls back to the
      // default.
      val m = stored?.substringAfter(':', "")?.toIntOrNull()
      return if (h != null && m != null && h in 0..23 && m in 0..59) h to m else null
    }
  }
}
