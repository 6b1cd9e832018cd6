/*
 * Renders SignInScreen on its own under Robolectric, types an email and a wrong password, taps the
 * first button and expects the localized offline message when nothing listens at the server
 * address. compose builds the session and sets the content, signIn fills the two fields and
 * submits, and awaitText polls the semantics tree until the text appears.
 */
package app.caltetor.athlete

import androidx.activity.ComponentActivity
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createAndroidComposeRule
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.app_login_offline
import app.caltetor.athlete.ui.MemoryStore
import app.caltetor.core.auth.*
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// Passes once org.hamcrest:hamcrest 2.2 is a test dependency (Espresso, used by the Compose test rule, needs it).
@RunWith(RobolectricTestRunner::class)
class SignInScreenTest {
    @get:Rule
    val rule = createAndroidComposeRule<ComponentActivity>()


    @Before
    fun resources() {
        // Registers the resource library's context provider under this authority so that getString
        // below can read the app's strings under Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
    }

    private fun compose(base: String): AuthSession {
        val session = AuthSession(CaltetorApiConfig(base), MemoryStore(), false, "athlete", ClientVersion("0.1.61"))
        rule.setContent {
            // The passkey path always returns Cancelled, so only the typed password can drive this
            // screen.
            SignInScreen(session, object : PasskeyAuthenticator {
                override suspend fun sign(requestJson: String) = PasskeyAssertion.Cancelled
            }, remember(), onJoinGuest = {})
        }
        return session
    }

    private fun button(index: Int) = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[index]

    private fun signIn(base: String) {
        compose(base)
        // In semantics-tree order the first text field takes the email and the second the
        // password.
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("a@example.org")
        fields[1].performTextInput("wrong")
        button(0).performClick()
    }

    private fun remember() = mutableStateOf<String?>(null)

    private fun awaitText(text: String) {
        // Polls for up to 10 s because the request and its failure finish asynchronously;
        // assertExists then requires exactly one node with that exact text.
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(text).assertExists()
    }

    @Test
    fun unreachableServerShowsOffline() {
        // Binding port 0 takes a free loopback port, and use closes the socket at once, so nothing
        // listens there and the connection is refused.
        val port = ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        signIn("http://127.0.0.1:$port")
        awaitText(runBlocking { getString(Res.string.app_login_offline) })
    }
}
