package app.caltetor.athlete.android

import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.SemanticsMatcher
import androidx.compose.ui.test.hasClickAction
import androidx.compose.ui.test.hasSetTextAction
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.test.core.app.ActivityScenario
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.deckel_house_title
import app.caltetor.athlete.resources.deckel_more
import app.caltetor.athlete.resources.deckel_open_tab
import app.caltetor.athlete.resources.nav_more
import app.caltetor.stubs.server.ReplacementServer
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

/** The bar tab (Deckel) from More, against the replacement server's Steward on the `stwrd.` host. */
@RunWith(RobolectricTestRunner::class)
class DeckelAppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    private fun text(res: StringResource) = runBlocking { getString(res) }

    private fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun openingTheTabFromMoreShowsItAndTheServerHoldsIt() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
        ActivityScenario.launch(MainActivity::class.java).use {
            compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
            compose.onAllNodes(hasSetTextAction())[0].performTextInput("athlete@example.com")
            compose.onAllNodes(hasSetTextAction())[1].performTextInput("rowing")
            compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[0].performClick()
            waitFor(text(Res.string.nav_more))
            compose.onNodeWithText(text(Res.string.nav_more)).performClick()
            waitFor(text(Res.string.deckel_more))
            compose.onNode(hasText(text(Res.string.deckel_more)) and hasClickAction()).performScrollTo().performClick()
            waitFor(text(Res.string.deckel_open_tab))
            compose.onNode(hasText(text(Res.string.deckel_open_tab)) and hasClickAction()).performClick()
            waitFor(text(Res.string.deckel_house_title))
        }
        assertEquals("Alex Rower", server.steward.houseTabs.getValue(server.club.id to "user-1").patron_name)
    }

    companion object {
        private lateinit var server: ReplacementServer

        @BeforeClass
        @JvmStatic
        fun startServer() {
            server = ReplacementServer().start()
            // A `localhost` base URL, as on a dev rig, so its `stwrd.localhost` host reaches this machine too.
            System.setProperty("caltetor.server", "http://localhost:${server.port}")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            System.clearProperty("caltetor.server")
            server.stop()
        }
    }
}
