package app.caltetor.athlete.water

import app.caltetor.core.pm5.TargetKind
import app.caltetor.core.pm5.TargetRange
import app.caltetor.core.recording.Piece
import app.caltetor.core.recording.PieceProgram
import app.caltetor.core.recording.PieceRest
import app.caltetor.core.recording.PieceUnit
import app.caltetor.proto.v1.erg.ErgStep
import app.caltetor.proto.v1.erg.ErgWorkout

/**
 * The on-water view of a rowing assignment: the row program flattened to its work pieces,
 * plus any per-step pace/HR/stroke-rate targets indexed to those pieces.
 */
data class WaterProgram(
    val assignmentId: String,
    val name: String,
    val isTest: Boolean,
    val pieces: PieceProgram,
    /** Parallel to [pieces]; one map of ranges per piece. */
    val targets: List<Map<TargetKind, TargetRange>>,
) {
    /** Ranges for the piece at [index]; none while [resting] or for an out-of-range index. */
    fun targetsFor(index: Int, resting: Boolean): Map<TargetKind, TargetRange> =
        if (!resting) targets.getOrNull(index) ?: emptyMap() else emptyMap()

    companion object {
        /** The assignment's water program, or null unless the workout is a rowing assignment. */
        fun of(w: ErgWorkout): WaterProgram? {
            // Workouts from other sources, or assignments for other sports, get no water program.
            if (w.source != "assignment" || w.sport_type != "rowing") return null
            val (program, targets) = from(w.steps)
            return WaterProgram(w.id, w.name, w.is_test, program, targets)
        }

        /** Flattens [steps] (repeats expand) and collects targets per piece into a parallel
         *  list. Rest steps are discarded apart from attaching a rest to the piece they follow
         *  (a leading rest attaches to nothing and is dropped). */
        fun from(steps: List<ErgStep>): Pair<PieceProgram, List<Map<TargetKind, TargetRange>>> {
            val pieces = mutableListOf<Piece>()
            val targets = mutableListOf<Map<TargetKind, TargetRange>>()
            for (s in flatten(steps)) {
                if (s.type == "rest") {
                    val last = pieces.lastOrNull() ?: continue
                    // Only the first rest after a piece is kept; any further consecutive rests are
                    // ignored.
                    if (last.rest == null) pieces[pieces.lastIndex] = last.copy(rest = rest(s))
                } else {
                    // Pieces and targets are appended together, so the same index names the same
                    // work step in both lists, as targetsFor expects.
                    pieces += piece(s)
                    targets += ranges(s)
                }
            }
            return PieceProgram(pieces) to targets
        }

        /** Expands each repeat step into [ErgStep.repeat] copies of its steps, in place;
         *  a repeat count of zero or less yields nothing. */
        private fun flatten(steps: List<ErgStep>): List<ErgStep> = steps.flatMap { s ->
            if (s.type == "repeat") {
                (1..s.repeat.coerceAtLeast(0)).flatMap { flatten(s.steps) }
            } else {
                // Rest steps pass through unchanged here; from decides what to do with them.
                listOf(s)
            }
        }

        private fun piece(s: ErgStep): Piece = measure(s).let { Piece(it.first, it.second) }

        private fun rest(s: ErgStep): PieceRest = measure(s).let { PieceRest(it.first, it.second) }

        private fun measure(s: ErgStep): Pair<PieceUnit, Double> = when {
            // A missing, zero or negative duration falls through to an open measure of 0.0, for
            // work and rest steps alike.
            s.duration_type == "time" && (s.duration_seconds ?: 0) > 0 ->
                PieceUnit.TIME to s.duration_seconds!!.toDouble()
            s.duration_type == "distance" && (s.duration_meters ?: 0) > 0 ->
                PieceUnit.DISTANCE to s.duration_meters!!.toDouble()
            else -> PieceUnit.OPEN to 0.0
        }

        /** Target ranges for a work step; a range that TargetRange.of rejects is left out. */
        private fun ranges(s: ErgStep): Map<TargetKind, TargetRange> = buildMap {
            // For example, 240 to 260 becomes 120 to 130, while a lone 240 passes 120 with both
            // other bounds null.
            if (s.target_type == "pace") {
                // Pace values are halved; the lower bound is only passed when an upper bound exists.
                TargetRange.of(
                    TargetKind.PACE,
                    s.target_value?.div(2.0),
                    s.target_value?.takeIf { s.target_value_to != null }?.div(2.0),
                    s.target_value_to?.div(2.0),
                )?.let { put(TargetKind.PACE, it) }
            }
            if (s.target_type == "heart_rate") {
                TargetRange.of(
                    TargetKind.HEART_RATE,
                    s.target_value,
                    s.target_value?.takeIf { s.target_value_to != null },
                    s.target_value_to,
                )?.let { put(TargetKind.HEART_RATE, it) }
            }
            // Stroke rate is read for every work step whatever its target type, so it can sit
            // alongside pace or heart rate.
            TargetRange.of(TargetKind.RATE, null, s.stroke_rate_min?.toDouble(), s.stroke_rate_max?.toDouble())
                ?.let { put(TargetKind.RATE, it) }
        }
    }
}
