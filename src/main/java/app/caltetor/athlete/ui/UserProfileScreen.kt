/*
 * Shows another athlete's profile, loaded through rememberLoad, and lets the viewer follow,
 * withdraw a request or unfollow. UserProfileScreen owns the busy flag, the last notice and a
 * reload counter. ProfileBody only reads these and hands the chosen FollowAction back to act. act
 * calls the matching AthleteApi method in a coroutine and bumps the counter after a success, which
 * changes the key given to rememberLoad. It turns failures into an error notice. ActivityRow draws
 * one recent activity as a title and a dot-separated line of date, distance and duration.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.FollowAction
import app.caltetor.athlete.data.FollowState
import app.caltetor.athlete.data.ProfileActivityDto
import app.caltetor.athlete.data.UserProfileDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.follow_activities
import app.caltetor.athlete.resources.follow_followers
import app.caltetor.athlete.resources.follow_following
import app.caltetor.athlete.resources.follow_locked
import app.caltetor.athlete.resources.follow_needs_approval
import app.caltetor.athlete.resources.follow_no_activities
import app.caltetor.athlete.resources.follow_now_following
import app.caltetor.athlete.resources.follow_profile
import app.caltetor.athlete.resources.follow_rate_limited
import app.caltetor.athlete.resources.follow_request_sent
import app.caltetor.athlete.resources.follow_requested_action
import app.caltetor.athlete.resources.follow_unfollowed
import app.caltetor.core.domain.DateFormats
import app.caltetor.core.domain.Formats
import app.caltetor.core.network.ApiException
import com.composables.icons.lucide.Lucide
import com.composables.icons.lucide.MessageCircle
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.stringResource

/** Another athlete's profile with the follow / withdraw / unfollow button, and [onMessage] to write to them. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun UserProfileScreen(api: AthleteApi, userId: String, onMessage: (() -> Unit)? = null, onBack: () -> Unit) {
    // Scope bound to this composition; act launches the follow calls in it, so they are cancelled
    // when the screen leaves composition.
    val scope = rememberCoroutineScope()
    // Joins the user id in the key given to rememberLoad, so each successful action produces a new
    // key (0, then 1, then 2, and so on).
    var reload by remember { mutableIntStateOf(0) }
    // True while a follow call runs; ProfileBody disables the action buttons with it, and act
    // resets it in a finally block on success and failure alike.
    var busy by remember { mutableStateOf(false) }
    // Written only by act: every finished action replaces it, with null after a successful follow
    // or withdraw, a confirmation after an unfollow, or an error text.
    var notice by remember { mutableStateOf<Notice?>(null) }
    // The pair key means a new userId and a new reload count both count as a different load.
    val load = rememberLoad(userId to reload) { api.userProfile(userId) }

    // The value of the whole try expression becomes the notice, so each branch must yield a Notice
    // or null.
    fun act(action: FollowAction) {
        busy = true
        scope.launch {
            notice = try {
                when (action) {
                    FollowAction.Follow -> api.follow(userId)
                    FollowAction.Withdraw -> api.withdrawFollowRequest(userId)
                    FollowAction.Unfollow -> api.unfollow(userId)
                }
                // Reached only when the call above returned without throwing, so a failed action
                // never bumps the counter.
                reload++
                if (action == FollowAction.Unfollow) Notice(getString(Res.string.follow_unfollowed)) else null
            } catch (e: ApiException.Http) {
                // HTTP 429 gets its own rate-limit text, and any other status falls back to
                // errorMessage; the true flag makes ProfileBody draw it in the error color.
                Notice(if (e.status == 429) getString(Res.string.follow_rate_limited) else errorMessage(e), true)
            } catch (e: Exception) {
                // Any other exception also ends as an error notice, so busy is still reset and the
                // coroutine does not fail.
                Notice(errorMessage(e), true)
            } finally {
                busy = false
            }
        }
    }

    // The title shows the athlete's name once ready, and the generic profile title while loading,
    // on error or when the name is null. The message icon needs onMessage and a state other than
    // Self; while loading the state reads as null, which is not Self, so the icon already shows
    // then.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text((load as? Loadable.Ready)?.value?.name ?: stringResource(Res.string.follow_profile)) },
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsFollowScreens.backIcon) },
                // No message to yourself.
                actions = { onMessage?.takeIf { (load as? Loadable.Ready)?.value?.followState != FollowState.Self }?.let { IconButton(onClick = it) { Icon(Lucide.MessageCircle, null) } } },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            when (load) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(load.message, load.retry)
                is Loadable.Ready -> ProfileBody(load.value, busy, notice, ::act)
            }
        }
    }
}

/**
 * Only renders one loaded profile and never calls the API; every button reports its FollowAction
 * through onAction.
 */
