/*
 * Builds the full-screen chart screens for heart-rate variability history and fitness form, plus
 * the button that opens them. Each screen hands FullScreenCompareChart a list of metrics, a fetch
 * lambda and a value formatter. The fetch lambda requests the visible window from the API, sending
 * its start and end dates as strings, and converts the response through a toChartData extension.
 * The same private key constants name the ChartMetric entries and the ChartData series maps, so
 * the two must stay in step.
 */
package app.caltetor.athlete.ui

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.runtime.Composable
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.hrv.HrvApi
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.fitness_pmc_title
import app.caltetor.athlete.resources.fitness_series_atl
import app.caltetor.athlete.resources.fitness_series_ctl
import app.caltetor.athlete.resources.fitness_series_tsb
import app.caltetor.athlete.resources.hrv_chart_day
import app.caltetor.athlete.resources.hrv_chart_mean
import app.caltetor.athlete.resources.fitness_full_screen
import app.caltetor.athlete.resources.hrv_history
import app.caltetor.athlete.resources.hrv_history_legend
import app.caltetor.core.design.ChartData
import app.caltetor.core.design.ChartMetric
import app.caltetor.core.design.DayValue
import app.caltetor.core.design.FullScreenCompareChart
import app.caltetor.core.domain.Formats
import app.caltetor.proto.v1.FitnessForm
import app.caltetor.proto.v1.wellness.HrvHistory
import kotlinx.datetime.LocalDate
import org.jetbrains.compose.resources.stringResource
import kotlin.math.roundToInt

@Composable
fun FullScreenChartButton(onClick: () -> Unit) {
    TextButton(onClick = onClick) { Text(stringResource(Res.string.fitness_full_screen)) }
}

private const val KEY_CTL = "ctl"
private const val KEY_ATL = "atl"
private const val KEY_TSB = "tsb"
private const val KEY_DAY = "day"
/**
 * The mean metric's key, filled from each row's rolling7_ms.
 */
private const val KEY_MEAN = "rolling7"

@Composable
fun HrvFullScreen(api: HrvApi, onClose: () -> Unit) {
    val primary = MaterialTheme.colorScheme.primary
    // Both metrics share the primary color; only the day series sets points = true. The fetch
    // lambda ignores its first argument, and the athlete list is empty.
    FullScreenCompareChart(
        title = stringResource(Res.string.hrv_history),
        stringResource(Res.string.hrv_history_legend),
        metrics = listOf(
            ChartMetric(KEY_MEAN, stringResource(Res.string.hrv_chart_mean), primary),
            ChartMetric(KEY_DAY, stringResource(Res.string.hrv_chart_day), primary, points = true),
        ),
        athletes = emptyList(),
        fetch = { _, window ->
            api.historyWindow(window.start.toString(), window.end.toString()).toChartData()
        },
        formatValue = { v -> Formats.decimal(v, 0) },
        onClose = onClose,
    )
}

@Composable
fun FitnessFullScreen(api: AthleteApi, onClose: () -> Unit) {
    // Passes null where the HRV screen passes a legend, plus a trailing positional true. Values
    // are rounded to whole numbers, so 42.6 shows as 43.
    FullScreenCompareChart(
        title = stringResource(Res.string.fitness_pmc_title),
        null,
        metrics = listOf(
            ChartMetric(KEY_CTL, stringResource(Res.string.fitness_series_ctl), FITNESS_COLOR),
            ChartMetric(KEY_ATL, stringResource(Res.string.fitness_series_atl), FATIGUE_COLOR),
            ChartMetric(KEY_TSB, stringResource(Res.string.fitness_series_tsb), FORM_COLOR),
        ),
        athletes = emptyList(),
        fetch = { _, window -> api.formWindow(window.start.toString(), window.end.toString()).toChartData() },
        formatValue = { v -> v.roundToInt().toString() },
        onClose = onClose,
        true,
    )
}

/**
 * Pairs each row with its parsed date once, so a row with an unreadable local_date is left out of
 * all four lists alike. For example, three rows with one bad date give two points in every series
 * and in both band edges.
 */
fun HrvHistory.toChartData(): ChartData {
    val days = buildList {
        // Qualified so it names the receiver's days, not the local val being built.
        this@toChartData.days.forEach { d ->
            parseDay(d.local_date)?.let { add(it to d) }
        }
    }
    return ChartData(
        series = mapOf(
            KEY_MEAN to days.map { (day, row) -> DayValue(day, row.rolling7_ms) },
            KEY_DAY to days.map { (day, row) -> DayValue(day, row.rmssd_ms) },
        ),
        normalLow = days.map { (day, row) -> DayValue(day, row.normal_low_ms) },
        normalHigh = days.map { (day, row) -> DayValue(day, row.normal_high_ms) },
    )
}

/**
 * Works like the HRV version: entries whose date fails to parse are left out of all three series.
 */
fun FitnessForm.toChartData(): ChartData {
    val days = buildList {
        entries.forEach { e ->
            parseDay(e.date)?.let { add(it to e) }
        }
    }
    return ChartData(
        series = mapOf(
            KEY_CTL to days.map { (day, e) -> DayValue(day, e.ctl) },
            KEY_ATL to days.map { (day, e) -> DayValue(day, e.atl) },
            KEY_TSB to days.map { (day, e) -> DayValue(day, e.tsb) },
        ),
    )
}

/**
 * runCatching turns any parse failure into null, so callers skip that row instead of throwing.
 */
private fun parseDay(s: String): LocalDate? = runCatching { LocalDate.parse(s) }.getOrNull()
