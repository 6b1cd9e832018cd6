package app.caltetor.athlete.recording

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.ble.BleCleanup
import app.caltetor.core.ble.BleLog
import app.caltetor.core.ble.BleScanning
import app.caltetor.core.ble.CoreTempLink
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.pm5.CoreReading
import app.caltetor.core.pm5.CoreTempControl
import com.juul.kable.State
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.withTimeoutOrNull
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.datetime.Clock

/**
 * A core-temperature sensor. It reads the sensor, feeds it the heart rate
 * every second and reports the battery. Scanning stops when a sensor is chosen.
 */
class CoreTempConnector(
  private val scope: CoroutineScope,
  private val store: SecureStore,
  private val heartRate: StateFlow<Int?>,
) : CoreReadingSource {
  private var link: CoreTempLink? = null
  private var running: Job? = null
  private var scanning: Job? = null

  private val _sensors = MutableStateFlow<List<FoundDevice>>(emptyList())
  val sensors: StateFlow<List<FoundDevice>> = _sensors.asStateFlow()

  private val _reading = MutableStateFlow<TimedCoreReading?>(null)
  override val reading: StateFlow<TimedCoreReading?> = _reading.asStateFlow()

  private val _name = MutableStateFlow<String?>(null)
  override val name: StateFlow<String?> = _name.asStateFlow()

  private val _battery = MutableStateFlow<Int?>(null)
  val battery: StateFlow<Int?> = _battery.asStateFlow()

  private val _lost = MutableStateFlow(false)
  val lost: StateFlow<Boolean> = _lost.asStateFlow()

  /** Whether the sensor is currently taking the heart rate. */
  private val _feeding = MutableStateFlow(false)
  val feeding: StateFlow<Boolean> = _feeding.asStateFlow()

  /** No reading came after repeated connections, so the sensor was given up on. */
  private val _unsupported = MutableStateFlow(false)
  val unsupported: StateFlow<Boolean> = _unsupported.asStateFlow()

  /** Whether the sensor is connected. Separate from `_reading`, which the watchdog forgets after 5 s of silence. */
  private val _connected = MutableStateFlow(false)
  val connected: StateFlow<Boolean> = _connected.asStateFlow()

  /** Whether the link is currently holding a heart-rate lock on the sensor. */
  private val holding = MutableStateFlow(false)

  private val _search = MutableStateFlow(StrapSearch.Idle)
  val search: StateFlow<StrapSearch> = _search.asStateFlow()

  /** The latest reading within validity, or null. */
  fun current(nowMs: Long = Clock.System.now().toEpochMilliseconds()): CoreReading? = _reading.value?.usableAt(nowMs)

  /** Whether there is a remembered sensor. */
  suspend fun remembered(): Boolean = store.get(LAST_SENSOR) != null

  fun scan() {
    if (scanning?.isActive == true) return
    _search.value = StrapSearch.Searching
    // The scan ends on its own.
    scanning = scope.launch {
      val remembered = store.get(LAST_SENSOR)
      // A scan error ends the search the same way the 30 s timeout does.
      runCatching {
        withTimeoutOrNull(SEARCH_MS) {
          BleScanning.coreSensors().collect { device ->
            _sensors.update { (it.filterNot { f -> f.id == device.id } + device).sortedByDescending { f -> f.rssi } }
            // Connects automatically only to the remembered sensor, and only while nothing is
            // being followed.
            if (device.id == remembered && running == null) connect(device)
          }
        }
      }
      // When connect() picks the remembered sensor, it cancels this scan from inside its own
      // collector. This check keeps that cancelled scan from overwriting the state that
      // stopScanning() set.
      if (isActive) {
        _search.value = if (_sensors.value.isEmpty()) StrapSearch.NotFound else StrapSearch.Idle
      }
    }
  }

  /** Starts following the chosen sensor and remembers it for next time. */
  fun connect(device: FoundDevice) {
    // The old loop sees it is cancelled and leaves the state reset below untouched. close() also
    // releases and disconnects the old sensor's link.
    close()
    _name.value = device.name
    // Cleared before launching so no value from the previous sensor lingers.
    _reading.value = null
    _battery.value = null
    _connected.value = false
    _lost.value = false
    _unsupported.value = false
    running = scope.launch {
      store.put(LAST_SENSOR, device.id)
      // Shared across every retry of this sensor, so the give-up count survives reconnections.
      val attempts = UnreadableAttempts()
      while (isActive) {
        // Each attempt uses a fresh link.
        val l = CoreTempLink(device)
        link = l
        var linked = false
        var read = false
        runCatching {
          l.connect()
          linked = true
          if (l.hasCoreTempService()) {
            _battery.value = l.battery()
            _lost.value = false
            _connected.value = true
            coroutineScope {
              val readings = launch {
                l.samples().collect {
                  read = true
                  _reading.value = TimedCoreReading(it, Clock.System.now().toEpochMilliseconds())
                  if (BleLog.on) BleLog.line("core", "reading $it")
                }
              }
              // Forget a reading once the sensor has been silent for 5 s.
              val watchdog = launch {
                while (true) {
                  delay(1_000)
                  _reading.value?.let {
                    // A reading stamped at 10 000 ms is cleared by the first tick after 15 000 ms.
                    if (Clock.System.now().toEpochMilliseconds() - it.atMs > 5_000) _reading.value = null
                  }
                }
              }
              val answers = launch {
                runCatching { l.answers().collect { if (BleLog.on) BleLog.line("core", "answer $it") } }
              }
              // Feed the heart rate for as long as the link stays connected.
              val feed = launch { runCatching { feed(l) } }
              // Blocks until the link drops. After that the four children are cancelled so that
              // coroutineScope can return.
              l.state.first { it is State.Disconnected }
              readings.cancel()
              watchdog.cancel()
              answers.cancel()
              feed.cancel()
            }
          }
        }
        // A cancelled job belongs to close() or a newer connect(), which already set the flows, so
        // they are left alone here.
        if (!isActive) break
        _feeding.value = false
        _connected.value = false
        _reading.value = null
        _lost.value = true
        // Free the link before retrying.
        runCatching { l.disconnect() }
        if (attempts.giveUp(linked, read)) {
          if (BleLog.on) BleLog.line("core", "no reading after 3 connections, giving up")
          link = null
          // Cleared so the sensor shows as unsupported rather than lost.
          _lost.value = false
          _unsupported.value = true
          break
        }
        delay(RETRY_MS)
      }
    }
    stopScanning()
  }

  private suspend fun feed(l: CoreTempLink) {
    while (true) {
      val hr = heartRate.value
      if (hr != null) {
        val result = runCatching { l.feedHeartRate(hr) }.getOrNull()
        if (result == CoreTempControl.Result.NOT_SUPPORTED) {
          _feeding.value = false
          return
        }
        // This is set even when the call failed or returned no result, so a release is still tried
        // once the heart rate goes away.
        holding.value = true
        _feeding.value = result == CoreTempControl.Result.SUCCESS
      } else if (holding.value) {
        // No heart rate: release the lock. Keep retrying on failure, and keep
        // the lock held until the release lands.
        val result = runCatching { l.feedHeartRate(null) }.getOrNull()
        if (result == CoreTempControl.Result.SUCCESS) holding.value = false
        _feeding.value = false
      }
      delay(FEED_MS)
    }
  }

  fun stopScanning() {
    scanning?.cancel()
    _search.value = StrapSearch.Idle
  }

  fun close() {
    scanning?.cancel()
    val l = link
    link = null
    // Captured before the reset because the release runs later, inside the cleanup.
    val held = holding.value
    holding.value = false
    running?.cancel()
    running = null
    _feeding.value = false
    _connected.value = false
    if (l != null) BleCleanup.disconnect {
      // Only release when there is a lock to release.
      if (held) runCatching { l.feedHeartRate(null) }
      l.disconnect()
    }
  }

  private companion object {
    const val LAST_SENSOR = "erg.last_core_sensor"
    const val FEED_MS = 1_000L
    const val RETRY_MS = 3_000L
    const val SEARCH_MS = 30_000L
  }
}
