package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AthleteOp
import app.caltetor.athlete.data.AthleteOutbox

// Queues the "missed workout" report in the outbox so it syncs once a connection is available.
private suspend fun enqueueMissWorkout(outbox: AthleteOutbox, workoutId: String, injured: Boolean, note: String) {
    // A new client ref is made on every call, so two calls queue two separate ops.
    outbox.enqueue(
        AthleteOp.MissWorkout(AthleteOutbox.newClientRef(), workoutId, injured, note)
    )
}
