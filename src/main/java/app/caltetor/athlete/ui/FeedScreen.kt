/*
 * Shows the viewer's activity feed behind a back-arrow top bar. The screen switches on the
 * Loadable state returned by rememberLoad { api.feed() }. The list it delivers is copied into a
 * snapshot state list. Each card draws one entry and shares that list and one coroutine scope with
 * toggleKudos. toggleKudos swaps the entry in place for an optimistic version, calls the API, and
 * puts the original entry back if the call throws. Profile and comment navigation only hand an id
 * to the caller's callbacks.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.filled.Favorite
import androidx.compose.material.icons.filled.FavoriteBorder
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.snapshots.SnapshotStateList
import androidx.compose.runtime.toMutableStateList
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.FeedActivityDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.feed_activity
import app.caltetor.athlete.resources.feed_athlete
import app.caltetor.athlete.resources.feed_comment_count
import app.caltetor.athlete.resources.feed_empty
import app.caltetor.athlete.resources.feed_give_kudos
import app.caltetor.athlete.resources.feed_remove_kudos
import app.caltetor.athlete.resources.feed_title
import app.caltetor.athlete.resources.follow_open_profile
import app.caltetor.athlete.resources.common_back
import app.caltetor.core.domain.Formats
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

// Activity feed. The viewer can give/remove kudos (optimistic flip,
// reverted on failure) and open a comments thread.
@Composable
fun FeedScreen(
    api: AthleteApi,
    onOpenComments: (String) -> Unit,
    onOpenProfile: (String) -> Unit,
    onBack: () -> Unit,
) {
    // The Scaffold's padding is applied to the content column so the list starts below the top app
    // bar.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.feed_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) {
                        Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
                    }
                },
            )
        },
    ) { padding ->
        Column(modifier = Modifier.fillMaxSize().padding(padding)) {
            // The Loadable variant decides what is drawn. Error passes its own retry action to
            // ErrorBox. A Ready state with an empty list shows the empty message instead of an
            // empty LazyColumn.
            when (val state = rememberLoad { api.feed() }) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(state.message, state.retry)
                is Loadable.Ready -> if (state.value.isEmpty()) {
                    EmptyBox(stringResource(Res.string.feed_empty))
                } else {
                    FeedList(api, state.value, onOpenComments, onOpenProfile)
                }
            }
        }
    }
}

/**
 * Keeps the mutable list and the coroutine scope at list level, so every card edits the same list
 * and launches its requests in the same scope.
 */
@Composable
private fun FeedList(
    api: AthleteApi,
    initial: List<FeedActivityDto>,
    onOpenComments: (String) -> Unit,
    onOpenProfile: (String) -> Unit,
) {
    // Mutable local copy so kudos toggles reflect instantly.
    val scope = rememberCoroutineScope()
    // Keyed on initial, so a new list from the loader rebuilds the copy and drops any local kudos
    // changes. Writing an element of the state list recomposes only the readers of that element.
    val items = remember(initial) { initial.toMutableStateList() }

    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
        verticalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // Keying by id keeps each row's identity when toggleKudos replaces its element. LazyColumn
        // requires unique keys, so a duplicate id in the feed fails at runtime.
        items(items, key = { it.id }) { item ->
            FeedCard(api, item, items, scope, onOpenComments, onOpenProfile)
        }
    }
}

/**
 * item is the value read during this composition. Every change goes through items, which
 * recomposes the card with the new value.
 */
