/*
 * Renders the heart rate strap section from the state flows of a StrapConnector, recomposing
 * whenever any of them emits. A chosen strap name switches the section to a single status line.
 * With no name, it lists the found straps and shows controls that match the current search state.
 * Tapping a found strap hands it to the connector's connect. Every search or retry button only
 * calls the onSearch callback, so the caller decides how a search starts.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import androidx.compose.runtime.collectAsState
import app.caltetor.athlete.recording.StrapConnector
import app.caltetor.athlete.recording.StrapSearch
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_retry
import app.caltetor.athlete.resources.strap_connected
import app.caltetor.athlete.resources.strap_connecting
import app.caltetor.athlete.resources.strap_none
import app.caltetor.athlete.resources.strap_reconnecting
import app.caltetor.athlete.resources.strap_search
import app.caltetor.athlete.resources.strap_search_again
import app.caltetor.athlete.resources.strap_searching
import app.caltetor.athlete.resources.strap_title
import org.jetbrains.compose.resources.stringResource

/**
 * Shows the heart rate strap: its connection state once one is chosen, otherwise the
 * found straps to pick from and the search controls.
 */
@Composable
fun StrapSection(strap: StrapConnector, onSearch: () -> Unit) {
    // Each flow is collected as Compose state, so a new value from the connector recomposes this
    // section; the five values are read independently and may change in any order.
    val straps by strap.straps.collectAsState()
    val name by strap.name.collectAsState()
    val heartRate by strap.heartRate.collectAsState()
    val lost by strap.lost.collectAsState()
    val search by strap.search.collectAsState()

    // Title, status or cards, and search controls are stacked with 8 dp between each child.
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            stringResource(Res.string.strap_title),
            style = MaterialTheme.typography.titleSmall,
        )
        // The name alone picks the branch, so once a name is set the found list and search
        // controls disappear even if the search state is still Searching.
        if (name != null) {
            // Connected with a beat, reconnecting after the link was lost, or still connecting.
            val status =
                name?.let {
                    // Order matters: a heart rate wins over the lost flag, so with lost true and a
                    // rate of 72 the connected text is still shown.
                    when {
                        // The !! is needed because heartRate is a delegated local, which Kotlin
                        // cannot smart cast after the null check.
                        heartRate != null -> stringResource(Res.string.strap_connected, it, heartRate!!)
                        lost -> stringResource(Res.string.strap_reconnecting, it)
                        else -> stringResource(Res.string.strap_connecting, it)
                    }
                }.orEmpty()
            Text(status, style = MaterialTheme.typography.bodyMedium)
        } else {
            // Tap a found strap to connect to it.
            straps.forEach { device ->
                OutlinedCard(
                    onClick = { strap.connect(device) },
                    modifier = Modifier.fillMaxWidth().heightIn(min = 48.dp),
                ) {
                    // One full-width card per found strap, in list order, showing the device's
                    // name as given; the 48 dp minimum height keeps each card a usable tap target.
                    Text(
                        device.name,
                        modifier = Modifier.padding(16.dp),
                        style = MaterialTheme.typography.titleSmall,
                    )
                }
            }
            // Straps found so far stay listed above these controls whether searching, not found or
            // idle.
            when (search) {
                StrapSearch.Searching -> Row(
                    modifier = Modifier.heightIn(min = 48.dp),
                    horizontalArrangement = Arrangement.spacedBy(8.dp),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    CircularProgressIndicator(
                        modifier = Modifier.size(20.dp),
                        strokeWidth = 2.dp,
                    )
                    Text(
                        stringResource(Res.string.strap_searching),
                        style = MaterialTheme.typography.bodyMedium,
                    )
                }

                // Nothing was found: say so and offer another search.
                StrapSearch.NotFound -> {
                    // The muted onSurfaceVariant color sets this message apart from the status and
                    // strap names.
                    Text(
                        stringResource(Res.string.strap_none),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // Retry runs the same onSearch callback as the idle button; only the label
                    // differs.
                    TextButton(onClick = onSearch, modifier = Modifier.heightIn(min = 48.dp)) {
                        Text(stringResource(Res.string.common_retry))
                    }
                }

                // The label depends on the list: with no straps found it offers a first search,
                // otherwise a search again.
                StrapSearch.Idle -> TextButton(onClick = onSearch, modifier = Modifier.heightIn(min = 48.dp)) {
                    Text(
                        if (straps.isEmpty()) {
                            stringResource(Res.string.strap_search)
                        } else {
                            stringResource(Res.string.strap_search_again)
                        },
                    )
                }
            }
        }
    }
}
