/*
 * Decodes Indoor Bike Data notifications into BikeSample values, reading fields in flag order
 * through FtmsReader. A part with bit 0 set is held as pending and yields null. Each next part
 * keeps its own fields and takes missing ones from the pending sample. A part with bit 0 clear
 * returns the merged sample and clears the pending one.
 */
package app.caltetor.core.ftms

import app.caltetor.core.cycling.BikeSample

/** Joins Indoor Bike Data notifications split by the "More Data" flag into samples. */
class BikeAssembler {
    private var pending: BikeSample? = null

    fun accept(bytes: ByteArray): BikeSample? {
        if (bytes.size < 2) return null
        val r = FtmsReader(bytes)
        val f = r.u16() ?: 0
        // Bit 0 set means speed is absent, so speed comes only in the closing part. A raw value of
        // 2500 reads as 25.0.
        val speed = if (!f.bit(0)) r.u16()?.div(100.0) else null
        if (f.bit(1)) r.skip(2)
        val cadence = if (f.bit(2)) r.u16()?.div(2.0) else null
        if (f.bit(3)) r.skip(2)
        val distance = if (f.bit(4)) r.u24()?.toDouble() else null
        if (f.bit(5)) r.skip(2)
        val watts = if (f.bit(6)) r.s16() else null
        if (f.bit(7)) r.skip(2)
        if (f.bit(8)) r.skip(5)
        val hr = if (f.bit(9)) r.u8() else null
        val before = pending ?: BikeSample()
        val merged = BikeSample(
            watts ?: before.watts, speed ?: before.speed, cadence ?: before.cadence,
            distance ?: before.distance, hr ?: before.heartRate,
        )
        if (f.bit(0)) {
            pending = merged
            return null
        }
        pending = null
        return merged
    }
}
