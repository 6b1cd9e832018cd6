/*
 * Implements WorkoutCheckScheduler with no effect: sync, schedule and cancel each return at once
 * without using their arguments.
 */
package app.caltetor.athlete.data

/** Scheduler that does nothing. */
object NoopWorkoutCheckScheduler : WorkoutCheckScheduler {
    override suspend fun sync(unmarked: List<UnmarkedWorkout>) = Unit
    override suspend fun schedule(hour: Int, minute: Int, texts: WorkoutCheckTexts) = Unit
    override suspend fun cancel() = Unit
}
