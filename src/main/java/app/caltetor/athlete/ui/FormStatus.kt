package app.caltetor.athlete.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_no_data
import app.caltetor.athlete.resources.form_status_fatigued
import app.caltetor.athlete.resources.form_status_fresh
import app.caltetor.athlete.resources.form_status_neutral
import app.caltetor.athlete.resources.form_status_optimal
import app.caltetor.athlete.resources.form_status_overreaching
import app.caltetor.athlete.resources.readiness_good
import app.caltetor.athlete.resources.readiness_high
import app.caltetor.athlete.resources.readiness_low
import app.caltetor.athlete.resources.readiness_moderate
import app.caltetor.athlete.resources.readiness_perfect
import app.caltetor.athlete.resources.readiness_poor

import org.jetbrains.compose.resources.stringResource

/**
 * The key carries the same 84 as FORM_WINDOW_DAYS; keep the two in step when either changes.
 */
const val FORM_CACHE_KEY = "form_84"
const val FORM_WINDOW_DAYS = 84

/**
 * The form band for a TSB (training stress balance) reading:
 * "fresh" / "optimal" / "neutral" / "fatigued" / "overreaching".
 */
fun formStatusFor(tsb: Double): String = when {
    // Branches are tried in order and the first match wins, so each lower bound is inclusive. For
    // example, 10 is "optimal", 0 is "optimal", -10 is "neutral", -30 is "fatigued" and -30.5 is
    // "overreaching". NaN fails every comparison and also lands in "overreaching".
    tsb > 10 -> "fresh"
    tsb >= 0 -> "optimal"
    tsb >= -10 -> "neutral"
    tsb >= -30 -> "fatigued"
    else -> "overreaching"
}

/** Localized form-status label. "overtrained" shares the overreaching label;
 *  any other unknown status is shown with its first letter capitalized. */
@Composable
fun formStatusLabel(status: String): String = when (status) {
    "fresh" -> stringResource(Res.string.form_status_fresh)
    "optimal" -> stringResource(Res.string.form_status_optimal)
    "neutral" -> stringResource(Res.string.form_status_neutral)
    "fatigued" -> stringResource(Res.string.form_status_fatigued)
    "overreaching", "overtrained" -> stringResource(Res.string.form_status_overreaching)
    else -> status.replaceFirstChar { it.uppercase() }
}

/** Shared status-color mapping: red for overtrained/overreaching, orange for
 *  fatigued, amber for neutral, green for optimal, blue for fresh, grey otherwise. */
fun formStatusColor(status: String): Color = when (status) {
    "overtrained", "overreaching" -> Color(0xFFDC2626)
    "fatigued" -> Color(0xFFEA580C)
    "neutral" -> Color(0xFFCA8A04)
    "optimal" -> Color(0xFF16A34A)
    "fresh" -> Color(0xFF2563EB)
    else -> Color(0xFF6B7280)
}

// -- Readiness ---------------------------------------------------------------

/** Localized readiness label for a score; "no data" when the score has no tier. */
@Composable
fun readinessLabel(score: Int?): String = when (ReadinessTier.of(score)) {
    // This `when` is an expression over the enum plus null, so adding a tier stops compilation
    // until it gets a label here.
    ReadinessTier.PERFECT -> stringResource(Res.string.readiness_perfect)
    ReadinessTier.HIGH -> stringResource(Res.string.readiness_high)
    ReadinessTier.GOOD -> stringResource(Res.string.readiness_good)
    ReadinessTier.MODERATE -> stringResource(Res.string.readiness_moderate)
    ReadinessTier.LOW -> stringResource(Res.string.readiness_low)
    ReadinessTier.POOR -> stringResource(Res.string.readiness_poor)
    null -> stringResource(Res.string.common_no_data)
}

/**
 * Band names are matched case-sensitively; null, "Green" or any other value falls back to grey.
 */
fun readinessBandColor(band: String?): Color = when (band) {
    "green" -> Color(0xFF16A34A)
    "amber" -> Color(0xFFCA8A04)
    "red" -> Color(0xFFDC2626)
    else -> Color(0xFF6B7280)
}
