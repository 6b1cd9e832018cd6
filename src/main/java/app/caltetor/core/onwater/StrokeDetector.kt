package app.caltetor.core.onwater

import kotlin.math.abs
import kotlin.math.max
import kotlin.math.sqrt

/**
 * Finds strokes in the boat's surge. The horizontal part of the linear acceleration is projected
 * on its main axis (tracked over the last seconds), band-passed to about 0.2–3 Hz, and each cycle
 * that swings below -threshold and then above +threshold is one stroke.
 */
internal class StrokeDetector {
    /** A detected cycle: its start, the shorter half as drive, the longer as recovery, the peak surge. */
    data class Cycle(val atMs: Double, val periodMs: Double?, val driveMs: Double?, val recoveryMs: Double?, val peak: Double)

    private val cov = DoubleArray(6)
    private var axis = doubleArrayOf(1.0, 0.0, 0.0)
    private var fast = 0.0
    private var slow = 0.0
    private var power = 0.0
    private var lastMs: Double? = null
    private var armed = false
    private var lastCycleMs: Double? = null
    private var crossDownMs: Double? = null
    private var upMs: Double? = null
    private var peak = 0.0
    var samples = 0
        private set

    fun accept(m: MotionSample): Cycle? {
        val dt = lastMs?.let { (m.tMs - it).coerceIn(1.0, 100.0) } ?: 10.0
        lastMs = m.tMs
        samples++
        val h = horizontal(m)
        track(h, dt)
        val s = h[0] * axis[0] + h[1] * axis[1] + h[2] * axis[2]
        fast += (s - fast) * dt / (53.0 + dt)
        slow += (s - slow) * dt / (800.0 + dt)
        val v = fast - slow
        power += (v * v - power) * dt / (3000.0 + dt)
        val threshold = max(MIN_THRESHOLD, 0.5 * sqrt(power))
        peak = max(peak, abs(v))
        if (samples < WARM_UP) return null
        if (v < -threshold && !armed) {
            armed = true
            crossDownMs = m.tMs
        }
        if (v > threshold && armed) {
            armed = false
            val prev = lastCycleMs
            if (prev != null && m.tMs - prev < MIN_PERIOD_MS) return null
            val down = crossDownMs
            val up = upMs
            val period = prev?.let { m.tMs - it }?.takeIf { it <= MAX_PERIOD_MS }
            val cycle = if (period != null && down != null && up != null) {
                val pos = down - up
                val neg = m.tMs - down
                Cycle(m.tMs, period, minOf(pos, neg), max(pos, neg), peak)
            } else Cycle(m.tMs, period, null, null, peak)
            lastCycleMs = m.tMs
            upMs = m.tMs
            peak = 0.0
            return cycle
        }
        return null
    }

    private fun horizontal(m: MotionSample): DoubleArray {
        val g = m.gravity
        val gn = sqrt((g.x * g.x + g.y * g.y + g.z * g.z).toDouble())
        val a = doubleArrayOf(m.linear.x.toDouble(), m.linear.y.toDouble(), m.linear.z.toDouble())
        if (gn < 1.0) return a
        val u = doubleArrayOf(g.x / gn, g.y / gn, g.z / gn)
        val d = a[0] * u[0] + a[1] * u[1] + a[2] * u[2]
        return doubleArrayOf(a[0] - d * u[0], a[1] - d * u[1], a[2] - d * u[2])
    }

    /** Decaying covariance of the horizontal acceleration; its main axis by one power step a sample. */
    private fun track(h: DoubleArray, dt: Double) {
        val k = dt / (AXIS_MS + dt)
        val p = doubleArrayOf(h[0] * h[0], h[1] * h[1], h[2] * h[2], h[0] * h[1], h[0] * h[2], h[1] * h[2])
        for (i in 0 until 6) cov[i] += (p[i] - cov[i]) * k
        val x = cov[0] * axis[0] + cov[3] * axis[1] + cov[4] * axis[2]
        val y = cov[3] * axis[0] + cov[1] * axis[1] + cov[5] * axis[2]
        val z = cov[4] * axis[0] + cov[5] * axis[1] + cov[2] * axis[2]
        val n = sqrt(x * x + y * y + z * z)
        if (n > 1e-9) axis = doubleArrayOf(x / n, y / n, z / n)
    }

    companion object {
        const val WARM_UP = 200
        const val MIN_THRESHOLD = 0.15
        const val MIN_PERIOD_MS = 1_000.0
        const val MAX_PERIOD_MS = 6_000.0
        const val AXIS_MS = 5_000.0
    }
}

/** Distance along a GNSS track: fixes worse than [MAX_ACCURACY_M] or while stopped add nothing. */
internal class GnssTrack {
    private var last: Fix? = null

    /** The leg from the last usable fix, in metres. */
    fun add(f: Fix): Double {
        if ((f.accuracyMeters ?: 0f) > MAX_ACCURACY_M) return 0.0
        val prev = last
        last = f
        if (prev == null) return 0.0
        if (f.speedMs != null && f.speedMs < STOPPED_MS) return 0.0
        return metres(prev.latitude, prev.longitude, f.latitude, f.longitude)
    }

    companion object {
        const val MAX_ACCURACY_M = 30f
        const val STOPPED_MS = 0.5f

        fun metres(lat1: Double, lon1: Double, lat2: Double, lon2: Double): Double {
            val p1 = Math.toRadians(lat1)
            val p2 = Math.toRadians(lat2)
            val dp = p2 - p1
            val dl = Math.toRadians(lon2 - lon1)
            val a = kotlin.math.sin(dp / 2).let { it * it } +
                kotlin.math.cos(p1) * kotlin.math.cos(p2) * kotlin.math.sin(dl / 2).let { it * it }
            return 2 * 6_371_000.0 * kotlin.math.asin(sqrt(a.coerceAtMost(1.0)))
        }
    }
}
