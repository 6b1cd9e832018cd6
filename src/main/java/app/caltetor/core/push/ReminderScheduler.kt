package app.caltetor.core.push

/** Books the daily reminder with one platform's alarms. */
interface ReminderScheduler {
    /** Replaces any booked reminder with [reminder]. */
    suspend fun schedule(reminder: DailyReminder)

    suspend fun cancel()

    /** Whether reminders fire at their exact minute rather than when the system sees fit. */
    fun firesOnTime(): Boolean

    /** Asks the user to let reminders fire on time. */
    fun allowOnTime()
}
