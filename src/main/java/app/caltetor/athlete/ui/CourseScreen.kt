/*
 * Shows the athlete's courses as a list, one course's history of passes, and the course efforts of
 * a single activity. CoursesScreen keeps the opened course id in saveable state and, while it is
 * set, composes CourseScreen in place of the list. CourseScreen loads the history and hands it to
 * CourseHistory, which filters the passes, lets the athlete tick passes, and feeds the first two
 * ticked passes to CompareSection. CompareSection fetches both passes' series in one load, and
 * CompareCharts draws speed, rate and time-gap charts from them. EffortHeadline, EffortMetrics and
 * MetaLine render a pass both in the history list and in ActivityCoursesSection.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.ui.ComposableSingletonsCourseScreen.CoursesTitle
import app.caltetor.athlete.ui.ComposableSingletonsCourseScreen.BackIcon
import app.caltetor.athlete.ui.ComposableSingletonsCourseScreen.CourseBackIcon
import app.caltetor.athlete.ui.ComposableSingletonsCourseScreen.NoEffortsNote
import app.caltetor.athlete.ui.ComposableSingletonsCourseScreen.PiecesChipLabel
import app.caltetor.athlete.ui.ComposableSingletonsCourseScreen.BoatClassChipLabel
import app.caltetor.athlete.ui.ComposableSingletonsCourseScreen.EffortListLabel
import app.caltetor.athlete.ui.ComposableSingletonsCourseScreen.EmptyEffortsNote
import app.caltetor.athlete.ui.ComposableSingletonsCourseScreen.FootNote
import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.selection.toggleable
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.FilterChip
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.material3.TextButton
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.CourseDto
import app.caltetor.athlete.data.CourseEffortDto
import app.caltetor.athlete.data.CourseHistoryDto
import app.caltetor.athlete.data.EffortSeriesDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.course_best
import app.caltetor.athlete.resources.course_cadence_bike
import app.caltetor.athlete.resources.course_cadence_steps
import app.caltetor.athlete.resources.course_club
import app.caltetor.athlete.resources.course_compare_cadence
import app.caltetor.athlete.resources.course_compare_clear
import app.caltetor.athlete.resources.course_compare_gap
import app.caltetor.athlete.resources.course_compare_gap_caption
import app.caltetor.athlete.resources.course_compare_hint
import app.caltetor.athlete.resources.course_compare_pace
import app.caltetor.athlete.resources.course_compare_pick_one
import app.caltetor.athlete.resources.course_compare_rate
import app.caltetor.athlete.resources.course_compare_select
import app.caltetor.athlete.resources.course_compare_selected
import app.caltetor.athlete.resources.course_compare_speed
import app.caltetor.athlete.resources.course_compare_split
import app.caltetor.athlete.resources.course_compare_title
import app.caltetor.athlete.resources.course_compare_unavailable
import app.caltetor.athlete.resources.course_empty
import app.caltetor.athlete.resources.course_gap_best
import app.caltetor.athlete.resources.course_gap_previous
import app.caltetor.athlete.resources.course_hr
import app.caltetor.athlete.resources.course_on_courses
import app.caltetor.athlete.resources.course_open
import app.caltetor.athlete.resources.course_own
import app.caltetor.athlete.resources.course_paddling
import app.caltetor.athlete.resources.course_passes
import app.caltetor.athlete.resources.course_piece_rank
import app.caltetor.athlete.resources.course_power
import app.caltetor.athlete.resources.course_pr
import app.caltetor.athlete.resources.course_rate
import app.caltetor.athlete.resources.course_title
import app.caltetor.athlete.resources.course_unavailable
import app.caltetor.athlete.resources.course_wind_calm
import app.caltetor.athlete.resources.course_wind_head
import app.caltetor.athlete.resources.course_wind_tail
import app.caltetor.core.design.SystemBack
import app.caltetor.core.domain.CourseSpeed
import app.caltetor.core.domain.DateFormats
import app.caltetor.core.domain.Formats
import app.caltetor.core.domain.Pace
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/** Fixed colours for the two compared passes, so the lines stay apart in any palette. */
private val FIRST_PASS_COLOR = Color(0xFF4D8AFF)
/**
 * The gap chart uses only this colour, because it plots the second pass against the first as a
 * single line.
 */
private val SECOND_PASS_COLOR = Color(0xFFF59E0B)

