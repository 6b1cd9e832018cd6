/*
 * Tests DamageBackgroundSend, which drains the DamageQueue's incident reports and photos to a JDK
 * HttpServer under /api/v1/bths/. Each test uses a queue in a new temporary directory, owned by
 * u1, and a send whose signed-in user is also u1. The cases: an unreachable server gives Retry and
 * keeps the report. A 426 gives Outdated and leaves the report sendable. A 422 on a report with
 * photos ends the run as Done, with the report marked refused. A report re-added while its older
 * version is refused is still sent.
 */
package app.caltetor.core.damage

import app.caltetor.proto.v1.bths.IncidentReport
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.defaultRequest
import java.net.InetSocketAddress
import java.net.ServerSocket
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class DamageBackgroundSendTest {
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)
    private val incidents = mutableMapOf<String, IncidentReport>()
    private val photos = mutableMapOf<String, ByteArray>()

    @After
    fun stop() = server.stop(0)

    /**
     * Builds one client per port, so a test can point at a closed port first and then at the live
     * server.
     */
    private fun api(port: Int) = DamageApi(HttpClient(OkHttp) { defaultRequest { url("http://127.0.0.1:$port") } })

    @Test
    fun aReportQueuedOfflineIsSentLater() = runBlocking {
        server.createContext("/api/v1/bths/") { ex ->
            val path = ex.requestURI.path.removePrefix("/api/v1/bths/")
            val body = ex.requestBody.readBytes()
            when {
                path.startsWith("incidents/") -> incidents[path.removePrefix("incidents/")] = IncidentReport.ADAPTER.decode(body)
                path.startsWith("damages/") -> photos[path.removePrefix("damages/")] = body
            }
            // A 204 with length -1 sends no response body.
            ex.sendResponseHeaders(204, -1)
            ex.close()
        }
        server.start()
        val queue = DamageQueue(Files.createTempDirectory("damage").toString())
        queue.setOwner("u1")
        val report = IncidentReport("club1", "boat7", "cracked rigger")
        val jpeg = byteArrayOf(1, 2, 3)
        queue.add("inc1", report, listOf(QueuedPhoto("dmg1", "p1", jpeg)))

        // Binds a free port and closes it straight away, so connections to it fail.
        val closedPort = ServerSocket(0).use { it.localPort }
        val offline = DamageBackgroundSend(queue, api(closedPort), signedInUser = { "u1" })
        // The failed send must report Retry and leave the one report in the queue.
        assertEquals(BackgroundSendResult.Retry, offline.run())
        assertEquals(1, queue.pending().size)

        val online = DamageBackgroundSend(queue, api(server.address.port), signedInUser = { "u1" })
        assertEquals(BackgroundSendResult.Done, online.run())
        assertEquals(report, incidents["inc1"])
        // The photo is stored under damage id dmg1 and photo id p1.
        assertArrayEquals(jpeg, photos["dmg1/photos/p1"])
        assertEquals(emptyList<PendingReport>(), queue.pending())
    }

    @Test
    fun aReportRefusedToAnOutdatedBuildStaysQueuedUntilTheAppIsUpdated() = runBlocking {
        var status = 426
        // status is read on each request, so changing it between runs changes the server's answer.
        server.createContext("/api/v1/bths/") { ex -> ex.requestBody.readBytes(); ex.sendResponseHeaders(status, -1); ex.close() }
        server.start()
        val queue = DamageQueue(Files.createTempDirectory("damage").toString())
        queue.setOwner("u1")
        queue.add("inc1", IncidentReport("club1", "boat7", "cracked rigger"), emptyList())
        val send = DamageBackgroundSend(queue, api(server.address.port), signedInUser = { "u1" })
        assertEquals(BackgroundSendResult.Outdated, send.run())
        // After a 426, the report stays queued and still sendable.
        assertEquals(listOf(true), queue.pending().map { it.sendable })
        status = 204
        assertEquals(BackgroundSendResult.Done, send.run())
    }

    @Test
    fun aRefusedReportWithPhotosWaitsForTheUserAndTheSendEnds() = runBlocking {
        server.createContext("/api/v1/bths/") { ex -> ex.requestBody.readBytes(); ex.sendResponseHeaders(422, -1); ex.close() }
        server.start()
        val queue = DamageQueue(Files.createTempDirectory("damage").toString())
        queue.setOwner("u1")
        queue.add("inc1", IncidentReport("club1", "boat7", "cracked rigger"), listOf(QueuedPhoto("dmg1", "p1", byteArrayOf(1))))
        // The run ends Done even though the server refused the report.
        assertEquals(BackgroundSendResult.Done, DamageBackgroundSend(queue, api(server.address.port), signedInUser = { "u1" }).run())
        // The report stays queued, recorded as refused with 422 and not sendable.
        assertEquals(listOf(422 to false), queue.pending().map { it.refused to it.sendable })
    }

    @Test
    fun aReportReAddedWhileItsOlderVersionIsRefusedIsStillSent() = runBlocking {
        val queue = DamageQueue(Files.createTempDirectory("damage").toString())
        queue.setOwner("u1")
        val fresh = IncidentReport("club1", "boat7", "cracked rigger and seat")
        var refused = false
        server.createContext("/api/v1/bths/") { ex ->
            val body = ex.requestBody.readBytes()
            if (!refused) {
                // The user re-adds the report while the older one is being refused.
                refused = true
                // The re-add happens inside the handler while the first request is still open.
                // runBlocking is needed because the handler is not a coroutine.
                runBlocking { queue.add("inc1", fresh, emptyList()) }
                ex.sendResponseHeaders(422, -1)
            } else {
                incidents[ex.requestURI.path.removePrefix("/api/v1/bths/incidents/")] = IncidentReport.ADAPTER.decode(body)
                ex.sendResponseHeaders(204, -1)
            }
            ex.close()
        }
        server.start()
        queue.add("inc1", IncidentReport("club1", "boat7", "cracked rigger"), emptyList())
        assertEquals(BackgroundSendResult.Done, DamageBackgroundSend(queue, api(server.address.port), signedInUser = { "u1" }).run())
        // The second request must carry the re-added version, not the refused one.
        assertEquals(fresh, incidents["inc1"])
    }
}
