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
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MeinDeckelOpenTabTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val hosts = mutableListOf<String>()

    @After
    fun stop() = server.stop(0)

    private fun api(): DeckelApi {
        // The tab lives on the stwrd. host next to the base URL; here both are loopback.
        val client = HttpClient(OkHttp) {
            engine { config { dns(Dns { listOf(InetAddress.getLoopbackAddress()) }) } }
        }
        return DeckelApi(client, "http://localhost:${server.address.port}")
    }

    @Test
    fun openingTheTabShowsItAndAFailureSetsTheFlag() = runBlocking {
        server.createContext("/api/stwrd/v1/orgs/") { ex ->
            hosts += ex.requestHeaders.getFirst("Host")
            if (ex.requestMethod == "POST" && ex.requestURI.rawPath == "/api/stwrd/v1/orgs/club%201/my-deckel/open") {
                val body = MyDeckel(house_tab = HouseTab(id = "t1", patron_name = "Anna")).encode()
                ex.sendResponseHeaders(200, body.size.toLong())
                ex.responseBody.use { it.write(body) }
            } else {
                ex.sendResponseHeaders(500, -1)
                ex.close()
            }
        }
        server.start()
        val deckel = mutableStateOf<MyDeckel?>(null)
        val failed = mutableStateOf(false)
        val opening = mutableStateOf(true)

        openMeinDeckelTab(api(), "club 1", deckel, failed, opening)

        assertEquals("t1", deckel.value?.house_tab?.id)
        assertFalse(failed.value)
        assertFalse(opening.value)
        assertEquals("stwrd.localhost:${server.address.port}", hosts.single())

        opening.value = true
        openMeinDeckelTab(api(), "other", deckel, failed, opening)
        assertTrue(failed.value)
        assertFalse(opening.value)
        assertEquals("t1", deckel.value?.house_tab?.id)
    }
}
