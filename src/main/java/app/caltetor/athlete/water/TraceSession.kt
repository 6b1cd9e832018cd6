package app.caltetor.athlete.water

import app.caltetor.athlete.recording.LiveClock
import app.caltetor.athlete.recording.LiveLine
import app.caltetor.athlete.recording.LiveStatus
import app.caltetor.athlete.recording.RecordingAction
import app.caltetor.athlete.recording.RecordingActions
import app.caltetor.athlete.recording.RecordingStatus
import app.caltetor.athlete.recording.StatusAction
import app.caltetor.athlete.recording.RecordingUse
import app.caltetor.athlete.recording.clockText
import app.caltetor.athlete.recording.dotted
import app.caltetor.athlete.recording.show
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.trace_stop
import app.caltetor.athlete.resources.trace_title
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.ble.BleScanning
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.HeartRateLink
import app.caltetor.core.onwater.GnssFix
import app.caltetor.core.onwater.SensorReading
import app.caltetor.core.onwater.TraceAssembler
import app.caltetor.core.onwater.TraceFormat
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.cancelAndJoin
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.emptyFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.merge
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import kotlinx.io.Sink
import kotlinx.io.buffered
import kotlinx.io.writeString
import kotlinx.io.files.Path
import kotlinx.io.files.SystemFileSystem
import org.jetbrains.compose.resources.getString

/**
 * The live IMU capture: the phone's own motion sensors, GNSS fixes and the
 * heart rate a chest strap broadcasts, timestamped on one monotonic clock,
 * into one CSV file per capture.
 *
 * Interpretation is not this class's concern. It writes the rows the
 * assembler yields straight to the file and never resamples.
 */
