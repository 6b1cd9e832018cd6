/*
 * Shows a read-only view of the athlete's profile. ProfileScreen puts a top bar with a back button
 * around a body that loads the profile through api.profile() and switches on the Loadable state to
 * show a loading box, an error box with retry, or Content. Content builds a scrolling column of
 * labelled sections, mostly from Field rows, where a null value falls back to the shared "not set"
 * text. Private helpers format weights, pace and the unit system for those rows.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.icons.Icons
import androidx.compose.material.icons.automirrored.filled.ArrowBack
import androidx.compose.material3.Icon
import androidx.compose.material3.IconButton
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Scaffold
import androidx.compose.material3.Text
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.ProfileDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.common_not_set
import app.caltetor.athlete.resources.profile_about
import app.caltetor.athlete.resources.profile_bio
import app.caltetor.athlete.resources.profile_bpm
import app.caltetor.athlete.resources.profile_current_weight
import app.caltetor.athlete.resources.profile_edit_hint
import app.caltetor.athlete.resources.profile_ftp
import app.caltetor.athlete.resources.profile_location
import app.caltetor.athlete.resources.profile_physical
import app.caltetor.athlete.resources.profile_thresholds
import app.caltetor.athlete.resources.profile_threshold_hr
import app.caltetor.athlete.resources.profile_threshold_pace
import app.caltetor.athlete.resources.profile_timezone
import app.caltetor.athlete.resources.profile_unit_imperial
import app.caltetor.athlete.resources.profile_unit_metric
import app.caltetor.athlete.resources.profile_units
import app.caltetor.athlete.resources.profile_watts
import app.caltetor.athlete.resources.profile_website
import app.caltetor.athlete.resources.profile_weight
import app.caltetor.athlete.resources.profile_weight_kg
import app.caltetor.athlete.resources.profile_weight_kg_dated
import app.caltetor.athlete.resources.profile_title
import app.caltetor.core.domain.DateFormats
import app.caltetor.core.domain.Formats

import org.jetbrains.compose.resources.stringResource

/** Read-only profile screen showing what's set on the athlete's profile. */
@Composable
fun ProfileScreen(api: AthleteApi, onBack: () -> Unit) {
    Scaffold(topBar = { TopAppBar(
        title = { Text(stringResource(Res.string.profile_title)) },
        navigationIcon = { IconButton(onClick = onBack) { Icon(Icons.AutoMirrored.Filled.ArrowBack, null) } },
    ) }) { pad ->
        Column(Modifier.fillMaxSize().padding(pad)) {
            // The suspend lambda is remembered per api instance, so recompositions pass
            // rememberLoad the same lambda object and a different api produces a new one.
            val load = remember(api) { suspend { api.profile() } }
            // Every Loadable case maps to exactly one box, and the Error case forwards its own
            // retry callback so the error box can trigger a reload.
            when (val s = rememberLoad(load = load)) {
                Loadable.Loading -> LoadingBox()
                is Loadable.Error -> ErrorBox(s.message, s.retry)
                is Loadable.Ready -> Content(s.value)
            }
        }
    }
}

/**
 * Lays out the loaded profile: name and email first, then the physical, thresholds and units
 * sections, an optional About section, and a closing edit hint.
 */
