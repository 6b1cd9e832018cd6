package app.caltetor.athlete.ui

import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.*
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource

private val SPORT_LABELS: Map<String, StringResource> = mapOf(
    "rowing" to Res.string.sport_rowing, "rowing_indoor" to Res.string.sport_rowing_indoor,
    "ergometer" to Res.string.sport_rowing_indoor, "running" to Res.string.sport_running,
    "trail_running" to Res.string.sport_trail_running, "ultra_running" to Res.string.sport_ultra_running,
    "cycling" to Res.string.sport_cycling, "swimming" to Res.string.sport_swimming,
    "triathlon" to Res.string.sport_triathlon, "strength" to Res.string.sport_strength,
    "walking" to Res.string.sport_walking, "hiking" to Res.string.sport_hiking, "hiit" to Res.string.sport_hiit,
    "yoga" to Res.string.sport_yoga, "pilates" to Res.string.sport_pilates, "mobility" to Res.string.sport_mobility,
    "meditation" to Res.string.sport_meditation,
)

/** Localised name of a sport type; unknown types show as "other". */
@Composable
fun sportLabel(sport: String?): String = stringResource(SPORT_LABELS[sport] ?: Res.string.sport_other)

/** An activity's sport; indoor or virtual rowing reads as indoor rowing. */
@Composable
fun activitySportLabel(sport: String, subtype: String?): String =
    sportLabel(if (sport == "rowing" && subtype in setOf("indoor", "virtual")) "rowing_indoor" else sport)
