/*
 * Runs a capture session for one controller. connect looks the address up among the found devices
 * and launches one job. That job starts a frame collector and an event collector on the link, then
 * connects and reads firmware. All three update _state, which the screen reads through state.
 * link, job and file outlive connect so that vibrate, share and disconnect can reach them.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgPlatform
import app.caltetor.athlete.water.TracePlatform
import app.caltetor.core.ble.BleCleanup
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.ZwiftControllerLink
import app.caltetor.core.controllers.ControllerEvent
import app.caltetor.core.recording.RawCapture
import java.io.File
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import kotlinx.datetime.Clock

/**
 * The engine of [ShifterCaptureScreen]: connects one controller of [found], counts its frames,
 * marks the keys seen pressed, keeps the last frames and writes every frame to a capture file in
 * the platform's data directory, which [share] hands on.
 */
internal class ShifterCapture(
    private val scope: CoroutineScope,
    private val platform: ErgPlatform,
    private val found: StateFlow<List<FoundDevice>>,
) {
    private val _state = MutableStateFlow(ShifterCaptureState())
    val state: StateFlow<ShifterCaptureState> = _state.asStateFlow()

    private var link: ZwiftControllerLink? = null
    private var job: Job? = null
    /**
     * Set only when dataDir is non-empty, and disconnect does not clear it, so share can still
     * hand on the last capture.
     */
    private var file: File? = null

    fun connect(address: String) {
        val device = found.value.firstOrNull { it.id == address } ?: return
        _state.update { it.copy(connecting = device.name, error = null) }
        // Both collectors launched inside are children of this job, so cancelling it stops them
        // too.
        job = scope.launch {
            val l = ZwiftControllerLink(device, platform.controllerCrypto).also { link = it }
            val started = Clock.System.now().toEpochMilliseconds()
            // For example, started = 1234 gives the file raw/shifter-1234.csv under dataDir.
            val name = "shifter-$started"
            val capture = platform.dataDir.takeIf { it.isNotEmpty() }?.let {
                file = File(File(it, "raw"), "$name.csv")
                RawCapture(it, name, started)
            }
            try {
                // Frames are taken from the start, so the handshake's answer is captured too.
                launch {
                    l.raw().collect { n ->
                        capture?.write(Clock.System.now().toEpochMilliseconds(), n.uuid, n.bytes)
                        // The line holds the first eight characters of the UUID, then each byte as
                        // two lowercase hex digits; bytes 1 and 171 give "01 ab".
                        val line = "${n.uuid.take(8)} ${n.bytes.joinToString(" ") { "%02x".format(it) }}"
                        // recent keeps the last RECENT lines, so the ninth frame pushes out the
                        // first.
                        _state.update { it.copy(frames = it.frames + 1, recent = (it.recent + line).takeLast(RECENT)) }
                    }
                }
                launch {
                    // A key once seen stays true, but presses that arrive before the update after
                    // firmware() are overwritten by that update's all-false list.
                    l.events().collect { e ->
                        if (e is ControllerEvent.Buttons) _state.update { s ->
                            s.copy(buttons = s.buttons.map { (key, seen) -> key to (seen || e.pressed.any { it.name == key }) })
                        }
                    }
                }
                l.connect()
                val firmware = l.firmware()
                _state.update {
                    it.copy(connecting = null, connected = device.name, firmware = firmware, mode = l.mode.name,
                        buttons = ControllerEvent.Key.entries.map { k -> k.name to false })
                }
            } catch (e: CancellationException) {
                // Rethrown so that a cancel from disconnect is not shown as an error.
                throw e
            } catch (e: Exception) {
                _state.update { it.copy(connecting = null, connected = null, error = e.message ?: e.toString()) }
                // Stops both collectors; link stays set until disconnect.
                job?.cancel()
            }
        }
    }

    fun vibrate() {
        val l = link ?: return
        // Failures of the vibrate write are dropped.
        scope.launch { runCatching { l.vibrate() } }
    }

    /** Hands the capture file to the platform's share, where it has one. */
    fun share() {
        val path = file?.takeIf { it.exists() }?.path ?: return
        (platform as? TracePlatform)?.share(path)
    }

    fun disconnect() {
        // The job is cancelled before the link closes, so the collectors stop first; the state
        // then returns to its defaults.
        job?.cancel()
        link?.let { l -> BleCleanup.disconnect { l.disconnect() } }
        link = null
        _state.value = ShifterCaptureState()
    }

    private companion object {
        const val RECENT = 8
    }
}
