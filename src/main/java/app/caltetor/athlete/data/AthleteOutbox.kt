/*
 * Wraps a generic Outbox for athlete operations and supplies the replay step, which sends each
 * queued AthleteOp to the matching AthleteApi call with its clientRef. Callers queue ops with
 * enqueue or persist and later call flush, while pending and rejected pass the Outbox counts
 * straight through. The query helpers read outbox.snapshot() so screens can show queued changes
 * before the server has them. Where a session appears more than once, the later op wins: a
 * ChangeRequest followed by a WithdrawChangeRequest for session s1 yields s1 mapped to the
 * withdraw op.
 */
package app.caltetor.athlete.data

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.sync.Outbox
import kotlinx.coroutines.flow.StateFlow
import kotlinx.serialization.builtins.ListSerializer

/**
 * Durable queue of athlete mutations made while offline, stored in [SecureStore]
 * and replayed against [AthleteApi] op by op on flush.
 */
class AthleteOutbox(api: AthleteApi, store: SecureStore) {

    /**
     * Each branch passes the op's own clientRef to the API, so the id minted when the op was
     * queued is the one the server receives on replay.
     */
    private val outbox = Outbox(store, KEY, ListSerializer(AthleteOp.serializer())) { op ->
        when (op) {
            is AthleteOp.Wellness -> api.saveWellness(op.date, op.request, op.clientRef)
            is AthleteOp.CompleteWorkout -> api.completeWorkout(op.workoutId, op.clientRef)
            is AthleteOp.SkipWorkout -> api.skipWorkout(op.workoutId, op.reason, op.clientRef)
            is AthleteOp.MissWorkout -> api.missWorkout(op.workoutId, op.injured, op.note, op.clientRef)
            is AthleteOp.Feedback -> api.submitFeedback(op.workoutId, op.request, op.clientRef)
            is AthleteOp.LinkWorkout -> api.linkWorkout(op.activityId, op.workoutId, op.clientRef)
            is AthleteOp.UnlinkWorkout -> api.unlinkWorkout(op.activityId, op.clientRef)
            is AthleteOp.ActivityFeedback -> api.saveActivityFeedback(op.activityId, op.request, op.clientRef)
            is AthleteOp.Rsvp -> api.markAttendance(op.sessionId, op.status, op.clientRef)
            is AthleteOp.ChangeRequest -> api.requestAnswerChange(op.sessionId, op.status, op.comment, op.clientRef)
            is AthleteOp.WithdrawChangeRequest -> api.withdrawAnswerChange(op.sessionId, op.clientRef)
        }
    }

    /** See [Outbox.pending]. */
    val pending: StateFlow<Int> = outbox.pending

    /** See [Outbox.rejected]. */
    val rejected: StateFlow<Int> = outbox.rejected

    /**
     * Passes straight through to Outbox.acknowledgeRejected and returns whatever that call
     * returns.
     */
    fun acknowledgeRejected() = outbox.acknowledgeRejected()

    /** See `Outbox.enqueue`. */
    suspend fun enqueue(op: AthleteOp) = outbox.enqueue(op)

    /** See `Outbox.persist`. */
    suspend fun persist(op: AthleteOp) = outbox.persist(op)

    /**
     * Dates are compared as plain strings, so the caller's date must match the queued op's format
     * exactly; an empty queue gives false.
     */
    suspend fun hasPendingWellness(date: String) = outbox.snapshot().any { it is AthleteOp.Wellness && it.date == date }

    /** Rsvp slot (session id → status) for render hydration; last entry wins. */
    suspend fun queuedRsvps(): Map<String, String> =
        outbox.snapshot().filterIsInstance<AthleteOp.Rsvp>().associate { it.sessionId to it.status }

    /** Change-request slots (session id → op) for render hydration. */
    suspend fun queuedChangeOps(): Map<String, AthleteOp> =
        outbox.snapshot().mapNotNull { op ->
            when (op) {
                is AthleteOp.ChangeRequest -> op.sessionId to op
                is AthleteOp.WithdrawChangeRequest -> op.sessionId to op
                else -> null
            }
        }.toMap()

    /** Workout ids with a queued complete/skip/miss. */
    suspend fun queuedWorkoutMarks(): Set<String> =
        outbox.snapshot().mapNotNullTo(HashSet()) { op ->
            when (op) {
                is AthleteOp.CompleteWorkout -> op.workoutId
                is AthleteOp.SkipWorkout -> op.workoutId
                is AthleteOp.MissWorkout -> op.workoutId
                else -> null
            }
        }

    /** See [app.caltetor.core.sync.Outbox.flush]. */
    suspend fun flush() = outbox.flush()

    /** See `Outbox.refreshPending`. */
    suspend fun refreshPending() = outbox.refreshPending()

    /**
     * newClientRef is on the companion so callers can mint a ref before building the op.
     */
    companion object {
        // Passed to Outbox along with the store, so every AthleteOutbox built on the same store
        // uses this one name.
        private const val KEY = "athlete_outbox_v1"

        /** Mints a fresh client ref — see [app.caltetor.core.sync.Outbox.newClientRef]. */
        fun newClientRef(): String = Outbox.newClientRef("aop")
    }
}
