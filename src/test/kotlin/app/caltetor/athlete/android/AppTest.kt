package app.caltetor.athlete.android

import android.content.Intent
import android.os.Looper
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.nav_today
import app.caltetor.athlete.resources.strength_add_exercise
import app.caltetor.athlete.resources.strength_start_empty
import app.caltetor.athlete.ui.MainLooperTestDispatcher
import app.caltetor.stubs.server.ReplacementServer
import java.time.Duration
import kotlinx.coroutines.runBlocking
import org.jetbrains.compose.resources.*
import org.junit.*
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The app as Android starts it (CaltetorAthleteApplication, MainActivity, App) against one replacement server per class. */
@RunWith(RobolectricTestRunner::class)
abstract class AppTest {
    @get:Rule @OptIn(ExperimentalTestApi::class)
    val compose = createEmptyComposeRule(MainLooperTestDispatcher())

    protected val app get() = ApplicationProvider.getApplicationContext<CaltetorAthleteApplication>()

    @Before
    fun resources() {
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
    }

    protected fun text(res: StringResource, vararg args: Any) = runBlocking { getString(res, *args) }

    protected fun waitFor(text: String) =
        compose.waitUntil(30_000) { compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty() }

    /** Waits (30 s at most) for [check], idling the composition between looks so a screen's new effects start. */
    protected fun waitIdling(check: () -> Boolean) = compose.waitUntil(30_000) { compose.waitForIdle(); check() }

    protected fun tab(label: StringResource) = compose.onNode(hasText(text(label)) and SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab))

    /** Begins an empty strength session and opens the exercise catalogue, up once "Back squat" shows. */
    protected fun startEmptyStrengthSession() {
        waitFor(text(Res.string.strength_start_empty))
        compose.onNodeWithText(text(Res.string.strength_start_empty)).performClick()
        // Tapped again while the catalogue is not up: a tap that lands as the new session settles can be lost.
        compose.waitUntil(30_000) {
            if (compose.onAllNodesWithText(text(Res.string.strength_add_exercise)).fetchSemanticsNodes().isNotEmpty()) compose.onNodeWithText(text(Res.string.strength_add_exercise)).performClick()
            compose.onAllNodes(hasText("Back squat")).fetchSemanticsNodes().isNotEmpty()
        }
    }

    /** Opens the Today tab; the app starts on Activities. */
    protected fun openToday() = tab(Res.string.nav_today).performClick()

    protected fun button(index: Int) = compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[index]

    /** Runs the main looper until [read] gives a value (30 s at most). */
    protected fun <T : Any> await(read: () -> T?): T {
        val until = System.currentTimeMillis() + 30_000
        while (true) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            read()?.let { return it }
            check(System.currentTimeMillis() < until) { "timed out" }
            Thread.sleep(50)
        }
    }

    /** Types the seeded athlete's email and [password] into the sign-in screen, as a user does. */
    protected fun signIn(password: String = "rowing") {
        compose.waitUntil(30_000) { compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes().size == 2 }
        val fields = compose.onAllNodes(hasSetTextAction())
        fields[0].performTextClearance()
        fields[0].performTextInput("athlete@example.com")
        fields[1].performTextClearance()
        fields[1].performTextInput(password)
        button(0).performClick()
    }

    protected fun launchSignedIn(intent: Intent = Intent(app, MainActivity::class.java), shows: String = text(Res.string.nav_today)) =
        ActivityScenario.launch<MainActivity>(intent).also {
            signIn()
            waitFor(shows)
        }

    companion object {
        lateinit var server: ReplacementServer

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
