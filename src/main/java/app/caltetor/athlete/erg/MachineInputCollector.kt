package app.caltetor.athlete.erg

import app.caltetor.core.pm5.MachineInput

import kotlinx.coroutines.flow.FlowCollector

/**
 * Stamps each machine input with the seconds elapsed on the machine clock and feeds it to the
 * warm-up recorder and, if there is one, the race recorder.
 */
internal class MachineInputCollector(private val s: ErgRaceSession) : FlowCollector<MachineInput> {
    override suspend fun emit(value: MachineInput) {
        // Whole milliseconds over 1000.0 give seconds to the millisecond: 1234 ms becomes 1.234.
        val sec = s.machineClock.elapsedNow().inWholeMilliseconds / 1000.0
        // Both recorders get the same stamp, warm-up first.
        s.warmRecorder.accept(sec, value)
        s.raceRecorder?.accept(sec, value)
    }
}