/** The athlete's courses; opening one shows its history. */
@Composable
fun CoursesScreen(api: AthleteApi, onBack: () -> Unit) {
    // Null means the list is shown. rememberSaveable keeps an opened course across configuration
    // changes.
    var selectedId by rememberSaveable { mutableStateOf<String?>(null) }
    // When an id is set, only CourseScreen is composed and the early return skips the list's
    // Scaffold. The list's remembered load leaves the composition until the id is cleared.
    selectedId?.let {
        // Back from an opened course returns to the list.
        SystemBack { selectedId = null }
        // The screen's own back button also clears the id rather than calling the outer onBack, so
        // both ways out of a course return to the list.
        CourseScreen(api, it) { selectedId = null }
        return
    }
    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    CoursesTitle()
                },
                navigationIcon = { IconButton(onClick = onBack) { BackIcon() } },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Loaded under the fixed cache key "courses". The load lambda is remembered per api,
            // so a new api instance gives a new lambda.
            val load = rememberCachedLoad(
                "courses",
                ListSerializer(CourseDto.serializer()),
                load = remember(api) { suspend { loadCourses(api) } },
            )
            (load.state as? Loadable.Ready)?.staleError?.let { StaleBanner(it) }
            // Loading, error with retry, an empty list and a non-empty list each get their own
            // box. The stale banner above is read only from a Ready state, so a ready list can
            // appear together with its staleError banner.
            when (val s = load.state) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(s.message, s.retry)
                is Loadable.Ready -> if (s.value.isEmpty()) EmptyBox(stringResource(Res.string.course_empty))
                else CourseList(s.value, onOpen = { selectedId = it.id })
            }
        }
    }
}

