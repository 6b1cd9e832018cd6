package app.caltetor.athlete.data

import app.caltetor.core.sync.OutboxOp
import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/**
 * Athlete-side outbox operations: mutating requests captured into the shared outbox,
 * each identified by its [clientRef].
 */
@Serializable
sealed interface AthleteOp : OutboxOp {

    /** Mark a planned workout as completed. */
    @Serializable
    @SerialName("complete")
    data class CompleteWorkout(
        override val clientRef: String,
        val workoutId: String,
    ) : AthleteOp

    /** Mark a planned workout as missed, optionally because of injury. */
    @Serializable
    @SerialName("missed")
    data class MissWorkout(
        override val clientRef: String,
        val workoutId: String,
        val injured: Boolean,
        val note: String? = null,
    ) : AthleteOp

    /** Skip a planned workout, with an optional reason. */
    @Serializable
    @SerialName("skip")
    data class SkipWorkout(
        override val clientRef: String,
        val workoutId: String,
        val reason: String? = null,
    ) : AthleteOp

    /** Submit the wellness check-in for [date]. */
    @Serializable
    @SerialName("wellness")
    data class Wellness(
        override val clientRef: String,
        val date: String,
        val request: WellnessCheckinRequest,
    ) : AthleteOp

    /** Submit feedback on a workout. */
    @Serializable
    @SerialName("feedback")
    data class Feedback(
        override val clientRef: String,
        val workoutId: String,
        val request: WorkoutFeedbackRequest,
    ) : AthleteOp

    /** RSVP to a session. */
    @Serializable
    @SerialName("rsvp")
    data class Rsvp(
        override val clientRef: String,
        val sessionId: String,
        val status: String,
    ) : AthleteOp

    /** Flag or update a change request on a session. */
    @Serializable
    @SerialName("change_request")
    data class ChangeRequest(
        override val clientRef: String,
        val sessionId: String,
        val status: String,
        val comment: String,
    ) : AthleteOp

    /** Withdraw a change request on a session. */
    @Serializable
    @SerialName("withdraw_change_request")
    data class WithdrawChangeRequest(
        override val clientRef: String,
        val sessionId: String,
    ) : AthleteOp

    /** Link an activity to a planned workout. */
    @Serializable
    @SerialName("link_workout")
    data class LinkWorkout(
        override val clientRef: String,
        val activityId: String,
        val workoutId: String,
    ) : AthleteOp

    /** Clear the workout link of an activity. */
    @Serializable
    @SerialName("unlink_workout")
    data class UnlinkWorkout(
        override val clientRef: String,
        val activityId: String,
    ) : AthleteOp

    /** Submit feedback on an activity. */
    @Serializable
    @SerialName("activity_feedback")
    data class ActivityFeedback(
        override val clientRef: String,
        val activityId: String,
        val request: ActivityFeedbackRequest,
    ) : AthleteOp
}
