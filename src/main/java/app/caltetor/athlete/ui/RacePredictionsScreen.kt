/*
 * Loads race predictions from the API and shows them in a scrolling screen: a card each for
 * running and erg, then one read-only card per water boat class, then a caption. Each prediction
 * becomes one row with its distance, time, pace, basis and trend. Picking a running or erg row
 * calls the API to save it as the main distance. A successful save returns a new predictions
 * object that replaces the loaded one, while a failed save raises a flag that shows a warning
 * line. Both of these values are held in remembered state outside the load.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.selection.selectable
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.RadioButton
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.mutableStateOf
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.RacePredictionDto
import app.caltetor.athlete.data.RacePredictionsDto
import app.caltetor.athlete.data.RaceReferenceDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.race_caption
import app.caltetor.athlete.resources.race_empty_erg
import app.caltetor.athlete.resources.race_empty_running
import app.caltetor.athlete.resources.race_erg
import app.caltetor.athlete.resources.race_from
import app.caltetor.athlete.resources.race_from_heart_rate
import app.caltetor.athlete.resources.race_from_test
import app.caltetor.athlete.resources.race_half
import app.caltetor.athlete.resources.race_main_hint
import app.caltetor.athlete.resources.race_main_marker
import app.caltetor.athlete.resources.race_main_save_failed
import app.caltetor.athlete.resources.race_marathon
import app.caltetor.athlete.resources.more_race_predictions
import app.caltetor.athlete.resources.race_trend
import app.caltetor.athlete.resources.race_water_class
import app.caltetor.athlete.resources.race_water_crews
import app.caltetor.athlete.resources.race_water_note
import app.caltetor.athlete.resources.sport_running
import app.caltetor.core.design.CaltetorStatus
import app.caltetor.core.domain.Formats

import kotlinx.coroutines.launch
import kotlinx.datetime.LocalDate

import org.jetbrains.compose.resources.stringResource

/** Predicted race times per discipline, each with its pace and the basis it stems from.
 *  Running and erg rows are radio buttons that save the main race distance; water is
 *  listed per boat class, read-only, with the main distance marked. */
@Composable
fun RacePredictionsScreen(api: AthleteApi, onBack: () -> Unit) {
    // Scope tied to this composition, used only to launch the save calls from row clicks.
    val scope = rememberCoroutineScope()
    // A saved main distance answers with fresh predictions, which replace the loaded ones.
    val updated = remember { mutableStateOf<RacePredictionsDto?>(null) }
    // Set by a failed save and cleared by the next successful one. A failure leaves the
    // predictions on screen unchanged, so the old main row stays selected.
    val saveFailed = remember { mutableStateOf(false) }
    Scaffold(
        topBar = {
            TopAppBar(title = { Text(stringResource(Res.string.more_race_predictions)) }, navigationIcon = {
                IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back)) }
            })
        },
    ) { padding ->
        Column(
            modifier = Modifier.fillMaxSize().padding(padding).padding(horizontal = 12.dp).verticalScroll(rememberScrollState()),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // Only the Ready branch reads the saved-override state. Loading and error states show
            // the plain boxes whatever was saved before.
            val loadable = rememberLoad { api.racePredictions() }
            when (val s = loadable) {
                is Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(s.message, s.retry)
                is Loadable.Ready -> {
                    // After any successful save, its response wins over the first load for as long
                    // as this screen stays composed.
                    val dto = updated.value ?: s.value
                    // Rows with an empty boat class are grouped by discipline key. Only the keys
                    // listed in DISCIPLINES are read below, and water rows with a boat class are
                    // handled separately further down.
                    val byDiscipline = dto.predictions.filter { it.boatClass.isEmpty() }.groupBy { it.discipline }
                    Text(
                        stringResource(Res.string.race_main_hint),
                        style = MaterialTheme.typography.bodySmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    // The warning sits above every card, so it is visible no matter which section
                    // was tapped.
                    if (saveFailed.value) {
                        Text(
                            stringResource(Res.string.race_main_save_failed),
                            style = MaterialTheme.typography.bodySmall,
                            color = CaltetorStatus.colors.danger,
                        )
                    }
                    // Sections follow the order of DISCIPLINES. A discipline with no rows gets an
                    // empty list, so its card falls back to the empty text.
                    DISCIPLINES.forEach { discipline ->
                        SectionLabel(stringResource(discipline.title))
                        DisciplineCard(
                            discipline,
                            byDiscipline[discipline.key].orEmpty(),
                            dto.heartRateWindowDays,
                            onMain = { row ->
                                scope.launch {
                                    // There is no optimistic update. The radio button moves only
                                    // when the response arrives and replaces the whole predictions
                                    // object.
                                    runCatching { api.setMainRaceDistance(row.discipline, row.distanceM); api.racePredictions() }
                                        .onSuccess {
                                            updated.value = it
                                            saveFailed.value = false
                                        }
                                        .onFailure { saveFailed.value = true }
                                }
                            },
                        )
                    }
                    // groupBy keeps the order in which each boat class first appears, so water
                    // sections follow the API's row order.
                    dto.predictions.filter { it.discipline == "rowing_water" }.groupBy { it.boatClass }.forEach { (boatClass, rows) ->
                        SectionLabel(stringResource(Res.string.race_water_class, boatClass))
                        // Only the class "1x" gets the note text; every other class gets the crews
                        // text.
                        Text(
                            stringResource(if (boatClass == "1x") Res.string.race_water_note else Res.string.race_water_crews),
                            style = MaterialTheme.typography.labelMedium,
                            color = MaterialTheme.colorScheme.onSurfaceVariant,
                        )
                        // A null onMain makes the rows read-only, and the main distance is then
                        // marked with text instead of a radio button.
                        DisciplineCard(WATER, rows, dto.heartRateWindowDays, onMain = null)
                    }
                    // The caption takes the predictions' window in days as its format argument.
                    Text(
                        stringResource(Res.string.race_caption, dto.windowDays),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        modifier = Modifier.padding(vertical = 8.dp),
                    )
                }
            }
        }
    }
}

