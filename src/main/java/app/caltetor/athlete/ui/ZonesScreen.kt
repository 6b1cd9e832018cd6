/*
 * Renders a screen listing each sport's training zones, loaded once through a cached loader and
 * drawn per sport as thresholds, an optional critical-power block and labelled range tables.
 * ZonesScreen picks a loading, error, empty or list view from the load state. SportZones then
 * builds one ZoneGroup per non-empty zone family. Each ZoneGroup draws a ZoneRow per band, which
 * combines a colour swatch from zoneColor, a zone name and a range string from rangeText. A rowing
 * flag, taken from the sport type, is passed down and changes both the zone naming and the pace
 * unit.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.CriticalPowerDto
import app.caltetor.athlete.data.SportZonesDto
import app.caltetor.athlete.data.ZoneBandDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.zones_title
import app.caltetor.athlete.resources.zones_empty
import app.caltetor.athlete.resources.zones_critical_power
import app.caltetor.athlete.resources.zones_cp_fit
import app.caltetor.athlete.resources.zones_cp_tests
import app.caltetor.athlete.resources.zones_cp_change
import app.caltetor.athlete.resources.zones_threshold_hr
import app.caltetor.athlete.resources.zones_pace_road
import app.caltetor.athlete.resources.zones_pace_trail
import app.caltetor.athlete.resources.zones_split_erg
import app.caltetor.athlete.resources.zones_split_water
import app.caltetor.athlete.resources.metric_heart_rate
import app.caltetor.athlete.resources.metric_power
import app.caltetor.athlete.resources.metric_pace
import app.caltetor.core.domain.Formats

import kotlinx.serialization.builtins.ListSerializer

import kotlin.math.roundToInt

import org.jetbrains.compose.resources.stringResource

/**
 * Zones 1 to 6 each get their own swatch colour; any other zone number, including 0, negatives and
 * 7 or higher, shares one fallback colour.
 */
private fun zoneColor(zone: Int): Color = when (zone) {
    1 -> Color(0xFF9CA3AF)
    2 -> Color(0xFF3B82F6)
    3 -> Color(0xFFEAB308)
    4 -> Color(0xFFF97316)
    5 -> Color(0xFFEF4444)
    6 -> Color(0xFFDC2626)
    else -> Color(0xFF7C3AED)
}

/**
 * Top-level screen. The list is cached under the "zones" key with a list serializer of
 * SportZonesDto, and api.zones() supplies the data.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ZonesScreen(api: AthleteApi, onBack: () -> Unit) {
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.zones_title)) },
                navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, stringResource(Res.string.common_back)) } },
            )
        },
    ) { padding ->
        val zones = rememberCachedLoad("zones", ListSerializer(SportZonesDto.serializer())) { api.zones() }
        // An empty but successful result shows the empty message instead of an empty list, and
        // errors pass their retry action through to ErrorBox.
        Box(Modifier.padding(padding)) { when (val s = zones.state) {
            Loadable.Loading -> LoadingBox()
            is Loadable.Error -> ErrorBox(s.message, s.retry)
            is Loadable.Ready -> if (s.value.isEmpty()) EmptyBox(stringResource(Res.string.zones_empty))
            else LazyColumn(
                modifier = Modifier.fillMaxSize().padding(horizontal = 16.dp),
                contentPadding = PaddingValues(vertical = 12.dp),
                verticalArrangement = Arrangement.spacedBy(16.dp),
            ) {
                // Each sport's sportType is its item key, and LazyColumn requires keys to be
                // unique, so two entries with the same sportType would throw.
                items(s.value, key = { it.sportType }) { sport -> SportZones(sport) }
            }
        } }
    }
}

/** Critical Power line: CP/W′, then the fit context (fit error, or
 *  the tests note when there is none) and the recent CP change,
 *  signed. */
@Composable
private fun CriticalPower(dto: CriticalPowerDto) {
    Column(verticalArrangement = Arrangement.spacedBy(2.dp)) {
        // wPrime is divided by 1000 before formatting with one decimal, so 20500 is shown as 20.5.
        Text(
            stringResource(
                Res.string.zones_critical_power,
                Formats.whole(dto.cp),
                Formats.decimal(dto.wPrime / 1000.0, 1),
            ),
            style = MaterialTheme.typography.labelMedium,
        )
        // The change is rounded and only positive values get an explicit plus sign: 4.6 becomes
        // "+5", -3.2 becomes "-3" from its own minus sign, and 0.3 becomes "0".
        val drift = dto.cpChange?.roundToInt()?.let { (if (it > 0) "+" else "") + it }
        // The first entry is never null, since it is the fit-error text or else the tests note. So
        // this line always shows something, and the change is appended after " · " only when
        // cpChange is present.
        Text(
            listOfNotNull(
                dto.see?.let { stringResource(Res.string.zones_cp_fit, Formats.decimal(it, 1)) }
                    ?: stringResource(Res.string.zones_cp_tests),
                drift?.let { stringResource(Res.string.zones_cp_change, it) },
            ).joinToString(" · "),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )
    }
}

/**
 * One sport's computed zones: thresholds, critical power and one
 * range table per zone family.
 */
