package app.caltetor.athlete.ui

import app.caltetor.athlete.data.EffortSeriesDto
import kotlin.math.abs

private const val CALM_MS = 0.5

/**
 * How far ahead (negative, s) or behind (positive, s) the rival sits at each of
 * your distance marks, found by interpolating the rival's elapsed time at each
 * reference distance. Empty when either series is too short or mismatched.
 */
fun timeGap(reference: EffortSeriesDto, other: EffortSeriesDto): List<Double> {
    val distance = reference.distanceM
    val elapsed = reference.elapsedS
    val otherDistance = other.distanceM
    val otherElapsed = other.elapsedS
    if (
        distance.size < 2 || distance.size != elapsed.size ||
        otherDistance.size < 2 || otherDistance.size != otherElapsed.size
    ) return emptyList()
    // If the rival reaches 500 m at 101.5 s and you at 100 s, the gap is +1.5 s.
    return distance.indices.map { i ->
        interpolate(otherDistance, otherElapsed, distance[i]) - elapsed[i]
    }
}

/**
 * Linear interpolation of [ys] at [x] over [xs], clamped to the first and last
 * values instead of extrapolating.
 */
fun interpolate(xs: List<Double>, ys: List<Double>, x: Double): Double {
    if (x <= xs.first()) return ys.first()
    if (x >= xs.last()) return ys.last()
    var i = 1
    // Stops because x < xs.last() here, so some xs[i] >= x exists.
    while (xs[i] < x) i++
    val span = xs[i] - xs[i - 1]
    // Repeated distances give a zero span; returning ys[i] avoids dividing by zero.
    if (span <= 0.0) return ys[i]
    return ys[i - 1] + (ys[i] - ys[i - 1]) * (x - xs[i - 1]) / span
}

/** [alongWindMs] is negative when the run travels into the wind. */
fun windAlong(alongWindMs: Double): WindAlong = when {
    // Under 0.5 m/s either way counts as calm, so -0.3 is Calm.
    abs(alongWindMs) < CALM_MS -> WindAlong.Calm
    alongWindMs > 0 -> WindAlong.Tail
    else -> WindAlong.Head
}
