package app.caltetor.core.design

import androidx.activity.compose.BackHandler
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.rememberUpdatedState
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.compose.LocalLifecycleOwner

/** The system back gesture or button runs [onBack] while this is composed. */
@Composable
fun SystemBack(onBack: () -> Unit) {
    BackHandler(onBack = onBack)
}

/** Runs [onReturn] each time the app comes back to the foreground, not on the first start. */
@Composable
fun OnForegroundReturn(onReturn: () -> Unit) {
    val owner = LocalLifecycleOwner.current
    val current by rememberUpdatedState(onReturn)
    DisposableEffect(owner) {
        var left = false
        val observer = LifecycleEventObserver { _, event ->
            when (event) {
                Lifecycle.Event.ON_STOP -> left = true
                Lifecycle.Event.ON_START -> if (left) {
                    left = false
                    current()
                }
                else -> Unit
            }
        }
        owner.lifecycle.addObserver(observer)
        onDispose { owner.lifecycle.removeObserver(observer) }
    }
}
