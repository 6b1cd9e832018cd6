/*
 * Renders the athlete's injury-risk view. It fetches one InjuryRiskDto through AthleteApi and
 * shows a loading, error or empty state, or else a scrolling stack of cards built from that single
 * object. The top-level screen owns the fetch and the branching. Every card and row below only
 * reads the DTO or one of its list items. The mapping helpers at the end turn server keys such as
 * risk levels, factor types and recommendation actions into localized text and colors, falling
 * back to server-sent text or to humanize when a key is unknown.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.shape.CircleShape
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.InjuryRiskDto
import app.caltetor.athlete.data.RecommendationDto
import app.caltetor.athlete.data.RiskFactorDto
import app.caltetor.athlete.resources.*
import app.caltetor.core.domain.Formats

import kotlin.math.roundToInt

import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/**
 * Injury risk screen:
 *
 * - ACWR (Acute:Chronic Workload Ratio) card with status dot + label
 *   (Undertraining / Optimal / Caution / High Risk).
 * - Risk Summary card with overall risk level and score.
 * - Training Load card with acute/chronic load + monotony + strain.
 * - Load-spike alert (if applicable).
 * - Risk factors list (reported pain, load spike, etc.).
 * - Recommendations list.
 * - Educational caption.
 *
 * The data is loaded through a cached load keyed by "injury_risk".
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun InjuryRiskScreen(api: AthleteApi, onBack: () -> Unit) {
    // Scaffold's content padding is applied before the extra horizontal padding and before
    // verticalScroll, so the scrolling region sits below the top bar and inside 12dp side margins,
    // with cards stacked 6dp apart.
    Scaffold(topBar = {
        TopAppBar(
            title = { Text(stringResource(Res.string.injury_title)) },
            navigationIcon = { IconButton(onClick = onBack, content = injuryBackIcon) },
        )
    }) { padding ->
        Column(
            Modifier
                .fillMaxSize()
                .padding(padding)
                .padding(horizontal = 12.dp)
                .verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // remember(api) keeps the same lambda instance across recompositions and only builds a
            // new one when api changes, so rememberCachedLoad is handed a stable loader instead of
            // a fresh closure on every recomposition.
            val load: suspend () -> InjuryRiskDto = remember(api) { { loadInjuryRisk(api) } }
            // The key string and InjuryRiskDto's serializer are passed together with the loader,
            // and .state yields the Loadable that the when below branches on.
            val risk = rememberCachedLoad("injury_risk", InjuryRiskDto.serializer(), load = load).state
            // Binding the state to r lets the is-checks smart-cast it, so r.message, r.retry and
            // r.value can be read inside their branches.
            when (val r = risk) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(r.message, r.retry)
                is Loadable.Ready -> {
                    val d = r.value
                    val ratio = d.acuteChronicRatio
                    // A missing ratio is treated as no data at all: the whole screen shows the
                    // empty message and no other field is displayed, even if the DTO carries
                    // loads, factors or recommendations.
                    if (ratio == null) {
                        EmptyBox(stringResource(Res.string.injury_empty))
                    } else {
                        // ACWR card
                        AcwrCard(d)
                        // Risk Summary card
                        RiskLevelCard(d)
                        // Training Load card
                        LoadsCard(d)
                        // Load spike alert
                        if (d.recentSpike) SpikeWarning()
                        // Risk factors
                        if (d.riskFactors.isNotEmpty()) {
                            // Each list section and its heading are left out together when the
                            // list is empty, so an empty card under a bare label is never drawn.
                            SectionLabel(stringResource(Res.string.injury_risk_factors))
                            InfoCard {
                                // Factors appear in the order the DTO lists them; no sorting by
                                // severity is done here.
                                d.riskFactors.forEach { FactorRow(it) }
                            }
                        }
                        // Recommendations
                        if (d.recommendations.isNotEmpty()) {
                            SectionLabel(stringResource(Res.string.injury_recommendations))
                            InfoCard {
                                // Recommendations likewise keep the server order, one row each
                                // with a priority-colored dot.
                                d.recommendations.forEach { RecommendationRow(it) }
                            }
                        }
                        // Caption
                        Caption(stringResource(Res.string.injury_acwr_caption))
                    }
                }
            }
        }
    }
}

// --------------------------------------------------------------------------------------
// ACWR (Acute:Chronic Workload Ratio) card
// --------------------------------------------------------------------------------------
@Composable
private fun AcwrCard(d: InjuryRiskDto) {
    // The 0.0 fallback is not reached from this screen, because the only caller draws this card
    // after checking that the ratio is non-null; it only satisfies the nullable type.
    val ratio = d.acuteChronicRatio ?: 0.0
    // acwrStatus picks the color and the label resource together, so the dot and the text always
    // agree; a ratio of 1.42, for example, falls in the caution band and both take the caution
    // color.
    val status = acwrStatus(ratio)
    val (statusColor, statusLabel) = status

    InfoCard {
        SectionLabel(stringResource(Res.string.injury_acwr_label))
        Row(
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.spacedBy(10.dp),
        ) {
            // Big ACWR number
            Text(
                Formats.decimal(ratio, 2),
                style = MaterialTheme.typography.headlineMedium,
                fontWeight = FontWeight.SemiBold,
            )
            // Status dot + label
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
                Box(
                    Modifier
                        .size(10.dp)
                        .background(statusColor, CircleShape),
                )
                Text(
                    stringResource(statusLabel),
                    style = MaterialTheme.typography.titleSmall,
                    color = statusColor,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

// --------------------------------------------------------------------------------------
// Risk Summary card
// --------------------------------------------------------------------------------------
@Composable
private fun RiskLevelCard(d: InjuryRiskDto) {
    // A null level becomes the string unknown, which matches no branch in riskLevelLabel or
    // riskColor, so the card shows Unknown in the fallback color.
    val level = d.riskLevel ?: "unknown"
    val color = riskColor(level)

    InfoCard {
        // SpaceBetween pushes the score to the right edge; when overallScore is null nothing is
        // drawn there and the level row stays at the left.
        Row(
            Modifier.fillMaxWidth(),
            verticalAlignment = Alignment.CenterVertically,
            horizontalArrangement = Arrangement.SpaceBetween,
        ) {
            // Risk level with colored dot + label
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Box(Modifier.size(10.dp).background(color, CircleShape))
                Text(
                    riskLevelLabel(level),
                    style = MaterialTheme.typography.titleSmall,
                    fontWeight = FontWeight.SemiBold,
                    color = color,
                )
                Text(
                    stringResource(Res.string.injury_risk_word),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // Score on right
            d.overallScore?.let { score ->
                Text(
                    "$score / 100",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
    }
}

// --------------------------------------------------------------------------------------
// Training Load card
// --------------------------------------------------------------------------------------
@Composable
private fun LoadsCard(d: InjuryRiskDto) {
    // Four figures sit in a two-by-two grid: each Row spreads two Stat columns to opposite edges,
    // and any null field shows a dash instead of a number.
    InfoCard {
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            // Loads and strain are shown as whole numbers via roundToInt, which rounds ties
            // upward, so an acute load of 412.5 shows 413; roundToInt throws on NaN.
            Stat(
                stringResource(Res.string.injury_acute_load),
                d.acuteLoad?.roundToInt()?.toString() ?: "-",
                stringResource(Res.string.injury_acute_sub),
            )
            Stat(
                stringResource(Res.string.injury_chronic_load),
                d.chronicLoad?.roundToInt()?.toString() ?: "-",
                stringResource(Res.string.injury_chronic_sub),
            )
        }
        Row(Modifier.fillMaxWidth(), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
            // Monotony is the one figure kept fractional: it is passed to Formats.decimal with 1
            // instead of being rounded to an integer.
            Stat(
                stringResource(Res.string.injury_monotony),
                d.trainingMonotony?.let { Formats.decimal(it, 1) } ?: "-",
                stringResource(Res.string.injury_monotony_sub),
            )
            Stat(
                stringResource(Res.string.injury_strain),
                d.trainingStrain?.roundToInt()?.toString() ?: "-",
                stringResource(Res.string.injury_strain_sub),
            )
        }
    }
}

// --------------------------------------------------------------------------------------
// Spike warning
// --------------------------------------------------------------------------------------
@Composable
private fun SpikeWarning() {
    // Uses the same outlined-card styling and inner padding as InfoCard but holds a single text;
    // the screen draws it only when recentSpike is true.
    OutlinedCard(
        Modifier.fillMaxWidth(),
        colors = CardDefaults.outlinedCardColors(),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Text(
            stringResource(Res.string.injury_spike_warning),
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
            style = MaterialTheme.typography.bodySmall,
            color = MaterialTheme.colorScheme.onSurface,
        )
    }
}

// --------------------------------------------------------------------------------------
// Shared layout primitives
// --------------------------------------------------------------------------------------
@Composable
private fun InfoCard(content: @Composable ColumnScope.() -> Unit) {
    // Shared container for every card: full width, a 1dp outline in outlineVariant, and a padded
    // Column whose ColumnScope receiver is handed to the caller's content, with children 6dp
    // apart.
    OutlinedCard(
        Modifier.fillMaxWidth(),
        colors = CardDefaults.outlinedCardColors(),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(
            modifier = Modifier.padding(horizontal = 10.dp, vertical = 8.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
            content = content,
        )
    }
}

@Composable
private fun Stat(label: String, value: String, sub: String) {
    // Label, value and caption stack top- and start-aligned, so two Stats in a SpaceBetween row
    // line up at their tops even if one caption wraps.
    Column(Modifier, verticalArrangement = Arrangement.Top, horizontalAlignment = Alignment.Start) {
        // uppercase() applies locale-invariant rules, so the label's casing does not depend on the
        // device language.
        Text(
            label.uppercase(),
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        Text(
            value,
            style = MaterialTheme.typography.titleMedium,
            fontWeight = FontWeight.SemiBold,
        )
        Text(
            sub,
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

// --------------------------------------------------------------------------------------
// Risk factors & recommendations
// --------------------------------------------------------------------------------------
@Composable
private fun FactorRow(f: RiskFactorDto) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Severity drives only the dot color; an unrecognized or null severity gets the fallback
        // color.
        Box(Modifier.size(8.dp).background(severityColor(f.severity), CircleShape))
        Text(riskFactorLabel(f), style = MaterialTheme.typography.bodyMedium)
    }
}

@Composable
private fun riskFactorLabel(f: RiskFactorDto): String {
    // The when yields null for unknown types and for a reported-pain factor lacking count or
    // maxPain, and the elvis chain then tries the server description before humanize; an unmapped
    // type sleep_debt without a description reads Sleep debt.
    return when (f.type) {
        "load_spike" -> stringResource(Res.string.injury_factor_load_spike)
        "low_acwr" -> stringResource(Res.string.injury_factor_low_acwr)
        "high_acwr" -> stringResource(Res.string.injury_factor_high_acwr)
        "high_monotony" -> stringResource(Res.string.injury_factor_high_monotony)
        "rebound_spike" -> stringResource(Res.string.injury_factor_rebound_spike)
        "reported_pain" -> painFactorLabel(f)
        else -> null
    } ?: f.description ?: humanize(f.type)
}

@Composable
private fun painFactorLabel(f: RiskFactorDto): String? {
    // Both numbers are required because they fill the plural template; if either is null the
    // caller falls back to the description rather than show a half-filled sentence.
    val count = f.count ?: return null
    val maxPain = f.maxPain ?: return null
    // count is passed twice: first as the quantity that selects the plural form, then together
    // with maxPain as the format arguments inserted into the chosen string.
    return pluralStringResource(
        when {
            // The combined case must be tested first, or the race-only branch would catch it.
            // Comparing with == true treats null as false, so a factor with no flags set uses the
            // generic template.
            f.raceRelated == true && f.activityRelated == true -> Res.plurals.injury_factor_reported_pain_race_training
            f.raceRelated == true -> Res.plurals.injury_factor_reported_pain_race
            f.activityRelated == true -> Res.plurals.injury_factor_reported_pain_training
            else -> Res.plurals.injury_factor_reported_pain
        },
        count, count, maxPain,
    )
}

@Composable
private fun RecommendationRow(r: RecommendationDto) {
    Row(verticalAlignment = Alignment.Top, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
        // Because the row aligns its children to Top, the 5dp top padding moves the 8dp dot down
        // to line up with the action text rather than sit at the very top.
        Box(Modifier.padding(top = 5.dp).size(8.dp).background(severityColor(r.priority), CircleShape))
        Column(verticalArrangement = Arrangement.Top) {
            Text(recommendationAction(r), style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
            // The reason line is omitted when recommendationReason returns null, which happens
            // only for an unmapped action that has no server reason.
            recommendationReason(r)?.let { reason ->
                Text(
                    reason,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
    }
}

/**
 * Known action keys get localized text; any other key uses the server actionLabel, then humanize,
 * so increase_sleep with no label becomes Increase sleep.
 */
