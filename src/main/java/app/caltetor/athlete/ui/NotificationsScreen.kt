/*
 * Shows the notification inbox: rememberLoad runs the api.notifications() loader and returns a
 * Loadable state, which the screen draws as a spinner, an error with retry, an empty message or a
 * scrolling list. The top bar's action changes reloadKey, which rememberLoad takes as its key, so
 * the list is fetched again. NotificationRow draws each entry, showing read state and choosing the
 * fallback text.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.NotificationDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.notiflist_empty
import app.caltetor.athlete.resources.notiflist_fallback_title
import app.caltetor.core.domain.DateFormats
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/**
 * In-app notification inbox. "Mark all read" marks every notification read on the
 * server and then reloads the list, whether or not that call succeeded.
 */
@Composable
fun NotificationsScreen(api: AthleteApi, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    // Only a counter that is used as a key. Its value means nothing; each increment is what makes
    // rememberLoad fetch again.
    var reloadKey by remember { mutableStateOf(0) }
    // remember(api) keeps the same suspend lambda across recompositions, so rememberLoad gets a
    // stable loader. A new lambda is made only when a different api is passed in.
    val load = remember(api) { suspend { api.notifications() } }
    val state = rememberLoad(reloadKey, load)

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsNotificationsScreenKt.titleText,
                navigationIcon = { IconButton(onBack, content = ComposableSingletonsNotificationsScreenKt.backIcon) },
                actions = {
                    TextButton(onClick = {
                        scope.launch {
                            // runCatching stops an exception from ending the coroutine before the
                            // increment runs. The result is thrown away, so a failed call shows
                            // the user no error, only the reloaded list.
                            runCatching { api.markAllNotificationsRead() }
                            reloadKey++
                        }
                    }, content = ComposableSingletonsNotificationsScreenKt.markAllReadText)
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Binding state to s lets the Error and Ready branches smart-cast and read message,
            // retry and value.
            when (val s = state) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(s.message, s.retry)
                is Loadable.Ready -> {
                    val rows = s.value.data
                    if (rows.isEmpty()) EmptyBox(stringResource(Res.string.notiflist_empty))
                    else LazyColumn(Modifier.fillMaxSize()) {
                        // Keying by id keeps each row's identity across reloads. Compose's
                        // LazyColumn throws if two items share a key, so ids must be unique within
                        // the list.
                        items(rows, key = { it.id }) { n ->
                            NotificationRow(n)
                            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                        }
                    }
                }
            }
        }
    }
}

/**
 * Draws one notification as a status dot beside a text column.
 */
@Composable
private fun NotificationRow(n: NotificationDto) {
    Row(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 12.dp),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // An 8 dp dot in primary colour marks an unread entry, and surfaceVariant marks a read
        // one. The 6 dp top padding lines it up with the first text line.
        Box(
            Modifier.padding(top = 6.dp).size(8.dp).background(
                if (n.isRead) MaterialTheme.colorScheme.surfaceVariant else MaterialTheme.colorScheme.primary,
                CircleShape,
            ),
        )
        Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
            // Uses the first non-null of text, title, then type with underscores turned into
            // spaces (e.g. "a_b" becomes "a b"), and finally the localized fallback string.
            Text(
                n.text ?: n.title ?: n.type?.replace("_", " ") ?: stringResource(Res.string.notiflist_fallback_title),
                style = MaterialTheme.typography.titleSmall,
                fontWeight = if (n.isRead) FontWeight.Normal else FontWeight.SemiBold,
            )
            // The message line is left out when it is null or equal to text, so it isn't shown
            // twice.
            n.message?.takeIf { it != n.text }?.let {
                Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
            }
            // The date line appears only when insertedAt is present.
            n.insertedAt?.let {
                Text(
                    DateFormats.date(it),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}
