/*
 * Runs MessagingController against a local HttpServer that accepts a login and answers the Matrix
 * credentials request with an empty 204. The test then checks the controller's state and that
 * MatrixLocalData.wipe empties the data directory. The session logs in before the controller
 * starts, and the controller settles on Unavailable with reason NotSetUp.
 */
package app.caltetor.core.messaging

import app.caltetor.athlete.ui.MemoryStore
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import com.sun.net.httpserver.HttpExchange
import com.sun.net.httpserver.HttpServer
import java.io.File
import java.net.InetSocketAddress
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class MessagingControllerTest {
    /**
     * Port 0 lets the system pick a free port, which is read back from server.address when the
     * session is built.
     */
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    private fun HttpExchange.answer(status: Int, body: String) {
        responseHeaders.add("Content-Type", "application/json")
        val bytes = body.toByteArray()
        // HttpServer takes -1 to mean no response body, which the empty 204 needs; a length of 0
        // would mean chunked.
        sendResponseHeaders(status, if (bytes.isEmpty()) -1 else bytes.size.toLong())
        responseBody.use { it.write(bytes) }
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun noMatrixAccountIsNotSetUpAndWipeClearsTheStore() = runBlocking {
        server.createContext("/api/v1/auth/login") {
            it.answer(200, """{"accessToken":"a1","refreshToken":"r1","userId":"u1"}""")
        }
        // The credentials endpoint answers 204 with no body, and the controller turns that into
        // NotSetUp.
        server.createContext("/api/v1/matrix/credentials") { it.answer(204, "") }
        server.start()
        val store = MemoryStore()
        val session = AuthSession(
            CaltetorApiConfig("http://127.0.0.1:${server.address.port}"), store, false, "athlete", ClientVersion("0.1.61"),
        )
        session.repository.login("a@example.org", "pw")
        val dir = Files.createTempDirectory("matrix").toFile()
        // A nested folder, so the wipe has to clear subdirectories as well as files.
        File(dir, "media").mkdirs()

        val controller = MessagingController(session.repository, dir.absolutePath)
        controller.start()
        assertEquals(MessagingState.Unavailable(MessagingState.Reason.NotSetUp), controller.state.value)

        MatrixLocalData.wipe(dir.absolutePath)
        // The wipe keeps the directory itself and removes everything inside it.
        assertTrue(dir.exists() && dir.listFiles()!!.isEmpty())
        // A discarded controller stays down.
        controller.start()
        // Starting again after the wipe leaves the state at Connecting rather than reaching
        // NotSetUp.
        assertEquals(MessagingState.Connecting, controller.state.value)
    }
}
