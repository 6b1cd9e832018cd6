package app.caltetor.athlete.erg

import app.caltetor.core.ble.Pm5RejectedException
import app.caltetor.core.pm5.Pm5Program
import kotlin.coroutines.cancellation.CancellationException

/** One programming run: write the program to the monitor, then start recording.
 *  A rejection shows the Rejected stage; any other failure is plain. */
internal class ErgProgramRun(
    private val monitor: ErgMonitor,
    private val program: Pm5Program,
    private val session: ErgSession,
) {
    suspend fun run() {
        try {
            // Recording starts only after the program write succeeds. The rejection clause must
            // stay above the general Exception clause, or a rejection would show Failed.
            monitor.program(program)
            session.record(program)
        } catch (e: Pm5RejectedException) {
            session._stage.value = ErgStage.Rejected(monitor.name, session.info)
        } catch (e: Exception) {
            if (e is CancellationException) throw e
            session._stage.value = ErgStage.Failed(e.message)
        }
    }
}
