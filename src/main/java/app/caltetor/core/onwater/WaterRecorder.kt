/*
 * Records an on-water session from four kinds of input: motion samples, GNSS fixes, heart rates
 * and commands, with periodic ticks. Each public method first calls advance to move the session
 * clock forward, then updates strokes, distance, laps or state, and ends in publish, which
 * rebuilds the live snapshot. Motion samples go through StrokeDetector and fixes through
 * GnssTrack. Rowing starts either on START or after three detected catches, dated back to the
 * first of them. Laps come every 500 m without a program; with one, they follow its timed,
 * distance or manually ended phases.
 */
package app.caltetor.core.onwater

import app.caltetor.core.recording.PieceClock
import app.caltetor.core.recording.PieceProgram
import app.caltetor.core.recording.PieceUnit

/**
 * The on-water recording: strokes from the motion samples, distance and speed from the fixes,
 * laps, pieces and the READY → ROWING ↔ PAUSED states. Every input is stamped in ms since the
 * session start; each returns the events it caused.
 */
class WaterRecorder(private val pieces: PieceProgram? = null) {
    /**
     * What each call returns, in the order it happened, so callers can react without diffing the
     * lists below.
     */
    sealed interface Event {
        data class Sample(val sample: WaterSample) : Event
        data class Stroke(val stroke: WaterStroke) : Event
        data class Lap(val lap: WaterLap) : Event
        data class StateChanged(val state: WaterState) : Event
    }

    /**
     * Replaced by publish after every input, so it always reflects the latest call.
     */
    var live = WaterLive()
        private set
    /**
     * Filled only by tick while recording; distanceAt interpolates over these rows.
     */
    val samples = mutableListOf<WaterSample>()
    val strokes = mutableListOf<WaterStroke>()
    val laps = mutableListOf<WaterLap>()

    private val detector = StrokeDetector()
    private val track = GnssTrack()
    private var state = WaterState.READY
    private var originMs: Double? = null
    private var nowMs = 0.0
    private var movingMs = 0.0
    private var distance = 0.0
    private var speed: Double? = null
    private var fix: Fix? = null
    private var heartRate: Int? = null
    /**
     * The last four detected cycles; the rate averages the periods of up to three of them.
     */
    private val catches = ArrayDeque<StrokeDetector.Cycle>()
    private var rate: Double? = null
    private var lastStrokeMs: Double? = null
    /**
     * Lap start in seconds of the session clock and metres of distance; phaseStart holds the same
     * for the current piece phase.
     */
    private var lapStartS = 0.0
    private var lapStartDistance = 0.0
    private var pieceIndex = 0
    private var inRest = false
    private var phaseStartS = 0.0
    private var phaseStartDistance = 0.0
    /** Legs rowed while READY (from, to, metres), so a start dated back to the first catch counts them. */
    private val readyLegs = ArrayDeque<Triple<Double, Double, Double>>()

    /**
     * Stays 0 until begin sets the origin, so nothing before the start counts.
     */
    private val elapsedS get() = originMs?.let { (nowMs - it) / 1000.0 } ?: 0.0
    private val recording get() = state != WaterState.READY
    /**
     * False when no stroke has been seen yet, because the gap then works out to 0. A null speed
     * counts as standing still.
     */
    private val autoPaused
        get() = state == WaterState.ROWING && (nowMs - (lastStrokeMs ?: nowMs)) > AUTO_PAUSE_MS && (speed ?: 0.0) < 1.0