@Composable
private fun Content(p: ProfileDto) {
    Column(
        Modifier.fillMaxSize().verticalScroll(rememberScrollState()).padding(16.dp),
        verticalArrangement = Arrangement.spacedBy(2.dp),
    ) {
        Text(p.displayName, fontWeight = FontWeight.SemiBold, style = MaterialTheme.typography.titleLarge)
        Text(p.email, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)

        SectionLabel(stringResource(Res.string.profile_physical))
        // A null weight skips the formatting, so Field receives null and shows the "not set" text
        // instead of an empty unit string.
        Field(stringResource(Res.string.profile_weight), p.weight?.let { stringResource(Res.string.profile_weight_kg, it.trimNumber()) })
        // only show current weight when it differs from the profile weight or carries a date.
        p.currentWeight?.takeIf { it != p.weight || p.currentWeightDate != null }?.let { cw ->
            Field(stringResource(Res.string.profile_current_weight), p.currentWeightDate?.let { d -> stringResource(Res.string.profile_weight_kg_dated, cw.trimNumber(), DateFormats.date(d)) } ?: stringResource(Res.string.profile_weight_kg, cw.trimNumber()))
        }

        SectionLabel(stringResource(Res.string.profile_thresholds))
        Field(stringResource(Res.string.profile_ftp), p.ftp?.let { stringResource(Res.string.profile_watts, it) })
        Field(stringResource(Res.string.profile_threshold_hr), p.thresholdHr?.let { stringResource(Res.string.profile_bpm, it) })
        // Pace arrives as seconds and is shown as m:ss, e.g. 245.7 becomes "4:05".
        Field(stringResource(Res.string.profile_threshold_pace), p.thresholdPace?.let { splitPace(it) })

        SectionLabel(stringResource(Res.string.profile_units))
        // unitSystemLabel can return null, which Field turns into "not set".
        Field(stringResource(Res.string.profile_units), unitSystemLabel(p.unitSystem))
        Field(stringResource(Res.string.profile_timezone), p.timezone)

        // Blank strings count as missing here, so whitespace-only values are hidden rather than
        // shown.
        val bio = p.bio?.takeIf { it.isNotBlank() }
        val location = p.location?.takeIf { it.isNotBlank() }
        val website = p.website?.takeIf { it.isNotBlank() }
        // Unlike the sections above, the About header appears only when at least one of its values
        // has text, and missing values inside it are left out rather than shown as "not set".
        if (bio != null || location != null || website != null) {
            SectionLabel(stringResource(Res.string.profile_about))
            location?.let { Field(stringResource(Res.string.profile_location), it) }
            website?.let { Field(stringResource(Res.string.profile_website), it) }
            bio?.let { Field(stringResource(Res.string.profile_bio), it) }
        }

        // The edit hint is always shown at the bottom, with extra top padding that separates it
        // from the last section.
        Text(
            stringResource(Res.string.profile_edit_hint),
            Modifier.padding(top = 24.dp),
            color = MaterialTheme.colorScheme.onSurfaceVariant,
            style = MaterialTheme.typography.bodySmall,
        )
    }
}

@Composable
private fun Field(label: String, value: String?) {
    // SpaceBetween keeps the label on the left and the value on the right, and Top alignment keeps
    // both on the first line when the value wraps.
    Row(Modifier.fillMaxWidth().padding(vertical = 6.dp), horizontalArrangement = Arrangement.SpaceBetween, verticalAlignment = Alignment.Top) {
        Text(label, color = MaterialTheme.colorScheme.onSurfaceVariant, style = MaterialTheme.typography.bodyMedium)
        // A null value is the only case that shows the shared "not set" text; an empty string is
        // displayed as it is.
        Text(value ?: stringResource(Res.string.common_not_set), fontWeight = FontWeight.Medium, style = MaterialTheme.typography.bodyMedium)
    }
}

/**
 * "metric" and "imperial" map to localized labels, and any other non-empty value is shown with its
 * first character uppercased, e.g. "custom" becomes "Custom". An empty string comes back
 * unchanged, and null stays null so Field shows "not set".
 */
@Composable
private fun unitSystemLabel(system: String?): String? = when (system) {
    "metric" -> stringResource(Res.string.profile_unit_metric)
    "imperial" -> stringResource(Res.string.profile_unit_imperial)
    else -> system?.takeIf { it.isNotEmpty() }?.replaceFirstChar { it.uppercase() } ?: system
}

/** Formats a number through the shared core formatter with one decimal place. */
private fun Double.trimNumber(): String = Formats.trimmed(this, 1)

/** Seconds (float) → `m:ss` pace string. */
private fun splitPace(seconds: Double): String {
    // toInt drops the fraction, so 245.7 seconds becomes 245, which gives 4 minutes and 5 seconds.
    val s = seconds.toInt()
    // Minutes are never wrapped into hours (3725 gives "62:05"), and padStart keeps the seconds at
    // two digits, so 5 shows as "05".
    return "${s / 60}:" + (s % 60).toString().padStart(2, '0')
}
