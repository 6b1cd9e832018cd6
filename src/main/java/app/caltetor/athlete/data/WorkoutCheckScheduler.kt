package app.caltetor.athlete.data

/**
 * Schedules the "did you do these?" questions for one platform's
 * notification system.
 */
interface WorkoutCheckScheduler {
    /** Books the questions for [unmarked]. */
    suspend fun sync(unmarked: List<UnmarkedWorkout>)

    /** Books the question for [hour]:[minute]. */
    suspend fun schedule(hour: Int, minute: Int, texts: WorkoutCheckTexts)

    /** Withdraws everything booked. */
    suspend fun cancel()
}
