package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.RaceFuelSectionDto
import app.caltetor.athlete.data.RaceFuelStopDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.raceplan_carry
import app.caltetor.athlete.resources.raceplan_fuel_refill
import kotlin.math.floor
import kotlin.math.roundToInt
import org.jetbrains.compose.resources.stringResource

// Clock time, prefixed with the race day from the second day on.
private fun wallClock(clock: String, day: Int?): String =
    if (day != null && day > 1) "D$day $clock" else clock

// Grams integers; mcg/mg and other fractional units keep up to two decimals
// so micro-amounts (5.5 mcg iodine) don't round to 6 mg.
internal fun fuelNum(v: Double, unit: String): String = when {
    unit == "g" -> v.roundToInt().toString()
    // Whole non-gram values print without a trailing ".0".
    v == floor(v) -> v.toLong().toString()
    else -> {
        // Two-decimal rounding, e.g. 5.555 becomes 5.56; a value like 2.999 rounds to 3.0, and
        // removing the suffix prints it as "3".
        val two = (v * 100).roundToInt() / 100.0
        two.toString().removeSuffix(".0")
    }
}

// Distance display: metres below 1000 m; km with up to one decimal below
// 10 km (unless plain), whole km otherwise.
fun raceKm(distanceM: Int, plain: Boolean = false): String {
    if (distanceM < 1000) return "$distanceM m"
    val decimals = if (distanceM < 10_000 && !plain) 1 else 0
    // Only used for whole km, e.g. 12600 m gives "13 km".
    val rounded = (distanceM / 1000.0).roundToInt()
    val km = if (decimals == 0) rounded.toString()
        else ((distanceM / 100.0).roundToInt() / 10.0).toString().removeSuffix(".0")
    return "$km km"
}

@Composable
private fun bagLabel(name: String): String {
    val i = name.indexOf('@')
    // The label is the part before '@'. A leading '@' (index 0) keeps the whole trimmed name, and
    // a blank prefix falls back to the raw name.
    return (if (i > 0) name.substring(0, i).trim() else name.trim()).ifBlank { name }
}

@Composable
private fun StopRow(dto: RaceFuelStopDto) {
    Column(modifier = Modifier.fillMaxWidth().padding(top = 6.dp)) {
        Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(
                wallClock(dto.clock, dto.day), modifier = Modifier.width(56.dp),
                fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodySmall,
            )
            Text(stopName(dto), fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodySmall)
            Text(
                raceKm(dto.distanceM), color = MaterialTheme.colorScheme.onSurfaceVariant,
                style = MaterialTheme.typography.bodySmall,
            )
        }
        // Bags with no items are skipped so no empty "label:" line appears.
        dto.bags.filter { it.items.isNotEmpty() }.forEach { b ->
            Indented("${bagLabel(b.name)}: ${listing(b.items)}")
        }
        if (dto.refills.isNotEmpty()) {
            Indented("${stringResource(Res.string.raceplan_fuel_refill)}: ${listing(dto.refills)}")
        }
    }
}

@Composable
private fun SectionRows(dto: RaceFuelSectionDto) {
    Column(modifier = Modifier.fillMaxWidth().padding(start = 16.dp, top = 2.dp)) {
        dto.rows.forEach { row ->
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp)) {
                Text(
                    wallClock(row.clock, row.day), modifier = Modifier.width(48.dp),
                    style = MaterialTheme.typography.bodySmall,
                )
                Text(listing(row.items), style = MaterialTheme.typography.bodySmall)
            }
        }
        if (dto.carry.isNotEmpty()) {
            Muted("${stringResource(Res.string.raceplan_carry)}: ${listing(dto.carry)}")
        }
        Coverage(dto)
    }
}
