package app.caltetor.athlete.ui

import androidx.compose.runtime.MutableState
import androidx.compose.runtime.snapshots.SnapshotStateList

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.FollowRequestDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.follow_accepted_all

import org.jetbrains.compose.resources.getPluralString

import kotlin.coroutines.cancellation.CancellationException

/**
 * Accepts every pending follow request at once, clears the received list and
 * reports the accepted count; a failure shows an error notice. [busy] is
 * always cleared afterwards.
 */
internal suspend fun acceptAllRequests(
    api: AthleteApi,
    received: SnapshotStateList<FollowRequestDto>,
    notice: MutableState<Notice?>,
    busy: MutableState<String?>,
) {
    try {
        val count = api.acceptAllFollowRequests()
        // The list is cleared only after the server call returns, so a thrown error leaves the
        // pending requests on screen.
        received.clear()
        // The count is passed twice: once to pick the plural form and once as the format argument.
        notice.value = Notice(getPluralString(Res.plurals.follow_accepted_all, count, count))
    } catch (e: CancellationException) {
        throw e
    } catch (e: Exception) {
        notice.value = Notice(errorMessage(e), true)
    } finally {
        busy.value = null
    }
}
