/*
 * Tests CampUploads' resumable, piece-by-piece upload against a JDK HttpServer that checks
 * offsets. POST creates upload up1 at offset 0. Each PATCH carries an Upload-Offset header and is
 * accepted only if it equals the number of bytes already received. Otherwise the server answers
 * 409 with its current offset. The file is 200 000 bytes, read from an in-memory LocalFiles in 64
 * KiB pieces.
 */
package app.caltetor.core.campfiles

import app.caltetor.athlete.ui.MemoryStore
import app.caltetor.proto.v1.CampUpload
import com.sun.net.httpserver.HttpServer
import io.ktor.client.HttpClient
import io.ktor.client.engine.okhttp.OkHttp
import io.ktor.client.plugins.HttpTimeout
import io.ktor.client.plugins.defaultRequest
import java.io.ByteArrayOutputStream
import java.net.InetSocketAddress
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.*
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class CampUploadsTest {

    /**
     * The values cycle every 251 bytes, which does not divide the piece size, so bytes written at
     * the wrong place would not match content.
     */
    private val content = ByteArray(200_000) { (it % 251).toByte() }
    private val piece = 64 * 1024
    private val received = ByteArrayOutputStream()
    private val offsets = mutableListOf<Long>()
    private val server = HttpServer.create(InetSocketAddress("127.0.0.1", 0), 0)

    @After
    fun stop() = server.stop(0)

    @Test
    fun aPieceAtTheWrongOffsetResumesWhereTheServerStands() = runBlocking {
        server.createContext("/api/v1/camps/c1/files/uploads") { ex ->
            val answer = when (ex.requestMethod) {
                "POST" -> 200 to CampUpload("up1", 0, false)
                "PATCH" -> {
                    val at = ex.requestHeaders.getFirst("Upload-Offset").toLong()
                    offsets += at
                    val bytes = ex.requestBody.readBytes()
                    // A piece at any other offset is refused with 409, and the server reports
                    // where it stands.
                    if (at != received.size().toLong()) {
                        409 to CampUpload("up1", received.size().toLong(), false)
                    } else {
                        received.write(bytes)
                        val upload = CampUpload("up1", received.size().toLong(), received.size() == content.size)
                        // The second piece also arrives another way (an earlier try whose answer was lost).
                        if (at == 0L) received.write(content, piece, piece)
                        200 to upload
                    }
                }
                else -> 405 to CampUpload()
            }
            val body = answer.second.encode()
            ex.sendResponseHeaders(answer.first, body.size.toLong())
            ex.responseBody.use { it.write(body) }
        }
        server.start()
        val client = HttpClient(OkHttp) {
            install(HttpTimeout)
            defaultRequest { url("http://127.0.0.1:${server.address.port}") }
        }
        val files = object : LocalFiles {
            override fun read(file: String, offset: Long, length: Int) = content.copyOfRange(offset.toInt(), offset.toInt() + length)
            override fun delete(file: String) = Unit
            override fun clear() = Unit
        }
        val uploads = CampUploads(CampFilesApi(client), MemoryStore(), files)
        // Queues one file for camp c1 under "Fotos", with a piece size of 65 536.
        uploads.enqueue("c1", "Fotos", listOf(PickedFile("a.bin", content.size.toLong(), "a.bin")), piece.toLong())

        assertEquals(RunResult.Idle, uploads.run())

        // Trace: the PATCH at 0 is accepted and the server jumps to 131 072. The PATCH at 65 536
        // gets a 409 reporting 131 072, and the client resumes there. The PATCH at 196 608 sends
        // the last 200 000 − 196 608 = 3 392 bytes.
        assertEquals(listOf(0L, 65_536L, 131_072L, 196_608L), offsets)
        assertArrayEquals(content, received.toByteArray())
        assertTrue(uploads.items.value.isEmpty())
        // The item leaves the queue, and the finished count reaches one.
        assertEquals(1, uploads.finished.value)
    }
}