@Composable
fun SportZones(dto: SportZonesDto) {
    Column(verticalArrangement = Arrangement.spacedBy(8.dp)) {
        Text(
            sportLabel(dto.sportType),
            fontWeight = FontWeight.SemiBold,
            style = MaterialTheme.typography.titleMedium,
        )
        // Threshold heart rate and FTP are optional. With both present the result is, for example,
        // "<threshold text> · FTP 250 W".
        val info = listOfNotNull(
            dto.thresholdHr?.let { stringResource(Res.string.zones_threshold_hr, it) },
            dto.ftp?.let { "FTP $it W" },
        ).joinToString(" · ")
        // When both values are null the joined string is empty, and the line is left out entirely.
        if (info.isNotBlank()) Text(
            info,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.labelMedium,
        )

        dto.criticalPower?.let { CriticalPower(it) }

        // The rowing flag changes the zone naming for heart-rate and pace groups. It also makes
        // the pace unit "/500m" instead of "/km".
        val rowing = usesRowingDialect(dto.sportType)
        if (dto.heartRateZones.isNotEmpty()) ZoneGroup(
            stringResource(Res.string.metric_heart_rate), dto.heartRateZones, "bpm", rowing,
        )
        // Power zones always use the non-rowing naming with power set, even for rowing sports.
        if (dto.powerZones.isNotEmpty()) ZoneGroup(
            stringResource(Res.string.metric_power), dto.powerZones, "W", rowing = false, power = true,
        )
        val pacePer = if (rowing) "/500m" else "/km"
        // Rowing carries ERG splits (flat paceZones) and water split
        // bands (waterPaceZones): two labelled groups.
        val paceGroups = when (dto.sportType) {
            "running" -> listOf(
                stringResource(Res.string.zones_pace_road) to dto.paceZones,
                stringResource(Res.string.zones_pace_trail) to (dto.trailPaceZones ?: emptyList()),
            )
            "rowing" -> listOf(
                stringResource(Res.string.zones_split_erg) to dto.paceZones,
                stringResource(Res.string.zones_split_water) to (dto.waterPaceZones ?: emptyList()),
            )
            else -> listOf(stringResource(Res.string.metric_pace) to dto.paceZones)
        }
        // Null trail or water lists were turned into empty lists above, so they drop out here
        // along with any empty road, ERG or generic pace list.
        paceGroups.filter { it.second.isNotEmpty() }.forEach { (label, zones) ->
            ZoneGroup(label, zones, pacePer, rowing, pace = true)
        }
    }
}

/** One zone family: a section label over one row per zone. */
@Composable
private fun ZoneGroup(
    label: String,
    zones: List<ZoneBandDto>,
    unit: String,
    rowing: Boolean,
    pace: Boolean = false,
    power: Boolean = false,
) {
    Column(modifier = Modifier.padding(top = 4.dp), verticalArrangement = Arrangement.spacedBy(6.dp)) {
        SectionLabel(label)
        // Bands are drawn in the order the list gives them, with no sorting by zone number.
        zones.forEach { z -> ZoneRow(z, unit, rowing, pace, power) }
    }
}

/**
 * One band row: swatch, zone name and the range pushed to the right edge.
 */
@Composable
private fun ZoneRow(band: ZoneBandDto, unit: String, rowing: Boolean, pace: Boolean, power: Boolean) {
    Row(
        modifier = Modifier.fillMaxWidth(),
        horizontalArrangement = Arrangement.spacedBy(10.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Zone-colour swatch.
        Box(
            Modifier
                .width(4.dp)
                .height(30.dp)
                .background(zoneColor(band.zone), RoundedCornerShape(2.dp)),
        )
        // The weight lets the name column take up the remaining width, so the range text sits
        // flush right.
        Column(modifier = Modifier.weight(1f)) {
            // Rowing rows show only the zone name, while other rows add a prefix such as "Z3 · ",
            // and pass power so power zones can be named differently.
            val name = if (rowing) zoneName(band.zone, true)
            else "Z${band.zone} · ${zoneName(band.zone, false, power)}"
            Text(name, fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
        }
        Text(rangeText(band, unit, pace), color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
    }
}

/** Range text of a zone band: formatted paces for pace zones,
 *  rounded values otherwise. */
private fun rangeText(band: ZoneBandDto, unit: String, pace: Boolean): String {
    if (pace) {
        val min = band.min
        val max = band.max
        // null = unbounded end of the zone
        return when {
            // When both ends are present, minOf and maxOf put the smaller value first whatever
            // order they arrive in: min 300 and max 270 print as formatPace(270)–formatPace(300).
            min != null && max != null -> "${formatPace(minOf(min, max))}–${formatPace(maxOf(min, max))} $unit"
            // A single pace bound is printed bare, with no ≤ or ≥ marker, unlike the numeric
            // branch below.
            min != null -> "${formatPace(min)} $unit"
            max != null -> "${formatPace(max)} $unit"
            else -> "-"
        }
    }
    // roundToInt rounds halves upward, so 142.5 becomes 143.
    val lo = band.min?.roundToInt()
    val hi = band.max?.roundToInt()
    return when {
        // Numeric bounds are not reordered, so a band whose min exceeds its max prints in that
        // reversed order.
        lo != null && hi != null -> "$lo–$hi $unit"
        // An open lower end reads as an upper limit, for example hi 120 with unit "bpm" gives "≤
        // 120 bpm".
        hi != null -> "≤ $hi $unit"
        lo != null -> "≥ $lo $unit"
        else -> "-"
    }
}
