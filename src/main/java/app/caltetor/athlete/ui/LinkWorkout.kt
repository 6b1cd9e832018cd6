package app.caltetor.athlete.ui

import app.caltetor.athlete.data.ActivityDetailDto
import app.caltetor.athlete.data.AthleteOp
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.data.LinkCandidateDto

/**
 * Links the given candidate to this activity by enqueueing [AthleteOp.LinkWorkout] to the
 * outbox.
 */
private suspend fun linkWorkout(
    outbox: AthleteOutbox,
    activity: ActivityDetailDto,
    candidate: LinkCandidateDto,
) {
    // Mints a new client ref on every call; the activity id comes before the candidate's id.
    outbox.enqueue(
        AthleteOp.LinkWorkout(AthleteOutbox.newClientRef(), activity.id, candidate.id),
    )
}