/** One card per course; tapping it opens the course. */
@Composable
private fun CourseList(courses: List<CourseDto>, onOpen: (CourseDto) -> Unit) {
    LazyColumn(
        modifier = Modifier.fillMaxSize().padding(horizontal = 12.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The key lambda passed in is the course id.
        items(courses.size, CourseListKeyAt({ it.id }, courses), CourseListContentTypeAt(CourseListNoKey, courses)) { i ->
            with(CourseListItem(courses, onOpen)) { invoke(i) }
        }
    }
}

/** The club that owns the course, or the athlete's own. */
@Composable
internal fun ownerLabel(c: CourseDto): String = c.organizationName?.let { stringResource(Res.string.course_club, it) }
    ?: stringResource(Res.string.course_own)

/** One course's history. */
@Composable
fun CourseScreen(api: AthleteApi, courseId: String, onBack: () -> Unit) {
    // Cached per course under "course_<id>" and keyed on courseId, so opening another course loads
    // its own entry. The serializer is nullable because a Ready value may be null, which is shown
    // as unavailable below.
    val load = rememberCachedLoad(
        "course_$courseId",
        CourseHistoryDto.serializer().nullable,
        key = courseId,
        load = remember(api, courseId) { suspend { api.courseHistory(courseId) } },
    )
    // Null while loading, on error, and when the history itself is null. In each of these cases
    // the title falls back to the generic course title, as it also does when the history has no
    // course.
    val course = (load.state as? Loadable.Ready)?.value

    Scaffold(
        topBar = {
            TopAppBar(
                title = {
                    Text(course?.course?.name ?: stringResource(Res.string.course_title))
                },
                navigationIcon = { IconButton(onClick = onBack) { CourseBackIcon() } },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            (load.state as? Loadable.Ready)?.staleError?.let { StaleBanner(it) }
            when (val s = load.state) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(s.message, retry = s.retry)
                is Loadable.Ready -> {
                    val history = s.value
                    // A Ready state carrying null shows the unavailable message instead of the
                    // history.
                    if (history == null) {
                        EmptyBox(stringResource(Res.string.course_unavailable))
                    } else {
                        CourseHistory(api, history)
                    }
                }
            }
        }
    }
}

/** A course's header, filters, two-pass comparison and the list of passes. */
@Composable
private fun CourseHistory(api: AthleteApi, history: CourseHistoryDto) {
    // Plain remember without keys, so a reload that delivers a new history for the same course
    // keeps the filter and the picks. Both reset only when CourseHistory leaves the composition.
    var filter by remember { mutableStateOf(CourseFilter()) }
    // The MutableState object itself is kept so that it can be handed whole to each list row for
    // reading and toggling. `compare` below delegates to the same state.
    val compareState = remember { mutableStateOf(CompareSelection()) }
    var compare by compareState
    // Recomputed from the full effort list on each recomposition, never from an earlier filtered
    // list, so switching a chip off brings hidden passes back.
    val visible = filter.apply(history.efforts)
    // Classes are taken from all efforts, not only the visible ones, so the class chips stay put
    // when a filter hides passes.
    val boats = CourseFilter.boatClasses(history.efforts)
    val course = history.course
    val sport = course?.sportType
    // Tapped ids resolved against the visible set in tap order, so a chip that hides a pass it
    // contained drops that pass here too.
    val picked = compare.ids.mapNotNull { id -> visible.firstOrNull { it.id == id } }

    LazyColumn(
        Modifier.fillMaxSize().padding(horizontal = 12.dp),
        verticalArrangement = Arrangement.spacedBy(6.dp),
    ) {
        // The header is added only when the history carries a course. Without one, sport is null
        // and is passed on as such to the speed measure and the cadence wording.
        course?.let { c ->
            item(key = "header") {
                MetaLine(
                    sportLabel(c.sportType),
                    Formats.distance(c.distanceM),
                    ownerLabel(c),
                    modifier = Modifier.padding(top = 8.dp),
                )
            }
        }

        // With no passes at all, only the header and a note are shown. Returning from the builder
        // skips the filters, the comparison and the foot note.
        if (history.efforts.isEmpty()) {
            item(key = "none") { NoEffortsNote() }
            return@LazyColumn
        }
        item(key = "filters") {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(6.dp),
            ) {
                // Reading `filter` inside this lambda after the assignment yields the new copy, so
                // `within` trims the picks to the passes that the new filter shows.
                FilterChip(
                    selected = filter.piecesOnly,
                    onClick = {
                        filter = filter.copy(piecesOnly = !filter.piecesOnly)
                        compare = compare.within(filter.apply(history.efforts))
                    },
                    label = { PiecesChipLabel() },
                )
                // The class chips, including the all-classes chip, appear only when there are at
                // least two distinct classes.
                if (boats.size > 1) {
                    FilterChip(
                        selected = filter.boatClass == null,
                        onClick = { filter = filter.copy(boatClass = null) },
                        label = { BoatClassChipLabel() },
                    )
                    // One chip per class. Choosing a class narrows the visible passes and drops
                    // any picks that class hides.
                    boats.forEach { b ->
                        FilterChip(
                            selected = filter.boatClass == b,
                            onClick = {
                                filter = filter.copy(boatClass = b)
                                compare = compare.within(filter.apply(history.efforts))
                            },
                            label = { Text(b) },
                        )
                    }
                }
            }
        }

        item(key = "compare") {
            // Clearing resets the selection to an empty CompareSelection, which also unticks every
            // row, since the rows share compareState.
            CompareSection(api, sport, picked) {
                compare = CompareSelection()
            }
        }

        item(key = "label") { EffortListLabel() }
        // When the filters hide every pass, the label and an empty note remain, and the items call
        // below adds nothing.
        if (visible.isEmpty()) {
            item(key = "empty") { EmptyEffortsNote() }
        }
        // Rows are keyed by effort id through the lambda passed in. Each row receives the shared
        // compareState to show and toggle its pick.
        items(visible.size, CourseHistoryKeyAt({ it.id }, visible), CourseHistoryContentTypeAt(CourseHistoryNoKey, visible)) { i ->
            CourseHistoryItem(visible, sport, compareState)(this, i)
        }

        // The foot note ends the list whenever the course has any passes, even if the filters hide
        // them all.
        item(key = "foot") { FootNote() }
    }
}