@Composable
private fun FeedCard(
    api: AthleteApi,
    item: FeedActivityDto,
    items: SnapshotStateList<FeedActivityDto>,
    scope: CoroutineScope,
    onOpenComments: (String) -> Unit,
    onOpenProfile: (String) -> Unit,
) {
    OutlinedCard(
        modifier = Modifier.fillMaxWidth(),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
        colors = CardDefaults.outlinedCardColors(),
    ) {
        Column(
            modifier = Modifier.padding(12.dp),
            verticalArrangement = Arrangement.spacedBy(4.dp),
        ) {
            // Copying user into a local val lets the click lambda use user.id without a null
            // check.
            val user = item.user
            val openProfileLabel = stringResource(Res.string.follow_open_profile)
            // The row is at least 44dp tall. It becomes clickable only when a user is present;
            // otherwise the plain Modifier leaves it inert.
            Box(
                modifier = Modifier
                    .heightIn(min = 44.dp)
                    .then(
                        if (user != null) {
                            Modifier.clickable(onClickLabel = openProfileLabel) { onOpenProfile(user.id) }
                        } else {
                            Modifier
                        },
                    ),
                contentAlignment = Alignment.CenterStart,
            ) {
                Text(
                    user?.displayName ?: stringResource(Res.string.feed_athlete),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // The title falls back in order: activity name, then sport label, then the generic
            // string. For example, a null name with a sportType shows the sport label.
            Text(item.name ?: item.sportType?.let { activitySportLabel(it, item.subtype) } ?: stringResource(Res.string.feed_activity), style = MaterialTheme.typography.bodyMedium)
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp)) {
                // Each metadata entry appears only when its field is non-null. With no name, the
                // sport label appears both as the title and here.
                item.sportType?.let { Meta(activitySportLabel(it, item.subtype)) }
                item.duration?.let { Meta(Formats.duration(it)) }
                item.distance?.let { Meta(Formats.distance(it)) }
                item.tss?.let { Meta("TSS ${Formats.whole(it)}") }
            }
            Row(
                modifier = Modifier.fillMaxWidth().padding(top = 4.dp),
                horizontalArrangement = Arrangement.Start,
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // Kudos toggle — optimistic; a failed request reverts the flip.
                IconButton(onClick = { toggleKudos(api, item, items, scope) }) {
                    // The icon, tint and spoken description all follow userHasKudosed. The
                    // description names the action a tap performs: removing kudos when already
                    // given, giving kudos otherwise.
                    Icon(
                        imageVector = if (item.userHasKudosed) Icons.Filled.Favorite else Icons.Filled.FavoriteBorder,
                        contentDescription = stringResource(
                            if (item.userHasKudosed) Res.string.feed_remove_kudos else Res.string.feed_give_kudos,
                        ),
                        tint = if (item.userHasKudosed) MaterialTheme.colorScheme.primary
                            else MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                Text(
                    item.kudosCount.toString(),
                    style = MaterialTheme.typography.bodySmall,
                )
                // commentCount is passed twice: once to choose the plural form and once as the
                // number formatted into it.
                Text(
                    "· " + pluralStringResource(Res.plurals.feed_comment_count, item.commentCount, item.commentCount),
                    modifier = Modifier
                        .padding(start = 12.dp)
                        .clickable { onOpenComments(item.id) },
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}

/**
 * A plain function run from the click handler. It mutates shared state and launches the network
 * call without suspending the caller.
 */
private fun toggleKudos(
    api: AthleteApi,
    item: FeedActivityDto,
    items: SnapshotStateList<FeedActivityDto>,
    scope: CoroutineScope,
) {
    // The position is looked up by id on each tap instead of being captured. If the entry is no
    // longer in the list, nothing happens.
    val index = items.indexOfFirst { it.id == item.id }
    if (index < 0) return
    // The new state is derived from the item this card was composed with.
    val nowKudosed = !item.userHasKudosed
    // The count moves by one toward the new state and is clamped at zero. For example, a count of
    // 0 with userHasKudosed true un-kudoses to -1, which is stored as 0.
    val optimistic = item.copy(
        userHasKudosed = nowKudosed,
        kudosCount = (item.kudosCount + if (nowKudosed) 1 else -1).coerceAtLeast(0),
    )
    // The list is updated before the request, so the heart and count change immediately.
    items[index] = optimistic
    // This scope comes from rememberCoroutineScope in FeedList, so the request is cancelled when
    // that list leaves composition.
    scope.launch {
        val result = runCatching {
            if (nowKudosed) api.giveKudos(item.id) else api.removeKudos(item.id)
        }
        // Only a failure reverts. On success the locally computed count stays, with no
        // reconciliation against the server.
        if (result.isFailure) {
            // Revert the optimistic flip on failure.
            val i = items.indexOfFirst { it.id == item.id }
            if (i >= 0) items[i] = item
        }
    }
}

/**
 * Shared style for the secondary metadata row: small body text in the muted variant color.
 */
@Composable
private fun Meta(text: String) =
    Text(text, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
