/*
 * Groups a list of activity summaries with an added count and keptTail flag, compared by value.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.ActivitySummaryDto

data class FirstPageMerge(
    val items: List<ActivitySummaryDto>,
    val added: Int,
    val keptTail: Boolean,
)
