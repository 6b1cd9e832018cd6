/*
 * Checks that openMeinDeckelTab, when the server answers with a failure, raises the failed flag,
 * clears the opening flag and leaves the existing deckel as it was. A local JDK HttpServer answers
 * every path under the orgs prefix with 500 and no body, and an OkHttp-backed Ktor client resolves
 * every host to loopback so that the localhost URL reaches it.
 */
package app.caltetor.athlete.ui

import androidx.compose.runtime.mutableStateOf
import app.caltetor.athlete.data.DeckelApi
import app.caltetor.proto.v1.stwrd.HouseTab
import app.caltetor.proto.v1.stwrd.MyDeckel
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import java.net.InetAddress
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import okhttp3.Dns
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeinDeckelOpenTabTest {
    /**
     * Port 0 lets the system pick a free port, which is read back from server.address.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() = server.stop(0)

    @Test
    fun aFailedOpenSetsTheFlagAndKeepsTheDeckel() = runBlocking {
        server.createContext("/api/stwrd/v1/orgs/") { ex ->
            ex.sendResponseHeaders(500, -1)
            ex.close()
        }
        server.start()
        val client = HttpClient(OkHttp) {
            engine { config { dns(Dns { listOf(InetAddress.getLoopbackAddress()) }) } }
        }
        // Starts with a deckel holding tab t1 and with opening already true, as while an open is
        // under way.
        val deckel = mutableStateOf<MyDeckel?>(MyDeckel(house_tab = HouseTab(id = "t1")))
        val failed = mutableStateOf(false)
        val opening = mutableStateOf(true)

        openMeinDeckelTab(DeckelApi(client, "http://localhost:${server.address.port}"), "club 1", deckel, failed, opening)

        assertTrue(failed.value)
        assertFalse(opening.value)
        assertEquals("t1", deckel.value?.house_tab?.id)
    }
}
