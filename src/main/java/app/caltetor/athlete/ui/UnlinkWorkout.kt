package app.caltetor.athlete.ui

import app.caltetor.athlete.data.ActivityDetailDto
import app.caltetor.athlete.data.AthleteOp
import app.caltetor.athlete.data.AthleteOutbox

/** Unlinks a workout by enqueueing [AthleteOp.UnlinkWorkout] to the outbox. */
private suspend fun unlinkWorkout(outbox: AthleteOutbox, activity: ActivityDetailDto) {
    // Mints a new client ref on every call; the op names the workout only by the activity id.
    outbox.enqueue(AthleteOp.UnlinkWorkout(AthleteOutbox.newClientRef(), activity.id))
}
