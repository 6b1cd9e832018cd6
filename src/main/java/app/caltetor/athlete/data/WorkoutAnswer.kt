/*
 * Turns each answer to the evening workout check into the outbox operation that records it. Done
 * and Skipped get their own operations, while Sick and Injured both become a miss that differs
 * only in its flag.
 */
package app.caltetor.athlete.data

/** Response to the evening "did you do these?" check, one answer per workout. */
enum class WorkoutAnswer(val id: String) {
    Done("done"), Skipped("skipped"), Sick("sick"), Injured("injured");

    fun toOp(workoutId: String): AthleteOp = when (this) {
        Done -> AthleteOp.CompleteWorkout(AthleteOutbox.newClientRef(), workoutId)
        Skipped -> AthleteOp.SkipWorkout(AthleteOutbox.newClientRef(), workoutId)
        Sick -> AthleteOp.MissWorkout(AthleteOutbox.newClientRef(), workoutId, false)
        Injured -> AthleteOp.MissWorkout(AthleteOutbox.newClientRef(), workoutId, true)
    }

    companion object {
        /**
         * Looks up an answer by its stored id; a null or unknown id gives null.
         */
        fun fromId(id: String?): WorkoutAnswer? = entries.firstOrNull { it.id == id }
    }
}
