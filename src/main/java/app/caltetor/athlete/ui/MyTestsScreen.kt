/*
 * Shows the athlete's tests from AthleteApi.myTests as one lazy list with sections for scheduled
 * tests, lactate step tests and results. Opening a step test stores its id. On the next
 * composition the screen finds that test in the loaded data and returns the detail view instead of
 * the list; back clears the id. The detail view shows each of these only when its data is present:
 * threshold cards, the zones note, a canvas lactate curve with a legend, a step table and notes.
 * Helper composables hide blank labelled fields and show a dash for blank step values.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material.icons.automirrored.filled.KeyboardArrowRight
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
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.mytests_title
import app.caltetor.athlete.resources.mytests_lactate_test
import app.caltetor.athlete.resources.mytests_steps
import app.caltetor.athlete.resources.mytests_empty
import app.caltetor.athlete.resources.mytests_scheduled
import app.caltetor.athlete.resources.mytests_lactate_tests
import app.caltetor.athlete.resources.mytests_results
import app.caltetor.athlete.resources.mytests_overdue
import app.caltetor.athlete.resources.mytests_where
import app.caltetor.athlete.resources.mytests_scheduled_by
import app.caltetor.athlete.resources.mytests_preparation
import app.caltetor.athlete.resources.mytests_notes
import app.caltetor.athlete.resources.mytests_not_determined
import app.caltetor.athlete.resources.mytests_curve
import app.caltetor.athlete.resources.mytests_step
import app.caltetor.athlete.resources.mytests_load
import app.caltetor.athlete.resources.mytests_heart_rate
import app.caltetor.athlete.resources.mytests_lactate
import app.caltetor.athlete.resources.mytests_curve_description
import app.caltetor.core.design.SystemBack
import app.caltetor.proto.v1.tests.MyResult
import app.caltetor.proto.v1.tests.MyStep
import app.caltetor.proto.v1.tests.MyStepTest
import app.caltetor.proto.v1.tests.MyTests
import app.caltetor.proto.v1.tests.ScheduledTest
import app.caltetor.proto.v1.tests.Threshold
import org.jetbrains.compose.resources.stringResource
import androidx.compose.foundation.lazy.LazyItemScope

/** All athlete tests in one view: scheduled upcoming tests, lactate step-test series, and
 * results. A step-test row opens the detail view. */
@Composable
fun MyTestsScreen(api: AthleteApi, onBack: () -> Unit) {
    // Id of the step test opened in the detail view, if any.
    var selectedId by rememberSaveable { mutableStateOf<String?>(null) }
    // rememberLoad yields a Loadable: Loading, Error with a message and a retry, or Ready with the
    // MyTests payload.
    val tests = rememberLoad { api.myTests() }
    // The open test is looked up by id in the loaded list. After recreation, a saved id shows the
    // list's loading state until the data arrives and the test is found. An id missing from the
    // data leaves the list on screen.
    val openTest = (tests as? Loadable.Ready)?.value?.step_tests?.firstOrNull { it.id == selectedId }
    val detail = openTest
    // Returning early keeps the list scaffold out of composition while the detail is open. Both
    // system back and the app bar's back clear the id.
    if (detail != null) {
        SystemBack { selectedId = null }
        StepTestDetail(detail, onBack = { selectedId = null })
        return
    }
    Scaffold(topBar = {
        TopAppBar(
            title = myTestsTitle,
            navigationIcon = {
                IconButton(onClick = onBack, content = backIconLabel)
            },
        )
    }) { padding ->
        Column(
            Modifier.fillMaxSize().padding(padding),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start,
        ) { when (val s = tests) {
            Loadable.Loading -> LoadingBox()
            is Loadable.Error -> ErrorBox(s.message, s.retry)
            is Loadable.Ready -> {
                val t = s.value
                // The empty message appears only when all three lists are empty; if any one has
                // entries, the list is shown.
                if (t.scheduled.isEmpty() && t.step_tests.isEmpty() && t.results.isEmpty()) {
                    EmptyBox(stringResource(Res.string.mytests_empty))
                } else {
                    MyTestsList(t, onOpen = { selectedId = it })
                }
            }
        } }
    }
}

