package app.caltetor.athlete.recording

import app.caltetor.athlete.data.PreviousSetDto
import app.caltetor.athlete.data.StrengthProjection
import app.caltetor.athlete.data.StrengthSessions
import app.caltetor.athlete.ui.HoldTimer
import app.caltetor.athlete.ui.activeSet
import app.caltetor.athlete.ui.holdSeconds
import app.caltetor.athlete.ui.tickCommands
import app.caltetor.athlete.ui.withLastTime
import app.caltetor.proto.v1.strength.AdjustRest
import app.caltetor.proto.v1.strength.Command
import app.caltetor.proto.v1.strength.PauseSession
import app.caltetor.proto.v1.strength.ResumeSession
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SkipRest
import app.caltetor.proto.v1.strength.StartSet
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
        // Spawns and cancels the tick loop as the open session id changes.
        scope.launch {
            sessions.open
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
                post(session.id, listOf(Command(pause_session = PauseSession())))
            RecordingAction.Resume ->
                post(session.id, listOf(Command(resume_session = ResumeSession())))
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
                        add(Command(resume_session = ResumeSession()))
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
            // Cancel posts nothing but still triggers the refresh below.
            RecordingAction.Cancel -> Unit
        }
        // Immediate visual feedback for the tapped action.
        refresh = true
    }

    /** Hands one command batch to the session store, sent in order. */
    private fun post(id: String, commands: List<Command>) = sessions.post { s ->
        commands.forEach { s.send(id, it) }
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
                ?.let { platform?.let { p -> give(p, it) } }

            // The key includes runningSince, so restarting a hold restarts its cues.
            timers.value.forEach { (id, hold) ->
                holdCues.getOrPut(id) { CountdownCue() }
                    .next(hold.runningSince?.let { "$id@$it" }, hold.takeIf { it.running }?.secondsLeft(now))
                    ?.let { platform?.let { p -> give(p, it) } }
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
