/*
 * Drives a morning HRV measurement through the `stage` flow, from an intro with a strap scan,
 * through a contact check, timed settle and record phases, tag choice and analysis, to upload.
 * Beats from the strap are kept in memory and also appended to a journal under a random ref, so a
 * partial capture can later be finished or deleted. Callers go through `start`, then `choose` or
 * `useStrap` until a strap is set, then `begin`, `toggleTag` and `finish`, and call `close` when
 * the screen goes. Uploads go through `uploader.drain()`, and this reading's answer is looked up
 * by its ref. `hrvStatus` turns a settling or recording stage into the status shown while
 * recording.
 */
package app.caltetor.athlete.hrv

import app.caltetor.athlete.recording.Cue
import app.caltetor.athlete.recording.LiveClock
import app.caltetor.athlete.recording.LiveLine
import app.caltetor.athlete.recording.LiveStatus
import app.caltetor.athlete.recording.RecordingAction
import app.caltetor.athlete.recording.RecordingActions
import app.caltetor.athlete.recording.RecordingNotice
import app.caltetor.athlete.recording.RecordingPlatform
import app.caltetor.athlete.recording.RecordingStatus
import app.caltetor.athlete.recording.RecordingUse
import app.caltetor.athlete.recording.StatusAction
import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.athlete.recording.clockText
import app.caltetor.athlete.recording.dotted
import app.caltetor.athlete.recording.give
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.hrv_cancel
import app.caltetor.athlete.resources.hrv_recording
import app.caltetor.athlete.resources.hrv_settling
import app.caltetor.athlete.resources.recording_left
import app.caltetor.athlete.resources.strap_bpm
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.hrv.Beat
import app.caltetor.core.hrv.HrvAnalysis
import app.caltetor.proto.v1.wellness.HrvBeat
import app.caltetor.proto.v1.wellness.HrvChoice
import app.caltetor.proto.v1.wellness.HrvRecording
import java.util.concurrent.CancellationException
import kotlin.random.Random
import kotlin.time.Duration.Companion.seconds
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.async
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime
import org.jetbrains.compose.resources.getString

/**
 * A morning HRV reading end to end. Beats are written to the journal as they arrive.
 */
