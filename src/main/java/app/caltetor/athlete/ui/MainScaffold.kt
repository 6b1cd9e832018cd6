package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.Scaffold
import androidx.compose.material3.ShortNavigationBar
import androidx.compose.material3.ShortNavigationBarItem
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import app.caltetor.athlete.data.DeckelClubs
import app.caltetor.athlete.hrv.HrvApi
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * The athlete shell. A bottom `ShortNavigationBar` switches between
 * the tabs; the heavy lifting lives in the tab composables.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun MainScaffold(
    clubs: DeckelClubs,
    feed: ActivitiesFeed,
    hrvApi: HrvApi,
    onLeave: () -> Unit,
) {
    // The tab is held by its enum name rather than the enum value, so every comparison goes
    // through .name. It starts on Activities.
    var tab by remember { mutableStateOf(Tab.Activities.name) }
    var destination by remember { mutableStateOf<String?>(null) }
    var webHrmUrl by remember { mutableStateOf<String?>(null) }
    // The feed refresh and the club sync share this scope, so both are cancelled once MainScaffold
    // leaves composition.
    val clubsScope = rememberCoroutineScope()

    // Leaving while a web HRM page is open also drops the pending destination.
    val leave: () -> Unit = {
        if (webHrmUrl != null) destination = null
        onLeave()
    }
    // Back is intercepted only while a destination is set. Otherwise it goes to whatever back
    // handling sits below this screen.
    PlatformBackHandler(enabled = destination != null, onBack = leave)

    Scaffold(bottomBar = {
        ShortNavigationBar {
            for (candidate in Tab.entries) {
                // isSelected is captured when the bar is composed, so onClick checks the selection
                // as it was at that moment.
                val isSelected = tab == candidate.name
                ShortNavigationBarItem(
                    selected = isSelected,
                    onClick = {
                        // Tapping the already selected Activities tab reloads the feed.
                        if (isSelected && candidate == Tab.Activities) {
                            clubsScope.launch { feed.refresh() }
                        }
                        tab = candidate.name
                    },
                    icon = {
                        Icon(
                            if (isSelected) candidate.selectedIcon else candidate.unselectedIcon,
                            stringResource(candidate.label),
                        )
                    },
                    label = { Text(stringResource(candidate.label)) },
                )
            }
        }
    }) { padding ->
        when (tab) {
            // The Scaffold padding keeps the page clear of the bottom bar.
            Tab.Activities.name -> ActivitiesPage(
                feed = feed,
                modifier = Modifier.padding(padding),
                hrvLine = { MorningHrvTodayLine(hrvApi) },
                // Converges the declared DECKEL clubs in the background.
                onSyncClubs = { clubsScope.launch { clubs.sync() } },
                onOpenWebHrm = { webHrmUrl = it },
            )
            else -> Unit
        }
    }
}
