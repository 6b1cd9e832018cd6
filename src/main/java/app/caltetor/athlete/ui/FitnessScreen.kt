/*
 * Loads the athlete's form entries through a cached load and shows a loading, error, empty or
 * ready state. In the ready state it shows a header card with the latest CTL, ATL and TSB values
 * and a weekly ramp rate, then a three-series chart, a button that opens the full-screen chart,
 * and a caption. The ramp rate is the CTL difference across the last eight entries. The helper
 * functions at the bottom colour it and label it by fixed thresholds. The showFull flag is the
 * only local state; the button sets it and FitnessFullScreen's callback clears it.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.FormData
import app.caltetor.athlete.data.FormEntry
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.fitness_caption
import app.caltetor.athlete.resources.fitness_no_history
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.fitness_pmc_title
import app.caltetor.athlete.resources.fitness_ramp_declining
import app.caltetor.athlete.resources.fitness_ramp_detraining
import app.caltetor.athlete.resources.fitness_ramp_good
import app.caltetor.athlete.resources.fitness_ramp_overreach
import app.caltetor.athlete.resources.fitness_ramp_per_week
import app.caltetor.athlete.resources.fitness_ramp_rate
import app.caltetor.athlete.resources.fitness_ramp_stable
import app.caltetor.athlete.resources.fitness_series_atl
import app.caltetor.athlete.resources.fitness_series_ctl
import app.caltetor.athlete.resources.fitness_series_tsb
import app.caltetor.athlete.resources.metric_fatigue
import app.caltetor.athlete.resources.metric_fitness
import app.caltetor.athlete.resources.metric_form
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.domain.Formats

import kotlin.math.roundToInt

import org.jetbrains.compose.resources.stringResource

val FITNESS_COLOR = Color(0xFF4D8AFF)  // blue for CTL
val FATIGUE_COLOR = Color(0xFFEC4899)  // pink for ATL
val FORM_COLOR    = Color(0xFFF59E0B)  // amber for TSB

@Composable
fun FitnessScreen(api: AthleteApi, onBack: () -> Unit) {
    // remember keeps the flag across recompositions but not across a configuration change, so the
    // full-screen view closes then.
    var showFull by remember { mutableStateOf(false) }
    // FitnessFullScreen is composed alongside the Scaffold, not in place of it, and its lambda
    // sets the flag back to false to close it.
    if (showFull) { FitnessFullScreen(api) { showFull = false } }

    Scaffold(topBar = { TopAppBar(title = { Text(stringResource(Res.string.fitness_pmc_title)) }, navigationIcon = { IconButton(onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.common_back)) } }) }) { p ->
        Column(
            Modifier.fillMaxSize().padding(p).padding(horizontal = 16.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // The cache key and the api.form argument both carry 84; keep them matched when
            // changing one, so the cached result matches the request.
            when (val s = rememberCachedLoad("form_84", FormData.serializer()) { api.form(84) }.state) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(s.message, s.retry)
                is Loadable.Ready -> {
                    val entries = s.value.entries
                    // An empty list also takes this branch, since none is true for it, so
                    // entries.last() below always has an element; a history whose CTL is never
                    // above zero is also shown as empty.
                    if (entries.none { it.ctl > 0.0 }) {
                        EmptyBox(stringResource(Res.string.fitness_no_history))
                    } else {
                        CurrentFormHeader(entries.last(), weeklyRampRate(entries))
                        // All three series are mapped from the same entries, so their points line
                        // up index by index.
                        MultiLineChartCard(
                            stringResource(Res.string.fitness_pmc_title),
                            listOf(
                                ChartSeries(stringResource(Res.string.fitness_series_ctl), FITNESS_COLOR, entries.map { it.ctl }),
                                ChartSeries(stringResource(Res.string.fitness_series_atl), FATIGUE_COLOR, entries.map { it.atl }),
                                ChartSeries(stringResource(Res.string.fitness_series_tsb), FORM_COLOR, entries.map { it.tsb }),
                            ),
                            true,
                        )
                        FullScreenChartButton { showFull = true }
                        Caption(stringResource(Res.string.fitness_caption))
                    }
                }
            }
        }
    }
}

@Composable
private fun CurrentFormHeader(latest: FormEntry, rampRate: Double?) {
    // The status and its dot colour come from TSB alone; CTL and ATL only feed the tiles.
    val status = formStatusFor(latest.tsb)
    val statusColor = formStatusColor(status)

    OutlinedCard(
        colors = CardDefaults.outlinedCardColors(),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
        modifier = Modifier.fillMaxWidth().padding(top = 8.dp),
    ) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(10.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Box(Modifier.size(10.dp).background(statusColor, CircleShape))
                Text(formStatusLabel(status), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
            }
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.SpaceBetween) {
                // roundToInt rounds halves up, so a CTL of 42.5 shows as 43.
                Tile(stringResource(Res.string.metric_fitness), latest.ctl.roundToInt().toString(), "CTL")
                Tile(stringResource(Res.string.metric_fatigue), latest.atl.roundToInt().toString(), "ATL")
                Tile(stringResource(Res.string.metric_form), signed(latest.tsb), "TSB")
            }
            // The ramp row appears only when weeklyRampRate returned a value, which needs at least
            // eight entries.
            rampRate?.let {
                Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.SpaceBetween) {
                    Column {
                        Text(stringResource(Res.string.fitness_ramp_rate), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
                        Text(formatRamp(it), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold, color = rampColor(it))
                    }
                    Text(rampDescription(it), style = MaterialTheme.typography.labelMedium, color = rampColor(it))
                }
            }
        }
    }
}

/**
 * Subtracts the CTL of the entry seven positions before the last: with exactly 8 entries it
 * compares index 7 with index 0, so CTL 50.0 against 45.0 gives 5.0.
 */
