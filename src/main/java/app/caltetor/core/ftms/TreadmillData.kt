/*
 * Decodes one FTMS Treadmill Data notification. parse walks the flag word, reading the fields it
 * keeps and skipping the bytes of the others so later offsets stay right. merge lets a later split
 * part overwrite earlier fields where it has values.
 */
package app.caltetor.core.ftms

/** One Treadmill Data record; a field the machine did not send is null. */
data class TreadmillData(
    val speedKmh: Double? = null,
    val averageSpeedKmh: Double? = null,
    val distanceMeters: Int? = null,
    val inclinePercent: Double? = null,
    val calories: Int? = null,
    val heartRate: Int? = null,
    val elapsedSeconds: Int? = null,
    val watts: Int? = null,
) {
    internal fun merge(later: TreadmillData) = TreadmillData(
        later.speedKmh ?: speedKmh, later.averageSpeedKmh ?: averageSpeedKmh,
        later.distanceMeters ?: distanceMeters, later.inclinePercent ?: inclinePercent,
        later.calories ?: calories, later.heartRate ?: heartRate,
        later.elapsedSeconds ?: elapsedSeconds, later.watts ?: watts,
    )

    companion object {
        internal fun parse(bytes: ByteArray): TreadmillData {
            val r = FtmsReader(bytes)
            val f = r.u16() ?: 0
            // Bit 0 clear means speed is present, in 0.01 km/h: 1050 gives 10.5.
            val speed = if (!f.bit(0)) r.u16()?.div(100.0) else null
            val avgSpeed = if (f.bit(1)) r.u16()?.div(100.0) else null
            val distance = if (f.bit(2)) r.u24() else null
            // Incline is in 0.1 percent, and the two bytes after it are skipped.
            val incline = if (f.bit(3)) r.s16()?.div(10.0).also { r.skip(2) } else null
            if (f.bit(4)) r.skip(4)
            if (f.bit(5)) r.skip(1)
            if (f.bit(6)) r.skip(1)
            val calories = if (f.bit(7)) r.u16().also { r.skip(3) } else null
            val hr = if (f.bit(8)) r.u8() else null
            if (f.bit(9)) r.skip(1)
            val elapsed = if (f.bit(10)) r.u16() else null
            if (f.bit(11)) r.skip(2)
            // Bit 12 covers four bytes: the first two are skipped and the next two are read as
            // watts.
            if (f.bit(12)) r.skip(2)
            val watts = if (f.bit(12)) r.s16() else null
            return TreadmillData(speed, avgSpeed, distance, incline, calories, hr, elapsed, watts)
        }
    }
}
