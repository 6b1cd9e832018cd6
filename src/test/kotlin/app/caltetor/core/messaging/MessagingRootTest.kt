package app.caltetor.core.messaging

import androidx.compose.runtime.*
import androidx.compose.ui.test.*
import app.caltetor.athlete.ui.*
import app.caltetor.core.auth.AuthSession
import app.caltetor.core.network.CaltetorApiConfig
import app.caltetor.core.network.ClientVersion
import app.caltetor.core.push.DeepLinkRelay
import app.caltetor.stubs.server.ReplacementServer
import java.nio.file.Files
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner

// The Messages tab against the replacement server and its Matrix homeserver stand-in.
@RunWith(RobolectricTestRunner::class)
class MessagingRootTest {
    @get:Rule val compose = mainThreadComposeRule()


    /**
     * Properties initialise in declaration order, so the server is started before the session
     * reads its base URL.
     */
    private val server = ReplacementServer().start()
    private val session = AuthSession(CaltetorApiConfig(server.baseUrl), MemoryStore(), false, "athlete", ClientVersion("0.1.61"))
    private val controller = MessagingController(session.repository, Files.createTempDirectory("matrix").toString())
    private val crew = server.matrixRooms[0]
    private val direct = server.matrixRooms[1]
    private val invite = server.matrixRooms[2]
    private val me = server.matrix.userId("user-1")

    @Before
    fun signIn() = runBlocking {
        // Registers the Compose resources content provider, so resources have an Android context
        // under Robolectric.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
        session.repository.login("athlete@example.com", "rowing")
        // start comes after login because the controller works through the signed-in repository.
        controller.start()
    }

    @After
    fun stop() {
        // stop suspends, so it is run blocking; the client and the server go down only after the
        // controller.
        runBlocking { controller.stop() }
        session.authedClient.close()
        server.stop()
    }

    /**
     * Text may appear only after network round trips, so this polls the semantics tree for up to
     * 20 s.
     */
    private fun waitFor(text: String) = compose.waitUntil(20_000) { compose.onAllNodesWithText(text).fetchSemanticsNodes().isNotEmpty() }

    @Test
    fun listsRoomsAcceptsAnInviteAndSendsInAThread() {
        var open by mutableStateOf<String?>(null)
        // The close callback clears open, which returns to the room list.
        compose.setContent { MessagingRoot(controller, open) { open = null } }
        waitFor("Riverside squad")
        waitFor("Coach Jordan")
        compose.onNodeWithText("Accept").performClick()
        // Waits on the server's record rather than the screen, so the check confirms the join
        // reached the homeserver.
        compose.waitUntil(20_000) { server.matrix.membership(invite, me) == "join" }
        waitFor("Lightweight pair")

        compose.onNodeWithText("Riverside squad").performClick()
        waitFor("See you at the dock.")
        compose.onNode(hasSetTextAction()).performTextInput("On my way")
        compose.onNodeWithText("Send").performClick()
        // The last timeline entry is a pair of sender and body.
        compose.waitUntil(20_000) { server.matrix.timeline(crew).last() == me to "On my way" }
        // The cast fails the test if the controller is not Connected at this point.
        val messaging = (controller.state.value as MessagingState.Connected).messaging
        compose.waitUntil(20_000) { runBlocking { messaging.awaitLastMessageBody(crew) } == "On my way" }
        // Having the room open also leads to a read receipt from the user reaching the server.
        compose.waitUntil(20_000) { server.matrix.readReceipt(crew, me) != null }
    }

    @Test
    fun aRoomPushOpensThatRoom() {
        // The push link goes through the same deep link relay and navigation mapping as a real
        // tap; the cast fails if it maps to anything else.
        val nav = athleteNavFor(DeepLinkRelay().next("caltetor://messages/$direct")?.url) as AthleteNav.OpenMessages
        compose.setContent { MessagingRoot(controller, nav.roomId) {} }
        waitFor("How did the 2k feel?")
    }
}
