package app.caltetor.core.cycling

/**
 * Joins a trainer, a power meter and a speed/cadence sensor into one [BikeSample]. Times [t] are
 * seconds on one monotonic clock; a source silent for [STALE_S] stops counting. A power meter's
 * watts win over the trainer's, a sensor's speed and cadence over the others'.
 */
class BikeRig(private val wheelCircumferenceMm: Int, val riderKg: Double) {
    private var trainer: BikeSample? = null
    private var trainerAt = Double.NEGATIVE_INFINITY
    private var watts: Int? = null
    private var wattsAt = Double.NEGATIVE_INFINITY
    private val powerCrank = Revolutions(1024.0)
    private val sensorCrank = Revolutions(1024.0)
    private val sensorWheel = Revolutions(1024.0)
    private var wheelDistance: Double? = null

    fun trainer(t: Double, sample: BikeSample) {
        trainer = sample
        trainerAt = t
    }

    fun powerMeter(t: Double, m: PowerMeasurement) {
        watts = m.watts
        wattsAt = t
        if (m.crankRevolutions != null && m.crankEventTime != null) powerCrank.accept(t, m.crankRevolutions.toLong(), m.crankEventTime, 0xFFFF)
    }

    fun speedCadence(t: Double, m: CscMeasurement) {
        if (m.crankRevolutions != null && m.crankEventTime != null) sensorCrank.accept(t, m.crankRevolutions.toLong(), m.crankEventTime, 0xFFFF)
        if (m.wheelRevolutions != null && m.wheelEventTime != null) {
            val turns = sensorWheel.accept(t, m.wheelRevolutions, m.wheelEventTime, 0xFFFFFFFFL.toInt())
            // The wheel's count goes on from the trainer's, which the ride may have counted from until now.
            if (turns != null) wheelDistance = (wheelDistance ?: trainer?.distance ?: 0.0) + turns * wheelCircumferenceMm / 1000.0
        }
    }

    fun sample(t: Double): BikeSample {
        val fromTrainer = trainer?.takeIf { t - trainerAt <= STALE_S }
        val wheelRate = sensorWheel.rate(t)
        return BikeSample(
            watts = watts?.takeIf { t - wattsAt <= STALE_S } ?: fromTrainer?.watts,
            speed = wheelRate?.let { it * wheelCircumferenceMm / 1000.0 * 3.6 } ?: fromTrainer?.speed,
            cadence = (sensorCrank.rate(t) ?: powerCrank.rate(t))?.let { it * 60 } ?: fromTrainer?.cadence,
            distance = wheelDistance ?: trainer?.distance,
            heartRate = fromTrainer?.heartRate,
        )
    }

    /** Turns per second from cumulative counts and event times in 1/[unit] s. */
    private class Revolutions(private val unit: Double) {
        private var count: Long? = null
        private var event = 0
        private var rate: Double? = null
        private var changedAt = Double.NEGATIVE_INFINITY

        /** The turns since the last reading, or null for the first. */
        fun accept(t: Double, total: Long, eventTime: Int, countMask: Int): Long? {
            val before = count
            count = total
            if (before == null) {
                event = eventTime
                return null
            }
            val turns = (total - before) and (countMask.toLong() and 0xFFFFFFFFL)
            val ticks = (eventTime - event) and 0xFFFF
            if (turns > 0 && ticks > 0) {
                rate = turns / (ticks / unit)
                changedAt = t
                event = eventTime
            }
            return turns
        }

        fun rate(t: Double): Double? = when {
            count == null -> null
            t - changedAt > STALE_S -> 0.0
            else -> rate
        }
    }

    private companion object {
        const val STALE_S = 3.0
    }
}
