package app.caltetor.stubs

import app.caltetor.athlete.ui.MemoryStore
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.AthleteOp
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.data.WellnessCheckinRequest
import app.caltetor.athlete.ui.ActivityFilter
import app.caltetor.athlete.ui.ActivitySort
import app.caltetor.athlete.ui.queryParams
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.AuthState
import app.caltetor.core.network.ApiException
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.stubs.server.ReplacementServer
import kotlinx.coroutines.runBlocking
import kotlinx.datetime.DatePeriod
import kotlinx.datetime.TimeZone
import kotlinx.datetime.minus
import kotlinx.datetime.toKotlinLocalDate
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

// The app's own clients against the replacement server, in-process.
@RunWith(RobolectricTestRunner::class)
class ReplacementServerTest {

    private val server = ReplacementServer().start()
    private val store = MemoryStore()
    private val session = AuthSession(CaltetorApiConfig(server.baseUrl), store, false, "athlete", ClientVersion("0.1.61"))

    @After
    fun stop() {
        session.authedClient.close()
        server.stop()
    }

    @Test
    fun signInWithWrongThenRightPassword() = runBlocking {
        val wrong = runCatching { session.repository.login("athlete@example.com", "wrong") }.exceptionOrNull()
        assertTrue(wrong.toString(), wrong is ApiException.Unauthorized)
        assertNull(store.get("refresh_token"))

        session.repository.login("athlete@example.com", "rowing")
        assertEquals(AuthState.LoggedIn("user-1"), session.repository.state.value)
        assertEquals("athlete@example.com", session.repository.me().email)
    }

    @Test
    fun readsThePlanAndDrainsTheOutboxOnce() = runBlocking {
        session.repository.login("athlete@example.com", "rowing")
        val api = AthleteApi(session.authedClient)
        assertEquals("Steady state 3x20'", api.upcomingWorkouts().first().name)

        val outbox = AthleteOutbox(api, store)
        outbox.enqueue(AthleteOp.CompleteWorkout(AthleteOutbox.newClientRef(), "workout-1"))
        outbox.enqueue(AthleteOp.SkipWorkout(AthleteOutbox.newClientRef(), "workout-2", "ill"))
        val date = server.workouts.getValue("workout-1").scheduled_date
        outbox.persist(AthleteOp.Wellness(AthleteOutbox.newClientRef(), date, WellnessCheckinRequest(sleepQuality = 3, stressLevel = 2, soreness = 2, fatigue = 2, motivation = 4)))
        outbox.flush()
        outbox.flush()

        assertEquals(0, outbox.pending.value)
        assertEquals(0, outbox.rejected.value)
        assertEquals(listOf("completed", "skipped"), api.upcomingWorkouts().take(2).map { it.status })
        assertEquals(4, api.wellness(date)?.motivation)
    }

    @Test
    fun pagesActivitiesNarrowedByTheFeedsFilter() = runBlocking {
        session.repository.login("athlete@example.com", "rowing")
        val api = AthleteApi(session.authedClient)
        val twoDaysAgo = java.time.LocalDate.now().toKotlinLocalDate().minus(DatePeriod(days = 2))
        val params = ActivityFilter(sportTypes = setOf("running", "rowing"), to = twoDaysAgo, sort = ActivitySort.Oldest).queryParams(TimeZone.UTC)

        val first = api.activitiesPage(1, 1, params)
        val second = api.activitiesPage(2, 1, params)

        assertEquals(listOf("Easy run"), first.data.map { it.name })
        assertEquals(listOf("2k test"), second.data.map { it.name })
        assertEquals(2, first.pagination?.totalCount)
    }
}
