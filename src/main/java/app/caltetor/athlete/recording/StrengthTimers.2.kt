package app.caltetor.athlete.recording

import app.caltetor.athlete.data.StrengthProjection
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_cancel
import app.caltetor.athlete.resources.common_skip
import app.caltetor.athlete.resources.recording_add_rest
import app.caltetor.athlete.resources.recording_set_done
import app.caltetor.athlete.resources.strap_bpm
import app.caltetor.athlete.resources.strength_clock_rest
import app.caltetor.athlete.resources.strength_clock_round_of
import app.caltetor.athlete.resources.strength_clock_set
import app.caltetor.athlete.resources.strength_clock_set_of
import app.caltetor.athlete.resources.strength_clock_warmup_of
import app.caltetor.athlete.resources.strength_clock_workout
import app.caltetor.athlete.resources.strength_pause
import app.caltetor.athlete.resources.strength_paused
import app.caltetor.athlete.resources.strength_resume
import app.caltetor.athlete.resources.strength_start_set
import app.caltetor.athlete.ui.Block
import app.caltetor.athlete.ui.HoldTimer
import app.caltetor.athlete.ui.SetCount
import app.caltetor.athlete.ui.activeSet
import app.caltetor.athlete.ui.blocks
import app.caltetor.athlete.ui.holdSeconds
import app.caltetor.athlete.ui.roundSets
import app.caltetor.athlete.ui.setCount
import app.caltetor.athlete.ui.waitsForStart
import app.caltetor.proto.v1.strength.Session

import kotlin.time.DurationUnit
import kotlin.time.toDuration

import kotlinx.datetime.Instant

import org.jetbrains.compose.resources.getString

/**
 * Maps a strength `Session` to the clocks and actions shown while recording it. Paused takes precedence
 * over resting; while resting the rest counts down to `rest_until`, or up past it once it has run out;
 * otherwise a running hold counts down, or the active set counts up from its start.
 */
internal fun strengthClockView(
    s: Session,
    now: Instant,
    holds: Map<String, HoldTimer> = emptyMap(),
): StrengthClockView {
    val active = activeSet(s)
    val exercise = active?.first?.let { id -> s.exercises.firstOrNull { it.id == id } }
    val set = active?.second?.let { id -> exercise?.sets?.firstOrNull { it.id == id } }
    val waiting = exercise != null && set != null && waitsForStart(s, exercise, set)
    val paused = s.status == "paused"
    val restSecs = StrengthProjection.restRemaining(s, now)
    // Overrun is only measured while the next set waits for a start and the session isn't paused,
    // so rest can only run past its end in that case.
    val overrun = if (waiting && !paused) StrengthProjection.restOverrun(s, now) else null
    val block = blocks(s.exercises).firstOrNull { b -> b.exercises.any { it.id == exercise?.id } }
    // The index is -1 when there is no exercise or the set isn't in its rounds, and the round is
    // then left out.
    val round = exercise?.let { e -> roundSets(e).indexOfFirst { it.id == set?.id } } ?: -1
    // Resting covers both rest still left and overrun past its end; paused always wins over both.
    val resting = !paused && (restSecs > 0 || overrun != null)
    // Only a running hold timer counts; a stopped one is treated like no timer.
    val timer = set?.id?.let { holds[it] }?.takeIf { it.running }
    val hasHold = exercise?.let { holdSeconds(it) } != null
    val actions =
        when {
            paused -> listOf(RecordingAction.Resume)
            resting ->
                if (waiting) {
                    // Rest can only be extended while some of it remains.
                    listOfNotNull(
                        RecordingAction.StartSet,
                        RecordingAction.AddRest.takeIf { restSecs > 0 },
                        RecordingAction.Pause,
                    )
                } else {
                    listOf(RecordingAction.SkipRest, RecordingAction.AddRest, RecordingAction.Pause)
                }
            set == null -> listOf(RecordingAction.Pause)
            // A hold exercise whose timer isn't running offers StartSet instead of SetDone.
            hasHold && timer == null -> listOf(RecordingAction.StartSet, RecordingAction.Pause)
            else -> listOf(RecordingAction.SetDone, RecordingAction.Pause)
        }
    // An unparseable rest_until is treated as absent.
    val restUntil = s.rest_until.takeIf { it.isNotEmpty() }?.let { runCatching { Instant.parse(it) }.getOrNull() }
    val clock =
        when {
            paused -> null
            !resting ->
                if (timer != null) {
                    // A running hold counts down to runningSince plus what was left, e.g. 30000 ms
                    // left gives an end 30 s after runningSince; there is no clock without
                    // runningSince.
                    timer.runningSince?.let { LiveClock.down(it + timer.leftMillis.toDuration(DurationUnit.MILLISECONDS)) }
                } else {
                    // The set clock counts up from the set's start and is absent when no start can
                    // be found.
                    StrengthProjection.setStartedAt(s, now, set, waiting)?.let { LiveClock.up(it) }
                }
            // Without a parseable rest_until the rest has no live clock, though the rest text is
            // still shown.
            restUntil != null ->
                if (restSecs > 0) LiveClock.down(restUntil) else LiveClock.up(restUntil)
            else -> null
        }
    // The rest field is positive while rest remains and negative once it has overrun, e.g. 15 s
    // past rest_until gives -15; otherwise it is 0.
    return StrengthClockView(
        exercise?.name,
        exercise?.let { e -> set?.let { setCount(e, it.id) } },
        if (block is Block.Superset && round >= 0) round + 1 to block.rounds else null,
        StrengthProjection.elapsedSeconds(s, now),
        StrengthProjection.setSeconds(s, now, set, waiting),
        waiting,
        paused,
        resting,
        if (restSecs > 0) restSecs else -(overrun ?: 0),
        timer?.secondsLeft(now),
        actions,
        clock,
        StrengthProjection.workoutStartedAt(s),
    )
}

