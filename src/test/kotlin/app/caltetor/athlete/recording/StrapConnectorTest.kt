package app.caltetor.athlete.recording

import app.caltetor.athlete.ui.MemoryStore
import app.caltetor.core.ble.BleScanning
import app.caltetor.stubs.ble.HeartRateStrapStandIn
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.junit.Assert.*
import org.junit.Test

class StrapConnectorTest {

    @Test
    fun rememberedStrapLinksOnSightAndRelinksAfterADrop(): Unit = runBlocking {
        val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
        val strap = HeartRateStrapStandIn(scope, bpm = 120)
        BleScanning.standIns = listOf(strap)
        // Seeds the remembered strap, so scan needs no choice from the user.
        val connector = StrapConnector(scope, MemoryStore().apply { map[StrapConnector.LAST_STRAP] = strap.identifier })
        try {
            withTimeout(15_000) {
                connector.scan()
                val batch = connector.rr.first()
                assertTrue(batch.rr1024.single() in strap.sent)
                assertTrue(connector.heartRate.value!! in 110..130)
                assertEquals("chest", connector.location)
                assertEquals(StrapSearch.Idle, connector.search.value)

                strap.device.drop()
                connector.lost.first { it }
                assertNull(connector.heartRate.value)
                connector.connected.first { it }
                connector.rr.first()
            }
        } finally {
            connector.close()
            BleScanning.standIns = emptyList()
            scope.cancel()
        }
    }
}
