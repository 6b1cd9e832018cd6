/*
 * Suspends while the list animates back to its first item.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyListState

internal suspend fun scrollToTop(listState: LazyListState) {
    listState.animateScrollToItem(
        index = 0,
    )
}
