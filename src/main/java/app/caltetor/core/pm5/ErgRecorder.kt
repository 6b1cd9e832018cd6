package app.caltetor.core.pm5

import kotlin.math.pow
import kotlin.math.roundToInt

/**
 * Records a PM5 from its rowing notifications: a stroke per stroke-data notification, an
 * interval per split, and the machine's own summary at the end of the workout.
 */
class ErgRecorder(private val program: Pm5Program?) : MachineRecorder {

    sealed class Event {
        object Stroke : Event()
        data class Interval(val summary: IntervalSummary) : Event()
        object Finished : Event()
    }

    override val strokes = mutableListOf<RecordedStroke>()
    override val intervals = mutableListOf<IntervalSummary>()
    override var live = LiveState()
        private set

    var endOfWorkout: Pm5Notification.EndOfWorkout? = null
        private set
    var additionalEndOfWorkout: Pm5Notification.AdditionalEndOfWorkout? = null
        private set

    private var workoutType: Int? = null
    private var intervalStartSeconds = 0.0
    private var intervalStartMeters = 0.0
    private var stopped = false
    /** When the rest now running began, by the phone's clock. */
    private var restStartedAt: Double? = null

    /** The PM5's workout type as the app names it, or null before the PM5 told it. */
    fun reportedWorkoutType(): String? =
        workoutType?.let { n -> WorkoutType.entries.firstOrNull { it.csafe == n }?.wire }

    override fun accept(seconds: Double, input: MachineInput): List<Event> {
        val n = (input as? Pm5Input)?.notification ?: return emptyList()
        return when (n) {
            is Pm5Notification.GeneralStatus -> {
                workoutType = n.workoutType
                val resting = n.workoutState == REST_STATE
                val restOf = if (resting) (live.intervalIndex - 1).coerceAtLeast(0) else null
                // A timed rest counts down from the program's rest, from the first status that shows it.
                restStartedAt = if (resting) restStartedAt ?: seconds else null
                live = live.copy(
                    elapsedSeconds = n.elapsedSeconds,
                    distanceMeters = n.distanceMeters,
                    dragFactor = n.dragFactor,
                    resting = resting,
                    restOfIndex = restOf,
                    restSecondsLeft = restOf?.let { program?.intervals?.getOrNull(it) }?.takeIf { !it.restOpen }?.restSeconds?.takeIf { it > 0 }
                        ?.let { (it - (seconds - restStartedAt!!)).coerceAtLeast(0.0) },
                ).withInterval()
                emptyList()
            }
            is Pm5Notification.AdditionalStatus -> {
                live = live.copy(
                    elapsedSeconds = n.elapsedSeconds,
                    speedMps = n.speedMps,
                    strokeRate = n.strokeRate,
                    heartRate = n.heartRate,
                    paceSeconds = n.paceSeconds.takeIf { it > 0 },
                    watts = watts(n.paceSeconds),
                ).withInterval()
                emptyList()
            }
            is Pm5Notification.StrokeData -> {
                live = live.copy(started = true, distanceMeters = n.distanceMeters).withInterval()
                strokes += RecordedStroke(
                    elapsedSeconds = n.elapsedSeconds,
                    distanceMeters = n.distanceMeters,
                    paceSeconds = live.paceSeconds ?: 0.0,
                    watts = live.watts ?: 0,
                    strokeRate = live.strokeRate ?: 0,
                    strokeCount = n.strokeCount,
                    heartRate = live.heartRate,
                    driveLengthMeters = n.driveLengthMeters,
                    driveTimeSeconds = n.driveTimeSeconds,
                    recoveryTimeSeconds = n.recoveryTimeSeconds,
                    peakForceNewtons = n.peakForceNewtons,
                    averageForceNewtons = n.averageForceNewtons,
                    intervalIndex = live.intervalIndex,
                    dragFactor = live.dragFactor ?: 0,
                )
                listOf(Event.Stroke)
            }
            is Pm5Notification.SplitData ->
                listOf(close(n.splitSeconds, n.splitMeters, n.restSeconds.toDouble(), n.restMeters.toDouble()))
            is Pm5Notification.EndOfWorkout -> {
                endOfWorkout = n
                workoutType = n.workoutType
                // The end carries the total, which the last status may not have reached: take it.
                live = live.copy(distanceMeters = maxOf(live.distanceMeters, n.distanceMeters))
                val out = mutableListOf<Event>()
                if (strokes.any { it.intervalIndex == live.intervalIndex }) out += closeHere()
                out += Event.Finished
                out
            }
            is Pm5Notification.AdditionalEndOfWorkout -> {
                additionalEndOfWorkout = n
                emptyList()
            }
        }
    }

