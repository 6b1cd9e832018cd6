package app.caltetor.core.onwater

import app.caltetor.core.ble.*
import app.caltetor.stubs.ble.BeaconStandIn
import app.caltetor.stubs.ble.CtchMonitorStandIn
import kotlinx.coroutines.*
import kotlinx.coroutines.flow.first
import org.junit.Assert.*
import org.junit.Test

class BeaconLinksTest {
    @Test
    fun coachHubAcceptsABoatThatAsksToJoin() = runBlocking {
        val beacon = BeaconStandIn()
        val link = BcnBleLink(FoundDevice(beacon))
        withTimeout(15_000) {
            assertEquals(BcnInfo(1), link.connect())
            val hub = CoachHub(link, this)
            assertEquals(BcnInfo(1), hub.info())
            hub.setJoinOpen(true)
            // UNDISPATCHED starts collecting at once, before requestJoin. On runBlocking's single
            // thread this keeps the event from going out before the collector is listening.
            val asked = async(start = CoroutineStart.UNDISPATCHED) { hub.events.first() }
            beacon.requestJoin(0x0102030405060708uL)
            assertEquals(1, asked.await().code)
            assertEquals(listOf(BcnDeviceSlot(0x0102030405060708uL, 0)), hub.pendingJoins())
            // accept returns the slot given to the boat.
            assertEquals(0, hub.accept(0x0102030405060708uL))
            assertEquals(listOf(BcnSlot(0, 0x0102030405060708uL)), hub.slots())
            assertEquals(listOf(BcnDeviceSlot(0x0102030405060708uL, 0)), hub.roster())
            hub.close()
        }
    }

    @Test
    fun ctchLinkReadsTheMonitorStatusAndDropsAnUnknownFirmware() = runBlocking {
        val link = CtchLink(FoundDevice(CtchMonitorStandIn(deviceId = 0x5A17C0DEL)))
        withTimeout(15_000) {
            assertEquals(CtchStatus(1, CtchDeviceId(0x5A17C0DEL)), link.connect())
            assertEquals(CtchDeviceId(0x5A17C0DEL), link.deviceId)
            // The athlete view uses the same control object as the link.
            assertEquals(link.control, link.athlete.control)
            link.disconnect()

            val old = CtchMonitorStandIn(version = 2)
            val refused = runCatching { CtchLink(FoundDevice(old)).connect() }.exceptionOrNull()
            assertTrue(refused is CtchVersionException)
            assertFalse(old.connected)
        }
    }
}
