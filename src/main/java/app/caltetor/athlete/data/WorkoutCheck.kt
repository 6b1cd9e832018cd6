package app.caltetor.athlete.data

/** Assigned workouts from [from] on that are still pending and haven't already
 *  been marked in the queued outbox. Pure. */
fun unmarkedWorkouts(
    workouts: List<WorkoutSummaryDto>,
    from: String,
    queued: Set<String>,
): List<WorkoutSummaryDto> =
    workouts.filter {
        it.kind == "assignment" &&
            it.status == "pending" &&
            it.completedActivityId == null &&
            it.scheduledDate >= from &&
            it.id !in queued
    }

/** The workouts worth asking about, in the shape the scheduler takes.
 *  Fetched from the API, minus anything already answered in the outbox. */
suspend fun fetchUnmarkedWorkouts(api: AthleteApi, outbox: AthleteOutbox, today: String): List<UnmarkedWorkout> {
    val workouts = api.upcomingWorkouts()
    return unmarkedWorkouts(workouts, today, outbox.queuedWorkoutMarks())
        .map { UnmarkedWorkout(it.id, it.scheduledDate, it.name.orEmpty()) }
}
