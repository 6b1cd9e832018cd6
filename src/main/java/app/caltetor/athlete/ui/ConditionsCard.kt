/*
 * Renders a weather and water-level card from one API load, and shows nothing until the load is
 * ready and at least one of the two parts is present. ConditionsSection picks which of
 * WeatherBlock and WaterBlock to draw. Each block builds its text from optional fields and skips
 * any piece whose field is null. The water level is coloured and labelled by comparing it with the
 * flood marks hw1 and hw2. Small helpers turn a WMO code, wind degrees and precipitation into
 * display text.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.CardDefaults
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.ConditionsDto
import app.caltetor.athlete.data.WaterDto
import app.caltetor.athlete.data.WeatherDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.cond_cloud_cover
import app.caltetor.athlete.resources.cond_flood_hw1
import app.caltetor.athlete.resources.cond_flood_hw2
import app.caltetor.athlete.resources.cond_flood_normal
import app.caltetor.athlete.resources.cond_feels_like
import app.caltetor.athlete.resources.cond_gusts
import app.caltetor.athlete.resources.cond_humidity
import app.caltetor.athlete.resources.cond_precipitation
import app.caltetor.athlete.resources.cond_title
import app.caltetor.athlete.resources.cond_trend_falling
import app.caltetor.athlete.resources.cond_trend_rising
import app.caltetor.athlete.resources.cond_trend_steady
import app.caltetor.athlete.resources.cond_wind
import app.caltetor.athlete.resources.wmo_clear
import app.caltetor.athlete.resources.wmo_drizzle
import app.caltetor.athlete.resources.wmo_fog
import app.caltetor.athlete.resources.wmo_mainly_clear
import app.caltetor.athlete.resources.wmo_overcast
import app.caltetor.athlete.resources.wmo_partly_cloudy
import app.caltetor.athlete.resources.wmo_rain
import app.caltetor.athlete.resources.wmo_rain_showers
import app.caltetor.athlete.resources.wmo_snow
import app.caltetor.athlete.resources.wmo_snow_showers
import app.caltetor.athlete.resources.wmo_thunderstorm
import app.caltetor.core.domain.Formats
import org.jetbrains.compose.resources.StringResource
import org.jetbrains.compose.resources.stringResource
import kotlin.math.roundToInt

@Composable
fun ConditionsSection(api: AthleteApi) {
    val state = rememberLoad { api.conditions() }
    // Any state other than Loadable.Ready makes the whole section emit nothing, so there is no
    // header, no card and no placeholder while loading or after a failure.
    val c: ConditionsDto = (state as? Loadable.Ready)?.value ?: return
    // When both parts are null the header and an empty card are skipped too.
    if (c.weather == null && c.water == null) return
    SectionLabel(stringResource(Res.string.cond_title))
    OutlinedCard(
        modifier = Modifier.fillMaxWidth(),
        colors = CardDefaults.outlinedCardColors(),
        border = BorderStroke(1.dp, MaterialTheme.colorScheme.outlineVariant),
    ) {
        Column(
            modifier = Modifier.fillMaxWidth().padding(10.dp),
            verticalArrangement = Arrangement.spacedBy(6.dp),
        ) {
            // weatherLabel travels with the weather block and shows at the end of its top row; it
            // is not shown when weather is null.
            c.weather?.let { WeatherBlock(it, c.weatherLabel) }
            // The divider only separates two blocks and never appears above or below a single one.
            if (c.weather != null && c.water != null) {
                HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            }
            c.water?.let { WaterBlock(it) }
        }
    }
}

@Composable
private fun WeatherBlock(w: WeatherDto, label: String?) {
    Column(verticalArrangement = Arrangement.spacedBy(4.dp)) {
        Row(
            horizontalArrangement = Arrangement.spacedBy(10.dp),
            verticalAlignment = Alignment.CenterVertically,
        ) {
            // With no temperature the row starts directly with the description column.
            w.temp?.let {
                Text("${it.roundToInt()}°C", style = MaterialTheme.typography.headlineSmall,
                    fontWeight = FontWeight.SemiBold)
            }
            // The weight lets the description fill the spare width, which pushes the optional
            // label to the row's end.
            Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
                Text(wmoLabel(w.weatherCode, w.description),
                    style = MaterialTheme.typography.bodyMedium)
                w.feelsLike?.let {
                    Text(stringResource(Res.string.cond_feels_like, "${it.roundToInt()}°C"),
                        style = MaterialTheme.typography.labelSmall,
                        color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
            }
            if (label != null) {
                Text(label,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
        }
        // If wind speed, humidity, precipitation and cloud cover are all null, this line is an
        // empty string and the Text still takes its place.
        val detail = weatherLine(w)
        Text(detail,
            style = MaterialTheme.typography.labelSmall,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
    }
}

@Composable
private fun weatherLine(w: WeatherDto): String = buildList {
    w.windSpeed?.let {
        // Direction and gusts are only shown as part of the wind piece. For example, speed 12.6,
        // direction 200 and gusts 30.4 give the wind label, then "13 km/h SSW", then the gusts
        // label and 30 in brackets.
        val dir = w.windDirection?.let { " ${windCompass(it)}" } ?: ""
        val gust = w.windGusts?.let { " (${stringResource(Res.string.cond_gusts)} ${it.roundToInt()})" } ?: ""
        add("${stringResource(Res.string.cond_wind)} ${it.roundToInt()} km/h$dir$gust")
    }
    w.humidity?.let { add("${stringResource(Res.string.cond_humidity)} $it%") }
    // Precipitation goes through trim1, which calls Formats.trimmed with 1, while the other values
    // are rounded to whole numbers or shown as they are.
    w.precipitation?.let { add("${stringResource(Res.string.cond_precipitation)} ${it.trim1()} mm") }
    w.cloudCover?.let { add("${stringResource(Res.string.cond_cloud_cover)} $it%") }
}.joinToString(" · ")

@Composable
private fun WaterBlock(w: WaterDto) {
    Row(
        horizontalArrangement = Arrangement.spacedBy(8.dp),
        verticalAlignment = Alignment.CenterVertically,
    ) {
        // Without a level there is no value and no flood label, but the trend, station and body
        // can still show.
        w.valueCm?.let {
            Text("${it.roundToInt()} cm",
                style = MaterialTheme.typography.titleMedium,
                fontWeight = FontWeight.SemiBold,
                color = floodColor(it, w.hw1, w.hw2),
            )
            // The flood label uses the same colour as the value, so both reflect the same reached
            // mark.
            floodLabel(it, w.hw1, w.hw2)?.let { label ->
                Text(stringResource(label), style = MaterialTheme.typography.labelSmall, color = floodColor(it, w.hw1, w.hw2))
            }
        }
        trendText(w)?.let {
            Text(it,
                style = MaterialTheme.typography.labelSmall,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
        Column(modifier = Modifier.weight(1f), verticalArrangement = Arrangement.Top) {
            w.station?.let { Text(it, style = MaterialTheme.typography.bodySmall) }
            w.body?.let { Text(it,
                    style = MaterialTheme.typography.labelSmall,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
            ) }
        }
    }
}

@Composable
private fun trendText(w: WaterDto): String? {
    // Without a 24-hour change no trend is shown, even when a direction is set.
    val change = w.change24h ?: return null
    // Any direction other than exactly "rising" or "falling", including null, shows the steady
    // arrow and label.
    val (arrow, labelRes) = when (w.direction) {
        "rising"  -> "▲" to Res.string.cond_trend_rising
        "falling" -> "▼" to Res.string.cond_trend_falling
        else      -> "→" to Res.string.cond_trend_steady
    }
    // Negative changes already carry their minus sign, and zero gets no sign. A change of 4 with
    // direction "rising" gives "▲ +4 cm" followed by the rising label.
    val sign = if (change > 0) "+" else ""
    return "$arrow $sign$change cm · ${stringResource(labelRes)}"
}

/** The flood mark the level has reached; none where the gauge has no marks. */
private fun floodLabel(value: Double, hw1: Double?, hw2: Double?): StringResource? = when {
    // hw2 is checked first so that the higher mark wins. With hw1 500 and hw2 600, a level of 620
    // gives hw2, 550 gives hw1, and 400 gives normal.
    hw2 != null && value >= hw2 -> Res.string.cond_flood_hw2
    hw1 != null && value >= hw1 -> Res.string.cond_flood_hw1
    // "Normal" is only claimed when at least one mark is known, so the label is null when there
    // are no marks.
    hw1 != null || hw2 != null -> Res.string.cond_flood_normal
    else -> null
}

