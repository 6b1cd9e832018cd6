/*
 * Seeds one activity on the replacement server and checks that CalendarScreen shows it, together
 * with today's date label.
 */
package app.caltetor.athlete.ui

import androidx.compose.ui.test.*
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.resources.*
import app.caltetor.core.domain.DateFormats
import app.caltetor.proto.v1.ActivitySummary
import java.time.LocalDate
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class ActivityDetailCalendarTest : SignedInScreenTest() {
    private fun waitFor(text: String) =
        compose.waitUntil(10_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }


    @Test
    fun calendarShowsASeededActivityOnItsDay() {
        val today = LocalDate.now()
        // The activity starts at 09:00 today, and its time is given with a trailing Z.
        server.activities["activity-9"] = ActivitySummary("activity-9", "rowing", "water", "Sprint starts", "Manual", today.atTime(9, 0).toString() + "Z")
        compose.setContent { CalendarScreen(AthleteApi(session.authedClient), {}, {}, {}) }
        waitFor("Sprint starts")
        // The date label must be formatted the way DateFormats.date formats it.
        compose.onNode(hasText(DateFormats.date(today.toString()))).assertExists()
    }
}
