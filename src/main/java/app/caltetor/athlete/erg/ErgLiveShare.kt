package app.caltetor.athlete.erg

import app.caltetor.athlete.recording.LiveJoin
import app.caltetor.athlete.recording.LiveShare
import app.caltetor.athlete.recording.MessageLink
import app.caltetor.core.pm5.IntervalSummary
import app.caltetor.core.pm5.LiveState
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Unit
import app.caltetor.core.pm5.RangeBar
import app.caltetor.core.pm5.TargetJudge
import app.caltetor.core.pm5.TargetKind
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.CoachMessageAckState
import app.caltetor.proto.v1.LiveCoachMessage
import app.caltetor.proto.v1.LiveLapEvent
import app.caltetor.athlete.recording.FrameSource
import app.caltetor.proto.v1.LiveSensorFrame
import app.caltetor.proto.v1.LiveSummaryFrame
import app.caltetor.proto.v1.LiveTargetJudgement

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/**
 * Live athlete share for an ERG. Each update is handed to [update] already
 * parsed into a [LiveState] and mapped directly onto the wire frame; the crew
 * roster coming back from the share is exposed as [crew].
 */
class ErgLiveShare(
    socket: PhoenixSocket,
    private val scope: CoroutineScope,
    userId: suspend () -> String?,
    periodMillis: Long = 1_000,
) : MessageLink {

    /**
     * This sends a frame every periodMillis, pulling it from the supplier given in begin.
     */
    private val share =
        LiveShare(socket, scope, userId, periodMillis)

    private var latest: LiveState? = null

    /** What we last sent, so an unchanged value isn't pushed a second time. */
    private var lastSent: LiveState? = null

    /** The program in use, for counting down the current interval. */
    private var program: Pm5Program? = null

    /**
     * This starts empty and, once set, persists across updates until a new curve is passed.
     */
    private var curve: List<Int> = emptyList()

    /** W' balance, passed in with each update. */
    private var wPrimeBalance: Double? = null

    private val judge = TargetJudge()

    /**
     * This can only change through begin.
     */
    var crewVisible: Boolean = true
        private set

    val followersLive: Boolean get() = share.followersLive
    fun setFollowersLive(on: Boolean) { share.followersLive = on }

    override val messages: SharedFlow<LiveCoachMessage> get() = share.messages
    override fun ack(message: LiveCoachMessage, state: CoachMessageAckState) = share.ack(message, state)

    /**
     * @param followersLive passed through to the [LiveJoin].
     */
    fun begin(
        assignmentId: String?,
        program: Pm5Program?,
        followersLive: Boolean,
        crewVisible: Boolean = true,
        device: String = "pm5",
        deviceModel: String? = null,
    ) {
        this.program = program
        this.crewVisible = crewVisible
        // Each crew update passes through crewTracks before it reaches crew.
        scope.launch { share.crew.collect { _crew.value = crewTracks.accept(it) } }

        // Supplies the next frame: the latest started reading, unless it was already sent.
        share.begin(
            LiveJoin(assignmentId, followersLive, "erg", crewVisible = crewVisible, device = device, deviceModel = deviceModel),
            object : FrameSource { override fun next(): LiveSensorFrame? {
            // A reading goes out only after the workout has started and only if it differs (by
            // equals) from the last one sent. Otherwise the supplier returns null and that period
            // sends no frame.
            val live = latest?.takeIf { it.started && it != lastSent } ?: return null
            lastSent = live
            // On the RP3 the drag figure goes out as a k-factor instead of a drag factor.
            return sensorFrame(live, program, judge.current(), curve, wPrimeBalance, kFactor = device == "rp3")
            } },
        )
    }

    /** Accept a fresh reading. */
    fun update(live: LiveState, forceCurve: List<Int> = curve, balance: Double? = wPrimeBalance) {
        // The periodic supplier reads this. Readings arriving between ticks overwrite each other,
        // so only the newest one is sent.
        latest = live
        // Since the defaults are the stored values, a caller that omits the curve or balance keeps
        // the previous ones rather than clearing them.
        curve = forceCurve
        wPrimeBalance = balance
        // The judge uses the program set by begin. Readings taken before begin are judged without
        // one.
        judge.accept(live, program)
    }

    /** A rep just closed — send its lap event. */
    fun lap(summary: IntervalSummary) = share.lap(lapEvent(summary))

    /** Crew roster, rebuilt from each crew update of the share. */
    private val crewTracks = ErgCrewTracks()
    /**
     * This stays empty until the share delivers its first crew update.
     */
    private val _crew = MutableStateFlow<List<CrewBoat>>(emptyList())
    val crew: StateFlow<List<CrewBoat>> = _crew.asStateFlow()

    /**
     * Flush when the workout ends: a final sensor frame plus the summary frame
     * for the whole session.
     */
    fun finish(live: LiveState, intervals: List<IntervalSummary>) {
        // Unlike the periodic frames, this one is built even if the workout never started or the
        // reading matches the last one sent.
        share.finish(
            sensorFrame(live, program, judge.current(), curve, wPrimeBalance, kFactor = false),
            summaryFrame(live, intervals),
        )
    }

    fun close() = share.close()

    /**
     * These mappers use only their arguments, so they can build frames without a share.
     */
    companion object {
        /**
         * Map a live reading onto the wire frame. With [kFactor] the drag figure
         * is sent as a k-factor (drag ÷ 100) in place of the drag factor.
         */
        fun sensorFrame(
            live: LiveState,
            program: Pm5Program?,
            judged: Map<TargetKind, RangeBar> = emptyMap(),
            forceCurve: List<Int> = emptyList(),
            wPrimeBalance: Double? = null,
            kFactor: Boolean = false,
        ) = LiveSensorFrame(
            elapsed_seconds = live.elapsedSeconds.toInt(),
            distance_meters = live.distanceMeters.toFloat(),
            stroke_rate = live.strokeRate ?: 0,
            interval_index = live.intervalIndex,
            interval_elapsed_seconds = live.intervalElapsedSeconds.toFloat(),
            interval_distance_meters = live.intervalDistanceMeters.toFloat(),
            // Speed as the device reported it, else derived from the pace.
            instant_speed_mps = live.speedMps?.toFloat()
                ?: live.paceSeconds?.takeIf { it > 0.0 }?.let { (500.0 / it).toFloat() }
                ?: 0f,
            instant_watts = live.watts?.toFloat() ?: 0f,
            drag_factor = if (kFactor) 0 else live.dragFactor ?: 0,
            heart_rate = live.heartRate ?: 0,
            // What counts down is whatever the programme counts: metres on a
            // distance interval, seconds on a time one.
            interval_remainder_unit = program?.intervals?.getOrNull(live.intervalIndex)?.let { interval ->
                when (interval.unit) {
                    // For example, a 300 s interval at 245 s elapsed leaves 55. Overshooting the
                    // target goes negative and is clamped to 0 below.
                    Pm5Unit.TIME -> interval.value - live.intervalElapsedSeconds
                    Pm5Unit.DISTANCE -> interval.value - live.intervalDistanceMeters
                    else -> null
                }
            }?.coerceAtLeast(0.0)?.toFloat(),
            interval_remainder_kind =
                program?.intervals?.getOrNull(live.intervalIndex)?.unit?.let { unit ->
                    when (unit) {
                        // Only time and distance intervals get a kind. Any other unit sends a null
                        // remainder and no kind.
                        Pm5Unit.TIME, Pm5Unit.DISTANCE -> unit.wire
                        else -> ""
                    }
                } ?: "",
            resting = live.resting,
            rest_seconds_left = live.restSecondsLeft?.toFloat(),
            k_factor = if (kFactor) live.dragFactor?.takeIf { it > 0 }?.let { it / 100f } else null,
            resistance_level = live.resistanceLevel?.toFloat(),
            target_watts = live.targetWatts?.toFloat(),
            grade_percent = live.gradePercent?.toFloat(),
            gear_index = live.gearIndex,
            gear_count = live.gearCount,
            intensity_percent = live.intensityPercent,
            target_judgements = judged.mapNotNull { (kind, bar) ->
                LiveTargetJudgement(
                    metric = TargetJudge.metric(kind),
                    verdict = TargetJudge.verdict(bar.verdict ?: return@mapNotNull null),
                    step = TargetJudge.step(bar.step ?: return@mapNotNull null),
                )
            },
            // The force curve, with negative samples clamped to zero.
            power_curve_watts = forceCurve.map { it.coerceAtLeast(0) },
            w_prime_balance_joules = wPrimeBalance?.toFloat(),
        )

        /** Map a finished rep onto the dedicated per-lap event. */
        fun lapEvent(summary: IntervalSummary) = LiveLapEvent(
            index = summary.index + 1,
            duration_seconds = summary.elapsedSeconds.toInt(),
            distance_meters = summary.distanceMeters.toFloat(),
            avg_heart_rate = summary.averageHeartRate ?: 0,
            avg_stroke_rate = summary.averageStrokeRate,
            avg_pace_seconds = if (summary.averagePaceSeconds > 0.0) (500.0 / summary.averagePaceSeconds).toFloat() else 0f,
            avg_watts = summary.averageWatts,
        )

        /** Roll the per-interval buckets into the workout-level summary. */
        fun summaryFrame(live: LiveState, intervals: List<IntervalSummary>) = LiveSummaryFrame(
            total_duration_seconds = live.elapsedSeconds.toInt(),
            total_distance_meters = maxOf(live.distanceMeters, intervals.sumOf { it.distanceMeters }).toFloat(),
            // Mean speed over the intervals: total metres over total seconds.
            total_avg_time_pace_seconds = intervals.sumOf { it.elapsedSeconds }.let { totalSeconds ->
                if (totalSeconds > 0.0) (intervals.sumOf { it.distanceMeters } / totalSeconds).toFloat() else 0f
            },
            avg_heart_rate = intervals.filter { it.averageHeartRate != null }
                .weighted { it.averageHeartRate!!.toDouble() }.toInt(),
            avg_stroke_rate = intervals.weighted { it.averageStrokeRate }.toInt(),
            avg_watts = intervals.weighted { it.averageWatts }.toFloat(),
            intervals_completed = intervals.size,
            avg_instant_distance_meters = intervals.lastOrNull()?.distanceMeters?.toFloat() ?: 0f,
            avg_elapsed_time_seconds = intervals.lastOrNull()?.elapsedSeconds?.toInt() ?: 0,
            total_calories_kcal = intervals.sumOf { it.calories },
        )

        // This is a time-weighted mean, so longer intervals count for more. For example, 60 s at
        // 200 W and 120 s at 170 W gives (12000 + 20400) / 180 = 180 W. If there are no intervals,
        // or they total zero seconds, the result is 0.0 rather than a division by zero.
        private fun List<IntervalSummary>.weighted(value: (IntervalSummary) -> Double): Double {
            val totalSeconds = sumOf { it.elapsedSeconds }
            if (totalSeconds <= 0) return 0.0
            return sumOf { value(it) * it.elapsedSeconds } / totalSeconds
        }
    }
}
