package app.caltetor.athlete.erg

import app.caltetor.athlete.recording.CoreTempConnector
import app.caltetor.athlete.recording.HeartRateSource
import app.caltetor.core.pm5.CsafeRace
import app.caltetor.core.pm5.LegRelay
import app.caltetor.core.pm5.MachineKind
import app.caltetor.core.pm5.MachineRace
import app.caltetor.core.pm5.MachineRecorder
import app.caltetor.core.pm5.Pm5Race
import app.caltetor.core.pm5.RaceLaneResult
import app.caltetor.core.pm5.RecordedStroke
import app.caltetor.core.realtime.PhoenixChannel
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.erg.LoadRace
import app.caltetor.proto.v1.erg.RaceState
import kotlin.time.TimeSource
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.sync.Mutex
import kotlinx.datetime.Clock

/**
 * One erg, one race: follows the monitor's inputs, exposes the race [stage] and [state],
 * and records the piece when a journal and uploader are given.
 */
class ErgRaceSession(
    private val scope: CoroutineScope,
    private val socket: PhoenixSocket,
    private val raceId: String,
    private val participantId: String,
    private val name: String,
    private val monitor: ErgMonitor,
    private val journal: ErgJournal? = null,
    private val uploader: ErgUploader? = null,
    /** Null = no strap. */
    private val strap: HeartRateSource? = null,
    private val core: CoreTempConnector? = null,
) {
    private var channel: PhoenixChannel? = null

    /** Null when there is no journal or uploader — nothing is recorded then. */
    private val recording: ErgRaceRecording? =
        if (journal != null && uploader != null) {
            ErgRaceRecording(
                scope, journal, uploader, raceId, strap,
                core?.let { c -> { c.current() } },
                onPiece = ::onStroke,
            )
        } else {
            null
        }

    /** Whether this session records the piece at all. */
    val records: Boolean get() = recording != null

    /** The finished result, held until [saveResult] hands it to the recording. */
    private var unsaved: RaceLaneResult? = null
    fun saveResult(verificationCode: String) {
        // Clearing before handing over means a repeated call does nothing, so the result reaches
        // the recording at most once.
        unsaved?.let { saved ->
            unsaved = null
            recording?.finish(saved, verificationCode)
        }
    }

    private var field: List<CsafeRace.RacerStatus> = emptyList()
    private var shownName: String = name

    /**
     * Every session starts by connecting the PM5.
     */
    private val _stage = MutableStateFlow<RaceStage>(RaceStage.ConnectingPm5)
    val stage: StateFlow<RaceStage> = _stage.asStateFlow()

    private val _state = MutableStateFlow<RaceState?>(null)
    val state: StateFlow<RaceState?> = _state.asStateFlow()

    private val primary = Machine(monitor)
    private val race: Pm5Race get() = primary.race
    private val device: Pm5Race.Device get() = primary.device

    /** Further machines taking part besides [primary], by key. */
    private val placed = mutableMapOf<String, Machine>()

    /**
     * True for every machine kind except the PM5.
     */
    private val machineMode = monitor.kind != MachineKind.PM5
    /**
     * The flag is true only for an FTMS rower.
     */
    private val machineRace = MachineRace(monitor.kind == MachineKind.FTMS_ROWER)
    private val warmRecorder = monitor.recorder(null)
    /**
     * Monotonic, so elapsed machine time is unaffected by wall-clock changes, unlike nowMs.
     */
    private val machineClock = TimeSource.Monotonic.markNow()
    private val pm5 = Mutex()
    private var step = "entries_open"
    private var offsetMs = 0L
    private var load: LoadRace? = null
    private var laneMachines: LaneMachines? = null
    private var lane = 0
    private var relay: LegRelay? = null
    private var polling: Job? = null
    private var raceRecorder: MachineRecorder? = null
    private var watching: Job? = null
    private var wrongMachine: String? = null
    private val setup = RaceSetup()

    private fun onStroke(stroke: RecordedStroke) {
        scope.launch { noteStroke(stroke) }
        // Each goes in its own coroutine, so neither waits for the other, and no force-curve work
        // is launched for a stroke without curve samples.
        if (stroke.forceCurveNewtons.isNotEmpty()) scope.launch { noteForceCurve(stroke) }
    }

    /** Restarts collecting the monitor's inputs; a failing flow simply ends the collection. */
    private fun watch() {
        // Cancelling the previous collector first keeps one collection running; otherwise each
        // input would be handled twice.
        watching?.cancel()
        watching = scope.launch {
            runCatching {
                monitor.inputs().collect { input -> onInput(input) }
            }
        }
    }

    /**
     * Lost as soon as any one machine, primary or placed, is lost.
     */
    private val lost get() = primary.lost || placed.values.any { it.lost }

    fun nowMs(): Long = Clock.System.now().toEpochMilliseconds()

    companion object {
        const val HANDOVER_WAIT_MS = 10_000L
        private const val LINK_CHECK_MS = 200L
        private const val PUSH_TIMEOUT = 5_000L
        private const val RECONNECT_MS = 3_000L
    }
}
