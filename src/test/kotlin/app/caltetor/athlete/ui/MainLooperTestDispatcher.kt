@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.caltetor.athlete.ui

import android.os.Handler
import android.os.Looper
import androidx.compose.ui.test.ExperimentalTestApi
import androidx.compose.ui.test.junit4.createComposeRule
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Runnable
import kotlinx.coroutines.test.TestCoroutineScheduler
import kotlinx.coroutines.test.TestDispatcher

/**
 * The Compose test rule's effect dispatcher, main-thread bound as the app's is on a phone: a coroutine resumed on any
 * thread (a network call's completion, a machine's notification) runs on the main thread when the main looper or the
 * test's clock next runs, so neither the composition nor a screen's coroutines run on a worker thread. It dispatches
 * always: the rule's frame-deferring interceptor asks once, as a coroutine is first intercepted, and leaves the
 * dispatcher out of that coroutine for good if no dispatch was needed then.
 */
internal class MainLooperTestDispatcher : TestDispatcher() {
    override val scheduler = TestCoroutineScheduler()
    private val main = Handler(Looper.getMainLooper())
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.registerEvent(this, 0, block, context)
        main.post { scheduler.runCurrent() }
    }
}

/** A Compose test rule whose effects run on [MainLooperTestDispatcher]. */
@OptIn(ExperimentalTestApi::class)
internal fun mainThreadComposeRule() = createComposeRule(MainLooperTestDispatcher())
