/*
 * Animates the activities feed's list back to its first item when invoked. The passed scope is
 * unused.
 */
package app.caltetor.athlete.ui

import kotlinx.coroutines.CoroutineScope

internal class MainScaffoldActivitiesScroll(private val activitiesFeed: ActivitiesFeed) : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                activitiesFeed.listState.animateScrollToItem(0)
            }
        }