@Composable
private fun ProfileBody(profile: UserProfileDto, busy: Boolean, notice: Notice?, onAction: (FollowAction) -> Unit) {
    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
        item {
            Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
                // Bio and location each get a line only when non-null; with both null no line is
                // drawn.
                listOfNotNull(profile.bio, profile.location).forEach { Text(it, style = MaterialTheme.typography.bodyMedium) }
                Row(horizontalArrangement = Arrangement.spacedBy(16.dp)) {
                    // A missing follower or following count reads as 0.
                    Text("${profile.followerCount ?: 0} ${stringResource(Res.string.follow_followers)}", style = MaterialTheme.typography.bodySmall)
                    Text("${profile.followingCount ?: 0} ${stringResource(Res.string.follow_following)}", style = MaterialTheme.typography.bodySmall)
                }
                // Only Following and Requested get a status line; every other state shows none.
                val state = when (profile.followState) {
                    FollowState.Following -> Res.string.follow_now_following
                    FollowState.Requested -> Res.string.follow_request_sent
                    else -> null
                }
                state?.let { Text(stringResource(it), style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.primary) }
                // The approval hint needs both an approving athlete and the None state, so it
                // disappears once a request exists.
                if (profile.approvesFollowers && profile.followState == FollowState.None) {
                    Text(stringResource(Res.string.follow_needs_approval), style = MaterialTheme.typography.bodySmall)
                }
                // The button follows the state's action: Follow is the filled button, Withdraw and
                // Unfollow are outlined, and a state whose action is null gets no button.
                when (profile.followState.action) {
                    FollowAction.Follow -> Button({ onAction(FollowAction.Follow) }, enabled = !busy, content = ComposableSingletonsFollowScreens.followButtonLabel)
                    FollowAction.Withdraw -> {
                        Text(stringResource(Res.string.follow_requested_action), style = MaterialTheme.typography.bodySmall)
                        OutlinedButton({ onAction(FollowAction.Withdraw) }, enabled = !busy, content = ComposableSingletonsFollowScreens.withdrawButtonLabel)
                    }
                    FollowAction.Unfollow -> OutlinedButton({ onAction(FollowAction.Unfollow) }, enabled = !busy, content = ComposableSingletonsFollowScreens.unfollowButtonLabel)
                    null -> {}
                }
                notice?.let {
                    Text(it.text, color = if (it.error) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary, style = MaterialTheme.typography.bodySmall)
                }
            }
        }
        // A locked profile shows only the locked message in place of the activity section.
        if (profile.locked) {
            item { EmptyBox(stringResource(Res.string.follow_locked)) }
        } else {
            item { SectionLabel(stringResource(Res.string.follow_activities)) }
            // The empty message and the activity items exclude each other, because items over an
            // empty list adds nothing.
            if (profile.recentActivities.isEmpty()) item { EmptyBox(stringResource(Res.string.follow_no_activities)) }
            // Keyed by activity id, so ids must be unique within the list, since LazyColumn
            // rejects duplicate keys.
            items(profile.recentActivities, key = { it.id }) { ActivityRow(it) }
        }
    }
}

@Composable
private fun ActivityRow(a: ProfileActivityDto) {
    Column {
        // Falls back from the name to the sport label, then to an empty string when neither is
        // known.
        Text(a.name ?: a.sportType?.let { activitySportLabel(it, a.subtype) } ?: "", fontWeight = FontWeight.SemiBold)
        // Null and non-positive parts are dropped; e.g. a date, a distance of 0 and a duration of
        // 3600 give the date and the formatted duration joined by a dot.
        Text(
            listOfNotNull(
                a.startedAtLocal?.let { DateFormats.date(it) },
                a.distance?.takeIf { it > 0 }?.let { Formats.distance(it) },
                a.duration?.takeIf { it > 0 }?.let { Formats.duration(it) },
            ).joinToString(" · "),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}
