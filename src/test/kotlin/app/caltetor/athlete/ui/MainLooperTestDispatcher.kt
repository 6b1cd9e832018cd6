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
 * The Compose test rule's effect dispatcher, main-thread bound as the app's is on a phone: on the main thread a
 * coroutine runs at once; one resumed on another thread (a network call's completion) runs on the main thread when
 * the main looper or the test's clock next runs, so the composition never runs on a worker thread.
 */
internal class MainLooperTestDispatcher : TestDispatcher() {
    override val scheduler = TestCoroutineScheduler()
    override fun isDispatchNeeded(context: CoroutineContext) = Looper.myLooper() != Looper.getMainLooper()
    private val main = Handler(Looper.getMainLooper())
    override fun dispatch(context: CoroutineContext, block: Runnable) {
        scheduler.registerEvent(this, 0, block, context)
        if (isDispatchNeeded(context)) main.post { scheduler.runCurrent() }
    }
}

/** A Compose test rule whose effects run on [MainLooperTestDispatcher]. */
@OptIn(ExperimentalTestApi::class)
internal fun mainThreadComposeRule() = createComposeRule(MainLooperTestDispatcher())
