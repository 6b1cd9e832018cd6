package app.caltetor.athlete.ui

import androidx.compose.runtime.Composable
import app.caltetor.athlete.data.RaceDayStopDto
import app.caltetor.athlete.data.RaceFuelEntryDto
import app.caltetor.athlete.data.RaceWaterDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.raceplan_drop_bag
import app.caltetor.athlete.resources.raceplan_fuel_aid_station
import app.caltetor.athlete.resources.raceplan_fuel_finish
import app.caltetor.athlete.resources.raceplan_fuel_in_bottle
import app.caltetor.athlete.resources.raceplan_fuel_plain_water
import app.caltetor.athlete.resources.raceplan_fuel_start
import app.caltetor.athlete.resources.raceplan_fuel_water_ml
import app.caltetor.core.domain.Formats
import org.jetbrains.compose.resources.stringResource

/**
 * Il carburante di un tratto: “2× Gel X · Gatorade in borraccia ·
 * Acqua naturale in borraccia”. L'acqua pianificata in borraccia
 * compare come istruzione esplicita — l'atleta non deve ricordarselo.
 */
@Composable
fun fuelLine(
    entries: List<RaceFuelEntryDto>,
    water: List<RaceWaterDto> = emptyList(),
): String {
    val parts = buildList {
        entries.forEach {
            // A missing quantity prints as 0×.
            val what = "${it.quantity ?: 0}× ${productName(it.brand, it.name)}"
            val withStation = if (it.fromAidStation) stringResource(Res.string.raceplan_fuel_aid_station, what) else what
            // The bottle text wraps the aid-station text, never the other way round.
            add(it.bottle?.let { b -> stringResource(Res.string.raceplan_fuel_in_bottle, b, withStation) } ?: withStation)
        }
        val water0 = stringResource(Res.string.raceplan_fuel_plain_water)
        // Each bottled water gets its own instruction line, so the athlete sees which bottle holds
        // plain water.
        water.forEach { w ->
            w.bottle?.let { add(stringResource(Res.string.raceplan_fuel_in_bottle, it, water0)) }
        }
        // Only water without a bottle is summed into one line; a total of zero adds nothing.
        val oz = water.filter { it.bottle == null }.sumOf { it.ml }
        if (oz > 0) add(stringResource(Res.string.raceplan_fuel_water_ml, oz))
    }
    return parts.joinToString(" · ")
}

private fun litres(ml: Int): String =
    if (ml < 1000) "$ml ml" else "${Formats.trimmed(ml / 1000.0, 3)} l"

/** Il nome di un punto del piano di gara; senza nome, per tipo. */
@Composable
private fun dayStopName(stop: RaceDayStopDto): String =
    stop.name?.takeIf { it.isNotBlank() }?.trim()
        ?: when (stop.kind) {
            "start" -> stringResource(Res.string.raceplan_fuel_start)
            "finish" -> stringResource(Res.string.raceplan_fuel_finish)
            else -> raceKm(stop.distanceM)
        }

/** Un'etichetta è un bag solo se lo dice; altrimenti le si premette la dicitura del drop bag. */
@Composable
private fun bagLabel(label: String): String =
    if (label.contains("bag", ignoreCase = true)) label
    else stringResource(Res.string.raceplan_drop_bag) + " " + label

/**
 * Chilometraggio di gara da mostrare, a due decimali.
 */
fun raceKm(metres: Int, unit: Boolean = true): String {
    // Rounds half up to whole tens of metres, so 12345 m becomes 1235 and prints as 12.35 km,
    // while 12344 m prints as 12.34 km.
    val deci = (metres + 5) / 10 // decine di metro, arrotondate
    val num = Formats.decimal(deci / 100.0, 2)
    return if (unit) "$num km" else num
}

private fun hMin(total: Int?): String {
    if (total == null) return "-"
    // Leftover seconds are dropped, so 3725 s shows as 1:02.
    val m = total / 60
    return "${m / 60}:${(m % 60).toString().padStart(2, '0')}"
}

/**
 * For example, 125 s shows as 2:05.
 */
private fun minSec(total: Int): String = "${total / 60}:${(total % 60).toString().padStart(2, '0')}"
