/*
 * Turns treadmill samples into recorder readings, each counted as a stroke. It copies incline and
 * intensity into the live state, so recorded strokes carry the grade.
 */
package app.caltetor.core.ftms

import app.caltetor.core.pm5.MachineInput
import app.caltetor.core.pm5.PhoneRecorder
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.RecordedStroke

/** Records a treadmill run: each Treadmill Data sample is one record. */
class TreadmillRecorder(program: Pm5Program?) : PhoneRecorder(program) {

    var intensityPercent: Int? = null
        set(value) { field = value; live = live.copy(intensityPercent = value) }

    /** The treadmill's running total at the first reading; the run counts from there. */
    private var firstDistance: Int? = null

    override fun read(seconds: Double, input: MachineInput): Reading? {
        val data = (input as? FtmsTreadmillInput)?.data ?: return null
        val speedMps = data.speedKmh?.let { it / 3.6 }
        data.inclinePercent?.let { live = live.copy(gradePercent = it) }
        // Distance counts from the first reading: a first 1200 m gives 0 and a later 1450 m gives
        // 250. Pace is seconds per 500 m, so 3.6 km/h (1 m/s) gives 500, and a stopped belt gives
        // none.
        return Reading(
            distanceMeters = data.distanceMeters?.let { it - (firstDistance ?: it.also { d -> firstDistance = d }) }?.toDouble(),
            watts = data.watts,
            heartRate = data.heartRate,
            speedMps = speedMps,
            paceSeconds = speedMps?.takeIf { it > 0 }?.let { 500.0 / it },
            calories = data.calories,
            stroke = true,
        )
    }

    override fun stroke(reading: Reading): RecordedStroke = super.stroke(reading).copy(gradePercent = live.gradePercent)
}
