package app.caltetor.core.flywheel

import app.caltetor.core.pm5.MachineInput

/** Seconds between flywheel pulses from one notification. */
data class Rp3PulsesInput(val intervals: List<Double>, val heartRate: Int? = null) : MachineInput
