package app.caltetor.athlete.android

import android.Manifest
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasAnyAncestor
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isDialog
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onAllNodesWithText
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.nav_more
import app.caltetor.athlete.resources.trace_finished
import app.caltetor.athlete.resources.trace_start
import app.caltetor.athlete.resources.trace_stop
import app.caltetor.athlete.resources.trace_title
import app.caltetor.stubs.server.ReplacementServer
import app.caltetor.stubs.water.WaterStandIn
import java.io.File
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.AfterClass
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The app with the water stand-in in place of the phone's GPS and motion sensors. */
class StandInWaterApp : CaltetorAthleteApplication() {
    override fun waterStandIn(clock: () -> Long) = WaterStandIn(clock)
}

/** A trace capture opened from More, as the athlete runs it, writes its CSV. */
@RunWith(RobolectricTestRunner::class)
@Config(application = StandInWaterApp::class)
class TraceFromMoreTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun text(res: StringResource) = runBlocking { getString(res) }

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun captureFromMoreWritesItsCsv() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
        val app = ApplicationProvider.getApplicationContext<CaltetorAthleteApplication>()
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("athlete@example.com")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("rowing")
            compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[0].performClick()
            waitFor(text(Res.string.nav_more))
            compose.onNodeWithText(text(Res.string.nav_more)).performClick()
            compose.onNodeWithText(text(Res.string.trace_title)).performScrollTo().performClick()
            waitFor(text(Res.string.trace_start))
            compose.onNodeWithText(text(Res.string.trace_start)).performScrollTo().performClick()
            waitFor(text(Res.string.trace_stop))
            Thread.sleep(2_000)
            compose.onNodeWithText(text(Res.string.trace_stop)).performClick()
            compose.onNode(hasText(text(Res.string.trace_stop)) and hasAnyAncestor(isDialog())).performClick()
            waitFor(text(Res.string.trace_finished))
        }
        val csv = File(app.filesDir, "traces").listFiles()!!.single()
        val lines = csv.readLines()
        assertTrue(lines.any { it.startsWith("t_ms,") })
        assertTrue(lines.count { !it.startsWith("#") } > 50)
        assertTrue(lines.any { it.startsWith("# ended_utc: ") })
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ReplacementServer().start()
            System.setProperty("caltetor.server", server.baseUrl)
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("caltetor.server")
            server.stop()
        }
    }
}
