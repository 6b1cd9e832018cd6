/*
 * Feeds TraceAssembler timed sensor readings and GNSS fixes, then checks the CSV rows it builds,
 * the gaps it finds and the rows it adds at the end. Timestamps are nanoseconds after the origin.
 * Each accelerometer sample yields one row, while gravity readings and fixes only update state. A
 * fix is flagged on the first row after it and not again.
 */
package app.caltetor.core.onwater

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class TraceAssemblerTest {
    private val origin = 5_000_000_000L
    /**
     * Turns milliseconds after the origin into a nanosecond timestamp: 100 ms becomes origin + 100
     * 000 000.
     */
    private fun at(ms: Long) = origin + ms * 1_000_000

    @Test
    fun rowsCarryFixOnceAndGapsAreFound() {
        val asm = TraceAssembler(origin)
        assertNull(asm.accept(SensorReading(SensorKind.Gravity, at(0), Vec3(0f, 0f, 9.81f))))
        // 51 samples up to 500 ms, then 300 ms of silence, then 11 samples from 800 ms.
        val times = (0L..500L step 10) + (800L..900L step 10)
        val rows = mutableListOf<TraceRow>()
        times.forEach { t ->
            if (t == 100L) asm.accept(GnssFix(at(95), 1_700_000_000_000, 52.5, 13.4, 3f, 4f, 90f, 30.0))
            // The second fix is dated 5000 ms, although it arrives before the 900 ms sample.
            if (t == 900L) asm.accept(GnssFix(at(5_000), 1_700_000_005_000, 52.6, 13.4, 3f, 4f, 90f, 30.0))
            asm.accept(SensorReading(SensorKind.Accelerometer, at(t), Vec3(0f, 1f, 9.81f)))?.let { rows += it }
        }
        assertEquals(times.size, rows.size)
        // rows[10] is the 100 ms sample, the first one after the 95 ms fix.
        val line = TraceFormat.row(rows[10])
        assertEquals(23, line.split(",").size)
        assertEquals("100.000", line.split(",")[0])
        assertEquals("1", line.split(",")[13])
        assertEquals("95.000", line.split(",")[22])
        assertEquals("0", TraceFormat.row(rows[11]).split(",")[13])
        assertEquals(TraceFormat.COLUMNS, TraceFormat.header(listOf("format" to "x")).last())

        val s = asm.summary()
        // Motion stops at 500 ms for 300 ms; the fixes are 95 ms and 5000 ms, so 4905 ms apart.
        assertEquals(listOf(TraceGap(TraceGap.Kind.Motion, 500.0, 300.0), TraceGap(TraceGap.Kind.Fix, 95.0, 4_905.0)), s.gaps)
        assertEquals(2, s.fixes)
        assertEquals(95.0, s.firstFixMs!!, 1e-9)
        // With no heart rate, finish adds no row; after one arrives, finish adds a single row
        // carrying it.
        assertEquals(0, asm.finish(at(1_000)).size)
        asm.acceptHeartRate(150)
        assertEquals(150, asm.finish(at(1_000)).single().heartRate)
    }
}
