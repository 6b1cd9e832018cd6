/*
 * Collector that sets the feed's newCount to zero whenever any value arrives, true or false.
 */
package app.caltetor.athlete.ui

import kotlinx.coroutines.flow.FlowCollector

internal class ResetNewCountCollector(
    private val feed: ActivitiesFeed,
) : FlowCollector<Boolean> {
    override suspend fun emit(value: Boolean) {
        feed.newCount = 0
    }
}
