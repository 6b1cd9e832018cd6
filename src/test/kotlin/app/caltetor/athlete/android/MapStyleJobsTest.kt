package app.caltetor.athlete.android

import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import app.caltetor.athlete.data.AppPreferences
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.nav_activities
import app.caltetor.athlete.resources.trim_action
import app.caltetor.core.design.AppearanceChoice
import kotlinx.coroutines.runBlocking
import org.junit.Test

/**
 * The map's Auto style (A12), in a class of its own: all apps in one test process share OkHttp's five calls per
 * host, which the long polls of earlier tests' apps would hold.
 */
class MapStyleJobsTest : AppTest() {
    private fun click(label: String) {
        waitFor(label)
        compose.onAllNodesWithText(label)[0].apply { runCatching { performScrollTo() } }.performClick()
    }

    @Test
    fun autoMapStyleFollowsTheAppsDarkChoice() {
        runBlocking { AppPreferences(app.session.store).setAppearance(AppearanceChoice.Dark) }
        launchSignedIn().use {
            click(text(Res.string.nav_activities))
            click("Morning row")
            click(text(Res.string.trim_action))
            compose.waitUntil(30_000) { "dark" in server.tileStyles }
        }
    }
}
