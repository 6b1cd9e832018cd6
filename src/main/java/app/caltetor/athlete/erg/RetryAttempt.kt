package app.caltetor.athlete.erg

/** Retry from the machine choice: disconnect the tried monitor, then reconnect
 *  when there is a way to, or scan again. */
internal class RetryAttempt(
    private val tried: ErgMonitor?,
    private val reconnect: (() -> Unit)?,
    private val session: ErgSession,
    private val choice: ErgStage.Choosing,
) {
    suspend fun run() {
        // A failed disconnect does not stop the retry.
        tried?.let { runCatching { it.disconnect() } }
        // A given reconnect takes priority. Otherwise a fresh scan reuses the choice's standIns.
        if (reconnect != null) reconnect() else session.scanMachines(choice.standIns)
    }
}