/** Compares the first two picked passes, or says how many more to pick. */
@Composable
private fun CompareSection(api: AthleteApi, sport: String?, picked: List<CourseEffortDto>, onClear: () -> Unit) {
    // Picks arrive in tap order after filtering. Zero picks shows the hint and one shows the
    // pick-one prompt. From two picks on, only the first two are compared, so a third tap leaves
    // the charts unchanged.
    if (picked.size < 2) {
        Text(
            stringResource(if (picked.isEmpty()) Res.string.course_compare_hint else Res.string.course_compare_pick_one),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        return
    }
    val first = picked[0]
    val second = picked[1]
    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
            SectionLabel(stringResource(Res.string.course_compare_title))
            Spacer(Modifier.weight(1f))
            TextButton(onClick = onClear) {
                Text(stringResource(Res.string.course_compare_clear))
            }
        }
        // The cache key and the load key both carry the two ids in pick order. Swapping which pass
        // was tapped first therefore gives a separate entry: "course_compare_x_y" differs from
        // "course_compare_y_x".
        val load = rememberCachedLoad(
            "course_compare_${first.id}_${second.id}",
            ListSerializer(EffortSeriesDto.serializer()),
            key = "${first.id}_${second.id}",
            load = remember(api, first, second) {
                // The two series are fetched one after the other in one suspend block, so an
                // exception from either call ends the block without a value. On success the list
                // holds exactly two entries, in first, second order.
                suspend { listOf(api.effortSeries(first.id), api.effortSeries(second.id)) }
            },
        )
        when (val s = load.state) {
            Loadable.Loading -> LoadingBox()
            is Loadable.Error -> ErrorBox(s.message, s.retry)
            is Loadable.Ready -> {
                // Destructured by position, so a belongs to first and b to second.
                val (a, b) = s.value
                CompareCharts(sport, first, a, second, b)
            }
        }
    }
}

/**
 * Draws up to three charts for the two passes: speed, rate or cadence, and time gap. Each chart is
 * left out on its own when either side has fewer than two points.
 */