@Composable
private fun MyTestsList(tests: MyTests, onOpen: (String) -> Unit) {
    // Strings are resolved here because LazyColumn's builder is not composable and cannot call
    // stringResource.
    val scheduledLabel = stringResource(Res.string.mytests_scheduled)
    val lactateLabel = stringResource(Res.string.mytests_lactate_tests)
    val resultsLabel = stringResource(Res.string.mytests_results)
    LazyColumn(
        Modifier.fillMaxSize().padding(horizontal = 12.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // Header and item keys carry distinct prefixes, so a scheduled test, a step test and a
        // result that share an id still get unique keys.
        if (tests.scheduled.isNotEmpty()) {
            item(key = "h-scheduled") { SectionLabel(scheduledLabel) }
            items(
                tests.scheduled.size,
                ScheduledKey({ "s-${it.id}" }, tests.scheduled),
                ScheduledContentType(ScheduledNoKey, tests.scheduled),
            ) { i -> ScheduledItem(tests.scheduled)(this, i) }
        }
        if (tests.step_tests.isNotEmpty()) {
            item(key = "h-lactate") { SectionLabel(lactateLabel) }
            // The step-test row renderer is built once with the list and onOpen, then called for
            // each index with the item scope.
            val stepTest = StepTestItem(tests.step_tests, onOpen)
            items(tests.step_tests.size, StepTestKey({ "l-${it.id}" }, tests.step_tests), StepTestContentType(StepTestNoKey, tests.step_tests)) { stepTest(this, it) }
        }
        if (tests.results.isNotEmpty()) {
            item(key = "h-results") { SectionLabel(resultsLabel) }
            // Result cards are drawn straight from the index into the results list.
            items(tests.results.size, ResultKey({ "r-${it.id}" }, tests.results), ResultContentType(ResultNoKey, tests.results)) { ResultCard(tests.results[it]) }
        }
    }
}

@Composable
internal fun ScheduledCard(test: ScheduledTest) {
    OutlinedCard(Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(test.test_type_label, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                // Overdue tests get an extra label in the error color next to the type.
                if (test.overdue) {
                    Text(
                        stringResource(Res.string.mytests_overdue),
                        color = MaterialTheme.colorScheme.error,
                        fontWeight = FontWeight.SemiBold,
                        style = MaterialTheme.typography.labelMedium,
                    )
                }
            }
            Text(test.when_label, style = MaterialTheme.typography.bodyMedium)
            // Each labelled field disappears when its value is blank, so a card can shrink to just
            // the title and the time.
            Labelled(stringResource(Res.string.mytests_where), test.location)
            Labelled(stringResource(Res.string.mytests_scheduled_by), test.scheduled_by)
            Labelled(stringResource(Res.string.mytests_preparation), test.preparation)
            Labelled(stringResource(Res.string.mytests_notes), test.notes)
        }
    }
}

