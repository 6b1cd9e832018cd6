package app.caltetor.athlete.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import app.caltetor.athlete.data.AthleteOutbox
import app.caltetor.athlete.hrv.HrvPrefs
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.sync_rejected
import app.caltetor.athlete.resources.syncing_updates
import app.caltetor.core.design.PendingSyncBar
import app.caltetor.core.design.RejectedSyncBar
import kotlinx.datetime.Clock
import kotlinx.datetime.TimeZone
import kotlinx.datetime.todayIn
import org.jetbrains.compose.resources.pluralStringResource

/** The count of writes waiting to be synced plus [extra]; silent while that total is zero. */
@Composable
private fun PendingSyncBanner(outbox: AthleteOutbox, extra: Int = 0) {
    // Collecting the flow as state recomposes the banner whenever the pending count changes.
    val total = outbox.pending.collectAsState().value + extra
    // A negative extra that outweighs the pending count also hides the bar instead of showing a
    // negative figure.
    if (total <= 0) return
    // The count goes in twice: once to pick the plural form, once to fill the number into the
    // text.
    PendingSyncBar(pluralStringResource(Res.plurals.syncing_updates, total, total))
}

/** The count of rejected writes, with an action that acknowledges them; silent while there are none. */
@Composable
private fun RejectedSyncBanner(outbox: AthleteOutbox) {
    val count = outbox.rejected.collectAsState().value
    if (count <= 0) return
    RejectedSyncBar(pluralStringResource(Res.plurals.sync_rejected, count, count), onAcknowledge = outbox::acknowledgeRejected)
}

/**
 * Whether the "measure your HRV" card is on screen, as decided by [HrvPrefs] for today's date.
 * [null] hides the card.
 */
private fun morningHrvCard(state: HrvPrefs.State, canRecord: Boolean, open: () -> Unit): (() -> Unit)? {
    // Today is taken in the device's current time zone as an ISO date string, so a zone change can
    // move the day boundary for the card.
    val today = Clock.System.todayIn(TimeZone.currentSystemDefault()).toString()
    return if (HrvPrefs.offersMeasurement(state, canRecord, today)) open else null
}

/** Whether a measurement was taken today. */
private fun measuredHrvToday(state: HrvPrefs.State): Boolean =
    HrvPrefs.measuredToday(state, Clock.System.todayIn(TimeZone.currentSystemDefault()).toString())
