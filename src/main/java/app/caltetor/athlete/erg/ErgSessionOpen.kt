/*
 * Connects an erg session to a monitor and reports the result through the stage flow. On success
 * it stores the link and info, may remember the monitor and the bike rig devices, and publishes
 * Connected. FTMS bikes and treadmills then start the shifter, and FTMS bikes also load routes.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.ble.BleLog
import app.caltetor.core.ble.NotARowerException
import app.caltetor.core.ble.NotATreadmillException
import app.caltetor.core.ble.Rp3BusyException
import app.caltetor.core.pm5.MachineKind
import java.util.concurrent.CancellationException

internal suspend fun ErgSession.openMonitor(monitor: ErgMonitor, remember: Boolean) {
    try {
        // Rig sensors mapped to device names, used only for this log line.
        val rig = _rig.value.mapValues { (_, target) -> target.device.name }
        BleLog.line("session", "connect '${monitor.name}' ${monitor.kind} rig=$rig")
        connectRetrying(monitor)
        // Set only once connectRetrying has returned without throwing.
        link = monitor
        info = monitor.info()
        BleLog.line("session", "connected '${monitor.name}' $info capabilities=${monitor.capabilities}")
        if (remember) store.put(ErgSession.rememberKey(monitor.kind), monitor.id)
        // A bike session also remembers the device chosen for each rig sensor.
        if (monitor.kind.bike) _rig.value.forEach { (sensor, target) ->
            store.put(ErgSession.rigKey(sensor), target.device.id)
        }
        _stage.value = ErgStage.Connected(monitor.name, info, monitor.kind)
        if (monitor.kind == MachineKind.FTMS_BIKE) {
            startShifter()
            loadRoutes()
        }
        if (monitor.kind == MachineKind.FTMS_TREADMILL) startShifter()
    } catch (e: CancellationException) {
        throw e
    } catch (e: NotARowerException) {
        _stage.value = ErgStage.Failed(e.message, notARower = true, kind = monitor.kind)
    } catch (e: NotATreadmillException) {
        _stage.value = ErgStage.Failed(e.message, notATreadmill = true, kind = monitor.kind)
    } catch (e: Rp3BusyException) {
        _stage.value = ErgStage.Failed(e.message, rp3Busy = true, kind = monitor.kind)
    } catch (e: Exception) {
        // Only this fallback case logs the exception.
        BleLog.line("session", "connect '${monitor.name}' failed", e)
        _stage.value = ErgStage.Failed(e.message, kind = monitor.kind)
    }
}
