/*
 * Feeds StrokeDetector a synthetic minute of boat motion and checks the stroke count, the rate,
 * and the drive and recovery times. It then checks the leg distances GnssTrack gives. The motion
 * is a seeded, repeatable wave: a positive drive for 35 % of each stroke and a negative recovery
 * of half the size, with small noise on every axis. The track fixes lie along a meridian, so each
 * leg's length in metres is known.
 */
package app.caltetor.core.onwater

import kotlin.math.PI
import kotlin.math.sin
import kotlin.random.Random
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StrokeDetectorTest {
    /** 60 s at 100 Hz of a boat at [rate] strokes a minute, surge along a tilted horizontal axis. */
    private fun strokes(rate: Double, amplitude: Double): List<StrokeDetector.Cycle> {
        val d = StrokeDetector()
        val random = Random(1)
        // At 24 spm the period is 2.5 s.
        val period = 60.0 / rate
        return (0 until 6_000).mapNotNull { i ->
            val s = i / 100.0
            // Phase through the stroke, running from 0 to 1.
            val p = (s % period) / period
            val surge = if (p < 0.35) amplitude * sin(PI * p / 0.35) else -0.5 * amplitude * sin(PI * (p - 0.35) / 0.65)
            // Up to 0.1 on each axis, from a fixed seed, so every run sees the same samples.
            val noise = { random.nextDouble(-0.1, 0.1).toFloat() }
            // Gravity along phone z, surge split between x and y.
            val linear = Vec3((0.6 * surge).toFloat() + noise(), (0.8 * surge).toFloat() + noise(), noise())
            // Timestamps are in ms; accept returns a cycle only when one closes, and mapNotNull
            // keeps just those.
            d.accept(MotionSample(s * 1000, linear, Vec3(0f, 0f, 9.81f)))
        }
    }

    @Test
    fun countsStrokesAndRate() {
        val cycles = strokes(rate = 24.0, amplitude = 2.0)
        // 24 a minute, less the first two seconds of warm-up.
        assertTrue(cycles.size in 22..24)
        // The first two periods are dropped before averaging; 60 000 / 2500 ms gives 24.
        val rate = 60_000.0 / cycles.mapNotNull { it.periodMs }.drop(2).average()
        assertEquals(24.0, rate, 0.5)
        val c = cycles.last()
        // Drive is 35 % of 2.5 s, which is 0.875 s, allowed to be off by 0.3 s.
        assertEquals(0.35 * 2.5, c.driveMs!! / 1000, 0.3)
        assertEquals(2.5, (c.driveMs + c.recoveryMs!!) / 1000, 0.05)
    }

    @Test
    fun noiseAloneGivesNoStrokes() {
        // With zero amplitude only the ±0.1 noise is left, and that yields no cycles.
        assertEquals(0, strokes(rate = 24.0, amplitude = 0.0).size)
    }

    @Test
    fun trackDistanceSkipsPoorAndStoppedFixes() {
        val t = GnssTrack()
        fun fix(s: Int, north: Double, acc: Float = 4f, speed: Float? = 4f) =
            Fix(s * 1000.0, 0L, 52.0 + north / 111_195.0, 13.0, acc, speed, null, null)
        val legs = listOf(
            t.add(fix(0, 0.0)),
            t.add(fix(1, 4.0)),
            t.add(fix(2, 60.0, acc = 50f)),
            t.add(fix(3, 12.0)),
            t.add(fix(4, 13.0, speed = 0.1f)),
        )
        assertEquals(0.0, legs[0], 1e-9)
        assertEquals(4.0, legs[1], 0.01)
        // A fix with 50 m accuracy adds nothing.
        assertEquals(0.0, legs[2], 1e-9)
        // Measured from the last accepted fix at 4 m, not from the rejected one: 12 − 4 = 8.
        assertEquals(8.0, legs[3], 0.01)
        // A speed of 0.1 counts as stopped and adds nothing.
        assertEquals(0.0, legs[4], 1e-9)
    }
}
