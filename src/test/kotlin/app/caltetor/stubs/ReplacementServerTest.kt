/*
 * Runs the app's AuthSession, AthleteApi and AthleteOutbox against ReplacementServer in the same
 * process under Robolectric. The test signs in, reads the seeded plan, queues a complete and a
 * skip with enqueue and a wellness check-in with persist, then flushes twice. It then checks that
 * nothing is pending or rejected and that the server shows each change.
 */
package app.caltetor.stubs

import app.caltetor.athlete.data.*
import app.caltetor.athlete.ui.MemoryStore
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.stubs.server.ReplacementServer
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app's own clients against the replacement server, in-process.
@RunWith(RobolectricTestRunner::class)
class ReplacementServerTest {

    private val server = ReplacementServer().start()
    private val store = MemoryStore()
    /**
     * JUnit makes a new instance for each test, so every test gets its own server, store and
     * session.
     */
    private val session = AuthSession(CaltetorApiConfig(server.baseUrl), store, false, "athlete", ClientVersion("0.1.61"))

    @After
    fun stop() {
        session.authedClient.close()
        server.stop()
    }

    @Test
    fun readsThePlanAndDrainsTheOutboxOnce() = runBlocking {
        session.repository.login("athlete@example.com", "rowing")
        val api = AthleteApi(session.authedClient)
        assertEquals("Steady state 3x20'", api.upcomingWorkouts().first().name)

        val outbox = AthleteOutbox(api, store)
        outbox.enqueue(AthleteOp.CompleteWorkout(AthleteOutbox.newClientRef(), "workout-1"))
        outbox.enqueue(AthleteOp.SkipWorkout(AthleteOutbox.newClientRef(), "workout-2", "ill"))
        // The check-in is dated to workout-1's scheduled day so that wellness(date) can read it
        // back.
        val date = server.workouts.getValue("workout-1").scheduled_date
        outbox.persist(AthleteOp.Wellness(AthleteOutbox.newClientRef(), date, WellnessCheckinRequest(sleepQuality = 3, stressLevel = 2, soreness = 2, fatigue = 2, motivation = 4)))
        outbox.flush()
        // The second flush runs on an already drained outbox. The counters and server state below
        // show that the ops were applied and that none is left.
        outbox.flush()

        assertEquals(0, outbox.pending.value)
        assertEquals(0, outbox.rejected.value)
        assertEquals(listOf("completed", "skipped"), api.upcomingWorkouts().take(2).map { it.status })
        assertEquals(4, api.wellness(date)?.motivation)
    }
}
