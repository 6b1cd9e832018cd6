package app.caltetor.core.cycling

import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.PhoneRecorder
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.RecordedStroke
import kotlin.math.roundToInt

/**
 * Records a ride: each [BikeSample] is one record. Distance is the trainer's from the first reading on, else the speed's
 * over time. A [plain] bike, which reads nothing, records every sample; otherwise a sample with
 * no reading at all is skipped. The trainer's side ([targetWatts], gears, grade) is set by the
 * monitor that drives it.
 */
class BikeRecorder(program: Pm5Program?, private val plain: Boolean = false) : PhoneRecorder(program) {

    var targetWatts: Int? = null
        set(value) { field = value; live = live.copy(targetWatts = value) }
    var gradePercent: Double? = null
        set(value) { field = value; live = live.copy(gradePercent = value) }
    var gearIndex: Int? = null
        set(value) { field = value; live = live.copy(gearIndex = value) }
    var gearCount: Int? = null
        set(value) { field = value; live = live.copy(gearCount = value) }
    var intensityPercent: Int? = null
        set(value) { field = value; live = live.copy(intensityPercent = value) }

    private var meters = 0.0
    /** The trainer's running total at the first reading; the ride counts from there. */
    private var firstDistance: Double? = null
    private var lastAt: Double? = null

    override fun read(seconds: Double, input: MachineInput): Reading? {
        val sample = input as? BikeSample ?: return null
        val before = lastAt
        lastAt = seconds
        val speedMps = sample.speed?.let { it / 3.6 }
        meters = sample.distance?.let { it - (firstDistance ?: it.also { d -> firstDistance = d }) } ?: (meters + (speedMps ?: 0.0) * (seconds - (before ?: seconds)))
        val read = sample.watts != null || sample.speed != null || sample.cadence != null
        return Reading(
            distanceMeters = meters,
            watts = sample.watts,
            strokeRate = sample.cadence?.roundToInt(),
            heartRate = sample.heartRate,
            speedMps = speedMps,
            stroke = plain || read,
        )
    }

    override fun stroke(reading: Reading): RecordedStroke = super.stroke(reading).copy(
        trainerWatts = targetWatts,
        gearIndex = gearIndex,
        gearCount = gearCount,
        gradePercent = gradePercent,
    )
}
