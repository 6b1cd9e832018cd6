/*
 * Shows a back-navigable list of timed pieces. The screen passes api.timingSplits() to
 * rememberLoad and branches on the resulting Loadable into a loading box, an error box with retry,
 * an empty message or a lazy list. Each split is drawn by TimedPieceCard, which always shows
 * elapsed time, visibility and the first row, and adds other parts only when the matching DTO
 * fields are present. audienceLabel and seatLabel turn raw string codes from the DTO into display
 * text, with a fallback for values they do not recognise.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.items
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.TimingSplitDto
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_back
import app.caltetor.athlete.resources.tpiece_title
import app.caltetor.athlete.resources.tpiece_audience_private
import app.caltetor.athlete.resources.tpiece_audience_public
import app.caltetor.athlete.resources.tpiece_audience_squad
import app.caltetor.athlete.resources.tpiece_empty
import app.caltetor.athlete.resources.tpiece_gmt
import app.caltetor.athlete.resources.tpiece_in_history
import app.caltetor.athlete.resources.tpiece_seat_race_place
import app.caltetor.athlete.resources.tpiece_seat_race_unseparated
import app.caltetor.core.design.GmtValue

import org.jetbrains.compose.resources.stringResource

/**
 * Liste der gezeiteten Stücke, geladen über [AthleteApi.timingSplits].
 */
@Composable
fun TimedPiecesScreen(
    api: AthleteApi,
    onBack: () -> Unit,
) {
    // The content lambda's padding is applied to the Column so the list starts below the top app
    // bar instead of underneath it.
    Scaffold(
        topBar = {
            TopAppBar(
                title = { Text(stringResource(Res.string.tpiece_title)) },
                navigationIcon = {
                    IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, contentDescription = stringResource(Res.string.common_back)) }
                },
            )
        },
    ) { padding ->
        Column(Modifier.fillMaxSize().padding(padding)) {
            // Binding the when subject to list lets each branch use the case-specific members:
            // message and retry for Error, value for Ready.
            when (val list = rememberLoad { api.timingSplits() }) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(list.message, list.retry)
                is Loadable.Ready -> if (list.value.isEmpty()) {
                    // A Ready result with zero splits shows an explicit empty message instead of
                    // an empty LazyColumn.
                    EmptyBox(stringResource(Res.string.tpiece_empty))
                } else {
                    LazyColumn(
                        Modifier.fillMaxSize().padding(horizontal = 16.dp),
                        contentPadding = PaddingValues(vertical = 12.dp),
                        verticalArrangement = Arrangement.spacedBy(8.dp),
                    ) {
                        // Items are keyed by split id, so Compose keeps each item's state tied to
                        // its split when the list changes; ids must be unique, because LazyColumn
                        // rejects duplicate keys.
                        items(list.value, key = { it.id }) { split -> TimedPieceCard(split) }
                    }
                }
            }
        }
    }
}

@Composable
private fun TimedPieceCard(split: TimingSplitDto) {
    OutlinedCard(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(4.dp)) {
            // The header row holds the formatted elapsed time, then the crew's boat class when a
            // crew is attached, then the session name.
            Row(
                horizontalArrangement = Arrangement.spacedBy(10.dp),
                verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
            ) {
                Text(
                    TimedPieceFormat.elapsed(split.elapsedMs),
                    style = MaterialTheme.typography.titleLarge,
                    fontWeight = FontWeight.Bold,
                )
                split.crew?.let { crew ->
                    Text(crew.boatClass, style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
                }
                // With no session, an empty string is shown, and the Text still takes the
                // remaining width through weight(1f), so the row layout is unchanged.
                Text(
                    text = split.session?.name ?: "",
                    modifier = Modifier.weight(1f),
                    style = MaterialTheme.typography.bodyMedium,
                    color = MaterialTheme.colorScheme.onSurfaceVariant,
                )
            }
            // The row is always composed, even when date, seat and label are all null, in which
            // case it has no visible children.
            Row(horizontalArrangement = Arrangement.spacedBy(8.dp), verticalAlignment = Alignment.Top) {
                split.session?.eventDate?.let {
                    Text(it, style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
                }
                // Seat codes pass through seatLabel, so "stroke" appears as "Schlag" while any
                // other value, such as "3", appears unchanged.
                split.seatPosition?.let {
                    Text(
                        seatLabel(it),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
                split.label?.let {
                    Text(
                        text = it,
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                }
            }
            // GMT-Wert, nur wenn ein Prozentwert vorliegt.
            val gmt = split.gmt
            // A GMT object whose percent is null hides the whole GMT row, including its caption.
            if (gmt != null && gmt.percent != null) {
                Row(
                    horizontalArrangement = Arrangement.spacedBy(6.dp),
                    verticalAlignment = androidx.compose.ui.Alignment.CenterVertically,
                ) {
                    Text(
                        stringResource(Res.string.tpiece_gmt),
                        style = MaterialTheme.typography.labelMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                    )
                    GmtValue(
                        percent = gmt.percent,
                        marker = gmt.marker,
                        category = gmt.category,
                        averageAge = gmt.averageAge,
                        from2000 = gmt.from2000,
                    )
                }
            }
            // Seat-Race-Herkunft mit Platzierung.
            split.seatRace?.let { seatRace ->
                val place = if (seatRace.place > 0) {
                    // A positive place uses the formatted string with place and field size, for
                    // example place 2 and of 6; a place of 0 or below uses the unseparated text
                    // instead.
                    stringResource(Res.string.tpiece_seat_race_place, seatRace.place, seatRace.of)
                } else {
                    stringResource(Res.string.tpiece_seat_race_unseparated)
                }
                // The seat race name and the place text are joined with a middle dot, for example
                // name, then " · ", then the place string.
                Text(
                    text = "${seatRace.name} · $place",
                    style = MaterialTheme.typography.labelMedium,
                    fontWeight = FontWeight.SemiBold,
                )
            }
            // The visibility line is shown on every card, whatever value the field holds.
            Text(audienceLabel(split.visibility), style = MaterialTheme.typography.labelMedium, color = MaterialTheme.colorScheme.onSurfaceVariant)
            // Promoted splits get an extra note in the primary colour.
            if (split.promoted) {
                Text(
                    text = stringResource(Res.string.tpiece_in_history),
                    style = MaterialTheme.typography.labelMedium,
                    color = MaterialTheme.colorScheme.primary,
                )
            }
        }
    }
}

@Composable
private fun audienceLabel(visibility: String): String = when (visibility) {
    "public" -> stringResource(Res.string.tpiece_audience_public)
    "squad" -> stringResource(Res.string.tpiece_audience_squad)
    else -> stringResource(Res.string.tpiece_audience_private)
}

/**
 * Maps the three named seat codes to fixed German abbreviations rather than string resources, so
 * they do not follow the app's localisation; every other code is returned as it came.
 */
private fun seatLabel(seat: String): String = when (seat) {
    "stroke" -> "Schlag"
    "bow" -> "Bug"
    "cox" -> "Stm."
    else -> seat
}
