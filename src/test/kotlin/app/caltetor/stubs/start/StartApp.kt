/*
 * Launches the app's main activity under Robolectric against a ReplacementServer started for the
 * class. If a sign-in form shows, it fills it in, then saves a PNG of the screen and prints every
 * text in the semantics tree. The class setup skips everything unless the start property is true.
 * It then starts the server and points the app at it through the caltetor.server property, and
 * this must happen before the activity launches. The teardown stops the server if one was started.
 */
package app.caltetor.stubs.start

import android.app.Activity
import android.graphics.Bitmap
import android.graphics.Canvas
import androidx.compose.ui.semantics.*
import androidx.compose.ui.test.*
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.test.core.app.ActivityScenario
import app.caltetor.stubs.server.ReplacementServer
import java.io.File
import org.jetbrains.compose.resources.AndroidContextProvider
import org.junit.*
import org.junit.Assume.assumeTrue
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The start (not a job test; its name keeps it out of `mvn test`):
 * `mvn -B test -Dtest=StartApp -Dstart=true` starts the replacement server, launches MainActivity
 * against it, signs in as the seeded athlete, saves target/start.png and prints the texts on screen.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @get:Rule
    val compose = createEmptyComposeRule()

    @Test
    fun start() {
        // Registers the Compose resources context provider under the given authority before the
        // activity starts.
        Robolectric.setupContentProvider(AndroidContextProvider::class.java, "app.caltetor.athlete.resources.AndroidContextProvider")
        @Suppress("UNCHECKED_CAST")
        val main = Class.forName("app.caltetor.athlete.android.MainActivity") as Class<Activity>
        ActivityScenario.launch(main).use { scenario ->
            compose.waitForIdle()
            val fields = compose.onAllNodes(hasSetTextAction()).fetchSemanticsNodes()
            // Fewer than two text fields means no sign-in form is showing, and the sign-in steps
            // are skipped.
            if (fields.size >= 2) {
                // The first field takes the email, the second the password, and the first node
                // with the button role is clicked to submit.
                compose.onAllNodes(hasSetTextAction())[0].performTextInput("athlete@example.com")
                compose.onAllNodes(hasSetTextAction())[1].performTextInput("rowing")
                compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Button))[0].performClick()
                // A tab appearing is taken as the sign that sign-in worked. A timeout after 15 s
                // is only logged, so the screenshot and text dump still run.
                runCatching { compose.waitUntil(15_000) { compose.onAllNodes(SemanticsMatcher.expectValue(SemanticsProperties.Role, Role.Tab)).fetchSemanticsNodes().isNotEmpty() } }
                    .onFailure { println("start: still on the sign-in screen") }
            }
            compose.waitForIdle()
            scenario.onActivity { activity ->
                val view = activity.window.decorView
                // Both sides are at least 1 because Bitmap.createBitmap throws when the width or
                // height is zero.
                val bitmap = Bitmap.createBitmap(view.width.coerceAtLeast(1), view.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
                view.draw(Canvas(bitmap))
                // The path is relative to the working directory the test runs in.
                val png = File("target/start.png")
                png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
                println("start: screen saved to ${png.absolutePath}")
            }
            println("start: texts on screen:")
            texts(compose.onRoot(useUnmergedTree = true).fetchSemanticsNode()).forEach { println("  $it") }
        }
    }

    /**
     * Walks the unmerged tree depth-first. Each node adds its Text values joined by spaces, then
     * its editable text, and then its children's texts.
     */
    private fun texts(node: SemanticsNode): List<String> =
        listOfNotNull(node.config.getOrNull(SemanticsProperties.Text)?.joinToString(" "), node.config.getOrNull(SemanticsProperties.EditableText)?.text) +
            node.children.flatMap { texts(it) }

    companion object {
        private var server: ReplacementServer? = null

        @BeforeClass
        @JvmStatic
        fun startServer() {
            // A failed assumption skips the class instead of failing it, which keeps ordinary test
            // runs unaffected.
            assumeTrue("the start runs with -Dstart=true", System.getProperty("start") == "true")
            server = ReplacementServer().start()
            // `localhost`, so the `stwrd.localhost` host the Deckel derives from it reaches the server too.
            val url = "http://localhost:${server!!.port}"
            System.setProperty("caltetor.server", url)
            println("start: replacement server at $url (athlete@example.com / rowing)")
        }

        @AfterClass
        @JvmStatic
        fun stopServer() {
            server?.stop()
        }
    }
}
