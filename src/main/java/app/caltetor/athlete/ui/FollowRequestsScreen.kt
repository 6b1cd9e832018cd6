package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.AlertDialog
import androidx.compose.material3.Button
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateListOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.FollowRequestDto
import app.caltetor.athlete.data.approvesFollowers
import app.caltetor.athlete.data.followPolicySetting
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.follow_accept_all_body
import app.caltetor.athlete.resources.follow_accepted
import app.caltetor.athlete.resources.follow_declined
import app.caltetor.athlete.resources.follow_policy_label
import app.caltetor.athlete.resources.follow_policy_off_hint
import app.caltetor.athlete.resources.follow_policy_on_hint
import app.caltetor.athlete.resources.follow_requests_empty
import app.caltetor.athlete.resources.follow_requests_empty_hint
import app.caltetor.athlete.resources.follow_requests_received
import app.caltetor.athlete.resources.follow_requests_sent
import app.caltetor.athlete.resources.follow_requests_wants
import app.caltetor.athlete.resources.follow_withdrawn
import app.caltetor.core.design.MenuSwitchRow
import app.caltetor.proto.v1.privacy.FollowPolicySetting
import kotlin.coroutines.cancellation.CancellationException
import kotlinx.coroutines.launch
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.getString
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/** Open follow requests: accept, decline or accept all received ones; withdraw sent ones. */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun FollowRequestsScreen(api: AthleteApi, onOpenProfile: (String) -> Unit, onBack: () -> Unit) {
    val scope = rememberCoroutineScope()
    val received = remember { mutableStateListOf<FollowRequestDto>() }
    val sent = remember { mutableStateListOf<FollowRequestDto>() }
    val notice = remember { mutableStateOf<Notice?>(null) }
    // The user id whose request is being answered, "all" for accept-all; null when idle.
    val busy = remember { mutableStateOf<String?>(null) }
    var confirmAll by remember { mutableStateOf(false) }
    var reload by remember { mutableIntStateOf(0) }
    val load = rememberLoad(reload) { api.followRequests() }
    LaunchedEffect(load) {
        if (load is Loadable.Ready) {
            received.clear(); received.addAll(load.value.first)
            sent.clear(); sent.addAll(load.value.second)
        }
    }

    fun answer(list: MutableList<FollowRequestDto>, request: FollowRequestDto, done: StringResource, call: suspend (String) -> Unit) {
        val id = request.user?.id ?: return
        busy.value = id
        scope.launch {
            try {
                call(id)
                list.remove(request)
                notice.value = Notice(getString(done))
            } catch (e: CancellationException) {
                throw e
            } catch (e: Exception) {
                notice.value = Notice(errorMessage(e), true)
            } finally {
                busy.value = null
            }
        }
    }

    Scaffold(
        topBar = {
            TopAppBar(
                title = ComposableSingletonsFollowScreens.requestsTitle,
                navigationIcon = { IconButton(onClick = onBack, content = ComposableSingletonsFollowScreens.requestsBackIcon) },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            notice.value?.let {
                Text(
                    it.text,
                    Modifier.padding(horizontal = 16.dp, vertical = 8.dp),
                    color = if (it.error) MaterialTheme.colorScheme.error else MaterialTheme.colorScheme.primary,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Opening the account lets the waiting requests follow, so the lists are read again.
            FollowPolicyRow(api) { reload++ }
            when (load) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(load.message, load.retry)
                is Loadable.Ready -> if (received.isEmpty() && sent.isEmpty()) {
                    EmptyBox(stringResource(Res.string.follow_requests_empty) + "\n" + stringResource(Res.string.follow_requests_empty_hint))
                } else {
                    LazyColumn(contentPadding = PaddingValues(16.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
                        if (received.isNotEmpty()) {
                            item { SectionLabel(stringResource(Res.string.follow_requests_received)) }
                            if (received.size > 1) {
                                item {
                                    Button(
                                        onClick = { confirmAll = true },
                                        enabled = busy.value == null,
                                        content = ComposableSingletonsFollowScreens.acceptAllButtonLabel,
                                    )
                                }
                            }
                            items(received.toList(), key = { "r" + it.user?.id }) { r ->
                                RequestRow(r, stringResource(Res.string.follow_requests_wants), onOpenProfile) {
                                    Button(
                                        onClick = { answer(received, r, Res.string.follow_accepted, api::acceptFollowRequest) },
                                        enabled = busy.value == null,
                                        content = ComposableSingletonsFollowScreens.acceptButtonLabel,
                                    )
                                    OutlinedButton(
                                        onClick = { answer(received, r, Res.string.follow_declined, api::declineFollowRequest) },
                                        enabled = busy.value == null,
                                        content = ComposableSingletonsFollowScreens.declineButtonLabel,
                                    )
                                }
                            }
                        }
                        if (sent.isNotEmpty()) {
                            item { SectionLabel(stringResource(Res.string.follow_requests_sent)) }
                            items(sent.toList(), key = { "s" + it.user?.id }) { r ->
                                RequestRow(r, null, onOpenProfile) {
                                    OutlinedButton(
                                        onClick = { answer(sent, r, Res.string.follow_withdrawn, api::withdrawFollowRequest) },
                                        enabled = busy.value == null,
                                        content = ComposableSingletonsFollowScreens.withdrawButtonLabel,
                                    )
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    if (confirmAll) {
        AlertDialog(
            onDismissRequest = { confirmAll = false },
            title = ComposableSingletonsFollowScreens.acceptAllDialogTitle,
            text = { Text(pluralStringResource(Res.plurals.follow_accept_all_body, received.size, received.size)) },
            confirmButton = {
                TextButton(
                    onClick = {
                        confirmAll = false
                        busy.value = "all"
                        scope.launch { acceptAllRequests(api, received, notice, busy) }
                    },
                    content = ComposableSingletonsFollowScreens.acceptAllConfirmLabel,
                )
            },
            dismissButton = { TextButton(onClick = { confirmAll = false }, content = ComposableSingletonsFollowScreens.cancelButtonLabel) },
        )
    }
}

@Composable
private fun RequestRow(request: FollowRequestDto, caption: String?, onOpenProfile: (String) -> Unit, actions: @Composable () -> Unit) {
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        Column(Modifier.weight(1f)) {
            TextButton(onClick = { request.user?.id?.let(onOpenProfile) }) {
                Text(request.user?.displayName ?: "", fontWeight = FontWeight.SemiBold)
            }
            caption?.let { Text(it, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant) }
        }
        actions()
    }
}

/** The approve-followers switch: the athlete's follow policy, read from the server and saved on each change. */
@Composable
private fun FollowPolicyRow(api: AthleteApi, onChanged: () -> Unit) {
    val scope = rememberCoroutineScope()
    var setting by remember { mutableStateOf<FollowPolicySetting?>(null) }
    LaunchedEffect(api) { setting = runCatching { api.followPolicy() }.getOrNull() }
    val approves = setting?.approvesFollowers ?: return
    MenuSwitchRow(
        stringResource(Res.string.follow_policy_label),
        stringResource(if (approves) Res.string.follow_policy_on_hint else Res.string.follow_policy_off_hint),
        approves,
    ) { on -> scope.launch { runCatching { api.setFollowPolicy(followPolicySetting(on)) }.onSuccess { setting = it; onChanged() } } }
}
