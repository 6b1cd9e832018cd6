/*
 * Launches each disconnect on a process-wide supervisor scope under NonCancellable, so it runs to
 * the end even after its caller is cancelled, and logs failures instead of throwing them.
 */
package app.caltetor.core.ble

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.NonCancellable
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/** Runs disconnects from non-suspending code, outliving the scope that asked for them. */
object BleCleanup {
    private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    fun disconnect(block: suspend () -> Unit) {
        scope.launch {
            withContext(NonCancellable) {
                runCatching { block() }.onFailure { BleLog.line("cleanup", "disconnect failed", it) }
            }
        }
    }
}
