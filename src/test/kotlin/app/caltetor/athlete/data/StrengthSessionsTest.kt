/*
 * Tests StrengthSessions over a PhoenixSocket whose connector answers in-process. Commands sent
 * while the url is null are held in a MemoryStore and drained once the url appears. The connector
 * replies to joins, answers each binary command push and records it, so each test can check the
 * order and content of the commands. withSessions builds the socket, store, scope and id source
 * for each test, and afterwards stops the socket and cancels the scope.
 */
package app.caltetor.athlete.data

import app.caltetor.athlete.recording.*
import app.caltetor.athlete.ui.*
import app.caltetor.core.ble.FoundDevice
import app.caltetor.core.realtime.*
import app.caltetor.proto.v1.strength.*
import app.caltetor.stubs.ble.CoreTempStandIn
import app.caltetor.stubs.ble.HeartRateStrapStandIn
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.*
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.*
import kotlinx.serialization.json.*
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class StrengthSessionsTest {

    /** Answers joins with ok and each pushed command with a result; a finish is saved unless [refuse]. */
    private class FakeServer(val refuse: Boolean) : SocketConnector {
        /**
         * Decoded commands are kept in arrival order. The list can be appended from socket
         * coroutines while the test reads it.
         */
        val commands = CopyOnWriteArrayList<Command>()

        override suspend fun connect(url: String): SocketConnection {
            // The channel is unlimited, so replies are never suspended by a slow reader.
            val out = Channel<SocketEvent>(Channel.UNLIMITED)
            return object : SocketConnection {
                override val inbound = out

                override suspend fun sendText(text: String) {
                    // A Phoenix text frame is a JSON array [join_ref, ref, topic, event, payload];
                    // only the first four elements are read.
                    val (joinRef, ref, topic, event) = Json.parseToJsonElement(text).jsonArray.take(4).map { it.jsonPrimitive.content }
                    // Only joins get a reply; any other text frame is ignored.
                    if (event != "phx_join") return
                    val reply = JsonObject(mapOf("status" to JsonPrimitive("ok"), "response" to JsonObject(emptyMap())))
                    out.send(WireFrame.Text(PhoenixCodec.encodeText(joinRef, ref, topic, "phx_reply", reply)))
                }

                override suspend fun sendBinary(bytes: ByteArray) {
                    // In a binary push, bytes 1 to 4 hold the lengths of four strings that start
                    // at byte 5, and the encoded Command follows them. runningFold turns the
                    // lengths into offsets: lengths 1, 2, 3 and 4 give offsets 5, 6, 8, 11 and 15,
                    // so the command starts at byte 15.
                    val sizes = (1..4).map { bytes[it].toInt() }
                    val at = sizes.runningFold(5) { a, n -> a + n }
                    val s = (0..3).map { String(bytes, at[it], sizes[it]) }
                    val command = Command.ADAPTER.decode(bytes.copyOfRange(at[4], bytes.size))
                    commands += command
                    // Only a finish can be refused, and only when refuse is set.
                    val refused = refuse && command.finish != null
                    // A finish gets a saved log with id "log1" and one set; other commands get a
                    // bare ok.
                    val result = CommandResult(ok = true, log = if (command.finish != null) SaveLogResult(id = "log1", sets = 1) else null)
                    // The reply repeats the first three strings and carries the status in the
                    // fourth.
                    val parts = listOf(s[0], s[1], s[2], if (refused) "error" else "ok").map { it.toByteArray() }
                    out.send(WireFrame.Binary(byteArrayOf(1) + parts.map { it.size.toByte() } + parts.reduce(ByteArray::plus) + result.encode()))
                }

                override suspend fun close() {
                    out.close()
                }
            }
        }
    }

    private fun <T> withSessions(refuse: Boolean, online: () -> Boolean, userId: () -> String? = { "u1" }, block: suspend (StrengthSessions, FakeServer, MemoryStore) -> T): T = runBlocking {
        val server = FakeServer(refuse)
        val store = MemoryStore()
        val scope = CoroutineScope(Dispatchers.IO)
        // A null url keeps the socket disconnected, which is how the tests go offline. The 50 ms
        // backoff makes it reconnect quickly once online turns true.
        val socket = PhoenixSocket(server, url = { if (online()) "ws://127.0.0.1/api/socket/websocket" else null }, backoffMillis = { 50 })
        // Ids run id1, id2 and so on. Access is synchronized because newId can be called from more
        // than one thread.
        val ids = generateSequence(1) { it + 1 }.map { "id$it" }.iterator()
        val sessions = StrengthSessions(socket, store, scope, { userId() }, newId = { synchronized(ids) { ids.next() } })
        try {
            // 45 s caps each test body, so a hang fails instead of blocking.
            withTimeout(45_000) { block(sessions, server, store) }
        } finally {
            socket.stop()
            scope.cancel()
        }
    }

    /**
     * The draft session "s1" has one exercise with a 60 s rest and one normal set of 100 kg × 5.
     */
    private val draft = emptyDraft("Legs") { "s1" }.copy(
        exercises = listOf(SessionExercise("e1", "Squat", rest_seconds = 60, sets = listOf(SessionSet(id = "set1", set_type = "normal", weight_kg = 100.0, reps = 5)))),
    )

    @Test
    fun setLoggedWhileAwayIsDrainedAndTheSessionFinishes() {
        var online = false
        withSessions(refuse = false, online = { online }) { sessions, server, store ->
            sessions.start(draft)
            sessions.open("s1")
            // While offline, the tick is applied to the open session at once but is only queued
            // for the server.
            tickCommands(sessions.open.value!!, "set1").forEach { sessions.send("s1", it) }
            assertEquals(true, sessions.open.value!!.exercises[0].sets[0].completed)
            // The three pending commands are the start plus the tick's two (update_set and
            // start_rest).
            assertEquals(3, sessions.pending.value)
            // The queue is persisted to the store under this key.
            assertTrue(store.map.containsKey("strength_sessions_v1"))

            online = true
            while (sessions.pending.value > 0) delay(20)
            assertEquals(FinishOutcome.Saved(SaveLogResult(id = "log1", sets = 1)), sessions.finish("s1"))
            // Each recorded command must set exactly one of these four fields; single fails
            // otherwise. The order shows the queue drained in send order before the finish.
            assertEquals(
                listOf("start", "update_set", "start_rest", "finish"),
                server.commands.map { c -> listOfNotNull(c.start?.let { "start" }, c.update_set?.let { "update_set" }, c.start_rest?.let { "start_rest" }, c.finish?.let { "finish" }).single() },
            )
        }
    }

    @Test
    fun aFinishWhoseSendFailsOnceQueuedEndsAsQueued() {
        var failing = false
        // userId throws once failing is set. The finish must then return Queued within 5 s rather
        // than throwing or hanging.
        withSessions(refuse = false, online = { false }, userId = { if (failing) throw IllegalStateException("no store") else "u1" }) { sessions, _, _ ->
            sessions.start(draft)
            sessions.open("s1")
            failing = true
            assertEquals(FinishOutcome.Queued, withTimeout(5_000) { sessions.finish("s1") })
        }
    }

    @Test
    fun aFailureMarkShowsAndIsSentThoughALaterWeightEditQueuesAfterIt() {
        var online = false
        withSessions(refuse = false, online = { online }) { sessions, server, _ ->
            sessions.start(draft)
            sessions.open("s1")
            sessions.send("s1", failureCommand(sessions.open.value!!.exercises[0].sets[0]))
            sessions.send("s1", Command(update_set = UpdateSet(set_id = "set1", weight_kg = 105.0)))
            // The failure mark shows locally even though it was sent while offline, with a weight
            // edit queued behind it.
            assertEquals(true, sessions.open.value!!.exercises[0].sets[0].to_failure)
            online = true
            while (sessions.pending.value > 0) delay(20)
            // After draining, the server has received the update that marks the set to failure.
            assertTrue(server.commands.any { it.update_set?.to_failure == true })
        }
    }

    @Test
    fun heartRateAndCoreTemperatureGoUpWithTheSavedLog() {
        withSessions(refuse = false, online = { true }) { sessions, _, store ->
            val scope = CoroutineScope(Dispatchers.Default)
            val strap = HeartRateStrapStandIn(scope, bpm = 100)
            val core = CoreTempStandIn(scope)
            val uploaded = CompletableDeferred<Pair<String, StrengthHeartRate>>()
            // The upload callback completes the deferred with the log id and the record, so the
            // test can await the upload.
            val recorder = StrengthHeartRateRecorder(scope, store, sessions, { id, record -> uploaded.complete(id to record) })
            try {
                recorder.strap.connect(FoundDevice(strap))
                recorder.core.connect(FoundDevice(core))
                // Opened as running, as the server's session push would leave it; beats and a core reading come in.
                sessions.open("s1", draft.copy(status = "running"))
                // The test waits for three RR intervals from the strap.
                recorder.strap.rr.take(3).collect()
                // drop(1) skips the reading's current value, and the first non-null reading after
                // it is awaited.
                recorder.core.reading.drop(1).first { it != null }
                sessions.finish("s1")
                val (logId, record) = uploaded.await()
                assertEquals("log1", logId)
                assertEquals("chest", record.locator)
                assertEquals(strap.name, record.name)
                // There is one offset for each bpm sample.
                assertTrue(record.bpm.isNotEmpty() && record.bpm.size == record.offsetMs.size)
                // Every uploaded RR value is one that the strap sent.
                assertTrue(strap.sent.containsAll(record.rr1024))
                assertEquals(record.rr1024.size, record.rrReceivedMs.size)
                // Core readings stay between 37.2 and 38 °C.
                assertTrue(record.core.all { it.coreC in 37.2f..38f })
                assertTrue(record.core.isNotEmpty())
                assertTrue(core.fedBpm != null)
            } finally {
                recorder.strap.close()
                recorder.core.close()
                scope.cancel()
            }
        }
    }

    @Test
    fun notificationPauseAndResumeReachTheSession() {
        withSessions(refuse = false, online = { true }) { sessions, server, _ ->
            val scope = CoroutineScope(Dispatchers.Default)
            // The timers subscribe to RecordingActions when they are created, so no reference to
            // them is kept.
            StrengthTimers(scope, sessions, null, MutableStateFlow(null))
            try {
                sessions.open("s1", draft.copy(status = "running"))
                // Pressed until the timers listen; each press must turn into the session's own command.
                while (sessions.open.value!!.status != "paused") {
                    RecordingActions.press(RecordingUse.Strength, RecordingAction.Pause)
                    // Each press waits up to 1 s for the session to show paused before the test
                    // presses again.
                    withTimeoutOrNull(1_000) { sessions.open.first { it?.status == "paused" } }
                }
                RecordingActions.press(RecordingUse.Strength, RecordingAction.Resume)
                while (server.commands.none { it.resume != null }) delay(20)
                // distinct collapses repeated presses: all pauses must reach the server before the
                // resume.
                assertEquals(listOf(true, false), server.commands.mapNotNull { c -> c.pause?.let { true } ?: c.resume?.let { false } }.distinct())
            } finally {
                scope.cancel()
            }
        }
    }

    @Test
    fun refusedFinishIsNotReportedAsQueued() {
        withSessions(refuse = true, online = { true }) { sessions, _, _ ->
            sessions.start(draft)
            // The start is drained first, so the finish is the only command in flight.
            while (sessions.pending.value > 0) delay(20)
            // A refused finish returns Refused and leaves nothing pending, so it is not reported
            // as queued.
            assertEquals(FinishOutcome.Refused("invalid"), sessions.finish("s1"))
            assertEquals(0, sessions.pending.value)
        }
    }
}
