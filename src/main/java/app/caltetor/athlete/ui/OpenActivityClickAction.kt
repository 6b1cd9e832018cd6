package app.caltetor.athlete.ui

import app.caltetor.athlete.data.ActivitySummaryDto

private class OpenActivityClickAction(
    private val onOpenActivity: (String) -> Unit,
    private val activity: ActivitySummaryDto,
) : () -> Unit {
    /**
     * Reads the id of the activity given at construction each time a click fires.
     */
    override fun invoke() = onOpenActivity(activity.id)
}
