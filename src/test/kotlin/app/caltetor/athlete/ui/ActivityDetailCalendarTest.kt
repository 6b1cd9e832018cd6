package app.caltetor.athlete.ui

import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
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
import app.caltetor.core.domain.DateFormats
import app.caltetor.proto.v1.ActivitySummary
import java.time.LocalDate
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.getString
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityDetailCalendarTest : SignedInScreenTest() {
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
