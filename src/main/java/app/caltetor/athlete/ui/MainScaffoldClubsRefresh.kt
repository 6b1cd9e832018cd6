/*
 * Suspends in the caller's coroutine until deckelClubs.refresh() returns. The scope argument is
 * ignored.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.DeckelClubs
import kotlinx.coroutines.CoroutineScope

internal class MainScaffoldClubsRefresh(private val deckelClubs: DeckelClubs) : suspend (CoroutineScope) -> Unit {
            override suspend fun invoke(scope: CoroutineScope) {
                deckelClubs.refresh()
            }
        }
