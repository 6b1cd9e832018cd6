package app.caltetor.core.cycling

/**
 * A ride along [profile]: the rider's power moves them by a simple road model (rolling, climbing,
 * air), and the trainer is given the road grade times [difficulty].
 */
class RouteProgress(val profile: RouteProfile, var difficulty: Double) {
    private var mps = 0.0

    /** Metres ridden in all. */
    var distance: Double = 0.0
        private set
    val speed: Double get() = mps * 3.6
    val position: Double get() = if (profile.loop) distance % profile.distanceM else distance.coerceAtMost(profile.distanceM)
    val remaining: Double get() = profile.distanceM - position
    /** Laps of a loop completed; the ride view shows the one under way, counting from 1. */
    val lap: Int get() = if (profile.loop) (distance / profile.distanceM).toInt() else 0
    val finished: Boolean get() = !profile.loop && distance >= profile.distanceM
    val grade: Double get() = profile.gradeAt(position)
    val trainerGrade: Double get() = grade * difficulty

    fun gradeAhead(): Double {
        val ahead = position + AHEAD_M
        return profile.gradeAt(if (profile.loop) ahead % profile.distanceM else ahead)
    }

    fun advance(seconds: Double, watts: Int, riderKg: Double) {
        if (finished || seconds <= 0) return
        val mass = riderKg + BIKE_KG
        var left = seconds
        while (left > 0) {
            val dt = minOf(STEP_S, left)
            val resist = mass * G * (grade / 100 + CRR) + DRAG * mps * mps
            mps = (mps + (watts / maxOf(mps, 1.0) - resist) / mass * dt).coerceAtLeast(0.0)
            distance += mps * dt
            left -= dt
        }
    }

    private companion object {
        const val BIKE_KG = 9.0
        const val G = 9.81
        const val CRR = 0.004
        const val DRAG = 0.5 * 1.2 * 0.32
        const val STEP_S = 0.1
        const val AHEAD_M = 100.0
    }
}
