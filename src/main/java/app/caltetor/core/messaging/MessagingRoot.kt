/*
 * Draws the Messages tab from the controller's state: a loading line, an unavailable message, or,
 * once connected, either the room list with invites or one room's thread. roomListRows and
 * threadRows are plain functions that order the rows the list and thread render. A room tapped
 * here is held in local state, but a thread id from the caller wins.
 */
package app.caltetor.core.messaging

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.alpha
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.comments_send
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.common_error_offline
import app.caltetor.athlete.resources.common_loading
import app.caltetor.athlete.resources.common_retry
import app.caltetor.athlete.resources.follow_accept
import app.caltetor.athlete.resources.follow_decline
import app.caltetor.athlete.resources.messages_card_empty
import app.caltetor.athlete.resources.nav_messages

import app.caltetor.core.design.SystemBack
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch

import org.jetbrains.compose.resources.stringResource

/**
 * The Messages tab: invites and rooms, or the thread of [openThreadId] (or of the room tapped in
 * the list) with its composer. Closing the thread calls [onCloseThread].
 */
@Composable
fun MessagingRoot(
    controller: MessagingController,
    openThreadId: String?,
    onCloseThread: () -> Unit,
) {
    val state by controller.state.collectAsState()
    val scope = rememberCoroutineScope()
    var tapped by remember { mutableStateOf<String?>(null) }
    when (val s = state) {
        MessagingState.Connecting -> Centered { Text(stringResource(Res.string.common_loading)) }
        is MessagingState.Unavailable -> Centered {
            // NotSetUp shows the empty text without retry; any other reason offers a retry that
            // restarts the controller.
            if (s.reason == MessagingState.Reason.NotSetUp) {
                Text(stringResource(Res.string.messages_card_empty))
            } else {
                Text(stringResource(Res.string.common_error_offline))
                Button({ scope.launch { controller.start() } }) { Text(stringResource(Res.string.common_retry)) }
            }
        }
        is MessagingState.Connected -> {
            // The caller's thread id takes precedence over the room tapped here.
            val roomId = openThreadId ?: tapped
            if (roomId == null) {
                RoomList(s.messaging) { tapped = it }
            } else {
                // Going back clears the tapped room before telling the caller; otherwise the
                // thread would stay open on the next pass.
                Thread(s.messaging, roomId) {
                    tapped = null
                    onCloseThread()
                }
            }
        }
    }
}

// Invites first, then rooms with the newest activity on top; rooms without a message keep their order.
internal fun roomListRows(invites: List<RoomInvite>, rooms: List<RoomInfo>): List<Any> =
    invites + rooms.sortedByDescending { it.lastActivityMs ?: Long.MIN_VALUE }

// The thread's messages, then the sends still in the outbox. A send in flight whose echo has already
// arrived (a message of mine with the same body, not older than a minute before it) is left out; a failed one stays.
internal fun threadRows(messages: List<ChatMessage>, pending: List<PendingMessage>): List<Any> {
    // Candidate echoes are my own messages, and each one hides at most one pending send because it
    // is removed once matched.
    val echoes = messages.filter { it.isMine }.toMutableList()
    val waiting = pending.filterNot { p ->
        if (!p.sending) return@filterNot false
        // Example: a send stamped 100000 ms is matched by my echo with the same body stamped 40000
        // ms or later. Two pending sends with the same body need two echoes.
        val echo = echoes.firstOrNull { it.body == p.body && it.timestampMs >= p.timestampMs - 60_000 }
        echo != null && echoes.remove(echo)
    }
    // Pending rows follow every loaded message, in the outbox's own order.
    return messages + waiting
}

@Composable
private fun Centered(content: @Composable () -> Unit) {
    Column(
        Modifier.fillMaxSize().padding(24.dp),
        verticalArrangement = Arrangement.Center,
        horizontalAlignment = Alignment.CenterHorizontally,
    ) { content() }
}