private fun weeklyRampRate(entries: List<FormEntry>): Double? =
    if (entries.size < 8) null else entries.last().ctl - entries[entries.size - 8].ctl

@Composable private fun formatRamp(r: Double): String {
    val s = Formats.decimal(r, 1)
    // The sign test scales by ten and rounds, so it matches the one-decimal display: 0.04 gives
    // 0.4, which rounds to 0 and gets no plus, while 0.06 gives 0.6, which rounds to 1 and gets
    // "+".
    val sign = if ((10.0 * r).roundToInt() > 0) "+$s" else s
    return stringResource(Res.string.fitness_ramp_per_week, sign)
}

/**
 * Both ranges are inclusive and checked in order, so exactly 3.0 gets the success colour, 8.0 does
 * too, 8.1 gets warning, and any negative rate falls to warning.
 */
@Composable private fun rampColor(r: Double): Color = when {
    r in 3.0..8.0 -> CaltetorStatus.colors.success
    r in 0.0..3.0 -> MaterialTheme.colorScheme.onSurfaceVariant
    else -> CaltetorStatus.colors.warning
}

/**
 * The branches are checked top down, so the bounds are 8.0 counted as good, 3.0 as good, 0.0 as
 * stable, and -5.0 itself as detraining, while -4.9 is declining.
 */
@Composable private fun rampDescription(r: Double): String = when {
    r > 8.0 -> stringResource(Res.string.fitness_ramp_overreach)
    r >= 3.0 -> stringResource(Res.string.fitness_ramp_good)
    r >= 0.0 -> stringResource(Res.string.fitness_ramp_stable)
    r > -5.0 -> stringResource(Res.string.fitness_ramp_declining)
    else -> stringResource(Res.string.fitness_ramp_detraining)
}

@Composable
private fun Tile(label: String, value: String, sub: String) {
    Column {
        // Only the label is uppercased; the value and the CTL/ATL/TSB sub-line are shown as
        // passed.
        Text(label.uppercase(), style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        Text(value, style = MaterialTheme.typography.titleMedium, fontWeight = FontWeight.SemiBold)
        Text(sub, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
    }
}

/**
 * The caption uses the same muted label style as the tile labels, with vertical padding to
 * separate it from the button above.
 */
@Composable private fun Caption(t: String) = Text(t, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(vertical = 4.dp))

/**
 * Rounds first and adds a plus only to positive results, so 2.5 gives "+3", 0.4 gives "0", and
 * -2.6 gives "-3" with the minus coming from the number itself.
 */
private fun signed(n: Double): String { val r = n.roundToInt(); return if (r > 0) "+$r" else "$r" }