@Composable
private fun floodColor(value: Double, hw1: Double?, hw2: Double?): Color = when {
    // This follows the same order as floodLabel. Below every mark, or with no marks at all, the
    // colour is primary.
    hw2 != null && value >= hw2 -> MaterialTheme.colorScheme.error
    hw1 != null && value >= hw1 -> MaterialTheme.colorScheme.tertiary
    else                        -> MaterialTheme.colorScheme.primary
}

// Maps a WMO weather code to a label; unknown codes fall back to the given description.
@Composable
private fun wmoLabel(code: Int?, fallback: String?): String = code?.let {
    // A null code and any code outside these groups both lead to the fallback description, and
    // then to "-" when that is null too.
    val res = when (it) {
        0 -> Res.string.wmo_clear
        1 -> Res.string.wmo_mainly_clear
        2 -> Res.string.wmo_partly_cloudy
        3 -> Res.string.wmo_overcast
        45, 48 -> Res.string.wmo_fog
        51, 53, 55, 56, 57 -> Res.string.wmo_drizzle
        61, 63, 65, 66, 67 -> Res.string.wmo_rain
        71, 73, 75, 77 -> Res.string.wmo_snow
        80, 81, 82 -> Res.string.wmo_rain_showers
        85, 86 -> Res.string.wmo_snow_showers
        95, 96, 99 -> Res.string.wmo_thunderstorm
        else -> null
    }
    res?.let { r -> stringResource(r) }
} ?: fallback ?: "-"

/**
 * The index is the degrees divided by 22.5 and rounded, taken modulo 16. So 200° gives 8.89,
 * rounded to 9, which is SSW, and 350° gives 15.56, rounded to 16, which wraps to 0 and gives N.
 */
private val COMPASS = listOf("N","NNE","NE","ENE","E","ESE","SE","SSE","S","SSW","SW","WSW","W","WNW","NW","NNW")

// Degrees to one of 16 compass points, 22.5° apart.
private fun windCompass(deg: Int): String = COMPASS[((deg / 22.5).roundToInt()) % 16]
private fun Double.trim1(): String = Formats.trimmed(this, 1)
