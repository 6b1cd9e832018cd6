/*
 * Shows the comment thread for one activity and lets the user post to it. A load keyed by the
 * activity id fetches the comments, and its ready value seeds an observable list that the body
 * renders, while the loading and error states show their own boxes. The send button posts in a
 * coroutine and appends the returned comment to that same list, so the new row appears without a
 * reload.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.IconButton
import androidx.compose.material3.LocalContentColor
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.CommentDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.comments_athlete
import app.caltetor.athlete.resources.comments_empty
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.stringResource

/** Comments on an activity: read the thread and post a new comment. */
@Composable
fun CommentsScreen(api: AthleteApi, activityId: String, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val load = rememberLoad(activityId) { api.comments(activityId) }
    val draft = remember { mutableStateOf("") }
    val sending = remember { mutableStateOf(false) }
    // Rebuilt whenever load changes, from the ready value or else an empty list; posted comments
    // live only in this copy and are replaced by the next load result. As a snapshot list, each
    // add recomposes CommentList.
    val items = remember(load) { ((load as? Loadable.Ready)?.value ?: emptyList()).toMutableStateList() }

    Scaffold(
        topBar = {
            TopAppBar(
                title = {},
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        val c = LocalContentColor.current
                        Canvas(Modifier.size(22.dp)) {
                            val w = 2.dp.toPx()
                            val cx = size.width / 2
                            val cy = size.height / 2
                            // Two strokes form a left chevron: on a 22 by 22 canvas at density 1,
                            // w is 2, cx and cy are 11, and the points run (13, 7) to (9, 11) to
                            // (13, 15).
                            drawLine(c, Offset(cx + w, cy - w * 2), Offset(cx - w, cy), strokeWidth = w, cap = StrokeCap.Round)
                            drawLine(c, Offset(cx - w, cy), Offset(cx + w, cy + w * 2), strokeWidth = w, cap = StrokeCap.Round)
                        }
                    }
                },
            )
        },
        bottomBar = {
            Row(Modifier.fillMaxWidth().padding(8.dp), verticalAlignment = Alignment.CenterVertically) {
                OutlinedTextField(
                    value = draft.value,
                    onValueChange = { draft.value = it },
                    modifier = Modifier.weight(1f),
                    placeholder = { Text("Add a comment") },
                    maxLines = 3,
                )
                // Disabled while a post is in flight, so one click sends one request; the draft is
                // cleared before the launch, so typing can go on during the post.
                IconButton(
                    enabled = draft.value.isNotBlank() && !sending.value,
                    onClick = {
                        val text = draft.value.trim()
                        draft.value = ""
                        sending.value = true
                        scope.launch {
                            // Only a comment the server returns is appended. On error the list stays
                            // unchanged and the text goes back into an empty field, to be sent again.
                            runCatching { api.addComment(activityId, text) }.onSuccess { items.add(it) }
                                .onFailure { if (draft.value.isEmpty()) draft.value = text }
                            // Runs after success and failure alike, because runCatching keeps the
                            // error inside the coroutine, so the button is re-enabled either way.
                            sending.value = false
                        }
                    },
                ) {
                    val c = LocalContentColor.current
                    Canvas(Modifier.size(22.dp)) {
                        val s = size.width
                        // Three strokes outline a send arrow in fractions of the width: with s =
                        // 66 the points are (9.9, 13.2), (56.1, 33), (9.9, 52.8) and in to (29.7,
                        // 33). The width 2f is in pixels, unlike the dp stroke of the back icon.
                        drawLine(c, Offset(s * 0.15f, s * 0.2f), Offset(s * 0.85f, s * 0.5f), strokeWidth = 2f)
                        drawLine(c, Offset(s * 0.85f, s * 0.5f), Offset(s * 0.15f, s * 0.8f), strokeWidth = 2f)
                        drawLine(c, Offset(s * 0.15f, s * 0.8f), Offset(s * 0.45f, s * 0.5f), strokeWidth = 2f)
                    }
                }
            }
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Only the ready state shows items; the error box gets the load's own retry action.
            when (load) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(load.message, load.retry)
                is Loadable.Ready -> CommentList(items)
            }
        }
    }
}

@Composable
private fun CommentList(items: SnapshotStateList<CommentDto>) {
    // After the first successful post the list is non-empty, and the LazyColumn takes over on
    // recomposition.
    if (items.isEmpty()) {
        EmptyBox(stringResource(Res.string.comments_empty))
        return
    }
    LazyColumn(Modifier.fillMaxSize()) {
        // Keyed by comment id, so ids must be unique in the list; stable keys keep existing rows
        // in place when a comment is appended.
        items(items, key = { it.id }) { c ->
            Column(
                Modifier.fillMaxWidth().padding(horizontal = 16.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // Falls back to the generic athlete label when the comment has no user or the name
                // is null.
                Text(
                    c.user?.displayName ?: stringResource(Res.string.comments_athlete),
                    fontWeight = FontWeight.SemiBold,
                    style = MaterialTheme.typography.labelMedium,
                )
                Text(c.comment, style = MaterialTheme.typography.bodyMedium)
            }
            // Drawn after every row, the last one included.
            HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
        }
    }
}