class HrvSession(
    private val scope: CoroutineScope,
    private val platform: RecordingPlatform,
    private val journal: HrvJournal,
    private val uploader: HrvUploader,
    private val api: HrvApi,
    private val store: SecureStore,
    private val appVersion: String = "",
    private val connector: StrapConnector = StrapConnector(scope, store),
    private val now: () -> Long = monotonicMillis(),
    private val settleSeconds: Int = SETTLE_SECONDS,
    private val recordSeconds: Int = RECORD_SECONDS,
) {
    /**
     * Holds a default Intro until `start` loads the stored position, the intro count and the
     * unfinished journal entries.
     */
    private val _stage = MutableStateFlow<HrvStage>(HrvStage.Intro())
    val stage: StateFlow<HrvStage> = _stage.asStateFlow()

    /**
     * Set by the first named connection seen in `start`'s collector, or by `useStrap`; `begin`
     * does nothing until it is set.
     */
    private var strap: HrvStrap? = null
    /**
     * Set once the contact check passes; `finish`, `retryUpload`, `cancel` and `discard` find the
     * journal entry through its `client_ref`.
     */
    private var meta: HrvRecording? = null
    /**
     * Each beat's `received_ms` counts milliseconds from the start of the settle phase, not from
     * connection.
     */
    private val beats = mutableListOf<HrvBeat>()
    /**
     * The measurement job; the cancel-action collector and `cancel` act on it.
     */
    private var run: Job? = null
    /** The upload under way, with what the server answers for this reading. */
    private var uploading: Deferred<app.caltetor.proto.v1.wellness.HrvResult?>? = null
    /**
     * Cancelled by `begin` and `close`, which ends both the strap-list and connection collectors.
     */
    private var scanning: Job? = null

    init {
        // A cancel action for the morning reading stops a measurement that is running.
        scope.launch {
            // Runs for the life of `scope`, and only cancels while a measurement is active, so a
            // press after the reading ends does not delete it.
            RecordingActions.pressed.collect { (use, action) ->
                if (use == RecordingUse.MorningHrv && action == RecordingAction.Cancel) {
                    if (run?.isActive == true) cancel()
                }
            }
        }
    }

    fun start() {
        scope.launch {
            val position = store.get(LAST_POSITION) ?: LYING
            val introsDone = store.get(INTRO_COUNT)?.toIntOrNull() ?: 0
            _stage.value = HrvStage.Intro(
                position = position,
                fullIntro = introsDone < FULL_INTRO_TIMES,
                incomplete = journal.unfinished(),
            )
            // A reading finished earlier that never reached the server is sent again.
            launch { uploader.drain() }
            // If Bluetooth is refused the stage becomes NoBluetooth and no scan starts.
            if (!platform.requestBluetooth()) {
                _stage.value = HrvStage.NoBluetooth
                return@launch
            }
            connector.scan()
            // Launched in `scope` rather than as a child, so it outlives `start`'s coroutine;
            // `updateIntro` drops updates once the stage has left Intro.
            scanning = scope.launch {
                launch { connector.straps.collect { d -> updateIntro { it.copy(straps = d) } } }
                connector.connected.collect { up ->
                    val name = connector.name.value
                    // Only the first connection that reports a name sets the strap, and it also
                    // clears `connecting`.
                    if (up && name != null && strap == null) {
                        // A real one connected — there is something to measure with.
                        strap = ConnectedStrap(connector, name)
                        updateIntro { it.copy(strap = name, connecting = false) }
                    }
                }
            }
        }
    }

    /**
     * `connecting` is cleared by the collector in `start` when `connected` goes up with a name.
     */
    fun choose(device: FoundDevice) {
        updateIntro { it.copy(connecting = true) }
        connector.connect(device)
    }

    /** Connects the given strap directly, without going through a scanned device. */
    fun useStrap(strap: HrvStrap) {
        updateIntro { it.copy(connecting = true) }
        scope.launch {
            // If connecting fails, the previous strap stays and only the `connecting` flag is
            // cleared.
            try {
                strap.connect()
                this@HrvSession.strap = strap
                updateIntro { it.copy(strap = strap.name, connecting = false) }
            } catch (e: Exception) {
                updateIntro { it.copy(connecting = false) }
            }
        }
    }

    fun setPosition(value: String) = updateIntro { it.copy(position = value) }

    /** Stops scanning and runs the measurement with the connected strap. */
    fun begin() {
        // Without a strap, or when the stage is not Intro, the call does nothing.
        val strap = strap ?: return
        val position = (_stage.value as? HrvStage.Intro)?.position ?: return
        scanning?.cancel()
        _stage.value = HrvStage.Checking(strap.name)
        platform.keepScreenOn(true)
        // Cancellation is rethrown so that `cancel` shows Discarded, not Failed; any other error
        // stops recording and shows Failed with the message.
        run = scope.launch {
            try {
                measure(strap, position)
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                stop()
                _stage.value = HrvStage.Failed(e.message)
            }
        }
    }

    /**
     * Uses coroutineScope, so the sample collector is a child and is cancelled with the
     * measurement if it fails or is cancelled.
     */
    private suspend fun measure(strap: HrvStrap, position: String): Unit = coroutineScope {
        val started = now()
        var gotBeat = false
        var gotContact = false
        var lastBpm: Int? = null
        var recordingAt: Long? = null
        // A random 64-bit value written as unsigned hex keys both the journal entry and the upload
        // lookup.
        val metaRef = "hrv-${Random.nextLong().toULong().toString(16)}"

        // Beats are only kept once the settle phase has started, timed from its start,
        // and each batch is appended to the journal right away.
        val collect = launch {
            strap.samples().collect { sample ->
                lastBpm = sample.bpm.takeIf { it > 0 }
                if (sample.rr1024.isNotEmpty()) gotBeat = true
                // A null contact counts as contact, because only an explicit false is treated as
                // lost.
                if (sample.contact != false) gotContact = true
                recordingAt?.let { origin ->
                    val offset = (now() - origin).toInt()
                    val fresh = sample.rr1024.map { rr ->
                        HrvBeat(rr, offset, sample.bpm, sample.contact != false)
                    }
                    beats += fresh
                    journal.appendBeats(metaRef, fresh)
                }
            }
        }

        // Wait until the strap has delivered both RR intervals and skin contact.
        while (now() - started < CHECK_MS && !(gotBeat && gotContact)) delay(TICK_MS)
        if (!gotBeat || !gotContact) {
            collect.cancel()
            platform.keepScreenOn(false)
            // `noRr` is true when no RR interval came; otherwise the missing part was skin
            // contact.
            _stage.value = HrvStage.StrapProblem(noRr = !gotBeat)
            return@coroutineScope
        }

        val tz = TimeZone.currentSystemDefault()
        val instant = Clock.System.now()
        val metadata = HrvRecording(
            client_ref = metaRef,
            startedMs = instant.toEpochMilliseconds(),
            localDate = instant.toLocalDateTime(tz).date.toString(),
            timezone = tz.id,
            position = position,
            settleSeconds = settleSeconds,
            recordSeconds = recordSeconds,
            device = strap.name,
            appVersion = appVersion,
        )
        meta = metadata
        // Beats are only added once `recordingAt` is set, so this clears beats left over from an
        // earlier attempt in the same session.
        beats.clear()
        journal.begin(metadata)
        store.put(LAST_POSITION, position)
        // The count rises only once the check passes; with FULL_INTRO_TIMES at 3, the first three
        // counted readings get the full intro.
        val introsDone = (store.get(INTRO_COUNT)?.toIntOrNull() ?: 0) + 1
        store.put(INTRO_COUNT, introsDone.toString())
        platform.recording(RecordingUse.MorningHrv, active = true)
        val notice = RecordingNotice(scope, platform, RecordingUse.MorningHrv)

        // Phase timing uses the monotonic `now`; the wall-clock instants below only feed the
        // notification's countdown.
        val origin = now()
        recordingAt = origin
        val phaseStart = Clock.System.now()
        val settledAt = phaseStart.plus(settleSeconds.seconds)
        val endsAt = settledAt.plus(recordSeconds.seconds)
        while (true) {
            val elapsed = now() - origin
            // With the defaults the loop ends once elapsed reaches (60 + 180) × 1000 = 240,000 ms.
            if (elapsed >= (settleSeconds + recordSeconds) * 1000L) break
            // Seconds left round up: at 59,001 ms elapsed, (60,000 − 59,001 + 999) / 1000 = 1, and
            // at 0 ms elapsed it is 60.
            _stage.value = if (elapsed < settleSeconds * 1000L) HrvStage.Settling(
                secondsLeft = ((settleSeconds * 1000L - elapsed + 999) / 1000).toInt(),
                bpm = lastBpm,
            ) else {
                val done = elapsed - settleSeconds * 1000L
                HrvStage.Recording(
                    secondsLeft = ((recordSeconds * 1000L - done + 999) / 1000).toInt(),
                    bpm = lastBpm,
                    beats = beats.count { it.received_ms >= settleSeconds * 1000 },
                    signalGood = signalGood(),
                )
            }
            val shown = _stage.value
            // The live clock counts down to the end of the current phase: `settledAt` while
            // settling and `endsAt` while recording.
            notice.show(elapsed) { hrvStatus(shown, if (shown is HrvStage.Settling) settledAt else endsAt) }
            delay(TICK_MS)
        }
        // The collector is cancelled before the Tags stage, so no beats arrive after the recording
        // phase.
        collect.cancel()
        stop()
        platform.give(Cue.End)
        _stage.value = HrvStage.Tags()
    }

    /** Whether the beats of the last 30 seconds after settling look clean. */
    private fun signalGood(): Boolean {
        // Reports good when there are no beats yet.
        val latest = beats.lastOrNull()?.received_ms ?: return true
        // The window is the last 30 s, but never earlier than the end of settling: a latest beat
        // at 100,000 ms gives 70,000, and one at 75,000 ms gives 60,000.
        val window = beats.filter { it.received_ms >= maxOf(settleSeconds * 1000, latest - 30_000) }
        // Fewer than 10 beats in the window count as good.
        if (window.size < 10) return true
        val reading = HrvAnalysis.analyse(window.map { it.toBeat() }, 0)
        // Good means no contact loss and at most 5 % artefacts.
        return !reading.contactLost && reading.artefactPercent <= 5.0
    }

    /**
     * Does nothing outside the Tags stage; tapping a tag again removes it.
     */
    fun toggleTag(tag: String) = _stage.update {
        if (it !is HrvStage.Tags) return@update it
        it.copy(selected = if (tag in it.selected) it.selected - tag else it.selected + tag)
    }

    /** Saves the chosen tags, analyses the beats and starts the upload. */
    fun finish() {
        // Needs the Tags stage and metadata; the tags are stored sorted.
        val tags = (_stage.value as? HrvStage.Tags)?.selected?.sorted() ?: return
        val metadata = meta?.copy(tags = tags) ?: return
        meta = metadata
        journal.finish(metadata)
        // Analyses all kept beats, passing `settleSeconds` and the tags.
        val reading = HrvAnalysis.analyse(beats.map { it.toBeat() }, settleSeconds, tags)
        _stage.value = HrvStage.Result(reading, tags)
        upload(metadata.client_ref)
    }

    fun retryUpload() {
        val ref = meta?.client_ref ?: return
        // The flags change only on a Result stage, but the upload is started again either way.
        _stage.update { if (it is HrvStage.Result) it.copy(uploading = true, offline = false) else it }
        upload(ref)
    }

    private fun upload(ref: String?) {
        // `uploading` keeps this deferred answer so that `discard` can await its measurement id.
        val upload = scope.async { uploader.drain()[ref] }
        uploading = upload
        scope.launch {
            // drain() returns results by ref; a missing entry shows as offline so the upload
            // can be retried.
            val result = upload.await()
            // A late answer is applied only while a Result is still shown.
            _stage.update {
                if (it !is HrvStage.Result) it else it.copy(
                    server = result, uploading = false, offline = result == null,
                )
            }
        }
    }

    /** Ends the session and deletes what was recorded so far. */
    fun cancel() {
        // Stops the job first, then clears the recording flags, deletes the journal entry for the
        // current metadata and forgets it.
        run?.cancel()
        stop()
        meta?.client_ref?.let { journal.delete(it) }
        meta = null
        _stage.value = HrvStage.Discarded
    }

    /** Discards the shown result, telling the server when it already has it. */
    fun discard() {
        val result = _stage.value as? HrvStage.Result ?: return
        // The pending upload is awaited only if the shown result still says it is uploading.
        val pending = uploading.takeIf { result.uploading }
        val ref = meta?.client_ref
        scope.launch {
            // A reading still uploading is discarded by the id its upload brings.
            val id = result.server?.measurement_id ?: pending?.await()?.measurement_id
            // The upload's answer may have replaced the shown result; a screen moved on stays.
            val discarded = { _stage.update { if (it is HrvStage.Result && it.provisional === result.provisional) HrvStage.Discarded else it } }
            if (id == null) {
                // Never reached the server: only the local record is removed.
                ref?.let { journal.delete(it) }
                discarded()
                return@launch
            }
            // A failed server call leaves the result shown, so discarding can be tried again.
            if (runCatching { api.choose(id, HrvChoice(discard = true)) }.isFailure) return@launch
            discarded()
        }
    }

    /** Measure again the same morning; the first attempt is discarded. */
    fun again() {
        // `discard` finishes in its own coroutine and replaces only a Result stage, so the Intro
        // set below is not overwritten by Discarded.
        discard()
        scope.launch {
            val position = store.get(LAST_POSITION) ?: LYING
            // Scanning is not restarted; the strap already connected is reused.
            _stage.value = HrvStage.Intro(strap = strap?.name, position = position, fullIntro = false)
        }
    }

    /** Keep a partial capture as it stands, marked as incomplete. */
    fun uploadIncomplete(ref: String) {
        // An unknown ref does nothing.
        val metadata = journal.meta(ref) ?: return
        // The entry is finished with the incomplete mark and then sent by the following drain.
        journal.finish(metadata.copy(incomplete = true))
        updateIntro { it.copy(incomplete = it.incomplete - ref) }
        scope.launch { uploader.drain() }
    }

    fun deleteIncomplete(ref: String) {
        journal.delete(ref)
        updateIntro { it.copy(incomplete = it.incomplete - ref) }
    }

    /** The screen is gone: stops scanning, cancels a running measurement and disconnects the strap. */
    fun close() {
        scanning?.cancel()
        connector.close()
        // Cancels only during checking, settling or recording, so a finished result is not deleted
        // when the screen closes.
        if (_stage.value is HrvStage.Settling || _stage.value is HrvStage.Recording || _stage.value is HrvStage.Checking) cancel()
        // A failure to disconnect is ignored.
        scope.launch { runCatching { strap?.disconnect() } }
        platform.keepScreenOn(false)
    }

    private fun stop() {
        // Turns off both the recording flag and keep-screen-on; every path that ends a measurement
        // goes through here.
        platform.recording(RecordingUse.MorningHrv, active = false)
        platform.keepScreenOn(false)
    }

    /**
     * Applies the change only while the stage is Intro and leaves any other stage as it is.
     */
    private fun updateIntro(block: (HrvStage.Intro) -> HrvStage.Intro) =
        _stage.update { if (it is HrvStage.Intro) block(it) else it }

    companion object {
        /**
         * Default phase lengths: 60 s to settle, then 180 s of recording.
         */
        const val SETTLE_SECONDS = 60
        const val RECORD_SECONDS = 180
        /**
         * Keys in the secure store for the last chosen position and the number of readings
         * started.
         */
        const val LAST_POSITION = "hrv.last_position"
        const val INTRO_COUNT = "hrv.intro_count"
        const val LYING = "lying"
        const val SITTING = "sitting"
        const val STANDING = "standing"
        val POSITIONS = listOf(LYING, SITTING, STANDING)
        /**
         * Tag ids offered on the Tags stage.
         */
        val TAGS = listOf("alarm", "poor_sleep", "alcohol", "ill", "not_first_thing")

        private const val FULL_INTRO_TIMES = 3
        /**
         * CHECK_MS bounds the strap check; TICK_MS sets both the poll and the display refresh
         * interval.
         */
        private const val CHECK_MS = 10_000L
        private const val TICK_MS = 250L

        /** Milliseconds elapsed since creation, from a monotonic clock. */
        private fun monotonicMillis(): () -> Long {
            // The mark is taken when the default argument is evaluated, so times count from the
            // session's construction.
            val mark = TimeSource.Monotonic.markNow()
            return { mark.elapsedNow().inWholeMilliseconds }
        }
    }
}

