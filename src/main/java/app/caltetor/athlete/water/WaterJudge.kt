/*
 * Turns each live on-water reading into range bars per target kind, keeping state between calls
 * for the piece key and the last stroke count, so calls must come in order for one session.
 */
package app.caltetor.athlete.water

import app.caltetor.core.onwater.WaterLive
import app.caltetor.core.pm5.RangeBar
import app.caltetor.core.pm5.StrokeAverage
import app.caltetor.core.pm5.TargetKind
import app.caltetor.core.pm5.TargetRange
import app.caltetor.core.recording.PieceClock

/**
 * Judges live on-water gauges against the program's targets, using
 * per-piece averages of pace, rate and heart rate that are updated
 * once per new stroke.
 */
class WaterJudge {
    private var piece: Pair<Int, Boolean>? = null
    private val averages: Map<TargetKind, StrokeAverage> =
        listOf(TargetKind.PACE, TargetKind.RATE, TargetKind.HEART_RATE)
            .associateWith { StrokeAverage() }
    private var stroke = -1

    fun accept(live: WaterLive, program: WaterProgram?): Map<TargetKind, RangeBar> {
        // A finished or absent piece yields no bars and leaves the averages untouched.
        val clock = live.piece?.takeIf { !it.done } ?: return emptyMap()
        val key = clock.index to clock.rest
        if (key != piece) {
            piece = key
            averages.values.forEach(StrokeAverage::clear)
            // Seeding with the current count keeps the stroke already under way at piece start out
            // of the averages.
            stroke = live.strokeCount
        }
        if (live.strokeCount != stroke) {
            stroke = live.strokeCount
            averages.getValue(TargetKind.PACE).add(live.splitSeconds)
            averages.getValue(TargetKind.RATE).add(live.rate)
            averages.getValue(TargetKind.HEART_RATE).add(live.heartRate?.toDouble())
        }
        // Target kinds other than pace, rate and heart rate, or with a null average, produce no
        // bar.
        return program?.targetsFor(clock.index, clock.rest).orEmpty()
            .mapNotNull { (kind, target) ->
                averages[kind]?.average()?.let { kind to target.bar(it) }
            }.toMap()
    }
}
