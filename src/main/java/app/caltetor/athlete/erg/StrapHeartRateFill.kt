package app.caltetor.athlete.erg

import app.caltetor.core.cycling.BikeSample
import app.caltetor.core.flywheel.Rp3PulsesInput
import app.caltetor.core.ftms.FtmsRowerInput
import app.caltetor.core.ftms.FtmsTreadmillInput
import app.caltetor.core.pm5.MachineInput

/**
 * Paired chest-strap heart-rate fallback.
 *
 * The machine's own heart rate is always preferred. While the machine
 * reports no heart rate of its own, strap bpm is folded into the input
 * instead. The decision is sticky: once the machine has sent a bpm, the
 * strap is never used again by this instance.
 */
class StrapHeartRateFill {
    /**
     * Never cleared once true; only a new instance restores the strap fallback.
     */
    private var machineSends = false

    fun fill(input: MachineInput, bpm: Int?): MachineInput {
        // Input types not listed pass through unchanged and never set the sticky flag.
        val machineHr: Int? = when (input) {
            is BikeSample -> input.heartRate
            is FtmsRowerInput -> input.data.heartRate
            is FtmsTreadmillInput -> input.data.heartRate
            is Rp3PulsesInput -> input.heartRate
            else -> return input
        }
        // This is set before the bpm check, so a machine reading locks out the strap even when no
        // strap bpm arrived.
        if (machineHr != null) machineSends = true
        if (machineSends || bpm == null) return input
        return when (input) {
            is BikeSample -> input.copy(heartRate = bpm)
            is FtmsRowerInput -> input.copy(data = input.data.copy(heartRate = bpm))
            is FtmsTreadmillInput -> input.copy(data = input.data.copy(heartRate = bpm))
            is Rp3PulsesInput -> input.copy(heartRate = bpm)
            else -> input
        }
    }
}
