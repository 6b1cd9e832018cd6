package app.caltetor.athlete.recording


import app.caltetor.athlete.data.PreviousSetDto
import app.caltetor.athlete.data.StrengthProjection
import app.caltetor.athlete.data.StrengthSessions
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.trace_stop
import app.caltetor.athlete.resources.strength_finish
import app.caltetor.athlete.resources.rows_lap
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
import app.caltetor.athlete.ui.tickCommands
import app.caltetor.athlete.ui.waitsForStart
import app.caltetor.athlete.ui.withLastTime
import app.caltetor.proto.v1.strength.AdjustRest
import app.caltetor.proto.v1.strength.Command
import app.caltetor.proto.v1.strength.PauseSession
import app.caltetor.proto.v1.strength.ResumeSession
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SkipRest
import app.caltetor.proto.v1.strength.StartSet
import kotlin.time.DurationUnit
import kotlin.time.toDuration
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.jetbrains.compose.resources.getString

/**
 * Drives the timers of the open strength session: per-set hold timers,
 * rest and hold countdown cues, rest-end notifications, keep-awake and
 * the recording status shown by the platform.
 */
class StrengthTimers(
    scope: CoroutineScope,
    private val sessions: StrengthSessions,
    private val platform: RecordingPlatform?,
    private val heartRate: StateFlow<Int?>,
    private val now: () -> Instant = { Clock.System.now() },
    private val status: suspend (StrengthClockView, Int?) -> RecordingStatus = ::strengthStatus,
) {
    /** Per-set hold timers, keyed by set id. Cleared whenever the open session changes. */
    private val timers = MutableStateFlow<Map<String, HoldTimer>>(emptyMap())

    /** Read-only view of the hold timers. */
    internal val holds: StateFlow<Map<String, HoldTimer>> = timers.asStateFlow()

    // The extra buffer lets the non-suspending tryEmit calls in act and the loop hand ids to a
    // slow collector; once eight are pending, further ids are dropped.
    private val ticked = MutableSharedFlow<String>(extraBufferCapacity = 8)

    /** Ids of sets that were started or ticked by an action or by the loop. */
    val autoTicked: SharedFlow<String> = ticked.asSharedFlow()

    /** Last-seen rest-end ISO so we only fire one notification per rest. */
    private var restNotifiedFor: String? = null
    /** Whether recording is currently held for strength. */
    private var holdScreen = false

    init {
        scope.launch {
            RecordingActions.pressed.collect { (use, action) ->
                if (use == RecordingUse.Strength) act(action)
            }
        }
        // Spawns and cancels the tick loop as the open session id changes; the hold ends with the scope.
        scope.launch {
            try { sessions.open
                .map { it?.id }
                .distinctUntilChanged()
                .collectLatest { sid ->
                    timers.value = emptyMap()
                    // Timers are cleared first, so a new session never sees the previous session's
                    // holds.
                    if (sid == null) {
                        hold(false)
                        return@collectLatest
                    }
                    hold(true)
                    // collectLatest cancels run when the open session id changes, so this cleanup
                    // also runs on cancellation. It turns keep-awake off and clears a shown
                    // rest-end notice.
                    try {
                        run(sid)
                    } finally {
                        platform?.keepAwake(false)
                        if (restNotifiedFor != null) {
                            restNotifiedFor = null
                            platform?.restEnds(null, null)
                        }
                    }
                }
            } finally { hold(false) }
        }
    }

    private fun hold(on: Boolean) {
        // The platform is told only on a change, so repeated calls with the same value do nothing.
        if (on == holdScreen) return
        holdScreen = on
        platform?.recording(RecordingUse.Strength, on)
    }

    /**
     * Starts or stops the hold timer of [setId]. Returns true if the
     * timer is running afterwards.
     */
    internal fun toggleHold(setId: String, fullSeconds: Int): Boolean {
        val now = this.now()
        var running = false
        // update may run this lambda more than once, so running keeps the result of the attempt
        // that was stored.
        timers.update { map ->
            val t = map[setId]?.takeIf { it.leftMillis > 0 || it.running }
                ?: HoldTimer.of(fullSeconds)
            val next = if (t.running) t.stop(now) else t.start(now)
            running = next.running
            map + (setId to next)
        }
        return running
    }

    /** Drop a hold timer. */
    internal fun forget(setId: String) {
        timers.update { map -> map - setId }
    }

    /**
     * "Set done" for [setId]: stops its hold timer, if any, and posts the
     * tick commands with the held seconds and the last-time data.
     */
    internal fun tick(
        s: Session,
        setId: String,
        ghosts: Map<String, List<PreviousSetDto>> = sessions.ghosts.value,
    ) {
        val now = this.now()
        val held = timers.value[setId]?.let { t ->
            timers.update { it + (setId to t.stop(now)) }
            val exercise =
                s.exercises.firstOrNull { e -> e.sets.any { it.id == setId } }
            val prescribed = exercise?.let { holdSeconds(it) }
            // Held seconds are the prescribed length minus what is left, e.g. 30 prescribed and 12
            // left gives 18. Zero or less gives null, as does a set with no hold timer.
            if (prescribed != null) {
                (prescribed - t.secondsLeft(now)).takeIf { it > 0 }
            } else {
                null
            }
        }
        post(s.id, withLastTime(tickCommands(s, setId, held), s, setId, ghosts))
    }

    /**
     * Turns a strength recording action into the matching server
     * commands and local timer effects for the active set.
     */
    private fun act(action: RecordingAction) {
        val session = sessions.open.value ?: return
        val setId = activeSet(session)
        val exercise = session.exercises.firstOrNull { it.id == setId?.first }
        val currentSet = exercise?.sets?.firstOrNull { it.id == setId?.second }
        when (action) {
            RecordingAction.SkipRest ->
                post(session.id, listOf(Command(skip_rest = SkipRest())))
            RecordingAction.AddRest ->
                post(session.id, listOf(Command(adjust_rest = AdjustRest(15))))
            RecordingAction.Pause ->
                post(session.id, listOf(Command(pause = PauseSession())))
            RecordingAction.Resume ->
                post(session.id, listOf(Command(resume = ResumeSession())))
            RecordingAction.StartSet -> {
                val set = currentSet ?: return
                val hold = exercise?.let { holdSeconds(it) }
                // Stopping a running hold does not start the set.
                if (hold != null && !toggleHold(set.id, hold)) return
                buildList {
                    // start_set is only sent for a set not yet started, and a paused session is
                    // resumed in the same batch.
                    if (set.started_at.isEmpty()) add(Command(start_set = StartSet(set.id)))
                    if (session.status == "paused") {
                        add(Command(resume = ResumeSession()))
                    }
                }.let { post(session.id, it) }
                // Emitted even when the batch is empty.
                ticked.tryEmit(set.id)
            }
            RecordingAction.SetDone -> {
                val set = currentSet ?: return
                tick(session, set.id)
                ticked.tryEmit(set.id)
            }
            // Cancel posts nothing but still triggers the refresh below; strength offers no lap or stop.
            RecordingAction.Cancel, RecordingAction.Lap, RecordingAction.Finish, RecordingAction.Stop -> Unit
        }
        // Immediate visual feedback for the tapped action.
        refresh = true
    }

    /** Hands one command batch to the session store, sent in order. */
    private fun post(id: String, commands: List<Command>) = sessions.post {
        commands.forEach { send(id, it) }
    }

    /**
     * The active session loop. Runs while [sessionId] stays the open
     * session. Updates holds and cues every [TICK_MS]; once per wall-clock
     * second (or on a refresh or session change) re-renders the status.
     */
    private suspend fun run(sessionId: String) {
        val restCue = CountdownCue()
        val holdCues = HashMap<String, CountdownCue>()
        var lastSecond = -1L
        var lastStatus: Session? = null
        var keepAwake = false
        while (true) {
            // The loop also ends by itself when the session closes or another one is opened.
            val s = sessions.open.value ?: break
            if (s.id != sessionId) break
            val now = this.now()
            val paused = s.status == "paused"
            // A paused session stops every running hold timer.
            if (paused && timers.value.values.any { it.running }) {
                timers.update { m -> m.mapValues { (_, t) -> if (t.running) t.stop(now) else t } }
            }

            // No rest while paused, so rest cues stop and keep-awake is released.
            val rest = if (paused) null else StrengthProjection.restRemaining(s, now)
            // Cues are keyed by rest_until, so a new rest end starts a fresh countdown.
            restCue.next(s.rest_until.takeIf { it.isNotEmpty() }, rest)
                ?.let { platform?.let { p -> p.give(it) } }

            // The key includes runningSince, so restarting a hold restarts its cues.
            timers.value.forEach { (id, hold) ->
                holdCues.getOrPut(id) { CountdownCue() }
                    .next(hold.runningSince?.let { "$id@$it" }, hold.takeIf { it.running }?.secondsLeft(now))
                    ?.let { platform?.let { p -> p.give(it) } }
            }

            // Hold timers that ran out are reset, and their set is ticked
            // unless it is already completed.
            timers.value.filter { (_, t) -> t.running && t.left(now) == 0L }.keys.forEach { id ->
                timers.update { map -> map + (id to HoldTimer(0)) }
                // A finished hold is stored as HoldTimer(0), so the next toggleHold sees no time
                // left and starts a fresh timer of the full length. The set is ticked with the
                // full prescribed seconds.
                val e = s.exercises.firstOrNull { ex -> ex.sets.any { it.id == id } } ?: return@forEach
                val exSets = e.sets.first { it.id == id }
                if (!exSets.completed) {
                    post(s.id, withLastTime(tickCommands(s, id, holdSeconds(e)), s, id, sessions.ghosts.value))
                    ticked.tryEmit(id)
                }
            }

            // Notify the platform once per rest end, with the name of the
            // active exercise.
            val shownRestEnd = rest?.takeIf { it > 0 }?.let { s.rest_until }
            // When the rest is over, shownRestEnd becomes null and one null notification clears
            // the platform notice.
            if (shownRestEnd != restNotifiedFor) {
                restNotifiedFor = shownRestEnd
                val nextName = shownRestEnd?.let { activeSet(s) }?.let { a ->
                    s.exercises.firstOrNull { it.id == a.first }?.name?.takeIf { it.isNotEmpty() }
                }
                // An unparseable rest_until is passed on as a null instant.
                platform?.restEnds(
                    shownRestEnd?.let { runCatching { Instant.parse(it) }.getOrNull() },
                    nextName,
                )
            }

            val keepScreen = !paused && (
                (rest != null && rest > 0) || timers.value.values.any { it.running }
            )
            if (keepScreen != keepAwake) { platform?.keepAwake(keepScreen); keepAwake = keepScreen }

            // Re-render on wall-clock-second change, on a requested
            // refresh, or when the session object changes.
            val sec = now.toEpochMilliseconds() / 1000L
            val secondChanged = sec != lastSecond
            val refreshKicked = refresh
            // Reference comparison: any new session object from the store forces a render, even if
            // its content is equal.
            val statusChanged = s !== lastStatus
            if (secondChanged || refreshKicked || statusChanged) {
                // Cleared before rendering, so a refresh requested while the status is built is
                // kept for the next tick.
                refresh = false
                val st = strengthClockView(s, now, timers.value)
                platform?.show(RecordingUse.Strength) { status(st, heartRate.value) }
                lastStatus = s
                lastSecond = sec
            }
            delay(TICK_MS)
        }
    }

    // Set by act and read by the loop, so a tapped action shows within one TICK_MS.
    private var refresh = false

    private companion object {
        /** Cadence of the session loop. */
        const val TICK_MS = 100L
    }
}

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
    val workoutPart = "$workout ${clockText(v.workoutSeconds)}"
    val rest = getString(Res.string.strength_clock_rest)
    val setLabel = if (v.paused || v.resting) null else setLabel(v)
    val big =
        when {
            v.paused -> getString(Res.string.strength_paused)
            v.resting -> "$rest ${signedClockText(v.rest)}"
            else -> dotted(setLabel, clockText(v.holdLeft ?: v.setSeconds))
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
            LiveLine.ticking(prefix, v.clock, text = big),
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
        RecordingAction.Lap -> getString(Res.string.rows_lap)
        RecordingAction.Finish -> getString(Res.string.strength_finish)
        RecordingAction.Stop -> getString(Res.string.trace_stop)
    }