class TraceSession(
    private val platform: TracePlatform,
    private val scope: CoroutineScope,
    private val store: SecureStore? = null,
) {
    private val stageState = MutableStateFlow<TraceStage>(TraceStage.Setup)

    init {
        // The recording notification's stop button ends the capture as the screen's does.
        scope.launch {
            RecordingActions.pressed.collect { (use, action) ->
                if (use == RecordingUse.WaterTrace && action == RecordingAction.Stop) stop()
            }
        }
    }
    val stage: StateFlow<TraceStage> = stageState.asStateFlow()

    private val setupState = MutableStateFlow(TraceSetup())
    val setup: StateFlow<TraceSetup> = setupState.asStateFlow()

    private val tracesState = MutableStateFlow<List<TraceFile>>(emptyList())
    val traces: StateFlow<List<TraceFile>> = tracesState.asStateFlow()

    /** Heart-rate straps found by the BLE scan, strongest signal first. */
    private val strapState = MutableStateFlow<List<FoundDevice>>(emptyList())
    val straps: StateFlow<List<FoundDevice>> = strapState.asStateFlow()

    /** The strap in use, while connected. */
    private val strapLinkName = MutableStateFlow<String?>(null)
    val strap: StateFlow<String?> = strapLinkName.asStateFlow()

    private val heartState = MutableStateFlow<Int?>(null)

    /** Latest heart rate from the connected strap (bpm). */
    val heartRate: StateFlow<Int?> = heartState.asStateFlow()

    /** Every beat from the connected strap, for the recording (row `hr`). */
    private val beats = MutableSharedFlow<Int>(0, extraBufferCapacity = 16)

    private var assembler: TraceAssembler? = null
    private var sink: Sink? = null
    private var file: TraceFile? = null
    private var capture: Job? = null
    private var starting = false
    private var scanning: Job? = null
    private var strapLink: HeartRateLink? = null

    /** Store key of the strap connected last. */
    private val lastStrap = "erg.last_strap"

    private val setupKey = "trace.setup"

    /** A strap beat, told apart from the other merged streams while recording. */
    private class Beat(val bpm: Int)

    /** Restore the saved setup form and list the traces on disk. */
    fun load() {
        scope.launch {
            val saved = store
                ?: run {
                    refreshTraces()
                    return@launch
                }
            saved.get(setupKey)?.let { setupState.value = decode(it) }
            refreshTraces()
        }
    }

    fun edit(setup: TraceSetup) {
        setupState.value = setup
    }

    /** Look for a chest strap and reconnect to the one connected last. */
    fun scanStraps() {
        // Only one scan job runs at a time; a call while one is active does nothing.
        if (scanning?.isActive == true) return
        scanning = scope.launch {
            if (!platform.requestBluetooth()) return@launch
            val remembered = store?.get(lastStrap)
            // A scan failure ends the collection without reaching the caller.
            runCatching {
                BleScanning.heartRateStraps().collect { found ->
                    strapState.update {
                        (it.filterNot { d -> d.id == found.id } + found).sortedByDescending { d -> d.rssi }
                    }
                    // A reconnect happens only while no link is held, so seeing the remembered
                    // strap again does not open a second link.
                    if (found.id == remembered && strapLink == null) connectStrap(found)
                }
            }
        }
    }

    fun connectStrap(device: FoundDevice) {
        scope.launch {
            var held: HeartRateLink? = null
            runCatching {
                val link = HeartRateLink(device)
                held = link
                link.connect()
                strapLink = link
                strapLinkName.value = device.name
                store?.put(lastStrap, device.id)
                // Runs until the beat flow ends or fails; the strap then shows as gone.
                link.beatsPerMinute().collect {
                    heartState.value = it
                    // With no replay, a beat is dropped when nothing is recording. tryEmit never
                    // suspends, so a full 16-slot buffer loses the beat rather than stalling the
                    // strap collection.
                    beats.tryEmit(it)
                }
            }
            // The link and its name are cleared whether the beat flow ended or failed, unless a
            // newer link has taken over.
            if (strapLink === held) {
                strapLink = null
                strapLinkName.value = null
            }
        }
    }

    fun start() {
        // The checks guard against a second start while a capture is live or still being set up.
        if (stageState.value is TraceStage.Recording || capture != null || starting) return
        val root = traceDir()
        if (root == null) {
            stageState.value = TraceStage.Failed(null)
            return
        }
        starting = true
        scope.launch {
            val chosen = setupState.value
            store?.put(setupKey, encode(chosen))
            val haveFix = platform.requestLocation()
            try {
                val started = Clock.System.now()
                // Monotonic origin of t_ms, taken after the permission prompts.
                val monotonic = platform.nowNanos()
                SystemFileSystem.createDirectories(root)
                val path = Path(root, fileName(started))
                val out = SystemFileSystem.sink(path).buffered()
                sink = out
                file = TraceFile(path = path.toString(), name = path.name, bytes = 0L)
                // The header is written and flushed before any row, so the file keeps its header
                // even if the capture fails later.
                TraceFormat.header(header(chosen, started, haveFix)).forEach { line(out, it) }
                out.flush()
                // The assembler and the sink are set before the stage shows Recording. stop()
                // returns at once while either is null.
                val asm = TraceAssembler(monotonic).also { assembler = it }
                platform.recording(RecordingUse.WaterTrace, true)
                // The first live figures have no accuracy yet, because no fix has arrived.
                stageState.value = TraceStage.Recording(live(asm, haveFix, null))
                capture = scope.launch(Dispatchers.Default) { record(asm, out, haveFix) }
            } catch (e: Exception) {
                sink?.let { runCatching { it.close() } }
                sink = null
                stageState.value = TraceStage.Failed(e.message)
            }
        }.invokeOnCompletion { starting = false }
    }

    /**
     * The capture proper: motion rows, GNSS fixes where location was granted,
     * strap beats, and once a second a flush and the live figures.
     */
    private suspend fun record(asm: TraceAssembler, out: Sink, haveFix: Boolean) {
        // Ticks carry Unit and land in the else branch, so the flush and the live figures happen
        // about once a second.
        val ticks = flow { while (true) { delay(1000); emit(Unit) } }
        val fixes = if (haveFix) platform.fixes() else emptyFlow()
        var lastAccuracy: Float? = null
        // All four streams feed one collector, so motion rows, beats and the per-second flush
        // touch the sink one at a time from a single coroutine.
        merge(
            platform.motion(REQUESTED_HZ),
            fixes,
            beats.map { Beat(it) },
            ticks,
        ).collect {
            when (it) {
                is SensorReading -> asm.accept(it)?.let { row -> line(out, TraceFormat.row(row)) }
                is GnssFix -> {
                    // The fix goes to the assembler, and only its accuracy is kept here for the
                    // live figures.
                    asm.accept(it)
                    lastAccuracy = it.accuracy
                }
                is Beat -> asm.acceptHeartRate(it.bpm)
                else -> {
                    // At most about a second of rows waits in the buffer between flushes.
                    out.flush()
                    val live = live(asm, haveFix, lastAccuracy)
                    stageState.value = TraceStage.Recording(live)
                    platform.show(RecordingUse.WaterTrace) {
                        val head = getString(Res.string.trace_title)
                        val time = LiveClock.read(Clock.System.now(), live.elapsedMs / 1000.0, false)
                        RecordingStatus(
                            title = dotted(head, clockText((live.elapsedMs / 1000.0).toInt())),
                            text = "",
                            actions = listOf(StatusAction(RecordingAction.Stop, getString(Res.string.trace_stop))),
                            live = LiveStatus(
                                title = LiveLine(head + " · ", time),
                                text = LiveLine.plain(""),
                            ),
                        )
                    }
                }
            }
        }
    }

    fun stop() {
        val asm = assembler ?: return
        val out = sink ?: return
        assembler = null
        scope.launch {
            // The capture job writes to the same sink, so it is cancelled and joined before the
            // closing rows go out; otherwise a row could be written while finish runs or after the
            // close.
            capture?.cancelAndJoin()
            capture = null
            withContext(Dispatchers.Default) {
                asm.finish(platform.nowNanos()).forEach { line(out, TraceFormat.row(it)) }
                val summary = asm.summary()
                val ended = Clock.System.now()
                TraceFormat.metaLines(listOf("ended_utc" to ended.toString()) + summary.meta())
                    .forEach { line(out, it) }
                out.close()
                platform.recording(RecordingUse.WaterTrace, false)
                assembler = null
                sink = null
                // The size is read after the close, so buffered bytes are counted.
                val saved = file?.let { it.copy(bytes = size(Path(it.path))) }
                refreshTraces()
                // Without a file record the stop ends as Failed with no message.
                stageState.value = saved?.let { TraceStage.Finished(it, summary) } ?: TraceStage.Failed(null)
            }
        }
    }

    /** Back to the setup stage, unless a capture is running. */
    fun again() {
        if (stageState.value is TraceStage.Recording) return
        stageState.value = TraceStage.Setup
    }

    fun share(trace: TraceFile) {
        platform.share(trace.path)
    }

    fun delete(trace: TraceFile) {
        // The file being written cannot be deleted while its sink is open.
        if (sink != null && trace.path == file?.path) return
        runCatching { SystemFileSystem.delete(Path(trace.path)) }
        refreshTraces()
    }

    /** An open capture ends and is kept; the scan stops and the strap is let go. */
    fun close() {
        if (capture != null) stop()
        scanning?.cancel()
        // A failure to disconnect is ignored.
        scope.launch { runCatching { strapLink?.disconnect() } }
    }

    private fun refreshTraces() {
        val dir = traceDir() ?: return
        // A missing directory gives an empty list. With no data directory the list is left
        // unchanged.
        val found = if (!SystemFileSystem.exists(dir)) emptyList() else {
            SystemFileSystem.list(dir)
                .filter { it.name.endsWith(".csv") }
                .map { TraceFile(path = it.toString(), name = it.name, bytes = size(it)) }
                .sortedByDescending { it.name }
        }
        tracesState.value = found
    }

    /**
     * Size is 0 when metadata can't be read.
     */
    private fun size(p: Path): Long = SystemFileSystem.metadataOrNull(p)?.size ?: 0

    private fun live(asm: TraceAssembler, haveFix: Boolean, lastAccuracy: Float?): TraceLive {
        val s = asm.summary()
        return TraceLive(
            elapsedMs = s.durationMs,
            motionRows = s.motionRows,
            measuredHz = s.measuredHz,
            fixes = s.fixes,
            lastAccuracy = lastAccuracy,
            heartRate = heartState.value,
            gaps = s.gaps.size,
            withGps = haveFix,
        )
    }

    private fun header(setup: TraceSetup, started: Instant, haveFix: Boolean): List<Pair<String, String>> {
        val head = mutableListOf<Pair<String, String>>(
            "format" to "caltetor trace v1",
            "units" to "t_ms ms since the start on the monotonic clock; ax..az linear acceleration m/s^2; gx..gz gravity m/s^2; rx..rz accelerometer with gravity m/s^2; wx..wz gyroscope rad/s; axes in the phone frame (x right, y top, z out of the screen); fix 1 on a row with a GNSS fix; lat/lon degrees; speed m/s; accuracy m; utc_ms GNSS time; bearing degrees; altitude m; hr bpm when a beat arrived; fix_t_ms the fix's own time",
        )
        head += platform.description
        head += "started_utc" to started.toString()
        head += "requested_hz" to REQUESTED_HZ.toString()
        // One sensor entry is written per sensor the platform reports.
        head += platform.sensors().map { (kind, sensor) -> "sensor" to "${kind.name} $sensor" }
        head += "gnss" to if (haveFix) "gps provider, 1 s" else "location refused"
        // The strap is named only if one is connected when the capture starts.
        strapLinkName.value?.let { head += "heart_rate_strap" to it }
        head += "position" to setup.position.key
        head += "mounting" to setup.mounting
        head += "seat" to setup.seat
        head += "boat_class" to setup.boatClass
        head += "notes" to setup.notes
        return head
    }

    private fun line(out: Sink, text: String) {
        out.writeString(text)
        out.writeString("\n")
    }

    private fun traceDir(): Path? = platform.dataDir?.let { Path(it, "traces") }

    companion object {
        /** Sensor rate asked of the platform, in Hz. */
        const val REQUESTED_HZ = 100

        /**
         * Newlines inside a field become spaces, so the five fields stay one per line and decode
         * splits them back in the same order.
         */
        private fun encode(s: TraceSetup): String =
            listOf(s.position.key, s.mounting, s.seat, s.boatClass, s.notes).joinToString("\n") { it.replace('\n', ' ') }

        private fun decode(v: String): TraceSetup {
            val f = v.split("\n")
            return TraceSetup(
                position = PhonePosition.entries.firstOrNull { it.key == f.getOrNull(0) } ?: PhonePosition.Boat,
                mounting = f.getOrNull(1).orEmpty(),
                seat = f.getOrNull(2).orEmpty(),
                boatClass = f.getOrNull(3).orEmpty(),
                notes = f.getOrNull(4).orEmpty(),
            )
        }

        /** trace-<first 8 digits>-<next 6 digits>.csv, from the digits of the instant. */
        fun fileName(at: Instant): String {
            // An ISO-8601 instant such as YYYY-MM-DDThh:mm:ss.sssZ gives
            // trace-YYYYMMDD-hhmmss.csv. Fractional digits fall outside the first 14 and are
            // dropped.
            val digits = at.toString().filter(Char::isDigit)
            return "trace-${digits.take(8)}-${digits.drop(8).take(6)}.csv"
        }
    }
}
