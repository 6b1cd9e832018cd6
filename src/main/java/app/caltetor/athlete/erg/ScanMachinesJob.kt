package app.caltetor.athlete.erg

import app.caltetor.core.ble.BleLog
import app.caltetor.core.ble.BleScanning
import app.caltetor.core.ftms.FtmsKnownMachines
import java.util.concurrent.CancellationException

/** Scans for known machines and feeds them to [MachineCollector]; a failed scan shows as
 *  [ErgStage.Failed] unless there are stand-in monitors. */
internal class ScanMachinesJob(
    private val standIns: List<ErgMonitor>,
    private val session: ErgSession,
) {
    suspend fun run() {
        try {
            BleScanning.machines(FtmsKnownMachines.namePrefixes).collect(MachineCollector(session))
        } catch (e: CancellationException) {
            throw e
        } catch (e: Exception) {
            BleLog.line("scan", "machine scan failed", e)
            if (standIns.isEmpty() && session._stage.value is ErgStage.Choosing) session._stage.value = ErgStage.Failed(e.message)
        }
    }
}
