package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AthleteOp
import app.caltetor.athlete.data.AthleteOutbox

/**
 * Queues the skip and its reason under a fresh client ref.
 */
private suspend fun enqueueSkipWorkout(outbox: AthleteOutbox, workoutId: String, reason: String) {
    outbox.enqueue(
        AthleteOp.SkipWorkout(ref = AthleteOutbox.newClientRef(), workoutId = workoutId,
            reason = reason)
    )
}