    /**
     * Example rate: periods of 2000, 2100 and 1900 ms average 2000 ms, giving 60000 / 2000 = 30
     * strokes a minute.
     */
    fun motion(m: MotionSample): List<Event> {
        val out = advance(m.tMs)
        val cycle = detector.accept(m) ?: return publish(out)
        lastStrokeMs = cycle.atMs
        catches.addLast(cycle)
        while (catches.size > 4) catches.removeFirst()
        val periods = catches.mapNotNull { it.periodMs }.takeLast(3)
        rate = if (periods.isEmpty()) null else 60_000.0 / periods.average()
        // Auto-start needs three catches, the last two with a period, so a single splash cannot
        // start the session. All three catches are then recorded as strokes after the start.
        if (state == WaterState.READY && catches.size >= START_STROKES && catches.takeLast(START_STROKES - 1).all { it.periodMs != null }) {
            val first = catches.takeLast(START_STROKES).first()
            begin(first.atMs, out)
            catches.takeLast(START_STROKES).forEach { out += stroke(it) }
        } else if (state == WaterState.ROWING) {
            out += stroke(cycle)
        }
        return publish(out)
    }

    /**
     * A fix worse than MAX_ACCURACY_M adds no leg and is not kept. Its device speed, if present,
     * is still used.
     */
    fun fix(f: Fix): List<Event> {
        val out = advance(f.tMillis)
        val prev = fix
        val leg = track.add(f)
        if ((f.accuracyMeters ?: 0f) <= GnssTrack.MAX_ACCURACY_M) fix = f
        // Without a device speed, speed comes from the leg over the time between fixes: 40 m in
        // 10000 ms gives 4 m/s.
        speed = f.speedMs?.toDouble() ?: prev?.let { p -> (f.tMillis - p.tMillis).takeIf { it > 0 }?.let { leg * 1000.0 / it } }
        if (state == WaterState.ROWING) distance += leg
        else if (state == WaterState.READY && prev != null) {
            readyLegs.addLast(Triple(prev.tMillis, f.tMillis, leg))
            // Only legs from the last 30 s before the latest fix are kept for a later dated-back
            // start.
            while (readyLegs.isNotEmpty() && f.tMillis - readyLegs.first().first > READY_LEGS_MS) readyLegs.removeFirst()
        }
        checkLaps(out)
        return publish(out)
    }

    fun heartRate(tMs: Double, bpm: Int?): List<Event> {
        val out = advance(tMs)
        heartRate = bpm
        return publish(out)
    }

    fun tick(tMs: Double): List<Event> {
        val out = advance(tMs)
        // After more than 6 s without a stroke, the rate is shown as unknown rather than stale.
        if (lastStrokeMs?.let { nowMs - it > StrokeDetector.MAX_PERIOD_MS } == true) rate = null
        checkLaps(out)
        if (recording) {
            // Position is left empty when the last usable fix is older than 3 s.
            val f = fix?.takeIf { nowMs - it.tMillis <= FIX_FRESH_MS }
            val s = WaterSample(
                elapsedSeconds = elapsedS, lat = f?.latitude, lon = f?.longitude, altitude = f?.altitude,
                accuracy = f?.accuracyMeters, speed = speed, distance = distance, heartRate = heartRate,
                strokeRate = rate, intervalIndex = pieceIndex,
            )
            samples += s
            out += Event.Sample(s)
        }
        return publish(out)
    }

    fun command(tMs: Double, command: WaterCommand): List<Event> {
        val out = advance(tMs)
        when (command) {
            WaterCommand.START -> if (state == WaterState.READY) begin(nowMs, out)
            WaterCommand.LAP -> if (recording) {
                // Open and calorie phases cannot end by themselves, so LAP ends the phase instead
                // of adding a manual lap.
                val open = currentUnit()?.let { it == PieceUnit.OPEN || it == PieceUnit.CALORIES } == true
                if (open) endPhase(out) else lap("manual", out)
            }
            WaterCommand.PAUSE -> if (state == WaterState.ROWING) change(WaterState.PAUSED, out)
            WaterCommand.RESUME -> if (state == WaterState.PAUSED) change(WaterState.ROWING, out)
            // No finish lap is added if no time has passed since the last lap ended.
            WaterCommand.FINISH -> if (recording && elapsedS > lapStartS) lap("finish", out)
        }
        return publish(out)
    }

