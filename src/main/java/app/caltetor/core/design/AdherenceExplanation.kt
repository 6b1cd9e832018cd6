/*
 * Holds the breakdown of a workout's adherence score as immutable data, which
 * AdherenceExplanations renders. The top level gives the overall score, the basis used and the
 * share of steps, frame and sets. The nested types carry planned-against-actual detail for each
 * frame part, step, target, exercise and sport, while reason and missing say why values are
 * absent.
 */
package app.caltetor.core.design

/** Why a completed workout scored as it did: the share each basis had and the parts behind it. */
data class AdherenceExplanation(
    val score: Int,
    val basis: Basis,
    val stepsShare: Double,
    val frameShare: Double,
    val setsShare: Double,
    val frame: List<FramePart>,
    val steps: Steps?,
    val sets: Sets?,
    val sport: Sport?,
    val autoLinked: Boolean,
    val reason: Reason,
    val missing: List<Part>,
) {
    enum class Basis { STEPS_AND_FRAME, STEPS, FRAME, SETS, NONE }

    /**
     * Any value other than NONE means the score is not shown; the display falls back to the score
     * its caller passes.
     */
    enum class Reason { NOT_COMPLETED, NO_TARGETS, MISSING_VALUES, NONE }

    /**
     * Frame parts; the same values list what was missing.
     */
    enum class Part { DURATION, DISTANCE, TSS }

    enum class StepUnit { TIME, DISTANCE, CALORIES, OPEN }

    enum class Metric { HEART_RATE, POWER, PACE, STROKE_RATE }

    /**
     * A target's verdict for its min–max range, shown in the display as ✓, ↓, ↑ or a dot.
     */
    enum class TargetVerdict { HIT, UNDER, OVER, NOT_JUDGED }

    data class Steps(
        val score: Int,
        val share: Double,
        val placedBy: String,
        val pacePerMeters: Int,
        val planned: Int,
        val doneInFull: Int,
        val targets: Int,
        val hit: Int,
        val rows: List<Step>,
    )

    data class Sets(val score: Int, val fromWatch: Boolean, val sets: Int, val doneSets: Int, val exercises: List<Exercise>)

    data class Sport(val score: Int, val planned: String, val actual: String, val penalty: Int)

    /**
     * Only parts whose counts is true are displayed.
     */
    data class FramePart(
        val part: Part,
        val planned: Double,
        val actual: Double,
        val score: Int,
        val weight: Double,
        val share: Double,
        val counts: Boolean,
    )

    data class Step(
        val number: Int,
        val kind: String,
        val unit: StepUnit,
        val planned: Double,
        val reached: Double,
        val seconds: Double,
        val meters: Double,
        val doneInFull: Boolean,
        val targets: List<Target>,
    )

    data class Target(val metric: Metric, val min: Double, val max: Double, val actual: Double, val verdict: TargetVerdict, val credit: Double)

    data class Exercise(val name: String, val sets: Int, val reps: Int, val holdSeconds: Int, val doneAs: String?, val doneSets: Int)
}
