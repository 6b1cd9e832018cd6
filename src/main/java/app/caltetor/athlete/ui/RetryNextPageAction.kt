/*
 * Zero-argument callback that forwards each call to the feed's retryNextPage.
 */
package app.caltetor.athlete.ui

internal class RetryNextPageAction(
    private val feed: ActivitiesFeed,
) : () -> Unit {
    override fun invoke() = feed.retryNextPage()
}