@Composable
private fun RoomList(messaging: MatrixMessaging, onOpen: (String) -> Unit) {
    // remember keyed on messaging keeps the same flow across recompositions, so collection is not
    // restarted; both start as empty lists.
    val rooms by remember(messaging) { messaging.rooms() }.collectAsState(emptyList())
    val invites by remember(messaging) { messaging.invites() }.collectAsState(emptyList())
    val scope = rememberCoroutineScope()
    val rows = roomListRows(invites, rooms)
    LazyColumn(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        item {
            Text(
                stringResource(Res.string.nav_messages),
                Modifier.padding(vertical = 16.dp),
                style = MaterialTheme.typography.titleLarge,
            )
        }
        // The empty text shows only when there are neither invites nor rooms; the title row is
        // always present.
        if (rows.isEmpty()) item { Text(stringResource(Res.string.messages_card_empty)) }
        // Keys are prefixed by kind, so an invite and a room with the same id never clash.
        items(rows, key = { if (it is RoomInvite) "i:${it.roomId}" else "r:${(it as RoomInfo).roomId}" }) { row ->
            when (row) {
                is RoomInvite -> Column(Modifier.fillMaxWidth().padding(vertical = 8.dp)) {
                    // The title falls back from room name to inviter name to the raw room id.
                    Text(row.roomName ?: row.inviterName ?: row.roomId, fontWeight = FontWeight.SemiBold)
                    // The inviter gets a second line only when the title is the room name.
                    if (row.roomName != null && row.inviterName != null) Text(row.inviterName)
                    Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                        Button({ scope.launch { runCatching { messaging.acceptInvite(row.roomId) } } }) {
                            Text(stringResource(Res.string.follow_accept))
                        }
                        OutlinedButton({ scope.launch { runCatching { messaging.declineInvite(row.roomId) } } }) {
                            Text(stringResource(Res.string.follow_decline))
                        }
                    }
                }
                is RoomInfo -> Column(Modifier.fillMaxWidth().clickable { onOpen(row.roomId) }.padding(vertical = 8.dp)) {
                    // A room without a label is listed by its id; the preview is cut to one line.
                    Text(row.label ?: row.roomId, fontWeight = FontWeight.SemiBold)
                    row.lastPreview?.let { Text("${it.senderName}: ${it.body}", maxLines = 1) }
                }
            }
        }
    }
}

@Composable
private fun Thread(messaging: MatrixMessaging, roomId: String, onBack: () -> Unit) {
    // Every flow here is remembered per messaging and room, so switching rooms starts fresh
    // collections.
    val header by remember(messaging, roomId) { messaging.roomHeader(roomId) }.collectAsState(null)
    // The room's label as the list shows it: the members' display names where the room has no name.
    val label by remember(messaging, roomId) { messaging.rooms().map { rooms -> rooms.firstOrNull { it.roomId == roomId }?.label } }.collectAsState(null)
    val messages by remember(messaging, roomId) { messaging.messages(roomId) }.collectAsState(emptyList())
    val pending by remember(messaging, roomId) { messaging.pending(roomId) }.collectAsState(emptyList())
    val scope = rememberCoroutineScope()
    // The draft is keyed on the room, so another room opens with an empty field.
    var draft by remember(roomId) { mutableStateOf("") }
    val last = messages.lastOrNull()?.eventId
    // Marks the room read each time the newest event id changes, including on first load; failures
    // are ignored.
    LaunchedEffect(roomId, last) {
        if (last != null) runCatching { messaging.markRead(roomId, last) }
    }
    SystemBack(onBack)
    Column(Modifier.fillMaxSize().padding(horizontal = 16.dp)) {
        Row(verticalAlignment = Alignment.CenterVertically) {
            TextButton(onBack) { Text(stringResource(Res.string.common_back)) }
            // The title falls back from the list label to a non-blank room name, then to the
            // heroes' localparts joined with commas (e.g. alice, bob), then to the room id.
            Text(
                label ?: header?.explicitName?.takeIf { it.isNotBlank() }
                    ?: header?.heroes?.joinToString { it.localpart }?.takeIf { it.isNotEmpty() }
                    ?: roomId,
                style = MaterialTheme.typography.titleMedium,
            )
        }
        LazyColumn(Modifier.weight(1f).fillMaxWidth()) {
            // Rows carry no keys, so items are matched by position.
            items(threadRows(messages, pending)) { row ->
                when (row) {
                    is ChatMessage -> Bubble(row.senderName, row.body, row.isMine, Modifier)
                    is PendingMessage -> Bubble(
                        null,
                        row.body,
                        true,
                        if (row.sending) Modifier.alpha(0.5f) else Modifier,
                        failed = !row.sending,
                    )
                }
            }
        }
        Row(Modifier.fillMaxWidth().padding(vertical = 8.dp), verticalAlignment = Alignment.CenterVertically) {
            OutlinedTextField(draft, { draft = it }, Modifier.weight(1f))
            // Send is disabled for a blank draft. The text is trimmed and the field cleared before
            // the send starts, and errors from sendText are caught and dropped.
            Button(
                {
                    val body = draft.trim()
                    draft = ""
                    scope.launch { runCatching { messaging.sendText(roomId, body) } }
                },
                Modifier.padding(start = 8.dp),
                enabled = draft.isNotBlank(),
            ) { Text(stringResource(Res.string.comments_send)) }
        }
    }
}

/**
 * Own messages align to the end and never show a sender; failed sends are drawn in the error
 * colour.
 */
@Composable
private fun Bubble(sender: String?, body: String, mine: Boolean, modifier: Modifier, failed: Boolean = false) {
    Column(
        modifier.fillMaxWidth().padding(vertical = 4.dp),
        horizontalAlignment = if (mine) Alignment.End else Alignment.Start,
    ) {
        if (sender != null && !mine) Text(sender, style = MaterialTheme.typography.labelMedium)
        Text(body, color = if (failed) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.onSurface)
    }
}