/**
 * Maps a protobuf HRV beat to the core [Beat] type.
 */
fun HrvBeat.toBeat(): Beat = Beat(
    rr1024 = rr_1024, receivedMs = received_ms.toLong(), bpm = bpm, contact = contact,
)

/**
 * Builds the recording status for a settling or recording HRV session; any other stage
 * yields an empty status.
 */
suspend fun hrvStatus(
    stage: HrvStage?,
    phaseEnds: Instant? = null,
): RecordingStatus {
    // Without `phaseEnds` there is no live clock, and the title is the plain text.
    val clock = phaseEnds?.let { LiveClock.down(it) }
    val (prime, hint, strapBpm) = when (stage) {
        is HrvStage.Settling -> {
            // `hint` repeats the text with a fixed character in place of the clock text and is
            // paired with the live clock in the title.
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
    // The heart-rate line is built only from the strap's bpm when one is known.
    val hr = dotted(strapBpm?.let { getString(Res.string.strap_bpm, it) })
    // The only action is Cancel, the same action that `HrvSession`'s init collector watches for.
    return RecordingStatus(prime, hr,
        actions = listOf(
            StatusAction(RecordingAction.Cancel, getString(Res.string.hrv_cancel)),
        ),
        live = LiveStatus(
            title = if (clock == null) LiveLine.plain(prime) else LiveLine.of(hint, clock),
            text = LiveLine.plain(hr),
        ),
    )
}
