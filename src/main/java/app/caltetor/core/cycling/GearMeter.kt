package app.caltetor.core.cycling

import kotlin.math.abs

/**
 * Measures the real gear ratio (wheel turns per crank turn) from speed (km/h) and cadence (rpm):
 * gives it once [SAMPLES] steady readings in a row agree within 5 %.
 */
class GearMeter(private val wheelMm: Int) {
    private val readings = ArrayList<Double>()

    fun accept(speed: Double?, cadence: Double?): Double? {
        if (speed == null || cadence == null || speed < 8 || cadence < 40 || wheelMm <= 0) {
            readings.clear()
            return null
        }
        val ratio = (speed / 3.6 / (wheelMm / 1000.0)) / (cadence / 60.0)
        if (readings.isNotEmpty() && abs(ratio - readings.average()) > readings.average() * 0.05) readings.clear()
        readings += ratio
        return if (readings.size >= SAMPLES) readings.average() else null
    }

    private companion object {
        const val SAMPLES = 10
    }
}
