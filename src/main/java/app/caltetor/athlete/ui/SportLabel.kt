package app.caltetor.athlete.ui

import androidx.compose.runtime.Composable
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.sport_cycling
import app.caltetor.athlete.resources.sport_hiit
import app.caltetor.athlete.resources.sport_hiking
import app.caltetor.athlete.resources.sport_meditation
import app.caltetor.athlete.resources.sport_mobility
import app.caltetor.athlete.resources.sport_other
import app.caltetor.athlete.resources.sport_pilates
import app.caltetor.athlete.resources.sport_rowing
import app.caltetor.athlete.resources.sport_rowing_indoor
import app.caltetor.athlete.resources.sport_running
import app.caltetor.athlete.resources.sport_strength
import app.caltetor.athlete.resources.sport_swimming
import app.caltetor.athlete.resources.sport_trail_running
import app.caltetor.athlete.resources.sport_triathlon
import app.caltetor.athlete.resources.sport_ultra_running
import app.caltetor.athlete.resources.sport_walking
import app.caltetor.athlete.resources.sport_yoga
import org.jetbrains.compose.resources.stringResource

/** The localized name of a sport type code; unknown codes read as "other". */
@Composable
fun sportLabel(sport: String?): String = stringResource(
    when (sport?.lowercase()) {
        "rowing" -> Res.string.sport_rowing
        "rowing_indoor", "erg" -> Res.string.sport_rowing_indoor
        "running" -> Res.string.sport_running
        "trail_running" -> Res.string.sport_trail_running
        "ultra_running" -> Res.string.sport_ultra_running
        "cycling" -> Res.string.sport_cycling
        "swimming" -> Res.string.sport_swimming
        "triathlon" -> Res.string.sport_triathlon
        "strength" -> Res.string.sport_strength
        "walking" -> Res.string.sport_walking
        "hiking" -> Res.string.sport_hiking
        "yoga" -> Res.string.sport_yoga
        "pilates" -> Res.string.sport_pilates
        "hiit" -> Res.string.sport_hiit
        "mobility" -> Res.string.sport_mobility
        "meditation" -> Res.string.sport_meditation
        else -> Res.string.sport_other
    },
)

/** An activity's sport; indoor or virtual rowing reads as indoor rowing. */
@Composable
fun activitySportLabel(sport: String, subtype: String?): String =
    sportLabel(if (sport == "rowing" && subtype in setOf("indoor", "virtual")) "rowing_indoor" else sport)
