package app.caltetor.athlete.android

import androidx.compose.ui.test.*
import app.caltetor.athlete.resources.*
import org.junit.Assert.assertEquals
import org.junit.BeforeClass
import org.junit.Test

/** The bar tab (Deckel) from More, against the replacement server's Steward on the `stwrd.` host. */
class DeckelAppTest : AppTest() {
    @Test
    fun openingTheTabFromMoreShowsItAndTheServerHoldsIt() {
        launchSignedIn().use {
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
        // A `localhost` base URL, as on a dev rig, so its `stwrd.localhost` host reaches this machine too.
        @BeforeClass
        @JvmStatic
        fun localhostBase() {
            System.setProperty("caltetor.server", "http://localhost:${server.port}")
        }
    }
}
