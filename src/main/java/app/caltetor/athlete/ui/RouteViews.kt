/*
 * Draws the virtual-ride route chooser and the in-ride route strip with Compose. RouteCard reads
 * route list, chosen route, loading, failure and difficulty state from an ErgSession, and sends
 * taps back through chooseRoute and setDifficulty. RouteBar only renders the RouteState snapshot
 * it is given. Both hand a RouteProfile to ProfileChart, which scales elevation samples into its
 * canvas and can mark the rider's position.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.FilterChip
import androidx.compose.material3.LinearProgressIndicator
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.erg.ErgSession
import app.caltetor.athlete.erg.RideRouteStore
import app.caltetor.athlete.erg.RouteState
import app.caltetor.athlete.erg.profile
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.route_difficulty
import app.caltetor.athlete.resources.route_difficulty_hint
import app.caltetor.athlete.resources.route_difficulty_short
import app.caltetor.athlete.resources.route_distance
import app.caltetor.athlete.resources.route_free
import app.caltetor.athlete.resources.route_grade_ahead
import app.caltetor.athlete.resources.route_lap
import app.caltetor.athlete.resources.route_loading
import app.caltetor.athlete.resources.route_none_hint
import app.caltetor.athlete.resources.route_percent
import app.caltetor.athlete.resources.route_section
import app.caltetor.athlete.resources.route_summary
import app.caltetor.athlete.resources.route_unavailable
import app.caltetor.core.cycling.RouteProfile
import app.caltetor.core.domain.Formats
import app.caltetor.proto.v1.ride.RideRoute
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.stringResource

/**
 * Virtual-ride route UI: the route chooser with per-route profile and difficulty chips,
 * plus the in-ride grade/progress bar.
 */

@Composable
fun RouteCard(session: ErgSession) {
    // Each collectAsState subscription recomposes the card whenever that session flow emits, so
    // chip selection and the loading row follow session state without local copies.
    val routes by session.routeChoices.collectAsState()
    val current by session.chosenRoute.collectAsState()
    val loading by session.routeLoading.collectAsState()
    val difficulty by session.difficulty.collectAsState()
    val failed by session.routeFailed.collectAsState()

    Column(verticalArrangement = Arrangement.spacedBy(6.dp)) {
        Text(stringResource(Res.string.route_section), style = MaterialTheme.typography.titleSmall)
        // With no routes, only the hint is shown: no free-ride chip, no loading row and no
        // difficulty chips.
        if (routes.isEmpty()) {
            Text(
                stringResource(Res.string.route_none_hint),
                style = MaterialTheme.typography.bodySmall,
            )
        } else {
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // "Ride free" is selected only while no route is active and none is loading.
                FilterChip(
                    selected = current == null && !loading,
                    onClick = { session.chooseRoute(null) },
                    label = { Text(stringResource(Res.string.route_free)) },
                    modifier = Modifier.heightIn(min = 48.dp),
                )
                // A route chip is selected by id match against the chosen route, so a new
                // RideRoute object with the same id still shows as selected.
                routes.forEach { route ->
                    FilterChip(
                        selected = current?.id == route.id,
                        onClick = { session.chooseRoute(route.id) },
                        label = { Text(route.name) },
                        modifier = Modifier.heightIn(min = 48.dp),
                    )
                }
            }

            // The loading row does not depend on the chosen route, so it can appear above a route
            // that is still chosen while another loads.
            if (loading) {
                Text(stringResource(Res.string.route_loading), style = MaterialTheme.typography.bodySmall)
                LinearProgressIndicator(Modifier.fillMaxWidth())
            }

            // The delegated state property cannot be smart-cast, so it is copied to a local before
            // the null check.
            val r = current
            if (r != null) {
                Text(routeSummary(r), style = MaterialTheme.typography.bodySmall)

                // The chosen route's profile.
                val profile = r.profile()
                // When profile() yields null the chart is skipped, but the summary and difficulty
                // chips are still shown.
                if (profile != null) {
                    ProfileChart(profile, position = null, modifier = Modifier.fillMaxWidth().height(64.dp))
                }

                Text(stringResource(Res.string.route_difficulty), style = MaterialTheme.typography.labelMedium)
                FlowRow(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                    RideRouteStore.DIFFICULTIES.forEach { d ->
                        FilterChip(
                            selected = d.toDouble() == difficulty,
                            onClick = { session.setDifficulty(d.toDouble()) },
                            label = { Text(stringResource(Res.string.route_percent, (d * 100).roundToInt())) },
                            modifier = Modifier.heightIn(min = 48.dp),
                        )
                    }
                }
                Text(stringResource(Res.string.route_difficulty_hint), style = MaterialTheme.typography.bodySmall)
            } else if (!loading && failed) {
                // Shown only once loading has finished.
                Text(
                    stringResource(Res.string.route_unavailable),
                    style = MaterialTheme.typography.bodySmall,
                    color = MaterialTheme.colorScheme.error,
                )
            }
        }
    }
}

