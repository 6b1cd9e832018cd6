package app.caltetor.athlete.ui

import androidx.compose.runtime.Composable

import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.wdetail_int_zone_named
import app.caltetor.athlete.resources.zones_aerobic_base
import app.caltetor.athlete.resources.zones_anaerobic
import app.caltetor.athlete.resources.zones_endurance
import app.caltetor.athlete.resources.zones_neuromuscular
import app.caltetor.athlete.resources.zones_recovery
import app.caltetor.athlete.resources.zones_tempo
import app.caltetor.athlete.resources.zones_threshold
import app.caltetor.athlete.resources.zones_vo2max

import org.jetbrains.compose.resources.stringResource

/** Whether a prescribed sport speaks the Rowing dialect (UT2/UT1/AT/VO2/AN zone names).
 *  Unknown reads as Rowing. */
fun usesRowingDialect(sport: String?): Boolean {
    val s = sport.orEmpty().lowercase()
    // Order matters: a sport containing "row" or "erg" reads as Rowing even if it also matches a
    // later word.
    return when {
        "row" in s || "erg" in s -> true
        "run" in s -> false
        "cycl" in s || "bik" in s || "ride" in s -> false
        "swim" in s -> false
        "triath" in s -> false
        else -> true
    }
}

/** Dialect-aware zone names, shared by every screen that shows a zone. */
@Composable
fun zoneName(zone: Int, rowing: Boolean, power: Boolean = false): String = if (rowing) when (zone) {
    // Rowing has five names, so zone 5 and any value outside 1..4 shows "AN".
    1 -> "UT2"
    2 -> "UT1"
    3 -> "AT"
    4 -> "VO2"
    else -> "AN"
} else when (zone) {
    // Zones above 6, and zero or negative zones, fall through to neuromuscular.
    1 -> stringResource(Res.string.zones_recovery)
    2 -> stringResource(if (power) Res.string.zones_endurance else Res.string.zones_aerobic_base)
    3 -> stringResource(Res.string.zones_tempo)
    4 -> stringResource(Res.string.zones_threshold)
    5 -> stringResource(Res.string.zones_vo2max)
    6 -> stringResource(Res.string.zones_anaerobic)
    else -> stringResource(Res.string.zones_neuromuscular)
}

/** Rowing shows the dialect name alone; other sports show the zone number with its name. */
@Composable
fun prescribedZone(zone: Int, rowing: Boolean): String =
    if (rowing) zoneName(zone, true) else stringResource(Res.string.wdetail_int_zone_named, zone, zoneName(zone, false))

/** Seconds as m:ss. */
fun formatPace(seconds: Double): String {
    // Fractions are truncated, not rounded: 125.9 gives 2:05 (125 / 60 = 2, 125 % 60 = 5).
    val whole = seconds.toInt(); val min = whole / 60; val sec = whole % 60
    return "$min:${sec.toString().padStart(2, '0')}"
}
