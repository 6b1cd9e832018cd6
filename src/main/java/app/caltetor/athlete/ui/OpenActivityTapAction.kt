/*
 * Zero-argument callback that passes one activity's id to the open handler.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.ActivitySummaryDto

internal class OpenActivityTapAction(
    private val onOpenActivity: (String) -> Unit,
    private val activity: ActivitySummaryDto,
) : () -> Unit {
    /**
     * Reads activity.id at each call, not at construction.
     */
    override fun invoke() = onOpenActivity(activity.id)
}