@Composable
private fun CompareCharts(
    sport: String?,
    first: CourseEffortDto,
    a: EffortSeriesDto,
    second: CourseEffortDto,
    b: EffortSeriesDto,
) {
    // Fewer than two samples leaves no line to draw.
    if (a.distanceM.size < 2 || b.distanceM.size < 2) {
        // This message replaces all three charts whenever either pass has fewer than two distance
        // samples.
        Text(
            stringResource(Res.string.course_compare_unavailable),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
        return
    }
    val labelA = passLabel(first)
    val labelB = passLabel(second)

    // The sport chooses the measure: split, speed or pace. EffortMetrics uses the same choice, so
    // the chart and the rows report speed the same way.
    val measure = CourseSpeed.forSport(sport)
    val seriesA = measure.along(a.split500S, a.speedMs)
    val seriesB = measure.along(b.split500S, b.speedMs)
    // The measured series can hold fewer than two points even when the distances pass the check
    // above, so each series is checked again before charting.
    if (seriesA.size >= 2 && seriesB.size >= 2) {
        MultiLineChartCard(
            title = stringResource(speedTitle(measure)),
            series = listOf(
                ChartSeries(labelA, FIRST_PASS_COLOR, seriesA),
                ChartSeries(labelB, SECOND_PASS_COLOR, seriesB),
            ),
            format = measure::format,
            lowerIsFaster = measure.lowerIsFaster,
        )
    }

    // Stroke rate is plotted as delivered, without passing through the speed measure. The title
    // says rate for rowing and cadence otherwise.
    if (a.strokeRate.size >= 2 && b.strokeRate.size >= 2) {
        MultiLineChartCard(
            title = stringResource(if (Pace.isRowing(sport)) Res.string.course_compare_rate else Res.string.course_compare_cadence),
            series = listOf(
                ChartSeries(labelA, FIRST_PASS_COLOR, a.strokeRate),
                ChartSeries(labelB, SECOND_PASS_COLOR, b.strokeRate),
            ),
            format = Formats::cadence,
        )
    }

    // Derived from both passes by timeGap. The resulting single line carries the second pass's
    // label and colour.
    val gap = timeGap(a, b)
    if (gap.size >= 2) {
        MultiLineChartCard(
            title = stringResource(Res.string.course_compare_gap),
            series = listOf(ChartSeries(labelB, SECOND_PASS_COLOR, gap, true)),
            true,
            format = Formats::gap,
        )
        // The caption takes the second pass's label before the first's, matching the line it
        // explains.
        Text(
            stringResource(Res.string.course_compare_gap_caption, labelB, labelA),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

/** Date and elapsed time of a pass, used as its chart legend. */
private fun passLabel(e: CourseEffortDto): String =
    listOfNotNull(e.startedAt?.let { DateFormats.monthDay(it) }, Formats.tenths(e.elapsedS)).joinToString(" · ")

/** One pass. The whole row toggles it for comparison. */
@Composable
internal fun EffortRow(effort: CourseEffortDto, sport: String?, selected: Boolean, onToggle: () -> Unit) {
    // Both labels are read here because stringResource is composable and cannot be called inside
    // the semantics lambda below.
    val selectedLabel = stringResource(Res.string.course_compare_selected)
    val selectLabel = stringResource(Res.string.course_compare_select)
    // The whole card is one toggle with a checkbox role. A selected card gets a 2.dp primary
    // border, and an unselected one a 1.dp outlineVariant border.
    OutlinedCard(
        Modifier
            .fillMaxWidth()
            // Minimum touch target height.
            .heightIn(min = 48.dp)
            .toggleable(value = selected, role = Role.Checkbox, onValueChange = { onToggle() })
            .semantics { contentDescription = if (selected) selectedLabel else selectLabel },
        border = BorderStroke(
            if (selected) 2.dp else 1.dp,
            if (selected) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.outlineVariant,
        ),
        colors = CardDefaults.outlinedCardColors(),
    ) {
        Column(
            Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
            verticalArrangement = Arrangement.spacedBy(2.dp),
        ) {
            // A pass without a start time gets an empty title rather than a placeholder.
            EffortHeadline(effort, title = effort.startedAt?.let { DateFormats.monthDay(it) }.orEmpty())
            EffortMetrics(effort, sport)
        }
    }
}

/** Title, boat class, a marker and the elapsed time on one line. */
@Composable
private fun EffortHeadline(effort: CourseEffortDto, title: String) {
    Row(
        Modifier.fillMaxWidth(),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(8.dp),
    ) {
        // The title and the spacer below split the width left after the unweighted items. With
        // fill = false the title takes no more than it needs, so a long title is held to at most
        // half that width, and the time stays at the right edge.
        Text(title, Modifier.weight(1f, fill = false), fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
        effort.boatClass?.let { Text(it, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodySmall) }
        when {
            // Only one marker shows, in this order of precedence: PR, then a non-piece paddle,
            // then a rank. A piece with neither a PR nor a rank gets no marker.
            effort.isPr -> Marker(stringResource(Res.string.course_pr), emphasised = true)
            // Not a timed piece: the whole paddle.
            !effort.piece -> Marker(stringResource(Res.string.course_paddling), emphasised = false)
            effort.rank != null -> Marker(stringResource(Res.string.course_piece_rank, effort.rank), emphasised = false)
        }
        Spacer(Modifier.weight(1f))
        Text(Formats.tenths(effort.elapsedS), fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleSmall)
    }
}

/** Speed and side metrics, then the gaps; the gap to best is left out on a PR. Absent figures
 *  are not printed. */
@Composable
private fun EffortMetrics(effort: CourseEffortDto, sport: String?) {
    val measure = CourseSpeed.forSport(sport)
    // The measure picks from split, pace or speed for this sport. A null result leaves speed out
    // of the line.
    val speed = measure.of(effort.split500S, effort.paceSPerKm, effort.speedMs)

    // Each absent figure is passed as null, and MetaLine drops it.
    MetaLine(
        speed?.let { speedText(measure, it) },
        effort.strokeRate?.let { stringResource(cadenceUnit(sport), Formats.cadence(it)) },
        effort.avgHeartrate?.let { stringResource(Res.string.course_hr, it) },
        effort.avgPower?.let { stringResource(Res.string.course_power, it) },
        effort.windAlongMs?.let { windLabel(it) },
    )
    // The gap to best is dropped on a PR, while the gap to the previous pass is kept even then.
    val achievements = listOfNotNull(
        if (effort.isPr) null else effort.gapToBestS?.let { stringResource(Res.string.course_gap_best, Formats.gap(it)) },
        effort.gapToPreviousS?.let { stringResource(Res.string.course_gap_previous, Formats.gap(it)) },
    )
    // Spread into MetaLine's vararg. The emptiness check skips the call when both gaps are absent.
    if (achievements.isNotEmpty()) MetaLine(*achievements.toTypedArray())
}

/** Speed takes a space before its unit; split and pace do not. */
private fun speedText(measure: CourseSpeed, value: Double): String {
    val v = measure.format(value)
    // If the formatted value is "4.2" and the unit is U, Speed prints "4.2 U", while split and
    // pace print "4.2U".
    return if (measure == CourseSpeed.Speed) "$v ${measure.unit}" else "$v${measure.unit}"
}

/**
 * The when has no else branch, so a new CourseSpeed value fails to compile here until it gets a
 * chart title.
 */
private fun speedTitle(measure: CourseSpeed): StringResource = when (measure) {
    CourseSpeed.Split -> Res.string.course_compare_split
    CourseSpeed.Speed -> Res.string.course_compare_speed
    CourseSpeed.Pace -> Res.string.course_compare_pace
}

/** Cadence wording follows the sport. */
private fun cadenceUnit(sport: String?): StringResource = when {
    // Rowing is checked before cycling. Any other sport, or a null sport, gets the steps wording.
    Pace.isRowing(sport) -> Res.string.course_rate
    Pace.isCycling(sport) -> Res.string.course_cadence_bike
    else -> Res.string.course_cadence_steps
}

@Composable
private fun windLabel(ms: Double): String = when (windAlong(ms)) {
    WindAlong.Calm -> stringResource(Res.string.course_wind_calm)
    WindAlong.Tail -> stringResource(Res.string.course_wind_tail, Formats.decimal(kotlin.math.abs(ms), 1))
    WindAlong.Head -> stringResource(Res.string.course_wind_head, Formats.decimal(kotlin.math.abs(ms), 1))
}

@Composable
private fun Marker(text: String, emphasised: Boolean) {
    // An emphasised marker uses primary for both its text and its border. Other markers use the
    // muted text colour with an outlineVariant border.
    val color = if (emphasised) MaterialTheme.colorScheme.primary else MaterialTheme.colorScheme.onSurfaceVariant
    Surface(shape = RoundedCornerShape(4.dp), color = Color.Transparent, border = BorderStroke(1.dp, if (emphasised) color else MaterialTheme.colorScheme.outlineVariant)) {
        Text(
            text,
            Modifier.padding(horizontal = 6.dp, vertical = 2.dp),
            color = color,
            fontWeight = if (emphasised) FontWeight.SemiBold else FontWeight.Normal,
            style = MaterialTheme.typography.labelSmall,
        )
    }
}

/** The non-blank parts joined on one line; nothing is shown when all are empty. */
@Composable
internal fun MetaLine(vararg parts: String?, modifier: Modifier = Modifier) {
    // Nulls and blank strings are dropped before joining, so ("a", null, " ", "b") prints "a · b".
    val text = parts.filterNotNull().filter { it.isNotBlank() }.joinToString(" · ")
    // When nothing is left, no Text is emitted, so no empty row takes space in a spaced column.
    if (text.isEmpty()) return
    Text(
        text,
        modifier = modifier,
        style = MaterialTheme.typography.bodySmall,
        color = MaterialTheme.colorScheme.onSurfaceVariant,
    )
}

// --- Activity section ---

/** The course efforts of one activity; nothing is shown when there are none. */
@Composable
fun ActivityCoursesSection(
    api: AthleteApi,
    activityId: String,
    sport: String?,
    onOpenCourse: (String) -> Unit,
) {
    // Uses rememberLoad rather than the cached variant, keyed on activityId.
    val result = rememberLoad(
        activityId,
        load = remember(api, activityId) { suspend { api.activityCourseEfforts(activityId) } },
    )
    // Loading and error both collapse to an empty list, so the section stays hidden until efforts
    // arrive and shows no error.
    val list = (result as? Loadable.Ready)?.value.orEmpty()
    if (list.isEmpty()) return

    SectionLabel(stringResource(Res.string.course_on_courses))
    list.forEach { e ->
        // The whole card opens the course; its click label names the course.
        val name = e.courseName ?: stringResource(Res.string.course_title)
        OutlinedCard(
            Modifier
                .fillMaxWidth()
                .heightIn(min = 48.dp)
                .clickable(onClickLabel = stringResource(Res.string.course_open, name)) {
                    // Passes the course id, not the effort's id, so the caller can open that
                    // course's history.
                    onOpenCourse(e.courseId)
                },
            border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
            colors = CardDefaults.outlinedCardColors(),
        ) {
            Column(
                Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 10.dp),
                verticalArrangement = Arrangement.spacedBy(2.dp),
            ) {
                // The course name fills the title slot that the history list uses for the date.
                EffortHeadline(e, title = name)
                // Every card uses the activity's sport, not a sport taken from its course.
                EffortMetrics(e, sport)
            }
        }
    }
}