/** One card of rows with dividers between them, or the discipline's empty text when no row
 *  has a prediction. With [onMain] set every row is selectable. */
@Composable
private fun DisciplineCard(
    discipline: Discipline,
    rows: List<RacePredictionDto>,
    heartRateWindowDays: Int,
    onMain: ((RacePredictionDto) -> Unit)?,
) {
    // Rows share one bordered card, so the dividers are the only separation between them.
    OutlinedCard(
        modifier = Modifier.fillMaxWidth(),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
        colors = CardDefaults.outlinedCardColors(),
    ) {
        // If even one row has a time, every row is listed, and rows without a time show "-". The
        // empty text appears only when no row has a time, or when there are no rows.
        if (rows.any { it.predictedSeconds != null }) {
            rows.forEachIndexed { index, row ->
                if (index > 0) HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
                PredictionRow(discipline, row, heartRateWindowDays, onMain)
            }
        } else {
            Text(
                stringResource(discipline.empty),
                style = MaterialTheme.typography.bodySmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
                modifier = Modifier.padding(12.dp),
            )
        }
    }
}

/**
 * Lays out one prediction: distance and main marker on the left, pace and time on the right, and
 * below them a basis line with the trend. The row is clickable only when onMain is given.
 */
@Composable
private fun PredictionRow(
    discipline: Discipline,
    dto: RacePredictionDto,
    heartRateWindowDays: Int,
    onMain: ((RacePredictionDto) -> Unit)?,
) {
    val seconds = dto.predictedSeconds
    // Clicking the row that is already main does nothing, so it never sends a save for the current
    // choice.
    val rowModifier = if (onMain != null) {
        Modifier.selectable(selected = dto.main, role = Role.RadioButton) { if (!dto.main) onMain(dto) }
    } else {
        Modifier
    }
    Column(modifier = Modifier.fillMaxWidth().then(rowModifier).padding(horizontal = 12.dp, vertical = 8.dp)) {
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.SpaceBetween,
            verticalAlignment = Alignment.CenterVertically,
        ) {
            Row(verticalAlignment = Alignment.CenterVertically) {
                // The radio button has no click handler of its own. The whole row is the single
                // click target and carries the radio role.
                if (onMain != null) RadioButton(selected = dto.main, onClick = null)
                // The 8 dp gap only separates the text from the radio button, so read-only rows
                // start flush.
                Text(distanceLabel(dto.distanceM), style = MaterialTheme.typography.bodyMedium, modifier = Modifier.padding(start = if (onMain != null) 8.dp else 0.dp))
                if (onMain == null && dto.main) {
                    Text(
                        stringResource(Res.string.race_main_marker),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.primary,
                        modifier = Modifier.padding(start = 8.dp),
                    )
                }
            }
            Row(horizontalArrangement = Arrangement.spacedBy(12.dp), verticalAlignment = Alignment.CenterVertically) {
                seconds?.let {
                    // Pace is time divided by distance and scaled to the unit. For example,
                    // running 3000 s over 10000 m gives 300 s per km, and an erg 420 s over 2000 m
                    // gives 105 s per 500 m.
                    Text(
                        pace(discipline, it, dto.distanceM),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                // A dash is shown both when there is no time and when the formatter returns null.
                Text(
                    seconds?.let { Formats.duration(it) ?: "-" } ?: "-",
                    style = MaterialTheme.typography.titleMedium,
                    fontWeight = FontWeight.SemiBold,
                )
            }
        }
        val reference = dto.reference
        // Without a time there is no basis, and with no basis the trend below is hidden too.
        val basis = if (seconds == null) {
            null
        } else {
            // Heart-rate predictions name their window in weeks, the others their reference.
            when {
                // Integer division rounds down to whole weeks: 42 days gives 6, and 10 days gives
                // 1.
                dto.source == "heart_rate" ->
                    stringResource(Res.string.race_from_heart_rate, heartRateWindowDays / 7)
                reference == null -> null
                else -> referenceText(reference)
            }
        }
        if (basis != null) {
            // The basis of the prediction and its trend share one line.
            Row(
                modifier = Modifier.fillMaxWidth(),
                horizontalArrangement = Arrangement.SpaceBetween,
                verticalAlignment = Alignment.Top,
            ) {
                // The basis takes the remaining width, so long text wraps while the trend stays at
                // the right edge.
                Text(
                    basis,
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    modifier = Modifier.weight(1f),
                )
                // A zero trend is dropped so that no "+" with a zero duration appears.
                val trend = dto.trendSeconds.takeIf { it != 0 }
                trend?.let {
                    Text(
                        stringResource(Res.string.race_trend, signed(it)),
                        style = MaterialTheme.typography.labelMedium,
                        color = trendColor(it),
                    )
                }
            }
        }
    }
}

/** Distance, time and date of the performance a prediction stems from; a fitness test gets
 *  its own wording. A date that doesn't parse is shown as it came. */
@Composable
private fun referenceText(reference: RaceReferenceDto): String {
    val onNumeric = runCatching { numericDate(LocalDate.parse(reference.on)) }.getOrDefault(reference.on)
    // Distance and time are formatted before the choice below, because both wordings take the same
    // three arguments in the same order.
    val dist = Formats.distance(reference.distanceM)
    val time = Formats.duration(reference.seconds)
    // A non-null fitness test id alone selects the test wording.
    return if (reference.fitnessTestId != null) {
        stringResource(Res.string.race_from_test, dist, time, onNumeric)
    } else {
        stringResource(Res.string.race_from, dist, time, onNumeric)
    }
}

/** Half and full marathon by name, whole kilometres from 5 km on, metres otherwise. */
@Composable
private fun distanceLabel(meters: Int): String = when (meters) {
    // Only these exact metre values get names. A close value such as 21100 falls through to the
    // generic label.
    21097 -> stringResource(Res.string.race_half)
    // Other distances: 10000 gives "10 km", while 3000 and 5500 both stay in metres ("3000 m",
    // "5500 m") because they are under 5 km or not whole kilometres.
    42195 -> stringResource(Res.string.race_marathon)
    else -> if (meters >= 5000 && meters % 1000 == 0) "${meters / 1000} km" else "$meters m"
}

/** Pace per km for running, split per 500 m otherwise. */
private fun pace(discipline: Discipline, seconds: Int, meters: Int): String =
    if (discipline.key == "running") {
        "${Formats.duration(seconds.toDouble() / meters * 1000)} /km"
    } else {
        "${Formats.duration(seconds.toDouble() / meters * 500)} /500m"
    }

/**
 * Formats.duration always gets a positive value and the sign is prepended. For example, -12
 * becomes the minus character followed by the formatting of 12. Zero never reaches here, because
 * the row drops it first.
 */
private fun signed(trend: Int): String =
    if (trend < 0) "−" + Formats.duration(-trend) else "+" + Formats.duration(trend)

/** A falling time is an improvement (success), a rising one a slowdown (danger). */
@Composable
private fun trendColor(trend: Int): Color =
    if (trend < 0) CaltetorStatus.colors.success else CaltetorStatus.colors.danger

/**
 * The keys must match the API's discipline strings. Only "running" switches the pace to per
 * kilometre; any other key uses 500 m splits.
 */
private val DISCIPLINES = listOf(
    Discipline("running", Res.string.sport_running, Res.string.race_empty_running),
    Discipline("rowing_erg", Res.string.race_erg, Res.string.race_empty_erg),
)

/**
 * Water sections label themselves with the boat class, so the shown code reads only this key and
 * the empty text. The key gives 500 m splits, and the empty text is shared with erg.
 */
private val WATER = Discipline("rowing_water", Res.string.race_water_class, Res.string.race_empty_erg)
