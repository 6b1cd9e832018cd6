package app.caltetor.core.pm5

import kotlin.math.ceil

/** A judged metric; [step] is one step of distance from the range, and a lone target's leeway. */
enum class TargetKind(val wire: String, val step: Double) {
    PACE("pace", 2.0), RATE("rate", 1.0), HEART_RATE("heart_rate", 5.0), WATTS("watts", 10.0),
}

/** Where a value lies against its range, and how many [TargetKind.step]s off it is. */
data class RangeBar(val verdict: Verdict?, val step: Int?) {
    enum class Verdict { BELOW, IN, ABOVE }
}

/** A target range; either bound may be open. */
data class TargetRange(val kind: TargetKind, val low: Double?, val high: Double?) {

    fun bar(value: Double): RangeBar {
        val off = when {
            low != null && value < low -> value - low
            high != null && value > high -> value - high
            else -> 0.0
        }
        val verdict = when {
            off < 0 -> RangeBar.Verdict.BELOW
            off > 0 -> RangeBar.Verdict.ABOVE
            else -> RangeBar.Verdict.IN
        }
        return RangeBar(verdict, ceil(kotlin.math.abs(off) / kind.step).toInt())
    }

    companion object {
        /**
         * A range from [low] to [high]; with neither, [target] give or take one step. Null when
         * nothing is given or the bounds are reversed.
         */
        fun of(kind: TargetKind, target: Double?, low: Double?, high: Double?): TargetRange? = when {
            low != null && high != null -> TargetRange(kind, low, high).takeIf { low <= high }
            low != null || high != null -> TargetRange(kind, low, high)
            target != null -> TargetRange(kind, target - kind.step, target + kind.step)
            else -> null
        }

        /** The targets a program's interval sets. */
        fun forInterval(interval: Pm5Interval): Map<TargetKind, TargetRange> = buildMap {
            fun put(kind: TargetKind, target: Int?, low: Int?, high: Int?) {
                of(kind, target?.toDouble(), low?.toDouble(), high?.toDouble())?.let { put(kind, it) }
            }
            put(TargetKind.PACE, interval.paceSeconds, interval.paceMin, interval.paceMax)
            put(TargetKind.RATE, null, interval.strokeRateMin, interval.strokeRateMax)
            // A ramp, from its watts up or down to its wattsMax, is judged on the range between them.
            val ramp = interval.watts?.let { w -> interval.wattsMax?.takeIf { interval.wattsMin == null }?.let { minOf(w, it) to maxOf(w, it) } }
            put(TargetKind.WATTS, interval.watts, ramp?.first ?: interval.wattsMin, ramp?.second ?: interval.wattsMax)
            put(TargetKind.HEART_RATE, interval.heartRate, interval.heartRateMin, interval.heartRateMax)
        }
    }
}

/** A running mean that skips missing and non-positive values. */
class StrokeAverage {
    private var sum = 0.0
    private var count = 0

    fun add(value: Double?) {
        if (value == null || value <= 0.0) return
        sum += value; count++
    }

    fun clear() { sum = 0.0; count = 0 }

    fun average(): Double? = if (count == 0) null else sum / count
}

/** Whether [machine]'s pace reads per 1000 m (a bike's) or per km (a treadmill's) rather than per 500 m. */
fun readsPer1000(machine: String): Boolean = machine == "bike" || machine == "bikeerg" || machine == "treadmill"

/** Whether [machine]'s pace targets are per 1000 m or per km; a BikeErg's are stored per 500 m, as its builder keeps them. */
fun targetsPer1000(machine: String): Boolean = readsPer1000(machine) && machine != "bikeerg"

/** Judges the current interval's averages against the program's targets. */
class TargetJudge {
    private var interval = -1
    private var judged: Map<TargetKind, RangeBar> = emptyMap()
    private val averages = TargetKind.entries.associateWith { StrokeAverage() }

    fun accept(live: LiveState, program: Pm5Program?) {
        val targets = program?.intervals?.getOrNull(live.intervalIndex)
            ?.takeIf { !live.resting }?.let { TargetRange.forInterval(it) }
        if (targets == null) { judged = emptyMap(); return }
        if (live.intervalIndex != interval) {
            interval = live.intervalIndex
            averages.values.forEach(StrokeAverage::clear)
        }
        // The live pace is per 500 m; a bike's or treadmill's targets are per 1000 m or per km.
        averages.getValue(TargetKind.PACE).add(live.paceSeconds?.let { if (targetsPer1000(program.machine)) it * 2 else it })
        averages.getValue(TargetKind.RATE).add(live.strokeRate?.toDouble())
        averages.getValue(TargetKind.WATTS).add(live.watts?.toDouble())
        averages.getValue(TargetKind.HEART_RATE).add(live.heartRate?.toDouble())
        judged = targets.mapNotNull { (kind, range) ->
            averages.getValue(kind).average()?.let { kind to range.bar(it) }
        }.toMap()
    }

    fun current(): Map<TargetKind, RangeBar> = judged

    companion object {
        fun metric(kind: TargetKind): String = kind.wire
        fun verdict(v: RangeBar.Verdict): String = v.name.lowercase()
        fun step(s: Int): Int = s
    }
}
