package app.caltetor.athlete.erg

import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Unit
import app.caltetor.core.pm5.WorkoutType

/**
 * Which kind of piece the machine will count, read off the first interval of the program.
 */
enum class ErgPieceKind {
    /** A distance piece. */
    DISTANCE,
    /** A timed piece. */
    TIME,
    /** A calorie piece. */
    CALORIES,
    /** Nothing bounds it. */
    JUST_ROW;

    companion object {
        /**
         * The kind of the piece [program] will count.
         *
         * A missing program, a JUST_ROW program or one without intervals counts as [JUST_ROW].
         */
        fun of(program: Pm5Program?): ErgPieceKind {
            // Checked before the intervals, so a JUST_ROW program counts as JUST_ROW whatever its
            // intervals say.
            if (program == null || program.workoutType == WorkoutType.JUST_ROW) {
                return JUST_ROW
            }
            // Only the first interval decides; later intervals in other units do not change the
            // kind.
            val first = program.intervals.firstOrNull() ?: return JUST_ROW
            return when (first.unit) {
                Pm5Unit.TIME -> TIME
                Pm5Unit.CALORIES -> CALORIES
                Pm5Unit.DISTANCE -> DISTANCE
            }
        }
    }
}