    /** A lap marked by the coach at [tMs], which may lie a little in the past. */
    fun coachLap(tMs: Double): List<Event> {
        val out = advance(tMs)
        // The coach's time is clamped between the current lap's start and now, so the lap can
        // never have a negative length or end in the future.
        if (recording) lap("coach", out, originMs?.let { ((tMs - it) / 1000.0).coerceIn(lapStartS, elapsedS) })
        return publish(out)
    }

    private fun advance(tMs: Double): MutableList<Event> {
        if (tMs > nowMs) {
            // Clock time that goes backwards is ignored. autoPaused is read before nowMs moves, so
            // the step that crosses the 10 s mark still counts as moving.
            if (state == WaterState.ROWING && !autoPaused) movingMs += tMs - nowMs
            nowMs = tMs
        }
        return mutableListOf()
    }

    private fun begin(atMs: Double, out: MutableList<Event>) {
        originMs = atMs
        // The time rowed since the dated-back start counts as moving time.
        movingMs = nowMs - atMs
        // The clock starts at the first catch: so does the distance.
        distance += readyLegs.sumOf { (from, to, m) -> if (to <= atMs || to <= from) 0.0 else m * (to - maxOf(from, atMs)) / (to - from) }
        readyLegs.clear()
        change(WaterState.ROWING, out)
    }

    private fun change(next: WaterState, out: MutableList<Event>) {
        state = next
        out += Event.StateChanged(next)
    }

    private fun stroke(c: StrokeDetector.Cycle): Event {
        // The rate of each stroke comes from its own period, not from the averaged live rate.
        val r = c.periodMs?.let { 60_000.0 / it }
        val s = WaterStroke(
            catchSeconds = originMs?.let { (c.atMs - it) / 1000.0 } ?: 0.0,
            rate = r,
            metresPerStroke = c.periodMs?.let { p -> speed?.let { it * p / 1000.0 } },
            driveSeconds = c.driveMs?.let { it / 1000.0 },
            recoverySeconds = c.recoveryMs?.let { it / 1000.0 },
            peakSurge = c.peak,
            intervalIndex = pieceIndex,
        )
        strokes += s
        return Event.Stroke(s)
    }

    private fun lap(trigger: String, out: MutableList<Event>, endS: Double? = null) {
        val end = endS ?: elapsedS
        // A lap ending in the past ends its distance there too.
        val metres = endS?.let { distanceAt(it).coerceIn(lapStartDistance, distance) } ?: distance
        val l = WaterLap(lapStartS, end - lapStartS, metres - lapStartDistance, trigger, pieceIndex, inRest)
        laps += l
        out += Event.Lap(l)
        lapStartS = end
        lapStartDistance = metres
    }

    /** The distance rowed [s] seconds in, read between the samples on either side of it. */
    private fun distanceAt(s: Double): Double {
        // The current point is always last, and s never exceeds elapsedS, so first always finds
        // one. Example: rows (10 s, 40 m) and (11 s, 44 m) with s = 10.5 give 42 m.
        val points = samples.map { it.elapsedSeconds to it.distance } + (elapsedS to distance)
        val (t1, d1) = points.first { it.first >= s }
        val (t0, d0) = points.lastOrNull { it.first < s } ?: return d1
        return d0 + (d1 - d0) * (s - t0) / (t1 - t0)
    }

    private fun currentUnit(): PieceUnit? {
        val p = pieces?.pieces?.getOrNull(pieceIndex) ?: return null
        return if (inRest) p.rest?.unit else p.unit
    }

    private fun currentTarget(): Double? {
        val p = pieces?.pieces?.getOrNull(pieceIndex) ?: return null
        return if (inRest) p.rest?.value else p.value
    }

    private fun progress(unit: PieceUnit): Double =
        if (unit == PieceUnit.DISTANCE) distance - phaseStartDistance else elapsedS - phaseStartS

