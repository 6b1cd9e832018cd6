package app.caltetor.core.cycling

import app.caltetor.core.pm5.MachineInput

/** One riding sample: speed in km/h, cadence in rpm, distance in metres. */
data class BikeSample(
    val watts: Int? = null,
    val speed: Double? = null,
    val cadence: Double? = null,
    val distance: Double? = null,
    val heartRate: Int? = null,
) : MachineInput
