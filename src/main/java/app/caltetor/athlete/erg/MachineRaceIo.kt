/*
 * Adapts one session machine to Pm5Race.Io, sending frames to that machine's monitor and reading
 * time from the session's clock.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.pm5.Pm5Race
import kotlinx.coroutines.delay

/** Routes race frames through the machine's monitor. */
internal class MachineRaceIo(
    private val machine: ErgRaceSession.Machine,
    private val session: ErgRaceSession,
) : Pm5Race.Io {
    override suspend fun exchange(frame: ByteArray): ByteArray? =
        machine.monitor.exchange(frame)

    override suspend fun waitUntil(phoneMs: Long) {
        // A target already reached or passed gives a delayMs of zero or less, so the call returns
        // without suspending.
        val delayMs = phoneMs - nowMs()
        if (delayMs > 0) delay(delayMs)
    }

    override fun nowMs(): Long = session.nowMs()
}
