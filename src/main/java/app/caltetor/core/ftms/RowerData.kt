/*
 * Decodes one FTMS Rower Data notification into nullable fields and combines split notifications.
 * parse reads the flag word, then only the fields whose bits mark them present, in bit order.
 * merge lays a later part over an earlier one.
 */
package app.caltetor.core.ftms

/** One Rower Data record; a field the machine did not send is null. */
data class RowerData(
    val strokeRate: Double? = null,
    val strokeCount: Int? = null,
    val averageStrokeRate: Double? = null,
    val distanceMeters: Int? = null,
    val paceSeconds: Int? = null,
    val averagePaceSeconds: Int? = null,
    val watts: Int? = null,
    val averageWatts: Int? = null,
    val resistanceLevel: Int? = null,
    val calories: Int? = null,
    val heartRate: Int? = null,
    val elapsedSeconds: Int? = null,
    val remainingSeconds: Int? = null,
) {
    /**
     * Field by field, the later part wins where it has a value; a null in later keeps this
     * record's value.
     */
    internal fun merge(later: RowerData) = RowerData(
        later.strokeRate ?: strokeRate, later.strokeCount ?: strokeCount,
        later.averageStrokeRate ?: averageStrokeRate, later.distanceMeters ?: distanceMeters,
        later.paceSeconds ?: paceSeconds, later.averagePaceSeconds ?: averagePaceSeconds,
        later.watts ?: watts, later.averageWatts ?: averageWatts,
        later.resistanceLevel ?: resistanceLevel, later.calories ?: calories,
        later.heartRate ?: heartRate, later.elapsedSeconds ?: elapsedSeconds,
        later.remainingSeconds ?: remainingSeconds,
    )

    companion object {
        /** One notification; flag bit 0 ("More Data") set means stroke rate and count are absent. */
        internal fun parse(bytes: ByteArray): RowerData {
            val r = FtmsReader(bytes)
            // With no flag word readable, every bit counts as clear, so only stroke rate and count
            // are tried.
            val f = r.u16() ?: 0
            val first = !f.bit(0)
            // Stroke rate comes in half-strokes per minute: a byte of 45 gives 22.5.
            val rate = if (first) r.u8()?.div(2.0) else null
            val count = if (first) r.u16() else null
            val avgRate = if (f.bit(1)) r.u8()?.div(2.0) else null
            val distance = if (f.bit(2)) r.u24() else null
            val pace = if (f.bit(3)) r.u16() else null
            val avgPace = if (f.bit(4)) r.u16() else null
            val watts = if (f.bit(5)) r.s16() else null
            val avgWatts = if (f.bit(6)) r.s16() else null
            val resistance = if (f.bit(7)) r.s16() else null
            // Total energy is followed by per-hour and per-minute energy, so three bytes are
            // skipped; the skip runs even when the u16 read gives null.
            val calories = if (f.bit(8)) r.u16().also { r.skip(3) } else null
            val hr = if (f.bit(9)) r.u8() else null
            if (f.bit(10)) r.skip(1)
            val elapsed = if (f.bit(11)) r.u16() else null
            val remaining = if (f.bit(12)) r.u16() else null
            return RowerData(rate, count, avgRate, distance, pace, avgPace, watts, avgWatts, resistance,
                calories, hr, elapsed, remaining)
        }
    }
}
