package app.caltetor.athlete.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import app.caltetor.athlete.data.AthleteOutbox
import kotlinx.coroutines.delay
import kotlin.ranges.coerceAtMost

/**
 * Offline-mutation drain for [AthleteOutbox].
 *
 * Flushes the outbox once when mounted, then keeps probing with exponential
 * backoff (floor 5s, cap 60s) while the queue is non-empty.
 */
@Composable
fun DrainOutbox(outbox: AthleteOutbox) {
    val pending by outbox.pending.collectAsState()

    // First tick: pick up any existing backlog.
    LaunchedEffect(outbox) { outbox.flush() }

    // While items are pending, probe again with backoff. The effect keys on
    // `pending`, so it restarts (at the floor delay) whenever the count changes.
    LaunchedEffect(outbox, pending) {
        // A zero or negative count starts no loop.
        if (pending <= 0) return@LaunchedEffect
        var delayMs = 5_000L
        // Runs until cancelled, which happens when pending changes or the composable leaves
        // composition.
        while (true) {
            delay(delayMs)
            outbox.flush()
            // Delays run 5s, 10s, 20s, 40s, then stay at 60s.
            delayMs = (delayMs shl 1).coerceAtMost(60_000L)
        }
    }
}
