package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState

import app.caltetor.athlete.data.AthleteOp
import app.caltetor.athlete.data.AthleteOutbox

internal suspend fun submitWellnessCheckin(
    outbox: AthleteOutbox,
    op: AthleteOp.Wellness,
    onDone: () -> Unit,
    submitting: MutableState<Boolean>,
) {
    // Only a successful persist completes the check-in; the submitting flag is cleared either way.
    val persisted = runCatching { outbox.persist(op) }
    // The flag is cleared before onDone runs, so onDone already sees submitting as false.
    submitting.value = false
    if (persisted.isSuccess) onDone()
}
