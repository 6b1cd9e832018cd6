package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.snapshots.SnapshotStateList
import app.caltetor.athlete.data.AthleteOp
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.data.TeamSessionDto
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/**
 * Item content of the sessions list: renders one session card and wires its
 * answer, change-request and withdraw actions to an optimistic local update
 * plus an outbox operation.
 */
class SessionListItemContent(
    private val items: List<TeamSessionDto>,
    private val sessions: SnapshotStateList<TeamSessionDto>,
    private val coroutineScope: CoroutineScope,
    private val outbox: AthleteOutbox,
) {
    /**
     * Called by the lazy list for each index it composes.
     */
    @Composable
    operator fun invoke(itemScope: LazyItemScope, index: Int) {
        // index must lie within items, or this throws. The callbacks below capture this snapshot
        // of the session and are rebuilt when it changes.
        val s = items[index]
        // Optimistic RSVP, routed through the offline outbox. Ignored when the
        // answer isn't allowed or is already the current one.
        val onRsvp: (String) -> Unit = remember(s, sessions, coroutineScope, outbox) {
            { status: String ->
                if (s.canAnswer(status) && s.myResponse != responseFor(status)) {
                    // The local list is repainted first so the card shows the answer at once; the
                    // outbox write runs later in the coroutine.
                    paintSessionList(sessions, s) { withAnswer(it, status) }
                    coroutineScope.launch {
                        // A new client ref is taken per action, so each accepted tap enqueues its
                        // own operation.
                        outbox.enqueue(AthleteOp.Rsvp(AthleteOutbox.newClientRef(), s.id, status))
                    }
                }
            }
        }
        // Attendance-change request: only for sessions that accept requests only,
        // and only with a non-blank note.
        val onRequestChange: (String, String) -> Unit = remember(s, sessions, coroutineScope, outbox) {
            { status: String, note: String ->
                if (s.requestsOnly && !note.isBlank()) {
                    paintSessionList(sessions, s) { withChangeRequest(it, status, note) }
                    coroutineScope.launch {
                        outbox.enqueue(
                            AthleteOp.ChangeRequest(AthleteOutbox.newClientRef(), s.id, status, note),
                        )
                    }
                }
            }
        }
        // Withdraws the athlete's own change request; only a still-pending
        // request can be withdrawn.
        val onWithdraw: () -> Unit = remember(s, sessions, coroutineScope, outbox) {
            {
                val pending = s.myChangeRequest
                // Matches the exact lowercase string "pending".
                if (pending != null && pending.status == "pending") {
                    paintSessionList(sessions, s) { withChangeWithdrawn(it) }
                    coroutineScope.launch {
                        outbox.enqueue(AthleteOp.WithdrawChangeRequest(AthleteOutbox.newClientRef(), s.id))
                    }
                }
            }
        }
        SessionCard(s, onRsvp, onRequestChange, onWithdraw)
    }
}
