package app.caltetor.core.flywheel

import org.junit.Assert.assertEquals
import org.junit.Test

class Rp3PacketTest {
    @Test
    fun pulseGapsAreTickCountsAndEmptySlotsAreSkipped() {
        // 12 500 and 0x010000 ticks of 1 µs, an empty slot between them.
        val bytes = byteArrayOf(0xD4.toByte(), 0x30, 0, 0, 0, 0, 0, 0, 0, 0, 1, 0)
        assertEquals(listOf(0.0125, 0.065536), Rp3Packet.intervals(bytes, Rp3Model.MODEL_S.tickSeconds).map { Math.round(it * 1e6) / 1e6 })
    }
}
