package app.caltetor.athlete.water

import app.caltetor.athlete.recording.CoachBanner
import app.caltetor.athlete.recording.CoachMessages
import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.HeardMessage
import app.caltetor.athlete.recording.MessageSettings
import app.caltetor.athlete.recording.RecordingAction
import app.caltetor.athlete.recording.RecordingActions
import app.caltetor.athlete.recording.RecordingNotice
import app.caltetor.athlete.recording.RecordingUse
import app.caltetor.athlete.recording.RrBuffer
import app.caltetor.athlete.recording.Speaker
import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.core.onwater.Fix
import app.caltetor.core.onwater.TraceAssembler
import app.caltetor.core.onwater.WaterCommand
import app.caltetor.core.onwater.WaterLap
import app.caltetor.core.onwater.WaterLive
import app.caltetor.core.onwater.WaterRecorder
import app.caltetor.core.onwater.WaterState
import app.caltetor.core.onwater.WaterStroke
import app.caltetor.core.pm5.CoreReading
import app.caltetor.core.pm5.RangeBar
import app.caltetor.core.pm5.TargetKind
import app.caltetor.proto.v1.LiveCoachMessage
import app.caltetor.proto.v1.water.WaterRecording
import app.caltetor.proto.v1.water.WaterSample

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlin.random.Random

/**
 * The on-the-water session: records motion, fixes and heart rate through a [WaterRecorder] into the
 * journal, publishes the live readout and the stage for the screen, and on save hands the finished
 * recording to the uploader. The screen holds no recording logic beyond rendering `stage`.
 */