    private fun endPhase(out: MutableList<Event>, endS: Double? = null) {
        lap("interval", out, endS)
        val p = pieces?.pieces?.getOrNull(pieceIndex) ?: return
        // A piece with a rest moves into its rest first; after the rest, or if there is none, the
        // next piece begins.
        if (!inRest && p.rest != null) inRest = true else {
            inRest = false
            pieceIndex++
        }
        // The next phase starts where this one ended.
        phaseStartS = lapStartS
        phaseStartDistance = lapStartDistance
    }

    private fun checkLaps(out: MutableList<Event>) {
        if (!recording) return
        if (pieces == null) {
            if (distance - lapStartDistance >= AUTO_LAP_M) lap("auto", out)
            return
        }
        val unit = currentUnit() ?: return
        val target = currentTarget() ?: return
        // Only time and distance phases end automatically, once progress reaches the target.
        if ((unit != PieceUnit.TIME && unit != PieceUnit.DISTANCE) || progress(unit) < target) return
        // A timed phase ends at its time, though it is checked only at a fix or a tick, so the overrun does not add up.
        endPhase(out, if (unit == PieceUnit.TIME) (phaseStartS + target).coerceAtLeast(lapStartS) else null)
    }

    /**
     * Null without a program. Past the last piece it shows a finished clock counting up from the
     * last phase start.
     */
    private fun clock(): PieceClock? {
        val program = pieces ?: return null
        val unit = currentUnit()
        if (unit == null) {
            return PieceClock(
                index = pieceIndex, pieces = program.pieces.size, rest = false, countsDown = false,
                unit = PieceUnit.OPEN, value = elapsedS - phaseStartS, done = true, fractionLeft = null,
            )
        }
        val target = currentTarget() ?: 0.0
        val down = unit == PieceUnit.TIME || unit == PieceUnit.DISTANCE
        // Example: a 1000 m target with 250 m rowed leaves 750 m, a fraction of 0.75.
        val left = (target - progress(unit)).coerceAtLeast(0.0)
        return PieceClock(
            index = pieceIndex, pieces = program.pieces.size, rest = inRest, countsDown = down,
            unit = unit, value = if (down) left else progress(unit), done = false,
            fractionLeft = if (down && target > 0) left / target else null,
        )
    }

    private fun publish(out: List<Event>): List<Event> {
        val f = fix
        // Average split uses moving time: 240 s over 1000 m gives 240 × 500 / 1000 = 120 s per 500
        // m. It stays null until more than 10 m are rowed.
        val moving = movingMs / 1000.0
        live = WaterLive(
            elapsedSeconds = elapsedS,
            movingSeconds = moving,
            state = state,
            piece = clock(),
            distance = distance,
            splitSeconds = speed?.takeIf { it > MIN_SPEED }?.let { 500.0 / it },
            averageSplitSeconds = if (distance > 10) moving * 500.0 / distance else null,
            rate = rate,
            strokeCount = strokes.size,
            metresPerStroke = strokes.lastOrNull()?.metresPerStroke,
            speed = speed,
            heartRate = heartRate,
            lat = f?.latitude,
            lon = f?.longitude,
            accuracy = f?.accuracyMeters,
            fixUtcMs = f?.utcMs,
            lapSeconds = elapsedS - lapStartS,
            lapDistance = distance - lapStartDistance,
            detecting = state != WaterState.PAUSED && detector.samples > 0 && rate == null,
            autoPaused = autoPaused,
        )
        return out
    }

    /**
     * Times in ms, distances in metres, speed in m/s.
     */
    companion object {
        const val START_STROKES = 3
        const val AUTO_PAUSE_MS = 10_000.0
        const val AUTO_LAP_M = 500.0
        const val FIX_FRESH_MS = 3_000.0
        const val MIN_SPEED = 0.5
        const val READY_LEGS_MS = 30_000.0
    }
}
