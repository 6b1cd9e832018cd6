/*
 * Drives the PM5 hub screen under Robolectric with a real AndroidMachineSimulator, first granting
 * the Bluetooth advertise and connect permissions and enabling the shadow adapter. It opens the
 * simulator by its content description and starts it as an FTMS rower, then waits for the
 * localized running text. It checks that the shadow advertiser's last advertising data carries the
 * FTMS service UUID alone with the expected service data. Stopping must bring the start option
 * back and leave the simulator's running state null.
 */
package app.caltetor.athlete.ui

import android.Manifest
import android.app.Application
import android.bluetooth.BluetoothManager
import android.os.ParcelUuid
import androidx.compose.ui.test.*
import androidx.test.core.app.ApplicationProvider
import app.caltetor.athlete.android.AndroidMachineSimulator
import app.caltetor.athlete.erg.Discipline
import app.caltetor.athlete.erg.ErgApi
import app.caltetor.athlete.resources.*
import app.caltetor.core.ftms.FtmsUuids
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

// The machine simulator, opened from the PM5 hub, advertising the phone as an FTMS rower.
@RunWith(RobolectricTestRunner::class)
class MachineSimulatorTest : SignedInScreenTest() {
    /**
     * Polls for up to 30 seconds until some node carries exactly this text, because the simulator
     * and the screen update asynchronously and an immediate lookup could find nothing.
     */
    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun hubAdvertisesThePhoneAsAnFtmsRowerUntilStopped() {
        val app = ApplicationProvider.getApplicationContext<Application>()
        // Android requires these runtime permissions for BLE advertising and connections, and the
        // grants are held by Robolectric's shadow application.
        shadowOf(app).grantPermissions(Manifest.permission.BLUETOOTH_ADVERTISE, Manifest.permission.BLUETOOTH_CONNECT)
        val adapter = app.getSystemService(BluetoothManager::class.java).adapter
        // Switches the shadow adapter on, so the simulator sees Bluetooth enabled.
        shadowOf(adapter).setEnabled(true)
        // The same instance is handed to the screen and kept here, so its running state can be
        // read after stopping.
        val simulator = AndroidMachineSimulator(app)
        compose.setContent {
            Pm5HubScreen(ErgApi(session.authedClient, server.baseUrl), Discipline.ROWING, onBack = {}, onRow = {}, simulator = simulator)
        }
        // Strings are resolved from the Compose resources before any tap, so the matchers use the
        // same localized text the screen shows.
        val (title, asRower, stop) = runBlocking {
            Triple(getString(Res.string.simulator_title), getString(Res.string.simulator_as_ftms_rower), getString(Res.string.simulator_stop))
        }
        // The running text is a format string filled in with the FTMS rower's machine-kind label.
        val running = runBlocking { getString(Res.string.simulator_running, getString(Res.string.machine_kind_ftms_rower)) }
        // The simulator is reached through its content description, the title string, and the
        // rower option is chosen from there.
        compose.onNodeWithContentDescription(title).performClick()
        compose.onNodeWithText(asRower).performClick()
        waitFor(running)

        // lastAdvertisingData is what the shadow advertiser recorded from the most recent
        // advertising start.
        val ad = shadowOf(adapter.bluetoothLeAdvertiser).lastAdvertisingData
        val ftms = ParcelUuid.fromString(FtmsUuids.SERVICE)
        // The list must hold exactly one entry, the FTMS service.
        assertEquals(listOf(ftms), ad.serviceUuids)
        // The machine-type bits say rower.
        assertArrayEquals(byteArrayOf(1, 0x10, 0), ad.serviceData[ftms])

        compose.onNodeWithText(stop).performClick()
        // The rower option showing again means the hub is idle, and only then is running expected
        // to be null.
        waitFor(asRower)
        assertEquals(null, simulator.running.value)
    }
}
