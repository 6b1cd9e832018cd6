package app.caltetor.athlete.data

/**
 * The evening "did you do this?" reminder. Stored as one string, parsed the
 * same way as the check-in reminder, with "off" meaning disabled.
 */
data class WorkoutCheckReminder(val enabled: Boolean, val hour: Int, val minute: Int) {
    val clock: String get() = "${hour.toString().padStart(2, '0')}:${minute.toString().padStart(2, '0')}"

    companion object {
        // On at 20:00 by default.
        val Default = WorkoutCheckReminder(enabled = true, hour = 20, minute = 0)

        fun from(stored: String?): WorkoutCheckReminder {
            val existing = CheckinReminder.parse(stored)
            return when {
                existing != null -> WorkoutCheckReminder(true, existing.first, existing.second)
                stored == "off" -> Default.copy(enabled = false)
                else -> Default
            }
        }
    }
}
