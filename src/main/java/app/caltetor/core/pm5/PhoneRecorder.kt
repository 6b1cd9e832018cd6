package app.caltetor.core.pm5


/**
 * Records a machine that runs no program itself: the phone keeps the time, closes each interval of
 * the program when its time, distance or calories are reached, holds the rest between intervals
 * and finishes after the last one. Subclasses turn their machine's inputs into [Reading]s.
 */
abstract class PhoneRecorder(private val program: Pm5Program?) : MachineRecorder {

    /** One input as the phone records it; a null field keeps what was known. */
    protected data class Reading(
        val distanceMeters: Double? = null,
        val watts: Int? = null,
        val strokeRate: Int? = null,
        val strokeCount: Int? = null,
        val heartRate: Int? = null,
        val speedMps: Double? = null,
        val paceSeconds: Double? = null,
        val calories: Int? = null,
        val resistanceLevel: Double? = null,
        val dragFactor: Int? = null,
        /** Whether this reading is recorded as a stroke (a new stroke, or a bike's sample). */
        val stroke: Boolean = false,
    )

    override val strokes = mutableListOf<RecordedStroke>()
    override val intervals = mutableListOf<IntervalSummary>()
    override var live = LiveState(isErg = false)
        protected set

    private var startedAt: Double? = null
    private var intervalStartSeconds = 0.0
    private var intervalStartMeters = 0.0
    private var intervalStartCalories = 0
    private var restUntil: Double? = null
    private var done = false
    private var stopped = false

    protected abstract fun read(seconds: Double, input: MachineInput): Reading?

    /** The program's interval being worked now; null while resting or without a program. */
    fun phase(): Pm5Interval? =
        if (live.resting) null else program?.intervals?.getOrNull(live.intervalIndex)

    override fun accept(seconds: Double, input: MachineInput): List<ErgRecorder.Event> {
        if (done) return emptyList()
        val reading = read(seconds, input) ?: return emptyList()
        val start = startedAt ?: seconds.also { startedAt = it }
        val elapsed = seconds - start
        val out = mutableListOf<ErgRecorder.Event>()
        live = live.copy(
            started = true,
            elapsedSeconds = elapsed,
            distanceMeters = reading.distanceMeters ?: live.distanceMeters,
            watts = reading.watts ?: live.watts,
            strokeRate = reading.strokeRate ?: live.strokeRate,
            heartRate = reading.heartRate ?: live.heartRate,
            speedMps = reading.speedMps ?: live.speedMps,
            paceSeconds = reading.paceSeconds ?: live.paceSeconds,
            calories = reading.calories ?: live.calories,
            resistanceLevel = reading.resistanceLevel ?: live.resistanceLevel,
            dragFactor = reading.dragFactor ?: live.dragFactor,
        )
        val rest = restUntil
        if (rest != null) {
            if (elapsed < rest) {
                live = live.copy(restSecondsLeft = rest - elapsed)
                return out
            }
            restUntil = null
            begin(elapsed)
        }
        live = live.withInterval()
        if (reading.stroke) {
            strokes += stroke(reading)
            out += ErgRecorder.Event.Stroke
        }
        val interval = program?.intervals?.getOrNull(live.intervalIndex) ?: return out
        val reached = when (interval.unit) {
            Pm5Unit.TIME -> live.intervalElapsedSeconds >= interval.value
            Pm5Unit.DISTANCE -> live.intervalDistanceMeters >= interval.value
            Pm5Unit.CALORIES -> (live.calories ?: 0) - intervalStartCalories >= interval.value
        }
        if (!reached) return out
        val last = live.intervalIndex == program.intervals.lastIndex
        out += close(interval.restSeconds?.takeIf { !last && it > 0 }?.toDouble() ?: 0.0)
        if (last) {
            done = true
            out += ErgRecorder.Event.Finished
        }
        return out
    }

    /** A programmed piece's intervals are the program's own; only next moves them on. */
    override fun lap(seconds: Double): List<ErgRecorder.Event> = if (program != null) emptyList() else next(seconds)

    override fun next(seconds: Double): List<ErgRecorder.Event> =
        if (done || live.resting) emptyList()
        else if (program != null && live.intervalIndex == program.intervals.lastIndex) {
            done = true
            listOf(close(0.0), ErgRecorder.Event.Finished)
        } else listOf(close(0.0))

    override fun stop(seconds: Double): List<ErgRecorder.Event> {
        if (stopped || done) return emptyList()
        stopped = true
        return if (!live.resting && strokes.any { it.intervalIndex == live.intervalIndex }) listOf(close(0.0))
        else emptyList()
    }

    /** A program stopped before its last interval was done ended early. */
    override fun endedEarly(): Boolean = stopped && program != null && !done

    /** The stroke recorded for [reading]; subclasses add their machine's own fields. */
    protected open fun stroke(reading: Reading): RecordedStroke = RecordedStroke(
        elapsedSeconds = live.elapsedSeconds,
        distanceMeters = live.distanceMeters,
        paceSeconds = live.paceSeconds ?: 0.0,
        watts = live.watts ?: 0,
        strokeRate = live.strokeRate ?: 0,
        strokeCount = reading.strokeCount ?: (strokes.size + 1),
        heartRate = live.heartRate,
        driveLengthMeters = 0.0,
        driveTimeSeconds = 0.0,
        recoveryTimeSeconds = 0.0,
        peakForceNewtons = 0.0,
        averageForceNewtons = 0.0,
        intervalIndex = live.intervalIndex,
        dragFactor = 0,
    )

    /** Closes the current interval and starts the next one, after [restSeconds] of rest. */
    private fun close(restSeconds: Double): ErgRecorder.Event {
        val index = live.intervalIndex
        val seconds = live.intervalElapsedSeconds
        val meters = live.intervalDistanceMeters
        val summary = intervalSummary(index, strokes, intervalStartSeconds, seconds, meters,
            ((live.calories ?: 0) - intervalStartCalories).coerceAtLeast(0), restSeconds, 0.0)
        intervals += summary
        live = live.copy(intervalIndex = index + 1)
        if (restSeconds > 0) {
            restUntil = live.elapsedSeconds + restSeconds
            live = live.copy(resting = true, restOfIndex = index, restSecondsLeft = restSeconds)
        } else begin(live.elapsedSeconds)
        return ErgRecorder.Event.Interval(summary)
    }

    private fun begin(elapsed: Double) {
        intervalStartSeconds = elapsed
        intervalStartMeters = live.distanceMeters
        intervalStartCalories = live.calories ?: 0
        live = live.copy(resting = false, restOfIndex = null, restSecondsLeft = null).withInterval()
    }

    private fun LiveState.withInterval() = copy(
        intervalElapsedSeconds = (elapsedSeconds - intervalStartSeconds).coerceAtLeast(0.0),
        intervalDistanceMeters = (distanceMeters - intervalStartMeters).coerceAtLeast(0.0),
        intervalCalories = calories?.let { (it - intervalStartCalories).coerceAtLeast(0) },
    )
}
