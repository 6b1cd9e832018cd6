package app.caltetor.athlete.hrv

import app.caltetor.athlete.recording.LiveClock
import app.caltetor.athlete.recording.LiveLine
import app.caltetor.athlete.recording.LiveStatus
import app.caltetor.athlete.recording.RecordingAction
import app.caltetor.athlete.recording.RecordingStatus
import app.caltetor.athlete.recording.StatusAction
import app.caltetor.athlete.recording.clockText
import app.caltetor.athlete.recording.dotted
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.hrv_cancel
import app.caltetor.athlete.resources.hrv_recording
import app.caltetor.athlete.resources.hrv_settling
import app.caltetor.athlete.resources.recording_left
import app.caltetor.athlete.resources.strap_bpm
import app.caltetor.core.hrv.Beat
import app.caltetor.proto.v1.wellness.HrvBeat
import kotlinx.datetime.Instant
import org.jetbrains.compose.resources.getString

/**
 * Maps a protobuf HRV beat to the core [Beat] type.
 */
fun HrvBeat.toBeat(): Beat = Beat(
    rr1024 = rr_1024, receivedMs = received_ms, bpmTenths = bpm, contact = contact,
)

/**
 * Builds the recording status for a settling or recording HRV session; any other stage
 * yields an empty status.
 */
suspend fun hrvStatus(
    stage: HrvStage?,
    phaseEnds: Instant? = null,
): RecordingStatus {
    // The clock is built only when a phase end is given; without it the live line shows the static
    // prime text.
    val clock = phaseEnds?.let { LiveClock.down(it) }
    // Any stage other than Settling or Recording, including null, returns an empty status with no
    // Cancel action and no live lines.
    val (prime, hint, strapBpm) = when (stage) {
        is HrvStage.Settling -> {
            val settling = getString(Res.string.hrv_settling) + " "
            Triple(
                settling + clockText(stage.secondsLeft),
                settling + "\ue000",
                stage.bpm,
            )
        }
        is HrvStage.Recording -> {
            val recording = getString(Res.string.hrv_recording)
            Triple(
                dotted(recording, getString(Res.string.recording_left, clockText(stage.secondsLeft))),
                dotted(recording, getString(Res.string.recording_left, "\ue000")),
                stage.bpm,
            )
        }
        else -> return RecordingStatus("", "")
    }
    // The strap line includes a bpm string only when the stage reports a bpm.
    val hr = dotted(strapBpm?.let { getString(Res.string.strap_bpm, it) })
    return RecordingStatus(prime, hr,
        actions = listOf(
            StatusAction(RecordingAction.Cancel, getString(Res.string.hrv_cancel)),
        ),
        live = LiveStatus(
            clock = if (clock == null) LiveLine.plain(prime) else LiveLine.of(hint, clock),
            hr = LiveLine.plain(hr),
        ),
    )
}
