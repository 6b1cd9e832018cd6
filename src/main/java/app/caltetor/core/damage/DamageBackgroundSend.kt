package app.caltetor.core.damage

import app.caltetor.core.auth.AuthSession
import java.util.concurrent.CancellationException

/**
 * One round of sending, for the background runner.
 *
 * Drains the [DamageQueue] through an [OutdatedWatch] around the given
 * sender, but only for the user who owns the queue.
 */
class DamageBackgroundSend(
    private val queue: DamageQueue,
    private val sender: DamageSender,
    private val appOutdated: () -> Boolean = { false },
    /** The user id the signed-in session has, or null when there is none. */
    private val signedInUser: suspend () -> String?,
) {
    /**
     * Drains the queue for up to [MAX_ROUNDS] rounds while sendable reports
     * remain.
     */
    suspend fun run(): BackgroundSendResult {
        try {
            // Checked first, so an outdated build sends nothing.
            if (appOutdated()) return BackgroundSendResult.Outdated
            val signedIn = signedInUser() ?: return BackgroundSendResult.Skipped
            // A queue left by another user is not sent under this session.
            if (queue.owner() != signedIn) return BackgroundSendResult.Skipped
            val watch = OutdatedWatch(sender)
            var rounds = 0
            while (queue.drain(watch)) {
                // Reports that are not sendable stay queued but do not keep the run going.
                val stillPending = queue.pending().any { it.sendable }
                if (!stillPending) return BackgroundSendResult.Done
                // With MAX_ROUNDS at 3, a run drains at most three times before returning Retry.
                rounds++
                if (rounds >= MAX_ROUNDS) return BackgroundSendResult.Retry
            }
            // A drain that stopped because this build was refused reports as outdated.
            if (watch.refused) return BackgroundSendResult.Outdated
            // The drain returned false without a refusal, so the run is tried again later.
            return BackgroundSendResult.Retry
        } catch (cancelled: CancellationException) {
            // Rethrown so cancelling the runner stops it rather than being reported as Retry.
            throw cancelled
        } catch (unexpected: Exception) {
            // Any other failure is logged and retried later.
            println("caltetor: damage background send failed: $unexpected")
            return BackgroundSendResult.Retry
        }
    }

    companion object {
        private const val MAX_ROUNDS = 3

        /**
         * Builds a background send that submits through the session's authed
         * client.
         */
        fun forSession(queue: DamageQueue, session: AuthSession): DamageBackgroundSend {
            val sender = DamageApi(session.authedClient)
            return DamageBackgroundSend(
                queue = queue,
                sender = sender,
                appOutdated = { session.repository.appOutdated.value },
                signedInUser = { session.signedInUserId() },
            )
        }
    }
}
