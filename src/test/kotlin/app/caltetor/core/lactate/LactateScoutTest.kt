package app.caltetor.core.lactate

import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.ble.LactateScoutLink
import app.caltetor.stubs.ble.LactateMeterStandIn
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Test

class LactateScoutTest {
    @Test
    fun memoryIsReadPageByPageFromTheHighest() = runBlocking {
        val readings = listOf(1_760_000_000L to 1.2, 1_760_000_300L to 2.4, 1_760_000_600L to 4.1, 1_760_000_900L to 6.8, 1_760_001_200L to 9.5)
        val link = LactateScoutLink(FoundDevice(LactateMeterStandIn(readings)))
        val progress = mutableListOf<Pair<Int, Int>>()
        val records = withTimeout(15_000) {
            link.connect()
            link.readMemory { done, of -> progress += done to of }.also { link.disconnect() }
        }
        // One callback per page, given as pages done and pages in all.
        assertEquals(listOf(1 to 2, 2 to 2), progress)
        // The highest page holds only the fifth reading, so it comes first, followed by the first
        // four in their stored order.
        assertEquals(readings.drop(4) + readings.take(4), records.map { it.epochSeconds to it.mmolPerL })
    }
}