@Composable
internal fun StepTestCard(test: MyStepTest, onClick: () -> Unit) {
    // The whole card is the click target. The trailing arrow has no content description because it
    // only decorates.
    OutlinedCard(Modifier.fillMaxWidth().clickable(onClick = onClick)) {
        Row(Modifier.fillMaxWidth().padding(12.dp), verticalAlignment = Alignment.CenterVertically) {
            Column(Modifier.weight(1f), verticalArrangement = Arrangement.spacedBy(2.dp)) {
                Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    Text(test.sport_label, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                    Text(test.date_label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
                }
                Text(test.summary, style = MaterialTheme.typography.bodyMedium)
            }
            Icon(Icons.AutoMirrored.Filled.KeyboardArrowRight, contentDescription = null, tint = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

@Composable
private fun ResultCard(result: MyResult) {
    OutlinedCard(Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(result.test_type_label, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
                Text(result.date_label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
            }
            Text(result.summary, style = MaterialTheme.typography.bodyMedium)
            Labelled(stringResource(Res.string.mytests_notes), result.notes)
        }
    }
}

@Composable
private fun Labelled(label: String, value: String) {
    // A blank value, including one made only of whitespace, drops the whole line, label included.
    if (value.isBlank()) return
    Text("$label: $value", color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
}

/** The full report for a step test: thresholds, zones note, lactate curve, the step
 *  table and the notes. */
@Composable
private fun StepTestDetail(test: MyStepTest, onBack: () -> Unit) {
    Scaffold(topBar = {
        TopAppBar(
            title = lactateTestText,
            navigationIcon = {
                IconButton(onClick = onBack, content = backIconAlt)
            },
        )
    }) { padding ->
        LazyColumn(
            Modifier.fillMaxSize().padding(padding).padding(horizontal = 12.dp, vertical = 4.dp),
            verticalArrangement = Arrangement.spacedBy(8.dp),
        ) {
            // Header line with the sport and the date, joined by a middle dot.
            item {
                Text(
                    "${test.sport_label} \u00b7 ${test.date_label}",
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                    style = MaterialTheme.typography.bodyMedium,
                )
            }
            // Threshold cards appear only for thresholds present in the payload. A present but
            // undetermined threshold still gets a card.
            test.aerobic?.let { item { ThresholdCard(it) } }
            test.anaerobic?.let { item { ThresholdCard(it) } }
            if (test.zones_note.isNotBlank()) item {
                Text(test.zones_note, style = MaterialTheme.typography.bodyMedium)
            }
            // The chart is attempted only with at least one curve point, and LactateCurve draws
            // the connecting line only from two points up.
            if (test.curve.isNotEmpty()) item {
                SectionLabel(stringResource(Res.string.mytests_curve))
                LactateCurve(test)
            }
            if (test.steps.isNotEmpty()) {
                item(content = stepsSectionLabel)
                // The header receives the load unit so the load column's title can name it.
                item { StepHeader(test.load_unit) }
                // Steps are keyed by their number, so step numbers need to be unique within a
                // test.
                items(test.steps.size, StepKey({ it.number }, test.steps), StepContentType(StepNoKey, test.steps)) { StepRow(test.steps[it]) }
            }
            if (test.notes.isNotBlank()) item {
                SectionLabel(stringResource(Res.string.mytests_notes))
                Text(test.notes, style = MaterialTheme.typography.bodyMedium)
            }
        }
    }
}

@Composable
private fun ThresholdCard(threshold: Threshold) {
    OutlinedCard(Modifier.fillMaxWidth()) {
        Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            SectionLabel(threshold.title)
            // An undetermined threshold replaces the headline and details with a fixed message.
            // The meaning text shows in both cases, and details only when not blank.
            if (threshold.determined) {
                Text(threshold.headline, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.headlineSmall)
                if (threshold.details.isNotBlank()) Text(threshold.details, style = MaterialTheme.typography.bodyMedium)
            } else {
                Text(stringResource(Res.string.mytests_not_determined), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
            }
            Text(threshold.meaning, style = MaterialTheme.typography.bodySmall, color = MaterialTheme.colorScheme.onSurfaceVariant, modifier = Modifier.padding(top = 4.dp))
        }
    }
}

@Composable
private fun StepHeader(loadUnit: String) {
    // The column widths mirror StepRow: a fixed 40 dp step column, then weights 1.4, 1 and 1, so
    // the header lines up with every row.
    Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.Top) {
        val style = MaterialTheme.typography.labelSmall
        val color = MaterialTheme.colorScheme.onSurfaceVariant
        Text(stringResource(Res.string.mytests_step), Modifier.width(40.dp), color = color, style = style)
        Text(stringResource(Res.string.mytests_load, loadUnit), Modifier.weight(1.4f), color = color, style = style)
        Text(stringResource(Res.string.mytests_heart_rate), Modifier.weight(1f), color = color, style = style)
        Text(stringResource(Res.string.mytests_lactate), Modifier.weight(1f), color = color, style = style)
    }
}

@Composable
private fun StepRow(step: MyStep) {
    Row(Modifier.fillMaxWidth().padding(vertical = 2.dp), verticalAlignment = Alignment.Top) {
        Text("${step.number}", Modifier.width(40.dp), style = MaterialTheme.typography.bodyMedium)
        Column(Modifier.weight(1.4f)) {
            // Blank values show as a dash. The pace appears as a second line under the load only
            // when it is given.
            Text(step.load.ifBlank { "-" }, style = MaterialTheme.typography.bodyMedium)
            if (step.pace.isNotBlank()) Text(step.pace, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall)
        }
        Text(step.heart_rate.ifBlank { "-" }, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
        Text(step.lactate.ifBlank { "-" }, Modifier.weight(1f), style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * Used by both the threshold guides in the chart and the legend markers, so the two match.
 */
private val AerobicLine = Color(0xFF10B981)
private val AnaerobicLine = Color(0xFFEF4444)

/** The lactate curve: grid lines at whole lactate units, the aerobic and anaerobic
 *  threshold loads as colored vertical guides, the fitted curve as the primary line,
 *  and the measured step values as points. */
@Composable
private fun LactateCurve(test: MyStepTest) {
    val curve = test.curve
    // Steps with both a load and a lactate value, plotted as points.
    val measured = test.steps.mapNotNull { step ->
        val load = step.load_value
        val lactate = step.lactate_value
        if (load != null && lactate != null) load to lactate else null
    }
    // The axis ranges cover both the fitted curve and the measured points, so no point falls off
    // either side or above the top.
    val plotLoads = curve.map { it.load } + measured.map { it.first }
    val plotLactates = curve.map { it.lactate } + measured.map { it.second }
    // With no plottable values the function returns before drawing, so neither the chart nor the
    // legend appears.
    val loadMin = plotLoads.minOrNull() ?: return
    val loadMax = plotLoads.maxOrNull() ?: return
    // The y axis runs from zero to the highest lactate, but to at least 1.0. A peak of 0.6 still
    // gives a scale of 0 to 1 with one grid line.
    val yMax = maxOf(plotLactates.maxOrNull() ?: return, 1.0)
    // Equal loads would give a zero span. Falling back to 1.0 avoids dividing by zero and puts
    // every point on the left edge.
    val xSpan = if (loadMax - loadMin > 0) loadMax - loadMin else 1.0
    val primary = MaterialTheme.colorScheme.primary
    val grid = MaterialTheme.colorScheme.outlineVariant
    // The chart's accessibility text is built from the test summary.
    val chartDescription = stringResource(Res.string.mytests_curve_description, test.summary)

    Canvas(
        Modifier.fillMaxWidth().height(180.dp).padding(vertical = 8.dp)
            .semantics { contentDescription = chartDescription },
    ) {
        val w = size.width
        val h = size.height
        // x runs linearly from loadMin at the left edge to loadMax at the right. For loads 100 to
        // 250 on a 300 px canvas, 175 lands at (75 / 150) × 300 = 150 px.
        fun xOf(load: Double) = ((load - loadMin) / xSpan * w).toFloat()
        // y is flipped because canvas y grows downward. With yMax 4 and a 400 px height, lactate 2
        // lands at 400 - 200 = 200 px, and 0 sits on the bottom edge.
        fun yOf(lactate: Double) = (h - (lactate / yMax) * h).toFloat()
        // Vertical guide at a threshold's load, if it has one.
        fun threshold(th: Threshold?, color: Color) {
            // A missing threshold, or one without a load, draws no guide.
            val load = th?.load ?: return
            drawLine(color, Offset(xOf(load), 0f), Offset(xOf(load), h), strokeWidth = 5f)
        }

        // Horizontal grid line at every whole lactate unit.
        for (level in 1..yMax.toInt()) {
            // Levels run from 1 to yMax truncated, so yMax 4.6 draws lines at 1, 2, 3 and 4. The
            // zero level is the bottom edge and gets no line.
            drawLine(grid, Offset(0f, yOf(level.toDouble())), Offset(w, yOf(level.toDouble())), strokeWidth = 1f)
        }
        // The guides are drawn after the grid and before the curve, so the curve and the points
        // paint over them.
        threshold(test.aerobic, AerobicLine)
        threshold(test.anaerobic, AnaerobicLine)
        // Curve as the primary line.
        if (curve.size > 1) {
            // Points are joined in list order; the line follows the payload's order and is not
            // sorted by load.
            val path = Path()
            curve.forEachIndexed { i, p ->
                if (i == 0) path.moveTo(xOf(p.load), yOf(p.lactate)) else path.lineTo(xOf(p.load), yOf(p.lactate))
            }
            drawPath(path, color = primary, style = Stroke(width = 4f))
        }
        // Measured step values as points.
        for ((load, lactate) in measured) {
            // The points are painted last so they sit on top of the curve.
            drawCircle(primary, radius = 7f, center = Offset(xOf(load), yOf(lactate)))
        }
    }
    Row(Modifier.padding(bottom = 4.dp), horizontalArrangement = Arrangement.spacedBy(16.dp)) {
        // The legend lists only thresholds that have a load, matching the guides drawn in the
        // chart.
        listOfNotNull(
            test.aerobic?.takeIf { it.load != null }?.let { it.title to AerobicLine },
            test.anaerobic?.takeIf { it.load != null }?.let { it.title to AnaerobicLine },
        ).forEach { (title, color) -> LegendItem(title, color) }
    }
}

@Composable
private fun LegendItem(title: String, color: Color) {
    Row(verticalAlignment = Alignment.CenterVertically, horizontalArrangement = Arrangement.spacedBy(6.dp)) {
        Canvas(Modifier.width(16.dp).height(12.dp)) {
            // A short vertical stroke with the same width as the chart's guides.
            drawLine(color, Offset(size.width / 2, 0f), Offset(size.width / 2, size.height), strokeWidth = 5f)
        }
        Text(title, style = MaterialTheme.typography.bodySmall)
    }
}

/**
 * Composable slots for the list and detail app bars.
 */
private val myTestsTitle: @Composable () -> Unit = { Text(stringResource(Res.string.mytests_title)) }

private val backIconLabel: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
}

private val lactateTestText: @Composable () -> Unit = { Text(stringResource(Res.string.mytests_lactate_test)) }

private val backIconAlt: @Composable () -> Unit = {
    Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back))
}

/**
 * Item content for the steps header, typed with a LazyItemScope receiver so it can be passed to
 * item directly.
 */
private val stepsSectionLabel: @Composable LazyItemScope.() -> Unit = { SectionLabel(stringResource(Res.string.mytests_steps)) }
