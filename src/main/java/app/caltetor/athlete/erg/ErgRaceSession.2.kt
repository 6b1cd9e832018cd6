package app.caltetor.athlete.erg

import app.caltetor.core.ble.BleCleanup
import app.caltetor.core.pm5.Pm5Race
import app.caltetor.core.realtime.PhoenixChannel
import app.caltetor.core.realtime.PhoenixSocket
import app.caltetor.proto.v1.erg.LaneStatus
import kotlinx.coroutines.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toLocalDateTime

class ErgRaceSession(
  private val socket: PhoenixSocket,
  private val raceId: String,
  factory: ErgMonitorFactory,
  transport: ErgTransport,
  private val pm5: Mutex,
  private val machineMode: Boolean,
) {
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  private val monitor: ErgMonitor = factory.create(transport)

  private val _stage = MutableStateFlow<RaceStage>(RaceStage.Connecting)

  private var channel: PhoenixChannel? = null

  private var laneMachines: LaneMachines? = null

  private var polling: Job? = null

  private var watching: Job? = null

  private val placed = linkedMapOf<String, Machine>()
  private val primary: Machine = machine(machineMode)

  fun start() {
    scope.launch {
      try {
        monitor.connect()

        // Machine mode builds the device from the monitor's info; otherwise the PM5 is
        // connected while holding the shared lock.
        val pm5Device =
          if (machineMode) {
            val info = monitor.info()
            watch()
            Pm5Race.Device(
              info.serial.orEmpty(),
              info.firmware.orEmpty(),
              info.model ?: monitor.kind.wire,
              "rower",
              false,
            )
          } else {
            pm5.withLock { connectPm5(getRace()) }
          }
        primary.setDevice(pm5Device)
        // An old firmware does not stop the session: the lane is still reported, but as not ready
        // with the reason "firmware", and waiting() is skipped.
        if (pm5Device.firmwareTooOld) {
          _stage.value = RaceStage.FirmwareTooOld(pm5Device.firmware)
        }

        socket.start(scope)
        channel = socket.join("erg_race:$raceId") { message -> onChannelMessage(message) }
        waitForJoin()

        pushDevice(primary)
        push(
          "lane_status",
          LaneStatus(
            !pm5Device.firmwareTooOld,
            if (pm5Device.firmwareTooOld) listOf("firmware") else emptyList(),
          ).encode(),
        )
        if (!pm5Device.firmwareTooOld) {
          waiting()
        }
        watchLink(primary)

        if (laneMachines != null) {
          placeMachines()
        }
      } catch (e: CancellationException) {
        throw e
      } catch (e: Exception) {
        _stage.value = RaceStage.Failed(e.message)
      }
    }
  }

  /** Connects the PM5, passing the current local date and time. */
  private suspend fun connectPm5(race: Pm5Race): Pm5Race.Device {
    val now = Clock.System.now().toLocalDateTime(TimeZone.currentSystemDefault())
    return race.connect(
      now.year,
      now.monthNumber,
      now.dayOfMonth,
      now.hour,
      now.minute,
    )
  }

  /** Waits up to about ten seconds for the channel's join to be acknowledged. */
  private suspend fun waitForJoin() {
    val channel = channel ?: return
    // 100 checks at 100 ms apart gives about ten seconds; on timeout it returns without error and
    // the session carries on unjoined.
    repeat(100) {
      if (channel.joined.value) return
      delay(100)
    }
  }

  private val countdownStart: Boolean
    get() = laneMachines == null && (machineMode || getRace().countdownStart)

  fun close() {
    saveResult("")
    polling?.cancel()
    watching?.cancel()
    // distinct() keeps the primary from being handled twice when it is also among the placed
    // machines.
    val machines = (placed.values + primary).distinct()
    for (machine in machines) {
      // All link watches are cancelled before any machine disconnects.
      machine.linkWatch?.cancel()
    }
    for (machine in machines) {
      BleCleanup.disconnect { machine.disconnect() }
    }
    // Leaving and stopping the socket suspend, so they run in the scope because close() itself
    // cannot suspend.
    scope.launch {
      channel?.leave()
      socket.stop()
    }
  }

}
