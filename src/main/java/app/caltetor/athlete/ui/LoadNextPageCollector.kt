package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AthleteApi
import kotlinx.coroutines.flow.FlowCollector

private class LoadNextPageCollector(
    private val feed: ActivitiesFeed,
    private val api: AthleteApi,
) : FlowCollector<Int> {
    /**
     * The emitted value is ignored; every emission starts one next-page load.
     */
    override suspend fun emit(value: Int) {
        feed.loadNextPage(api)
    }
}