@Composable
private fun recommendationAction(r: RecommendationDto): String = when (r.action) {
    "rest_day" -> stringResource(Res.string.injury_action_rest_day)
    "reduce_load" -> stringResource(Res.string.injury_action_reduce_load)
    "vary_training" -> stringResource(Res.string.injury_action_vary_training)
    "monitor_pain" -> stringResource(Res.string.injury_action_monitor_pain)
    else -> r.actionLabel ?: humanize(r.action)
}

/**
 * For the four known actions the localized reason replaces whatever reason the server sent;
 * r.reason is used only for other actions, so this key list must stay in step with
 * recommendationAction's.
 */
@Composable
private fun recommendationReason(r: RecommendationDto): String? = when (r.action) {
    "rest_day" -> stringResource(Res.string.injury_reason_rest_day)
    "reduce_load" -> stringResource(Res.string.injury_reason_reduce_load)
    "vary_training" -> stringResource(Res.string.injury_reason_vary_training)
    "monitor_pain" -> stringResource(Res.string.injury_reason_monitor_pain)
    else -> r.reason
}

@Composable
private fun Caption(text: String) {
    Text(
        text,
        modifier = Modifier.padding(vertical = 4.dp),
        style = MaterialTheme.typography.labelSmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

// --------------------------------------------------------------------------------------
// Mapping helpers
// --------------------------------------------------------------------------------------

/**
 * ACWR (Acute:Chronic Workload Ratio) status thresholds:
 * <0.8 Undertraining, 0.8-1.3 Optimal, 1.3-1.5 Caution, >1.5 High Risk.
 */
private fun acwrStatus(ratio: Double): Pair<androidx.compose.ui.graphics.Color, StringResource> = when {
    // Bands are checked in ascending order with inclusive upper bounds: 0.8 and 1.3 count as
    // optimal, 1.5 as caution, 1.51 as high risk, and anything below 0.8, negatives included, as
    // undertraining. NaN fails every comparison and lands in the high-risk branch.
    ratio < 0.8 -> Color(0xFF2563EB) to Res.string.injury_acwr_undertraining
    ratio <= 1.3 -> Color(0xFF16A34A) to Res.string.injury_acwr_optimal
    ratio <= 1.5 -> Color(0xFFEA580C) to Res.string.injury_acwr_caution
    else -> Color(0xFFDC2626) to Res.string.injury_acwr_high_risk
}

/**
 * Unmapped levels are shown as sent with only the first character uppercased, so a level of
 * elevated reads Elevated.
 */
@Composable
private fun riskLevelLabel(level: String): String = when (level) {
    "low" -> stringResource(Res.string.injury_level_low)
    "moderate" -> stringResource(Res.string.injury_level_moderate)
    "high" -> stringResource(Res.string.injury_level_high)
    "critical" -> stringResource(Res.string.injury_level_critical)
    else -> level.replaceFirstChar { it.uppercase() }
}

/**
 * Risk levels use the key moderate, while severityColor uses medium for the same color; each
 * function matches only its own keys, and anything else gets the fallback color.
 */
private fun riskColor(level: String) = when (level) {
    "low" -> Color(0xFF16A34A)
    "moderate" -> Color(0xFFCA8A04)
    "high" -> Color(0xFFEA580C)
    "critical" -> Color(0xFFDC2626)
    else -> Color(0xFF6B7280)
}

/**
 * Shared by risk-factor severity and recommendation priority; null is accepted and maps to the
 * fallback color.
 */
private fun severityColor(severity: String?) = when (severity) {
    "low" -> Color(0xFF16A34A)
    "medium" -> Color(0xFFCA8A04)
    "high" -> Color(0xFFEA580C)
    "critical" -> Color(0xFFDC2626)
    else -> Color(0xFF6B7280)
}

/**
 * Splits on underscores, joins with spaces and uppercases only the first character, so load_spike
 * becomes Load spike. A null or empty key yields an empty string, which ifBlank turns into a dash
 * before capitalization.
 */
private fun humanize(key: String?): String = (key ?: "").split('_')
    .joinToString(" ")
    .ifBlank { "-" }
    .replaceFirstChar { it.uppercase() }