class WaterSession(
    private val scope: CoroutineScope,
    private val platform: WaterPlatform,
    private val journal: WaterJournal,
    private val uploader: WaterUploader,
    private val setup: WaterSetup,
    /** The heart-rate strap: heart rate and RR beats while recording. */
    private val strap: StrapConnector? = null,
    /** The live link that mirrors the local recording; optional. */
    private val share: WaterLink? = null,
    /** The speaker for spoken splits and coach messages; may be null. */
    private val speaker: Speaker? = platform.speaker(),
    private val words: SpokenWords = SpokenWords.Default,
    /** The core-temperature sensor, read into each sample; null when none is connected. */
    private val core: CoreTempConnector? = null,
) {
    private val _stage = MutableStateFlow<WaterStage>(WaterStage.Setup(WaterChoices()))

    init {
        // The recording notification's buttons drive a running row as the screen's do.
        scope.launch {
            RecordingActions.pressed.collect { (use, action) ->
                if (use != RecordingUse.Water || _stage.value !is WaterStage.Recording) return@collect
                when (action) {
                    RecordingAction.Lap -> lap()
                    RecordingAction.Pause -> pause()
                    RecordingAction.Resume -> resume()
                    RecordingAction.Finish -> finish()
                    else -> Unit
                }
            }
        }
    }

    /** What the screen renders. */
    val stage: StateFlow<WaterStage> = _stage.asStateFlow()

    private val _live = MutableStateFlow(WaterLive())

    /** The live readout. */
    val live: StateFlow<WaterLive> = _live.asStateFlow()

    private val _judged = MutableStateFlow<Map<TargetKind, RangeBar>>(emptyMap())

    /** The current verdict against the program's targets; empty until judged. */
    val judged: StateFlow<Map<TargetKind, RangeBar>> = _judged.asStateFlow()

    private var choices: WaterChoices = WaterChoices()
    private var program: WaterProgram? = null
    private var recorder: WaterRecorder? = null
    private var meta: WaterRecording? = null
    private var startNanos: Long = 0L
    private var notice: RecordingNotice? = null
    private var startedAtMs: Long? = null
    /**
     * Settings and elapsed time are passed as lambdas, so each use reads the current choices and
     * recorder. Elapsed time reads 0.0 before a recorder exists.
     */
    private val messages = CoachMessages(
        scope, share, speaker, { MessageSettings(choices.messages, choices.messageSeconds) },
        { recorder?.live?.elapsedSeconds ?: 0.0 },
        ::lapMark,
    )

    val overlay: StateFlow<CoachBanner?> get() = messages.overlay
    val messageHistory: StateFlow<List<HeardMessage>> get() = messages.history
    fun dismissMessage() = messages.dismiss()

    /** How long a coach message stays shown, in seconds. */
    val messageSeconds: Int get() = choices.messageSeconds

    /** The message settings currently in force. */
    val currentMessageSettings: MessageSettings
        get() = MessageSettings(choices.messages, choices.messageSeconds)

    /** Apply new message settings and remember them for the next start. */
    fun changeMessageSettings(next: MessageSettings) {
        // The in-memory choices change at once, so the message lambdas pick up the new settings
        // live. Persisting happens in the background.
        val kept = choices.copy(messages = next.mode, messageSeconds = next.seconds)
        choices = kept
        scope.launch { setup.save(kept) }
    }
    private val judge = WaterJudge()
    /** Serialises access to the recorder from the sensor streams. */
    private val lock = Mutex()
    private var rrBuffer: RrBuffer? = null
    private var jobs: List<Job> = emptyList()
    /** The start coroutine while it is still setting up the recording. */
    private var starting: Job? = null

    /**
     * Load the saved choices and show the setup screen with any unfinished sessions, then send the
     * finished ones still queued; the setup says so while any stays queued.
     */
    fun open() {
        scope.launch {
            val saved = setup.load()
            // A pick made, or an assignment offered, while the saved choices loaded stays.
            val cur = _stage.value as? WaterStage.Setup ?: WaterStage.Setup(saved)
            _stage.value = cur.copy(
                choices = if (cur.choices == WaterChoices()) saved else cur.choices,
                incomplete = incomplete(), waiting = journal.finished().isNotEmpty(),
            )
            val queued = uploader.drain()
            (_stage.value as? WaterStage.Setup)?.let { _stage.value = it.copy(waiting = queued > 0) }
        }
    }

    /** Remember the setup screen's choices as the athlete picks (persisted at start). */
    fun choose(choices: WaterChoices) {
        // Ignored outside the setup stage.
        val cur = _stage.value as? WaterStage.Setup ?: return
        _stage.value = cur.copy(choices = choices)
    }

    /**
     * Offer the assignments to choose from; a single one is preselected unless a program is
     * already chosen.
     */
    fun offer(assignments: List<WaterProgram>) {
        val cur = _stage.value as? WaterStage.Setup ?: return
        _stage.value = cur.copy(
            assignments = assignments,
            program = cur.program ?: assignments.singleOrNull(),
        )
    }

    /** Pick (or clear) the assignment this session counts against. */
    fun chooseProgram(program: WaterProgram?) {
        val cur = _stage.value as? WaterStage.Setup ?: return
        _stage.value = cur.copy(program = program)
    }

    /** Unfinished sessions left in the journal, offered on the setup screen for upload or deletion. */
    private fun incomplete(): List<Incomplete> =
        journal.unfinished().mapNotNull { client ->
            val meta = journal.meta(client) ?: return@mapNotNull null
            val last = journal.build(client)?.samples?.lastOrNull()
            // Start time is null when blank, and distance is 0.0 when no sample was journaled.
            Incomplete(client, meta.started_at.ifEmpty { null }, last?.distance_m?.toDouble() ?: 0.0)
        }

    /**
     * Upload an unfinished session as it was recovered: the last sample's distance and time, with
     * the moving time taken as the elapsed time. Without a sample or a start time there is nothing
     * to stamp, so the journal is deleted instead.
     */
    fun uploadIncomplete(ref: String) {
        val recording = journal.build(ref)
        val last = recording?.samples?.lastOrNull()
        if (recording == null || last == null || recording.started_at.isEmpty()) {
            journal.delete(ref)
        } else {
            journal.finish(
                recording.copy(
                    distance_m = last.distance_m.toDouble(),
                    total_seconds = last.elapsed_seconds.toDouble(),
                    moving_seconds = last.elapsed_seconds.toDouble(),
                    avg_heart_rate = averageHeartRate(recording.samples),
                ),
            )
            scope.launch { uploader.drain() }
        }
        // The entry leaves the setup list whether it was uploaded or deleted.
        dropIncomplete(ref)
    }

    fun deleteIncomplete(ref: String) {
        journal.delete(ref)
        dropIncomplete(ref)
    }

    private fun dropIncomplete(ref: String) {
        val cur = _stage.value as? WaterStage.Setup ?: return
        _stage.value = cur.copy(incomplete = cur.incomplete.filterNot { it.ref == ref })
    }

    /** Start recording: begin the journal, persist the choices, start sensing, flip to the readout. */
    fun start() {
        // Start acts only on the setup stage. The chosen values are copied before the coroutine,
        // so later choose calls do not reach this session.
        val setupStage = _stage.value as? WaterStage.Setup ?: return
        if (starting?.isActive == true) return
        choices = setupStage.choices
        program = setupStage.program
        val chosen = choices
        val chosenProgram = program
        starting = scope.launch {
            setup.save(chosen)
            val located = platform.requestLocation()
            recorder = WaterRecorder(pieces = chosenProgram?.pieces)
            startNanos = platform.nowNanos()
            // RR batches are stored against this wall-clock start in milliseconds.
            val buffer = RrBuffer(startedAtMs = Clock.System.now().toEpochMilliseconds())
            rrBuffer = buffer
            val (tz, offset) = platform.timezone()
            meta = WaterRecording(
                client_ref = "water-${Random.nextLong().toULong().toString(16)}",
                assignment_id = chosenProgram?.assignmentId.orEmpty(),
                boat_class = chosen.boatClass.orEmpty(),
                position = chosen.position.uploadWire,
                schema_version = "1", device_model = platform.deviceModel,
                timezone = tz, utc_offset_minutes = offset / 60,
            )
            // The journal is begun and meta set before any sensor job launches. Until then, feed
            // returns early because it needs both the recorder and meta.client_ref.
            journal.begin(meta!!)
            platform.recording(RecordingUse.Water, true)
            notice = RecordingNotice(scope, platform, RecordingUse.Water)
            share?.begin(chosenProgram?.assignmentId, chosen.boatClass, chosen.followersLive)
            platform.keepScreenOn(true)
            // Without a location grant the fixes job does nothing, so the session records motion,
            // heart rate and ticks only.
            _stage.value = WaterStage.Recording(recorder!!.live, withoutLocation = !located, program = chosenProgram, boatClass = chosen.boatClass)
            // Every job is kept so stopSensors can cancel all of them together. The coach message
            // job from messages.start() stops with the sensors.
            jobs = listOf(
                scope.launch { motion() },
                scope.launch { if (located) fixes() },
                scope.launch { ticks() },
                scope.launch { heartRates() },
                scope.launch { strap?.rr?.collect { batch -> buffer.add(batch.atMs, batch.rr1024) } },
                messages.start(),
            )
        }
    }

    private suspend fun motion() {
        // The assembler is anchored to the session start, so motion samples share the timebase
        // the fixes are stamped on.
        val assembler = TraceAssembler(startNanos)
        platform.motion(MOTION_HZ).collect { sample ->
            val turn = assembler.accept(sample) ?: return@collect
            val motionSample = turn.motion ?: return@collect
            feed { it.motion(motionSample) }
        }
    }

    private suspend fun fixes() {
        platform.fixes().collect { fix ->
            feed { it.fix(Fix(tMillis = ms(fix.tNanos), utcMs = fix.utcMs, latitude = fix.lat, longitude = fix.lon, accuracyMeters = fix.accuracy, speedMs = fix.speed, bearing = fix.bearing, altitude = fix.altitude)) }
        }
    }

    private suspend fun heartRates() {
        strap?.heartRate?.collect { bpm ->
            feed { it.heartRate(ms(platform.nowNanos()), bpm) }
        }
    }

    /**
     * A lap mark from a coach message: stamped now minus the message's transit (from its send time,
     * clamped to a minute), so it lands at the instant it was sent.
     */
    private suspend fun lapMark(m: LiveCoachMessage) {
        // The send time is seconds plus whole milliseconds of nanos. For example, 10 s and
        // 250_000_000 ns give 10_250 ms. A send time ahead of this clock gives a transit of 0, and
        // an old message moves the mark back by at most 60 s.
        val transitMs = m.sent_at?.let {
            val sentMs = it.seconds * 1_000L + it.nanos / 1_000_000
            (Clock.System.now().toEpochMilliseconds() - sentMs).coerceIn(0L, 60_000L)
        } ?: 0L
        feed { it.coachLap(ms(platform.nowNanos()) - transitMs) }
    }

    /** The spoken split: 500m pace plus the average stroke rate over the lap. */
    private fun announce(lap: WaterLap) {
        // A split is spoken only when splits are on, a speaker exists, and the lap is a work lap
        // of at least 50 m. The lap must also have ended automatically or by interval.
        if (!choices.spokenSplits || speaker == null || lap.rest || lap.distance < 50) return
        if (lap.trigger != "auto" && lap.trigger != "interval") return
        // Lap time scaled to 500 m; for example, a 250 m lap in 60 s gives a 120 s split.
        val split500 = lap.elapsedSeconds * 500.0 / lap.distance
        // The rate averages strokes whose catch falls inside the lap, with both ends inclusive. It
        // is null when no such stroke has a rate, and then the split is spoken without one.
        val rate = recorder?.strokes
            ?.filter { it.catchSeconds in lap.startSeconds..(lap.startSeconds + lap.elapsedSeconds) }
            ?.mapNotNull { it.rate }?.takeIf { it.isNotEmpty() }?.average()
        scope.launch { speaker.speak(words.split(lap.distance.toInt(), split500, rate?.toInt())) }
    }

    private suspend fun ticks() {
        // Tick at 1 Hz on session-monotonic time regardless of sensor traffic, so the elapsed timer
        // and piece clocks advance over coasting gaps.
        while (scope.isActive) {
            // The first tick comes one second after the sensors start. Cancelling the job ends the
            // wait.
            delay(1000)
            feed { it.tick(ms(platform.nowNanos())) }
        }
    }

    /** Feed a recorder event now (fire and forget): start, lap, pause, resume. */
    fun startNow() = commandNow(WaterCommand.START)
    fun lap() = commandNow(WaterCommand.LAP)
    fun pause() = commandNow(WaterCommand.PAUSE)
    fun resume() = commandNow(WaterCommand.RESUME)

    /** Finish now: stop the sensors, write the file, move to save with the set stats. */
    fun finish() {
        scope.launch {
            // FINISH is fed before the sensors stop, so its events are journaled and no sensor
            // sample follows it. The recorder and meta survive stopSensors, so they can still be
            // read below.
            feed { it.command(ms(platform.nowNanos()), WaterCommand.FINISH) }
            stopSensors()
            val rec = recorder ?: return@launch
            val base = meta ?: return@launch
            val live = rec.live
            // started_at is the instant fixed at the first switch to rowing. If rowing was never
            // reached, it falls back to the time of finishing.
            val finishedAt = startedAtMs?.let { Instant.fromEpochMilliseconds(it).toString() }
                ?: Clock.System.now().toString()
            // These samples carry no core readings. Only heart rate is drawn from them for the
            // average.
            val persisted = rec.samples.map { WaterSession.sample(it) }
            val meta = base.copy(
                started_at = finishedAt, distance_m = live.distance,
                total_seconds = live.elapsedSeconds, moving_seconds = live.movingSeconds,
                // Recomputed from the persisted form of the trace.
                avg_heart_rate = averageHeartRate(persisted),
                rr_1024 = rrBuffer?.rr1024.orEmpty(), received_ms = rrBuffer?.receivedMs.orEmpty(),
                location = strap?.location.orEmpty(),
            )
            this@WaterSession.meta = meta
            journal.writeMeta(meta)
            share?.finish()
            _stage.value = WaterStage.Finished(live, rec.laps.toList())
        }
    }

    /** Save the session: stamp the verdict onto the file and hand it onward. */
    fun save(rpe: Int?, notes: String) {
        val base = meta ?: return
        val final = base.copy(rpe = rpe, notes = notes)
        // A session with no recorded time or no samples is not stamped: its journal is deleted
        // instead, so it is not offered again as an unfinished session.
        val hasMetres = final.total_seconds > 0
        // The stroke, lap and sample counts come from the recorder, not from the journal file.
        val hasSamples = recorder?.samples?.isNotEmpty() == true
        if (hasMetres && hasSamples) {
            journal.finish(final)
            // Saved closes the screen and its scope; the upload outlives them.
            scope.launch(kotlinx.coroutines.NonCancellable) { uploader.drain() }
        } else {
            journal.delete(final.client_ref)
        }
        _stage.value = WaterStage.Saved
    }

    /** The coach summary is not offered yet; its button says "coming soon". */
    fun coachSummary() {}

    fun discard() {
        share?.finish()
        // The journal is deleted only when start has set meta; otherwise there is nothing to
        // remove.
        meta?.client_ref?.let { journal.delete(it) }
        stopSensors()
        _stage.value = WaterStage.Saved
    }

    /** Teardown when the screen leaves: sensors stop and the connectors close. */
    fun close() {
        // The journal is left untouched here, so a recording closed without save or discard
        // remains there.
        share?.finish()
        stopSensors()
        core?.close()
        strap?.close()
    }

    private fun commandNow(command: WaterCommand) {
        scope.launch { feed { it.command(ms(platform.nowNanos()), command) } }
    }

    private fun stopSensors() {
        // The recorder, meta and journal are left as they are. Only sensing, the recording flag,
        // the notice and the screen lock end here.
        jobs.forEach { it.cancel() }
        jobs = emptyList()
        platform.recording(RecordingUse.Water, false)
        notice = null
        platform.keepScreenOn(false)
    }

    /** Serialised recorder access: persist the events it emits, publish the new readout. */
    private suspend fun feed(step: (WaterRecorder) -> List<WaterRecorder.Event>) {
        val rec = recorder ?: return
        val client = meta?.client_ref ?: return
        // Motion, fixes, heart rate, ticks, commands and lap marks all pass through this lock. The
        // recorder therefore sees one event source at a time, and its events reach the journal in
        // the order they were emitted.
        lock.withLock {
            step(rec).forEach { event ->
                when (event) {
                    is WaterRecorder.Event.Sample -> journal.appendSample(client, WaterSession.sample(event.sample, core?.current()))
                    is WaterRecorder.Event.Stroke -> journal.appendStroke(client, WaterSession.stroke(event.stroke))
                    is WaterRecorder.Event.Lap -> {
                        journal.appendLap(client, WaterSession.lap(event.lap))
                        announce(event.lap)
                    }
                    is WaterRecorder.Event.StateChanged -> if (event.state == WaterState.ROWING && startedAtMs == null) {
                        // The first switch to rowing fixes started_at: now minus the elapsed time,
                        // written to the journal right away.
                        val elapsedMs = (rec.live.elapsedSeconds * 1000.0).toLong()
                        // For example, if rowing starts when the readout shows 30 s elapsed at
                        // 10:00:30, started_at becomes 10:00:00. The startedAtMs guard means later
                        // switches back to rowing leave it unchanged.
                        val at = Clock.System.now().toEpochMilliseconds() - elapsedMs
                        startedAtMs = at
                        meta = meta?.copy(started_at = Instant.fromEpochMilliseconds(at).toString())
                        meta?.let { journal.writeMeta(it) }
                    }
                }
            }
            _live.value = rec.live
            // The notice exists only between start and stopSensors, so feeds after stopping skip
            // it.
            notice?.apply {
                val liveNow = rec.live
                val pieceNow = liveNow.piece
                rest(
                    key = if (timedRest(pieceNow)) "rest-${pieceNow?.index}" else null,
                    secondsLeft = pieceNow?.takeIf { timedRest(it) }?.value,
                )
                show(Clock.System.now().toEpochMilliseconds()) { waterStatus(liveNow) }
            }
            val verdict = judge.accept(rec.live, program)
            _judged.value = verdict
            share?.update(rec.live, verdict)
            (_stage.value as? WaterStage.Recording)?.let {
                _stage.value = it.copy(live = rec.live)
            }
        }
    }

    /**
     * Session-relative milliseconds as a Double, counted from startNanos; for example,
     * 2_500_000_000 ns after start gives 2500.0.
     */
    private fun ms(tNanos: Long) = (tNanos - startNanos) / 1_000_000.0

    companion object {
        /** Motion sampling rate, in Hz. */
        const val MOTION_HZ = 100

        /** The average heart rate over the given samples; null when none carries one. */
        fun averageHeartRate(samples: List<WaterSample>): Int? =
            samples.mapNotNull { it.heart_rate }.takeIf { it.isNotEmpty() }?.average()?.toInt()

        /**
         * A missing position is stored as 0.0 with located false, so located, not the coordinates,
         * tells whether a fix existed. Missing altitude, accuracy and speed become 0, while heart
         * rate, rate and core readings stay null.
         */
        fun sample(s: app.caltetor.core.onwater.WaterSample, core: CoreReading? = null): WaterSample = WaterSample(
            elapsed_seconds = s.elapsedSeconds.toFloat(),
            lat = s.lat ?: 0.0, lon = s.lon ?: 0.0,
            altitude_m = s.altitude?.toFloat() ?: 0f,
            accuracy_m = s.accuracy ?: 0f,
            speed_ms = s.speed?.toFloat() ?: 0f,
            distance_m = s.distance.toFloat(),
            heart_rate = s.heartRate,
            rate = s.strokeRate?.toFloat(),
            interval_index = s.intervalIndex,
            located = s.lat != null && s.lon != null,
            core_c = core?.coreC?.toFloat(),
            skin_c = core?.skinC?.toFloat(),
            heat_strain_index = core?.heatStrainIndex?.toFloat(),
        )

        /**
         * Missing rate, metres per stroke and peak surge become 0, while drive and recovery times
         * stay null.
         */
        fun stroke(s: WaterStroke): app.caltetor.proto.v1.water.WaterStroke = app.caltetor.proto.v1.water.WaterStroke(
            catch_seconds = s.catchSeconds.toFloat(), rate = s.rate?.toFloat() ?: 0f,
            metres_per_stroke = s.metresPerStroke?.toFloat() ?: 0f,
            drive_seconds = s.driveSeconds?.toFloat(),
            recovery_seconds = s.recoverySeconds?.toFloat(),
            peak_surge = s.peakSurge?.toFloat() ?: 0f, interval_index = s.intervalIndex,
        )

        /**
         * The trigger string is passed through unchanged. It is the same value announce checks
         * against "auto" and "interval".
         */
        fun lap(l: WaterLap): app.caltetor.proto.v1.water.WaterLap = app.caltetor.proto.v1.water.WaterLap(
            start_seconds = l.startSeconds.toFloat(), elapsed_seconds = l.elapsedSeconds.toFloat(),
            distance_m = l.distance.toFloat(), trigger = l.trigger,
            interval_index = l.intervalIndex, rest = l.rest,
        )
    }
}
