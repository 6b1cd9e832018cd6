/*
 * Turns on-water readings into LiveSensorFrames for the coach's live room. update stores the
 * newest reading and target judgements. The frame builder passed to share.begin reads that state
 * and skips readings still at READY or equal to the last one sent. finish sends one final frame
 * from the latest reading without those checks. Coach messages and acks pass straight through to
 * the LiveShare.
 */
package app.caltetor.athlete.water

import app.caltetor.athlete.recording.LiveJoin
import app.caltetor.athlete.recording.LiveShare
import app.caltetor.core.onwater.WaterLive
import app.caltetor.core.onwater.WaterState
import app.caltetor.core.pm5.RangeBar
import app.caltetor.core.pm5.TargetJudge
import app.caltetor.core.pm5.TargetKind
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.core.recording.PieceClock
import app.caltetor.core.recording.PieceUnit
import app.caltetor.proto.v1.CoachMessageAckState
import app.caltetor.proto.v1.LiveCoachMessage
import app.caltetor.proto.v1.LiveSensorFrame
import app.caltetor.proto.v1.LiveTargetJudgement

import kotlinx.coroutines.CoroutineScope

/**
 * Streams on-water readings to the coach's live room as LiveSensorFrames over [LiveShare],
 * and passes the coach's messages and their acks through.
 */
class WaterLiveShare(
    socket: PhoenixSocket,
    scope: CoroutineScope,
    userId: suspend () -> String?,
    periodMillis: Long = 1_000,
) : WaterLink {
    /**
     * Compared with == in the begin builder, so an unchanged reading is not framed twice.
     */
    private var lastSent: WaterLive? = null
    /**
     * Null until the first update; while null, the builder yields nothing and finish receives
     * null.
     */
    private var latest: WaterLive? = null
    private val share = LiveShare(socket, scope, userId, periodMillis)
    /**
     * Replaced as a whole by each update and read when a frame is built.
     */
    private var judged: Map<TargetKind, RangeBar> = emptyMap()

    override val messages = share.messages

    override fun ack(message: LiveCoachMessage, state: CoachMessageAckState) = share.ack(message, state)

    // Sends only readings that are past READY and differ from the last one sent.
    override fun begin(assignmentId: String?, boatClass: String?, followersLive: Boolean) = share.begin(
        LiveJoin(assignmentId, followersLive, "water", device = "water", boatClass = boatClass),
    ) {
        // lastSent moves only when a frame is built, so a READY reading does not reset it. A
        // change in judged alone, with an equal reading, sends nothing.
        latest?.takeUnless { it.state == WaterState.READY || it == lastSent }?.let {
            lastSent = it
            sensorFrame(it, judged)
        }
    }

    override fun update(live: WaterLive, judged: Map<TargetKind, RangeBar>) {
        latest = live
        this.judged = judged
    }

    /**
     * Bypasses the READY and duplicate checks, so the last reading is sent even if it matches
     * lastSent.
     */
    override fun finish() = share.finish(latest?.let { sensorFrame(it, judged) })

    companion object {
        // With the default empty judged, the frame carries an empty judgements list.
        fun sensorFrame(live: WaterLive, judged: Map<TargetKind, RangeBar> = emptyMap()): LiveSensorFrame {
            // A finished piece is dropped; only a counting-down piece supplies target, unit and rest time.
            val piece = live.piece?.takeUnless(PieceClock::done)
            // For example, a 500 m countdown piece gives target 500 and unit "distance". A
            // count-up piece gives a null target and unit "".
            val clock = piece?.takeIf(PieceClock::countsDown)
            // Absent optional readings such as lat, speed, heart rate and rate are sent as 0.
            return LiveSensorFrame(
                elapsed_seconds = live.elapsedSeconds.toInt(),
                latitude = live.lat?.toFloat() ?: 0f,
                longitude = live.lon?.toFloat() ?: 0f,
                speed_ms = live.speed?.toFloat() ?: 0f,
                heart_rate_bpm = live.heartRate ?: 0,
                stroke_rate = live.rate?.toInt() ?: 0,
                distance_m = live.distance.toFloat(),
                stroke_count = live.strokeCount,
                piece_index = piece?.index ?: 0,
                piece_elapsed_seconds = live.lapSeconds.toFloat(),
                piece_distance_m = live.lapDistance.toFloat(),
                piece_target = clock?.value?.toFloat(),
                piece_unit = when (clock?.unit) {
                    // Reached with null when there is no counting-down piece.
                    PieceUnit.TIME -> "time"; PieceUnit.DISTANCE -> "distance"; else -> ""
                },
                piece_rest = piece?.rest == true,
                piece_rest_seconds = clock?.takeIf { it.rest && it.unit == PieceUnit.TIME }?.let { it.value.toFloat() },
                judgements = judged.mapNotNull { (kind, judgement) ->
                    val metric = TargetJudge.metric(kind)
                    // A judgement missing either its verdict or its step is dropped from the list.
                    judgement.verdict?.let { verdict ->
                        val verdictName = TargetJudge.verdict(verdict)
                        judgement.step?.let { step ->
                            LiveTargetJudgement(
                                metric = metric,
                                verdict = verdictName,
                                step = TargetJudge.step(step),
                            )
                        }
                    }
                },
                metres_per_stroke = live.metresPerStroke?.toFloat() ?: 0f,
                accuracy_m = live.accuracy?.toFloat() ?: 0f,
                fix_utc_time_ms = live.fixUtcMs ?: 0L,
                splits_per_500m = live.splitSeconds?.toFloat() ?: 0f,
            )
        }
    }
}
