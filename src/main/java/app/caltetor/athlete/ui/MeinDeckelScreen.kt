/*
 * Loads the athlete's bar tab for one organization through DeckelApi.myDeckel and draws it inside
 * a pull-to-refresh scaffold. A LaunchedEffect keyed on the organization and a trigger value does
 * the fetch. Pulling down stores a new trigger, which restarts the effect and drives the refresh
 * indicator. deckelState splits the loaded MyDeckel into a house tab, event tabs plus the house
 * tab, or a running event plus the house tab. Each house tab is drawn by HouseTabBlock, with
 * LineRow for its lines and cents for the amounts. When there is no house tab, a button passes the
 * screen's state holders to openMeinDeckelTab to open one.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.RowScope
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Button
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.TopAppBar
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.DeckelApi
import app.caltetor.athlete.data.DeckelResult
import app.caltetor.athlete.resources.deckel_as_of
import app.caltetor.athlete.resources.deckel_consumed
import app.caltetor.athlete.resources.deckel_credit
import app.caltetor.athlete.resources.deckel_event_hint
import app.caltetor.athlete.resources.deckel_event_running
import app.caltetor.athlete.resources.deckel_event_running_hint
import app.caltetor.athlete.resources.deckel_house_footnote
import app.caltetor.athlete.resources.deckel_house_hint
import app.caltetor.athlete.resources.deckel_house_title
import app.caltetor.athlete.resources.deckel_lines
import app.caltetor.athlete.resources.deckel_live
import app.caltetor.athlete.resources.deckel_no_lines
import app.caltetor.athlete.resources.deckel_no_tab
import app.caltetor.athlete.resources.deckel_open_failed
import app.caltetor.athlete.resources.deckel_open_hint
import app.caltetor.athlete.resources.deckel_outstanding
import app.caltetor.athlete.resources.deckel_paid
import app.caltetor.athlete.resources.deckel_to_pay
import app.caltetor.athlete.resources.deckel_unavailable
import app.caltetor.proto.v1.stwrd.HouseTab
import app.caltetor.proto.v1.stwrd.HouseTabLine
import app.caltetor.proto.v1.stwrd.MyDeckel
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import kotlinx.coroutines.launch
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.deckel_open_tab
import app.caltetor.athlete.resources.deckel_title
import org.jetbrains.compose.resources.stringResource

/**
 * Composable slots are kept as top-level values so the app bar and the button below can pass them
 * directly.
 */
private val deckelTitle: @Composable () -> Unit = { Text(stringResource(Res.string.deckel_title)) }

private val backIcon: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
}

/**
 * Button content runs in RowScope, hence the receiver type.
 */
private val deckelOpenTab: @Composable RowScope.() -> Unit = { Text(stringResource(Res.string.deckel_open_tab)) }

