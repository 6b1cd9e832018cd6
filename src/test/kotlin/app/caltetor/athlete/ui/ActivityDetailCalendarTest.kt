package app.caltetor.athlete.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextReplacement
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.activity_edit
import app.caltetor.athlete.resources.activity_more
import app.caltetor.athlete.resources.common_save
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.auth.SecureStore
import app.caltetor.core.domain.DateFormats
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.proto.v1.ActivitySummary
import app.caltetor.stubs.server.ReplacementServer
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.After
import org.junit.Before
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityDetailCalendarTest {
    @get:Rule val compose = createComposeRule()

    private class MemoryStore : SecureStore {
        val map = HashMap<String, String>()
        override suspend fun get(key: String) = map[key]
        override suspend fun put(key: String, value: String) { map[key] = value }
        override suspend fun remove(key: String) { map.remove(key) }
        override suspend fun clear(keep: Set<String>) { map.keys.retainAll(keep) }
    }

    private val server = ReplacementServer().start()
    private val session = AuthSession(CaltetorApiConfig(server.baseUrl), MemoryStore(), false, "athlete", ClientVersion("0.1.61"))

    @Before
    fun signIn() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
        runBlocking { session.repository.login("athlete@example.com", "rowing") }
    }

    @After
    fun stop() {
        session.authedClient.close()
        server.stop()
    }

    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun editedTitleIsSavedOnTheServer() {
        val api = AthleteApi(session.authedClient)
        compose.setContent { ActivityDetailScreen(api, AthleteOutbox(api, MemoryStore()), "activity-1") {} }
        waitFor("Morning row")
        compose.onNodeWithContentDescription(runBlocking { getString(Res.string.activity_more) }).performClick()
        compose.onNodeWithText(runBlocking { getString(Res.string.activity_edit) }).performClick()
        compose.onNode(hasSetTextAction() and hasText("Morning row")).performTextReplacement("Head race")
        compose.onNodeWithText(runBlocking { getString(Res.string.common_save) }).performClick()
        compose.waitUntil(10_000) { server.activities.getValue("activity-1").name == "Head race" }
        waitFor("Head race")
    }

    @Test
    fun calendarShowsASeededActivityOnItsDay() {
        val today = LocalDate.now()
        server.activities["activity-9"] = ActivitySummary("activity-9", "rowing", "water", "Sprint starts", "Manual", today.atTime(9, 0).toString() + "Z")
        compose.setContent { CalendarScreen(AthleteApi(session.authedClient), {}, {}, {}) }
        waitFor("Sprint starts")
        compose.onNode(hasText(DateFormats.date(today.toString()))).assertExists()
    }
}
