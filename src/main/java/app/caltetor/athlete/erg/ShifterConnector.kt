/*
 * Discovers Zwift-protocol controllers over BLE, keeps one reconnect loop per controller, and
 * turns their button frames into deduplicated actions for a workout loop. scan collects
 * advertisements into a found list sorted by signal strength and calls connect for ids remembered
 * in the secure store. Each connect loop builds a fresh link and ButtonTracker, mirrors battery
 * and side into the controllers state, and passes tracker actions through emit. Remembered ids are
 * stored as one separator-joined string, read and rewritten under storeLock. forget cancels a loop
 * and rewrites the stored list, while close tears down the scan, loops and links without touching
 * the store.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.auth.SecureStore
import app.caltetor.core.ble.BleCleanup
import app.caltetor.core.ble.BleLog
import app.caltetor.core.ble.BleScanning
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.ZwiftControllerLink
import app.caltetor.core.ble.zwiftControllers
import app.caltetor.core.controllers.ActionEvent
import app.caltetor.core.controllers.ButtonTracker
import app.caltetor.core.controllers.ControllerCrypto
import app.caltetor.core.controllers.ControllerEvent
import app.caltetor.core.controllers.ControllerLayout
import com.juul.kable.State
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Job
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.isActive
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

/**
 * Zwift-protocol controllers as gear shifters: scans for them, connects to them and emits
 * the actions their button presses map to.
 */
