/*
 * Builds the recording status shown during a live on-water session: a static title and text, the
 * lap, pause-or-resume and finish buttons, and a live status whose lines tick with a clock.
 * waterStatus picks the current unfinished piece and chooses a frame for setup, rest,
 * counting-down or counting-up pieces. amount formats the piece value for that frame. The live
 * heading puts a placeholder glyph where the static title shows the amount. It ticks with the
 * session clock when there is no piece, and with the piece clock for time and open units.
 */
package app.caltetor.athlete.water

import app.caltetor.athlete.recording.LiveClock
import app.caltetor.athlete.recording.LiveLine
import app.caltetor.athlete.recording.LiveStatus
import app.caltetor.athlete.recording.RecordingAction
import app.caltetor.athlete.recording.RecordingStatus
import app.caltetor.athlete.recording.StatusAction
import app.caltetor.athlete.recording.clockText
import app.caltetor.athlete.recording.dotted
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.pm5_finish
import app.caltetor.athlete.resources.pm5_pace_500
import app.caltetor.athlete.resources.pm5_spm
import app.caltetor.athlete.resources.recording_left
import app.caltetor.athlete.resources.rows_rest
import app.caltetor.athlete.resources.strap_bpm
import app.caltetor.athlete.resources.water_lap
import app.caltetor.athlete.resources.water_pause
import app.caltetor.athlete.resources.water_piece
import app.caltetor.athlete.resources.water_resume
import app.caltetor.athlete.resources.water_setup_title
import app.caltetor.athlete.ui.Pm5Format
import app.caltetor.core.onwater.WaterLive
import app.caltetor.core.onwater.WaterState
import app.caltetor.core.recording.PieceClock
import app.caltetor.core.recording.PieceUnit
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.jetbrains.compose.resources.getString
import kotlin.math.ceil
import kotlin.math.roundToInt

/** True for a rest piece that counts down a fixed time. */
fun timedRest(piece: PieceClock?): Boolean =
    piece != null && piece.rest && piece.countsDown && piece.unit == PieceUnit.TIME

suspend fun waterStatus(live: WaterLive, now: Instant = Clock.System.now()): RecordingStatus {
    // A finished piece is treated as no piece, so the setup frame is shown.
    val piece = live.piece?.takeUnless { it.done }
    // The session clock always counts up from elapsedSeconds.
    val timing = LiveClock.read(now, live.elapsedSeconds, false)
    // Only time and open pieces get a live piece clock. Distance and calorie pieces leave this
    // null, so their heading falls back to the plain secondary text with the amount written in.
    val countdown = piece?.takeIf { it.unit == PieceUnit.TIME || it.unit == PieceUnit.OPEN }
        ?.let { LiveClock.read(now, it.value, it.countsDown) }

    // The secondary text carries the piece amount; the heading carries the
    // placeholder glyph in its place.
    var secondary: String
    var heading: String
    when {
        piece == null -> {
            val frame = getString(Res.string.water_setup_title)
            secondary = dotted(frame, clockText(live.elapsedSeconds.toInt()))
            heading = dotted(frame, NO_TARGET)
        }
        // Rest is checked before countsDown, so a rest piece that counts down still gets the rest
        // frame and no "left" wording.
        piece.rest -> {
            val frame = "${getString(Res.string.rows_rest)} "
            secondary = frame + amount(piece)
            heading = frame + NO_TARGET
        }
        piece.countsDown -> {
            // Index is zero-based, so the first of five pieces is passed as 1 and 5.
            val frame = getString(Res.string.water_piece, piece.index + 1, piece.pieces)
            secondary = dotted(frame, getString(Res.string.recording_left, amount(piece)))
            heading = dotted(frame, getString(Res.string.recording_left, NO_TARGET))
        }
        else -> {
            val frame = getString(Res.string.water_piece, piece.index + 1, piece.pieces)
            secondary = dotted(frame, amount(piece))
            heading = dotted(frame, NO_TARGET)
        }
    }

    // The order matters: the session clock applies only without a piece, and the piece clock
    // applies only when countdown was built for a time or open unit.
    val headingLine = when {
        piece == null -> LiveLine.of(heading, timing)
        countdown != null -> LiveLine.of(heading, countdown)
        else -> LiveLine.plain(secondary)
    }

    val effort = dotted(
        "${live.distance.toInt()} m",
        live.splitSeconds?.let { getString(Res.string.pm5_pace_500, Pm5Format.pace(it)) },
        live.rate?.let { getString(Res.string.pm5_spm, it.roundToInt()) },
        live.heartRate?.let { getString(Res.string.strap_bpm, it) },
    )
    // Title holds the static amount; text starts with the elapsed session clock, followed by the
    // effort figures.
    return RecordingStatus(
        title = secondary,
        text = dotted(clockText(live.elapsedSeconds.toInt()), effort),
        // The buttons the screen has: lap, pause or resume, finish.
        actions = listOf(
            StatusAction(RecordingAction.Lap, getString(Res.string.water_lap)),
            if (live.state == WaterState.PAUSED) StatusAction(RecordingAction.Resume, getString(Res.string.water_resume))
            else StatusAction(RecordingAction.Pause, getString(Res.string.water_pause)),
            StatusAction(RecordingAction.Finish, getString(Res.string.pm5_finish)),
        ),
        live = LiveStatus(
            title = headingLine,
            text = LiveLine("", timing, " · $effort"),
        ),
    )
}

private fun amount(piece: PieceClock): String {
    // Counting-down values round up and counting-up values truncate. With 12.3 left, the display
    // shows 13; after 12.9 elapsed, it shows 12. This keeps a countdown from showing zero while
    // time remains.
    val n = if (piece.countsDown) ceil(piece.value).toInt() else piece.value.toInt()
    // This when has no else, so every PieceUnit needs a branch here.
    return when (piece.unit) {
        // Open pieces are shown as a clock, the same as timed ones.
        PieceUnit.TIME, PieceUnit.OPEN -> clockText(n)
        PieceUnit.DISTANCE -> "$n m"
        PieceUnit.CALORIES -> "$n cal"
    }
}

/** Glyph shown in place of a piece amount. */
private const val NO_TARGET = "\uE000"
