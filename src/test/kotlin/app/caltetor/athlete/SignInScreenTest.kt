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
import app.caltetor.core.design.resources.Res as DesignRes
import app.caltetor.core.design.resources.login_passkey_none
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.stubs.server.ReplacementServer
import app.caltetor.stubs.server.SignInStandIn
import java.net.ServerSocket
import kotlinx.coroutines.runBlocking
import kotlinx.serialization.json.*
import org.jetbrains.compose.resources.AndroidContextProvider
import org.jetbrains.compose.resources.getString
import org.junit.*
import org.junit.Assert.assertEquals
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
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
    }

    private fun compose(base: String, passkey: (String) -> PasskeyAssertion = { PasskeyAssertion.Cancelled }): AuthSession {
        val session = AuthSession(CaltetorApiConfig(base), MemoryStore(), false, "athlete", ClientVersion("0.1.61"))
        rule.setContent {
            SignInScreen(session, object : PasskeyAuthenticator {
                override suspend fun sign(requestJson: String) = passkey(requestJson)
            }, remember(), onJoinGuest = {})
        }
        return session
    }

    private fun button(index: Int) = rule.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[index]

    private fun signIn(base: String) {
        compose(base)
        val fields = rule.onAllNodes(hasSetTextAction())
        fields[0].performTextInput("a@example.org")
        fields[1].performTextInput("wrong")
        button(0).performClick()
    }

    private fun remember() = mutableStateOf<String?>(null)

    private fun awaitText(text: String) {
        rule.waitUntil(10_000) { rule.onAllNodes(androidx.compose.ui.test.hasText(text)).fetchSemanticsNodes().isNotEmpty() }
        rule.onNodeWithText(text).assertExists()
    }

    @Test
    fun passkeySignsInItsCredentialsUserOrSaysThereIsNone() {
        val server = ReplacementServer().start()
        try {
            server.signIn.add(SignInStandIn.User("user-2", "sam@example.com", null, "Sam", "Sculler"))
            server.signIn.passkeys["key-2"] = "user-2"
            var hasKey = true
            val session = compose(server.baseUrl) { request ->
                val challenge = Json.parseToJsonElement(request).jsonObject.getValue("challenge").jsonPrimitive.content
                if (hasKey) PasskeyAssertion.Signed("""{"id":"key-2","challenge":"$challenge","signature":"device-key"}""") else PasskeyAssertion.NoCredential
            }
            button(2).performClick()
            rule.waitUntil(30_000) { session.repository.state.value is AuthState.LoggedIn }
            assertEquals(AuthState.LoggedIn("user-2"), session.repository.state.value)

            hasKey = false
            button(2).performClick()
            awaitText(runBlocking { getString(DesignRes.string.login_passkey_none) })
        } finally {
            server.stop()
        }
    }

    @Test
    fun unreachableServerShowsOffline() {
        val port = ServerSocket(0, 1, java.net.InetAddress.getLoopbackAddress()).use { it.localPort }
        signIn("http://127.0.0.1:$port")
        awaitText(runBlocking { getString(Res.string.app_login_offline) })
    }
}
