/*
 * Finds heart-rate straps over Bluetooth and keeps one linked, publishing everything through
 * flows. scan() gathers advertisements for up to 30 seconds into a list ordered by signal
 * strength, and links on its own when the remembered id is heard and no connection job exists.
 * connect() starts one loop that links, forwards samples to the heart-rate, RR and sample flows
 * until the link reports Disconnected, resets the flags and retries after 3 seconds. The fields
 * scanning, running and link are shared by scan(), connect() and close(), and close() cancels both
 * jobs before releasing the last link.
 */
package app.caltetor.athlete.recording

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.ble.BleCleanup
import app.caltetor.core.ble.BleScanning
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.HeartRateLink
import app.caltetor.core.pm5.HeartRateSample
import com.juul.kable.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock

/**
 * Scans for heart-rate straps, links to the chosen one and keeps it linked,
 * re-linking after it drops out until the connection is cancelled.
 */
class StrapConnector(
    private val scope: CoroutineScope,
    private val store: SecureStore,
) : HeartRateSource {

    /**
     * Holds at most one entry per id, strongest signal first.
     */
    private val _straps = MutableStateFlow<List<FoundDevice>>(emptyList())
    val straps: StateFlow<List<FoundDevice>> = _straps.asStateFlow()

    private val _heartRate = MutableStateFlow<Int?>(null)
    override val heartRate: StateFlow<Int?> = _heartRate.asStateFlow()

    /**
     * The extra buffer lets tryEmit return without suspending when collectors lag; once the buffer
     * is full, tryEmit returns false and that batch is dropped.
     */
    private val _rr = MutableSharedFlow<RrBatch>(extraBufferCapacity = 256)
    override val rr: SharedFlow<RrBatch> = _rr.asSharedFlow()

    /** Heart-rate samples as the linked strap reports them. */
    private val _samples = MutableSharedFlow<HeartRateSample>(extraBufferCapacity = 256)
    val samples: SharedFlow<HeartRateSample> = _samples.asSharedFlow()

    private val _name = MutableStateFlow<String?>(null)
    override val name: StateFlow<String?> = _name.asStateFlow()

    private val _connected = MutableStateFlow(false)
    val connected: StateFlow<Boolean> = _connected.asStateFlow()

    /**
     * Set true after an attempt ends, and false again on the next successful link.
     */
    private val _lost = MutableStateFlow(false)
    val lost: StateFlow<Boolean> = _lost.asStateFlow()

    /** Body location reported by the linked strap. */
    override var location: String? = null
        private set

    /** Whether a strap has been chosen before. */
    suspend fun remembered(): Boolean = store.get(LAST_STRAP) != null

    private val _search = MutableStateFlow(StrapSearch.Idle)
    val search: StateFlow<StrapSearch> = _search.asStateFlow()

    private var scanning: Job? = null
    private var running: Job? = null
    private var link: HeartRateLink? = null

    /**
     * Start searching for up to [SEARCH_MS], listing every strap heard by signal
     * strength. The remembered strap is linked as soon as it is heard, unless a
     * connection is already running.
     */
    fun scan() {
        // A repeat call during a search is ignored, and the running search keeps its own timeout.
        if (scanning?.isActive == true) return
        _search.value = StrapSearch.Searching
        scanning = scope.launch {
            val lastId = store.get(LAST_STRAP)
            // A scan failure is swallowed, so it ends the search the same way a timeout does.
            runCatching {
                withTimeoutOrNull(SEARCH_MS) {
                    BleScanning.heartRateStraps().collect { device ->
                        _straps.update { (it.filterNot { d -> d.id == device.id } + device).sortedByDescending { d -> d.rssi } }
                        // connect() calls stopScanning(), which cancels this same scan job.
                        if (device.id == lastId && running == null) connect(device)
                    }
                }
            }
            // A cancelled search skips this step, so the Idle status set by the canceller stays;
            // NotFound appears only after a search that ends with an empty list.
            if (isActive) {
                _search.value = if (_straps.value.isEmpty()) StrapSearch.NotFound else StrapSearch.Idle
            }
        }
    }

    /** Link to a strap and stay linked. */
    fun connect(device: FoundDevice) {
        // Only one connection loop runs at a time.
        running?.cancel()
        _name.value = device.name
        location = null

        running = scope.launch {
            // Saved before the first attempt, so remembered() is true even if linking fails.
            store.put(LAST_STRAP, device.id)
            while (isActive) {
                // A fresh link is made on each attempt and stored so close() can release it.
                val l = HeartRateLink(device).also { link = it }
                // A failure while connecting, reading location or collecting falls through to the
                // reset and retry below; once the job is cancelled, the delay throws and ends the
                // loop.
                runCatching {
                    l.connect()
                    location = l.location()
                    _lost.value = false
                    _connected.value = true
                    coroutineScope {
                        val beats = launch {
                            l.samples().collect { s ->
                                _samples.tryEmit(s)
                                if (s.bpm > 0) _heartRate.value = s.bpm
                                if (s.rr1024.isNotEmpty()) {
                                    _rr.tryEmit(RrBatch(Clock.System.now().toEpochMilliseconds(), s.rr1024))
                                }
                            }
                        }
                        l.state.first { it is State.Disconnected } // held until it drops out
                        // Stopping the collector lets coroutineScope return.
                        beats.cancel()
                    }
                }
                _heartRate.value = null
                _connected.value = false
                _lost.value = true
                runCatching { l.disconnect() }
                delay(RETRY_MS) // incl. after a clean drop — never spin tight
            }
        }
        // Linking ends any search, including the search that triggered it.
        stopScanning()
    }

    fun stopScanning() {
        scanning?.cancel()
        _search.value = StrapSearch.Idle
    }

    /** Stop scanning and release the strap. */
    fun close() {
        scanning?.cancel()
        running?.cancel()
        // Cleared so a later scan can link the remembered strap again.
        running = null
        _connected.value = false
        val current = link
        // Cleared before the disconnect call, so the link is released only once.
        link = null
        current?.let { l -> BleCleanup.disconnect { l.disconnect() } }
    }

    companion object {
        const val LAST_STRAP = "erg.last_strap"
        private const val SEARCH_MS = 30_000L
        private const val RETRY_MS = 3_000L
    }
}