class ShifterConnector(
    private val scope: CoroutineScope,
    private val store: SecureStore,
    private val crypto: ControllerCrypto?,
    private val layout: () -> ControllerLayout,
) {
    /**
     * One entry per id; a re-seen id replaces its earlier entry.
     */
    private val _found = MutableStateFlow<List<FoundDevice>>(emptyList())
    val found: StateFlow<List<FoundDevice>> = _found.asStateFlow()

    /**
     * One ShifterState per connecting or connected id: connect replaces the entry, update edits it
     * in place, and forget removes it.
     */
    private val _controllers = MutableStateFlow<List<ShifterState>>(emptyList())
    val controllers: StateFlow<List<ShifterState>> = _controllers.asStateFlow()

    // Emitted button actions for the workout loop to apply.
    private val _actions = MutableSharedFlow<ActionEvent>(extraBufferCapacity = 32)
    /**
     * extraBufferCapacity 32 lets emit return without waiting until a slow subscriber has 32
     * events pending; with no subscriber, events are dropped.
     */
    val actions: SharedFlow<ActionEvent> = _actions.asSharedFlow()

    private var scanning: Job? = null
    /**
     * A live job here makes connect a no-op for that id.
     */
    private val running = mutableMapOf<String, Job>()
    /**
     * Replaced on every retry, so buzz reaches the link the loop created most recently.
     */
    private val links = mutableMapOf<String, ZwiftControllerLink>()
    // Ids forgotten since they were last connected; a running scan skips them.
    private val forgotten = mutableSetOf<String>()
    /**
     * Serialises read-modify-write of the stored id list so a concurrent remember and forget
     * cannot lose an id.
     */
    private val storeLock = Mutex()

    // Action-dedupe state: the last emitted action, who sent it and when.
    private var lastAction: Triple<String, ActionEvent, Double>? = null
    /**
     * The controller whose action was emitted last; buzz targets it.
     */
    private var lastPressed: String? = null
    private val clock = kotlin.time.TimeSource.Monotonic.markNow()
    /**
     * Seconds since construction at millisecond resolution, e.g. 1234 ms gives 1.234; trackers and
     * dedupe share this time base.
     */
    private fun now(): Double = clock.elapsedNow().inWholeMilliseconds / 1000.0

    // Scan continuously: every found controller is listed; remembered ones auto-connect.
    fun scan() {
        if (scanning?.isActive == true) return
        scanning = scope.launch {
            // Read once per scan, so forgotten is checked per device to override this snapshot.
            val remembered = storeLock.withLock { remembered() }
            try {
                BleScanning.zwiftControllers().collect { device ->
                    if (BleLog.on && _found.value.none { it.id == device.id })
                        BleLog.line(
                            "shifter",
                            "found '${device.name}' rssi=${device.rssi} id=${device.id} " +
                                "remembered=${device.id in remembered}"
                        )
                    // Example: with [A -60, B -70], B seen again at -50 gives [B -50, A -60].
                    _found.update { list ->
                        (list.filterNot { it.id == device.id } + device).sortedByDescending { it.rssi }
                    }
                    // connect returns early for an active loop, so repeated advertisements start
                    // no duplicate.
                    if (device.id in remembered && device.id !in forgotten) connect(device)
                }
            } catch (e: CancellationException) {
                // Rethrown so stopScan ends the scan quietly instead of logging a failure.
                throw e
            } catch (e: Exception) {
                // Any other error ends the scan; the job is then inactive, so scan can start
                // again.
                BleLog.line("shifter", "controller scan failed", e)
            }
        }
    }

    fun stopScan() {
        // Connected controllers keep their own loops; only discovery stops.
        scanning?.cancel()
        scanning = null
    }

    // Every controller gets its own reconnect loop.
    fun connect(device: FoundDevice) {
        if (running[device.id]?.isActive == true) return
        // A manual connect undoes forget, so later scans auto-connect this id again.
        forgotten.remove(device.id)
        _controllers.update { it.filterNot { c -> c.id == device.id } + ShifterState(device.id, device.name) }
        running[device.id] = scope.launch {
            // The id is stored before the first attempt, so it stays remembered even if connecting
            // fails.
            rememberController(device.id)
            while (isActive) {
                // A new link and tracker per attempt keep no state from a dropped connection, and
                // layout is re-read so a changed layout applies on reconnect.
                val link = ZwiftControllerLink(device, crypto)
                links[device.id] = link
                val tracker = ButtonTracker(layout())
                try {
                    BleLog.line("shifter", "connect '${device.name}' id=${device.id}")
                    link.connect()
                    val battery = link.battery()
                    BleLog.line("shifter", "ready '${device.name}' mode=${link.mode} battery=$battery")
                    update(device.id) { it.copy(ready = true, battery = battery) }
                    // coroutineScope returns only after both children finish, which happens once
                    // they are cancelled after the disconnect below.
                    coroutineScope {
                        val frames = launch {
                            link.events().collect { event ->
                                when (event) {
                                    // The ready flag is already set after connect and battery
                                    // succeed.
                                    ControllerEvent.Ready -> Unit
                                    is ControllerEvent.Battery ->
                                        update(device.id) { it.copy(battery = event.percent) }
                                    is ControllerEvent.Buttons -> {
                                        // Side is changed only when the frame carries one.
                                        event.side?.let { s -> update(device.id) { it.copy(side = s) } }
                                        // The tracker may return no actions or several for one
                                        // frame.
                                        for (action in tracker.update(now(), event)) {
                                            BleLog.line(
                                                "shifter",
                                                "'${device.name}' ${device.id} ${event.side ?: ""} " +
                                                    "${event.pressed} -> ${action.action}"
                                            )
                                            emit(device.id, action)
                                        }
                                    }
                                }
                            }
                        }
                        // Drive hold-repeat actions on a timer.
                        val repeats = launch {
                            while (isActive) {
                                delay(50)
                                // Every 50 ms, the tracker reports hold-repeat actions due at the
                                // current time.
                                for (action in tracker.tick(now())) emit(device.id, action)
                            }
                        }
                        // This is how an attempt normally ends: suspend until the link reports
                        // Disconnected.
                        link.state.first { it is State.Disconnected }
                        frames.cancel()
                        repeats.cancel()
                    }
                } catch (e: CancellationException) {
                    // Rethrown so cancellation by forget or close stops the loop rather than
                    // retrying.
                    throw e
                } catch (e: Exception) {
                    BleLog.line("shifter", "'${device.name}' dropped or did not connect", e)
                } finally {
                    // Clearing the tracker stops held buttons from repeating across a reconnect.
                    tracker.clear()
                    update(device.id) { it.copy(ready = false) }
                    BleCleanup.disconnect { link.disconnect() }
                }
                // Example: a drop at time t leads to the next attempt at t + 2 s.
                delay(RETRY_MS)
            }
        }
    }

    /** Buzz the last-pressed controller. */
    fun buzz(times: Int = 1) {
        // Nothing happens before any action has been emitted, or after that controller was
        // forgotten.
        val id = lastPressed ?: return
        val link = links[id] ?: return
        scope.launch {
            repeat(times) {
                // Example: times = 3 sends pulses at 0, 250 and 500 ms, each after the previous
                // vibrate returns.
                if (it > 0) delay(BUZZ_GAP_MS)
                // Failures are swallowed per pulse, so the remaining pulses are still tried.
                runCatching { link.vibrate() }
            }
        }
    }

    fun forget(id: String) {
        // Blocks a running scan from reconnecting this id, because its remembered snapshot still
        // holds the id.
        forgotten.add(id)
        running.remove(id)?.cancel()
        val link = links.remove(id)
        if (lastPressed == id) lastPressed = null
        _controllers.update { it.filterNot { c -> c.id == id } }
        if (link != null) BleCleanup.disconnect { link.disconnect() }
        // The store rewrite runs later, under the lock, after the in-memory state is already gone.
        scope.launch {
            storeLock.withLock {
                val remaining = remembered() - id
                store.put(SHIFTERS, remaining.joinToString(SEPARATOR))
            }
        }
    }

    /**
     * The store is left unchanged, so remembered controllers reconnect on the next scan.
     */
    fun close() {
        stopScan()
        running.values.forEach { it.cancel() }
        running.clear()
        // The links are copied before clearing, so the disconnects iterate over a stable list.
        links.values.toList().also { links.clear() }
            .forEach { l -> BleCleanup.disconnect { l.disconnect() } }
    }

    // The same action from a different controller within DUPLICATE_SECONDS is dropped
    // as a duplicate.
    private suspend fun emit(id: String, event: ActionEvent) {
        val last = lastAction
        val now = now()
        // Example: A sends ShiftUp at 10.00 and B sends ShiftUp at 10.10, so B's is dropped; B at
        // 10.20 passes, and A repeating at 10.05 passes because the sender is the same.
        if (last != null && last.first != id && last.second.action == event.action &&
            now - last.third < DUPLICATE_SECONDS
        ) return
        // A dropped duplicate never reaches here, so the window is measured from the last emitted
        // action.
        lastAction = Triple(id, event, now)
        lastPressed = id
        _actions.emit(event)
    }

    /**
     * Only existing entries are mapped, so updates for an id already removed by forget have no
     * effect.
     */
    private fun update(id: String, transform: (ShifterState) -> ShifterState) {
        _controllers.update { list ->
            list.map { if (it.id == id) transform(it) else it }
        }
    }

    // The remembered controller ids; callers hold storeLock.
    private suspend fun remembered(): Set<String> {
        val list = store.get(SHIFTERS)
        if (list != null)
            // Blank pieces from stray separators are dropped, e.g. "a,,b" gives {a, b}.
            return list.split(SEPARATOR).filter { it.isNotBlank() }.toSet()
        // Move the older single-id key over to the list.
        val legacy = store.get(LAST_SHIFTER) ?: return emptySet()
        // Once the list key exists, this migration is never reached again.
        store.put(SHIFTERS, legacy)
        store.remove(LAST_SHIFTER)
        return setOf(legacy)
    }

    private suspend fun rememberController(id: String) = storeLock.withLock {
        val remembered = remembered()
        // An id already present causes no write.
        if (id !in remembered)
            store.put(SHIFTERS, (remembered + id).joinToString(SEPARATOR))
    }

    private companion object {
        const val SHIFTERS = "erg.shifters"
        const val LAST_SHIFTER = "erg.last_shifter"
        const val SEPARATOR = ","
        const val REPEAT_TICK_MS = 50L
        /**
         * Pause between the end of one connect attempt and the next.
         */
        const val RETRY_MS = 2_000L
        /**
         * Window in seconds for dropping the same action from a different controller.
         */
        const val DUPLICATE_SECONDS = 0.15
        const val BUZZ_GAP_MS = 250L
    }
}
