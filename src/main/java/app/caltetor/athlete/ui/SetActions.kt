package app.caltetor.athlete.ui

import app.caltetor.proto.v1.strength.Command
import app.caltetor.proto.v1.strength.SessionExercise
import app.caltetor.proto.v1.strength.SessionSet

/**
 * Set-card handlers a lift block needs to drive a live lift.
 *
 * [hold] / [onHoldToggle] are the hold-style set hook: [hold] returns
 * a set's live state (elapsed seconds, running?) or null when it's an
 * ordinary rep set.
 */
internal class SetActions(
    /** The 'active' set id. */
    val activeSetId: String?,
    /** A finished set whose Tick still shows its checkmark. */
    val lastDoneSetId: String?,
    /** Live state of a hold-style set, or null for a rep set. */
    val hold: (SessionExercise, String) -> Pair<Int, Boolean>?,
    /** Start or stop a hold. */
    val onHoldToggle: (SessionExercise, String) -> Unit,
    /** Set-completion tick: complete the set, or undo it. */
    val onTick: (String, Boolean) -> Unit,
    /** Typed edit command. */
    val onEdit: (Command, Boolean) -> Unit,
    /** Remove a set. */
    val onRemoveSet: (SessionSet, String) -> Unit,
    /** Swap the exercise. */
    val onChange: (SessionExercise) -> Unit,
    /** Drag gate — can the exercise move before [before]? */
    val canMove: (exercise: SessionExercise, before: Int) -> Boolean,
    /** Drag complete — move the exercise before [before]. */
    val onMove: (exercise: SessionExercise, before: Int) -> Unit,
    /** Edit an exercise note. */
    val onNotes: (SessionExercise, String) -> Unit,
)