/** The athlete's own bar tab at one club: the house tab or the running event's tab. */
@OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)
@Composable
fun MeinDeckelScreen(api: DeckelApi, organizationId: String, onBack: () -> Unit) {
    // Holds the last loaded tab and is null until the first successful load. Once set, it stays on
    // screen even if a later refresh fails, because the when below checks it first.
    val deckel = remember { mutableStateOf<MyDeckel?>(null) }
    // Set on a failed load and never cleared here. It only matters while deckel is still null.
    val unavailable = remember { mutableStateOf(false) }
    // openFailed shows the error line under the open button, and opening disables that button
    // while a request runs.
    val openFailed = remember { mutableStateOf(false) }
    val opening = remember { mutableStateOf(false) }
    val scope = rememberCoroutineScope()
    // Bumped to read the tab again; a manual one (pulled down) shows the refresh indicator.
    val trigger = remember { mutableStateOf(DeckelTrigger(0, false)) }
    val refreshing = remember { mutableStateOf(false) }
    // Re-runs whenever organizationId changes or a new trigger is stored, and the running fetch is
    // cancelled when a key changes. refreshing copies the manual flag, so the first automatic load
    // shows the loading box rather than the pull indicator.
    LaunchedEffect(organizationId, trigger.value) {
        refreshing.value = trigger.value.manual
        when (val result = api.myDeckel(organizationId)) {
            is DeckelResult.Ok -> deckel.value = result.value
            is DeckelResult.Failed -> unavailable.value = true
        }
        refreshing.value = false
    }
    // Pulling down stores DeckelTrigger(n + 1, true). The higher count gives the effect a new key:
    // on the first pull, 0 becomes 1.
    Scaffold(topBar = { TopAppBar(title = deckelTitle, navigationIcon = { IconButton(onClick = onBack, content = backIcon) }) }) { pad ->
        PullToRefreshBox(refreshing.value, { trigger.value = DeckelTrigger(trigger.value.n + 1, true) }, Modifier.fillMaxSize().padding(pad)) {
        Column(Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp)) {
            val d = deckel.value
            when {
                d != null -> {
                    // Every branch ends with the house tab, if there is one. The event-tab branch
                    // first lists each event tab with its own lines and total.
                    when (val state = deckelState(d)) {
                        is DeckelState.House -> HouseTabBlock(state.tab)
                        is DeckelState.EventTabs -> {
                            Text(stringResource(Res.string.deckel_event_hint))
                            state.tabs.forEach { tab ->
                                Text("${tab.event_title} · ${stringResource(Res.string.deckel_live)}", style = MaterialTheme.typography.titleMedium)
                                tab.lines.forEach { LineRow(it) }
                                // Event totals are printed as given, so a negative total shows
                                // with a leading minus from cents.
                                Text("${stringResource(Res.string.deckel_outstanding)}: ${cents(tab.total_cents)}")
                            }
                            HouseTabBlock(state.house)
                        }
                        is DeckelState.EventRunning -> {
                            Text(stringResource(Res.string.deckel_event_running), style = MaterialTheme.typography.labelMedium)
                            Text(state.title, style = MaterialTheme.typography.titleMedium)
                            Text(stringResource(Res.string.deckel_event_running_hint))
                            HouseTabBlock(state.house)
                        }
                    }
                    // Formatted in the device's default time zone with the locale's short
                    // date-time style. Without generated_at the line is left out.
                    d.generated_at?.let {
                        val at = DateTimeFormatter.ofLocalizedDateTime(FormatStyle.SHORT).withZone(ZoneId.systemDefault()).format(it)
                        Text(stringResource(Res.string.deckel_as_of, at), style = MaterialTheme.typography.bodySmall)
                    }
                }
                // Reached only when nothing has loaded yet and a fetch has failed; otherwise the
                // loading box shows.
                unavailable.value -> Text(stringResource(Res.string.deckel_unavailable))
                else -> LoadingBox()
            }
            // The open prompt comes after the loaded content. With a running event and no house
            // tab, both the event and this prompt appear.
            if (d != null && d.house_tab == null) {
                Text(stringResource(Res.string.deckel_no_tab), style = MaterialTheme.typography.titleMedium)
                Text(stringResource(Res.string.deckel_open_hint))
                // openFailed is reset before each attempt so an earlier failure message goes away.
                // The state holders are passed in so the launched call can work with the tab and
                // both flags.
                Button(
                    enabled = !opening.value,
                    onClick = {
                        opening.value = true
                        openFailed.value = false
                        scope.launch { openMeinDeckelTab(api, organizationId, deckel, openFailed, opening) }
                    },
                    content = deckelOpenTab,
                )
                if (openFailed.value) Text(stringResource(Res.string.deckel_open_failed), color = MaterialTheme.colorScheme.error)
            }
        }
        }
    }
}

@Composable
private fun HouseTabBlock(tab: HouseTab?) {
    // A missing house tab draws nothing, which lets every branch above call this without checking
    // first.
    tab ?: return
    Text(stringResource(Res.string.deckel_house_title), style = MaterialTheme.typography.titleMedium)
    Text(stringResource(Res.string.deckel_house_hint), style = MaterialTheme.typography.bodySmall)
    Text(stringResource(Res.string.deckel_lines), style = MaterialTheme.typography.titleSmall)
    // An empty tab shows a placeholder, and the loop after it then draws nothing.
    if (tab.lines.isEmpty()) Text(stringResource(Res.string.deckel_no_lines))
    tab.lines.forEach { LineRow(it) }
    Text("${stringResource(Res.string.deckel_consumed)}: ${cents(tab.charged_cents)}")
    // The paid line is left out when nothing has been paid.
    if (tab.paid_cents != 0) Text("${stringResource(Res.string.deckel_paid)}: ${cents(tab.paid_cents)}")
    // What is left is owed; below zero the athlete has paid ahead.
    if (tab.outstanding_cents < 0) Text("${stringResource(Res.string.deckel_credit)}: ${cents(-tab.outstanding_cents)}")
    else Text("${stringResource(Res.string.deckel_to_pay)}: ${cents(tab.outstanding_cents)}", fontWeight = FontWeight.SemiBold)
    Text(stringResource(Res.string.deckel_house_footnote), style = MaterialTheme.typography.bodySmall)
}

@Composable
private fun LineRow(line: HouseTabLine) {
    // Voided lines render nothing.
    if (line.voided) return
    // The amount is quantity times unit price: 3 × 150 cents gives 450, printed as 4,50 €.
    Text("${line.quantity} × ${line.name}  ${cents(line.quantity * line.unit_price_cents)}")
}

/**
 * Euros and cents are split with truncating division, and the sign is added on its own because the
 * euro part of a small negative is zero. For example, -5 gives 0 and 5, printed as -0,05 €, and
 * -1234 gives -12,34 €.
 */
private fun cents(value: Int): String = "%s%d,%02d €".format(if (value < 0) "-" else "", kotlin.math.abs(value / 100), kotlin.math.abs(value % 100))