    /** A programmed piece's intervals are the PM5's own splits, which a lap or next would count twice. */
    private val programmed get() = program != null && program.workoutType != WorkoutType.JUST_ROW

    override fun lap(seconds: Double): List<Event> = if (programmed) emptyList() else listOf(closeHere())

    override fun next(seconds: Double): List<Event> = if (programmed) emptyList() else listOf(closeHere())

    override fun stop(seconds: Double): List<Event> {
        if (stopped) return emptyList()
        stopped = true
        return if (endOfWorkout == null && strokes.any { it.intervalIndex == live.intervalIndex })
            listOf(closeHere()) else emptyList()
    }

    /** A program stopped before the PM5 ended it ended early. */
    override fun endedEarly(): Boolean = stopped && program != null && endOfWorkout == null

    private fun closeHere(): Event = close(
        live.elapsedSeconds - intervalStartSeconds, live.distanceMeters - intervalStartMeters, 0.0, 0.0,
    )

    /** Closes the current interval with the given work and rest, and starts the next one. */
    private fun close(seconds: Double, meters: Double, restSeconds: Double, restMeters: Double): Event {
        val index = live.intervalIndex
        val summary = intervalSummary(index, strokes, intervalStartSeconds, seconds, meters, 0, restSeconds, restMeters)
        intervals += summary
        intervalStartSeconds = live.elapsedSeconds
        intervalStartMeters = live.distanceMeters
        live = live.copy(intervalIndex = index + 1).withInterval()
        return Event.Interval(summary)
    }

    private fun LiveState.withInterval() = copy(
        intervalElapsedSeconds = (elapsedSeconds - intervalStartSeconds).coerceAtLeast(0.0),
        intervalDistanceMeters = (distanceMeters - intervalStartMeters).coerceAtLeast(0.0),
    )

    private companion object {
        /** The PM5's workout state while resting between intervals. */
        const val REST_STATE = 3

        /** The PM5's power from pace: 2.80 / (seconds per metre)³. */
        fun watts(paceSeconds: Double): Int? =
            if (paceSeconds > 0) (2.80 / (paceSeconds / 500.0).pow(3)).roundToInt() else null
    }
}

/** Interval [index]'s summary: pace from its time and distance, watts, rate and heart rate averaged over its strokes. */
internal fun intervalSummary(
    index: Int, strokes: List<RecordedStroke>, startOffsetSeconds: Double, seconds: Double, meters: Double,
    calories: Int, restSeconds: Double, restMeters: Double,
): IntervalSummary {
    val rowed = strokes.filter { it.intervalIndex == index }
    val heartRates = rowed.mapNotNull { it.heartRate }
    fun Double.orZero() = if (isNaN()) 0.0 else this
    return IntervalSummary(
        index = index,
        startOffsetSeconds = startOffsetSeconds,
        elapsedSeconds = seconds,
        distanceMeters = meters,
        averagePaceSeconds = if (meters > 0) seconds * 500.0 / meters else 0.0,
        averageWatts = rowed.map { it.watts.toDouble() }.average().orZero(),
        averageStrokeRate = rowed.map { it.strokeRate.toDouble() }.average().orZero(),
        averageHeartRate = heartRates.takeIf { it.isNotEmpty() }?.average()?.roundToInt(),
        calories = calories,
        restSeconds = restSeconds,
        restDistanceMeters = restMeters,
    )
}