/** The round-aware label for the set clock: warm-ups, superset rounds or plain sets. */
internal suspend fun setLabel(v: StrengthClockView): String =
    when (val c = v.count) {
        // With no set count the label is the plain set label, without numbers.
        null -> getString(Res.string.strength_clock_set)
        is SetCount.Warmup -> getString(Res.string.strength_clock_warmup_of, c.number, c.of)
        else ->
            v.round?.let { (n, of) -> getString(Res.string.strength_clock_round_of, n, of) }
                ?: getString(Res.string.strength_clock_set_of, c.number, c.of)
    }

/**
 * The strength runner's timers as the status card's text, actions and two live lines: the first carries
 * the set or rest clock, the second the workout clock beside the strap rate.
 */
internal suspend fun strengthStatus(
    v: StrengthClockView,
    bpm: Int?,
): RecordingStatus {
    val workout = getString(Res.string.strength_clock_workout)
    val workoutPart = "$workout ${v.workoutSeconds.clockText()}"
    val rest = getString(Res.string.strength_clock_rest)
    val setLabel = if (v.paused || v.resting) null else setLabel(v)
    val big =
        when {
            v.paused -> getString(Res.string.strength_paused)
            v.resting -> "$rest ${v.rest.signedClockText()}"
            else -> dotted(setLabel, (v.holdLeft ?: v.setSeconds).clockText())
        }
    // The strap rate is hidden while paused.
    val rate = if (v.paused || bpm == null) null else getString(Res.string.strap_bpm, bpm)
    val trailing = dotted(v.exercise, workoutPart, rate)
    val actions = v.actions.map { action -> StatusAction(action, actionLabel(action)) }
    // With no clock this is false, so a rest prefix gets no minus sign.
    val countsUp = v.clock?.let { !it.countsDown } ?: false
    // A rest clock counting up past its end is shown as negative.
    val prefix = if (v.resting) "$rest ${if (countsUp) "\u2212" else ""}" else "$setLabel \u00b7 "
    return RecordingStatus(
        big,
        trailing,
        actions,
        LiveStatus(
            LiveLine.ticking(prefix, v.clock, trailing = big),
            LiveLine.ticking(
                "${dotted(v.exercise, workout)} ",
                v.workoutSince?.let { LiveClock.up(it) },
                rate?.let { " \u00b7 $it" } ?: "",
                trailing,
            ),
        ),
    )
}

/**
 * This when covers every RecordingAction, so adding an action needs a label here.
 */
private suspend fun actionLabel(a: RecordingAction): String =
    when (a) {
        RecordingAction.SkipRest -> getString(Res.string.common_skip)
        RecordingAction.AddRest -> getString(Res.string.recording_add_rest)
        RecordingAction.StartSet -> getString(Res.string.strength_start_set)
        RecordingAction.SetDone -> getString(Res.string.recording_set_done)
        RecordingAction.Pause -> getString(Res.string.strength_pause)
        RecordingAction.Resume -> getString(Res.string.strength_resume)
        RecordingAction.Cancel -> getString(Res.string.common_cancel)
    }
