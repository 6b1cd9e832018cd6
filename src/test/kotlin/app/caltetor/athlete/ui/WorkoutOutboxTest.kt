/*
 * Checks AthleteOutbox against a local HttpServer whose workouts handler answers with a settable
 * failing status until up is set, and records the method and path only once requests succeed.
 * completeAndSendFeedback queues a completion and a note. Flushes under 503 and 426 keep the mark
 * queued. Once the server is up, two flushes must send complete and then feedback, leaving the
 * queue empty.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.AthleteOutbox
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.plugins.defaultRequest
import java.net.InetSocketAddress
import java.util.Collections
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class WorkoutOutboxTest {
    /**
     * Volatile because the server's handler thread reads these while the test thread sets them.
     */
    @Volatile private var up = false
    @Volatile private var down = 503
    /**
     * Synchronized for the same reason, since the handler thread appends while the test reads.
     */
    private val hits = Collections.synchronizedList(ArrayList<String>())
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0).apply {
        createContext("/api/v1/workouts") {
            it.requestBody.readBytes()
            if (up) hits += it.requestMethod + " " + it.requestURI.path
            // Answers 204 with no body while up, and otherwise the current failing status.
            it.sendResponseHeaders(if (up) 204 else down, -1)
            it.close()
        }
        start()
    }

    @After
    fun stop() = server.stop(0)

    @Test
    fun completionWithNoteQueuesCompleteThenFeedback() = runBlocking {
        val client = HttpClient { defaultRequest { url("http://127.0.0.1:${server.address.port}") } }
        // A fresh MemoryStore holds this test's queue only.
        val outbox = AthleteOutbox(AthleteApi(client), MemoryStore())
        completeAndSendFeedback(outbox, "w1", null, "felt strong")
        // Server unavailable: the mark stays queued on the device.
        assertTrue("w1" in outbox.queuedWorkoutMarks())
        // A build the server refuses (426) keeps it queued as well, to be sent once the app is updated.
        down = 426
        outbox.flush()
        assertTrue("w1" in outbox.queuedWorkoutMarks())
        up = true
        outbox.flush()
        outbox.flush()
        assertEquals(listOf("POST /api/v1/workouts/w1/complete", "POST /api/v1/workouts/w1/feedback"), hits.toList())
        assertTrue(outbox.queuedWorkoutMarks().isEmpty())
    }
}