/** In-ride bar: grade, grade ahead, distance, laps, difficulty + a position dot on the profile. */
@Composable
fun RouteBar(state: RouteState) {
    Column(
        modifier = Modifier.fillMaxWidth().padding(horizontal = 12.dp, vertical = 4.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        // Passing the live position makes the chart draw the rider dot, which the chooser's chart
        // leaves out.
        ProfileChart(state.profile, position = state.position, modifier = Modifier.fillMaxWidth().height(40.dp))
        Row(
            modifier = Modifier.fillMaxWidth(),
            horizontalArrangement = Arrangement.spacedBy(12.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // Grade is shown with one decimal place, followed by a literal percent sign.
            Text("${Formats.decimal(state.grade, 1)} %", style = MaterialTheme.typography.titleMedium)
            Text(
                stringResource(Res.string.route_grade_ahead, Formats.decimal(state.gradeAhead, 1)),
                style = MaterialTheme.typography.labelMedium,
            )
            // Position and total distance are in metres and divided by 1000, so 12345 m gives
            // 12.345 before one-decimal formatting.
            Text(
                stringResource(
                    Res.string.route_distance,
                    Formats.decimal(state.position / 1000.0, 1),
                    Formats.decimal(state.profile.distanceM / 1000.0, 1),
                ),
                style = MaterialTheme.typography.labelMedium,
            )
            // The lap counter appears only on loop routes; lap is zero-based, so the first lap
            // shows as 1.
            if (state.profile.loop) {
                Text(
                    stringResource(Res.string.route_lap, state.lap + 1),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
            // Difficulty is shown only when it is reduced; at 1.0 it is hidden, and 0.5 shows as
            // 50.
            if (state.difficulty < 1.0) {
                Text(
                    stringResource(Res.string.route_difficulty_short, (state.difficulty * 100).roundToInt()),
                    style = MaterialTheme.typography.labelMedium,
                )
            }
        }
    }
}

/**
 * Distance is converted from metres to kilometres, and total ascent is rounded to whole metres for
 * the summary string.
 */
@Composable
private fun routeSummary(route: RideRoute): String =
    stringResource(
        Res.string.route_summary,
        Formats.decimal(route.distance_m / 1000.0, 1),
        route.ascent_m.roundToInt(),
    )

/**
 * The three theme colours are read here because the Canvas draw block is not a composable scope.
 */
@Composable
private fun ProfileChart(profile: RouteProfile, position: Double?, modifier: Modifier) {
    val line = MaterialTheme.colorScheme.primary
    val fill = MaterialTheme.colorScheme.primaryContainer
    val dot = MaterialTheme.colorScheme.onSurface
    // Screen-reader summary: distance and elevation range of the profile.
    val summary = stringResource(
        Res.string.route_summary,
        Formats.decimal(profile.distanceM / 1000.0, 1),
        (profile.elevationM.max() - profile.elevationM.min()).roundToInt(),
    )
    // The semantics block gives screen readers the distance and elevation-range summary, since the
    // drawing itself has no text.
    Canvas(modifier.semantics { contentDescription = summary }) {
        val elev = profile.elevationM
        val minE = elev.min()
        // The range is floored at 10 m so a near-flat profile is not stretched or divided by zero;
        // with min 100 and max 103, a 3 m rise uses 27% of the height. The 0.9 factor in yAt puts
        // the highest sample 10% below the top edge.
        val range = (elev.max() - minE).coerceAtLeast(10.0)
        // The samples are stepM apart, so n samples span stepM times (n - 1); 101 samples at 50 m
        // give 5000 m across the full width.
        val maxX = profile.stepM * (elev.size - 1)
        fun xAt(d: Double) = (d / maxX * size.width).toFloat()
        fun yAt(e: Double) = (size.height - ((e - minE) / range * size.height * 0.9)).toFloat()

        // Filled profile and altitude line.
        val curve = Path().apply {
            // The line starts at the left edge at the first sample's height. The loop then adds
            // each sample, including index 0 again at the same point.
            moveTo(0f, yAt(elev[0]))
            elev.forEachIndexed { i, e -> lineTo(xAt(i * profile.stepM), yAt(e)) }
        }
        // The fill copies the curve, then closes it through the bottom-right and bottom-left
        // corners, so the area under the line is shaded.
        val fillPath = Path().apply {
            addPath(curve)
            lineTo(size.width, size.height)
            lineTo(0f, size.height)
            close()
        }
        // The fill is drawn before the stroke so the altitude line stays visible on top of it.
        drawPath(fillPath, fill)
        drawPath(curve, line, style = Stroke(width = 2.dp.toPx()))
        if (position != null) {
            // The dot uses the same x scale as the curve. Its height comes from the profile's
            // elevationAt at that distance, so it sits on the line between samples.
            drawCircle(dot, radius = 4.dp.toPx(), center = Offset(xAt(position), yAt(profile.elevationAt(position))))
        }
    }
}
