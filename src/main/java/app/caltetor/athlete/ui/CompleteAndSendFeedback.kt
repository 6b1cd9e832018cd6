package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AthleteOp
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.data.WorkoutFeedbackRequest

/**
 * Queues the workout completion in the outbox and, when the athlete gave a
 * feeling or notes, a follow-up `Feedback` op queued after it.
 */
private suspend fun completeAndSendFeedback(
    outbox: AthleteOutbox,
    workoutId: String,
    feeling: String?,
    notes: String?,
) {
    // Completion is queued before the feedback for the same workout.
    outbox.enqueue(
        AthleteOp.CompleteWorkout(ref = AthleteOutbox.newClientRef(), workoutId = workoutId)
    )
    // An empty string still counts as given. Feedback is skipped only when both values are null.
    if (feeling != null || notes != null) {
        outbox.enqueue(
            AthleteOp.Feedback(
                ref = AthleteOutbox.newClientRef(), workoutId = workoutId,
                feedback = WorkoutFeedbackRequest(
                    rpe = feeling, painNotes = notes, completed = true,
                ),
            )
        )
    }
}
