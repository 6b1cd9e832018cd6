/*
 * Draws an editable card for ride gearing and options; it never holds settings itself. Each
 * control builds a new RideSettings with copy and hands it to onChange, so the caller owns the
 * state and must pass the updated value back in. Gear set and controller layout are chosen with
 * chips. The chainring, cog and measure controls appear only for non-mechanical gear sets. The
 * number fields keep the raw typed text in local state and report a value only when it parses and
 * falls within the RideSettings range for that field.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ExperimentalLayoutApi
import androidx.compose.foundation.layout.FlowRow
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material3.FilterChip
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.OutlinedCard
import androidx.compose.material3.OutlinedTextField
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.erg.RideSettings
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.ride_baseline
import app.caltetor.athlete.resources.ride_chainring
import app.caltetor.athlete.resources.ride_cog
import app.caltetor.athlete.resources.ride_gear_climbing
import app.caltetor.athlete.resources.ride_gear_flat
import app.caltetor.athlete.resources.ride_gear_gravel
import app.caltetor.athlete.resources.ride_gear_mechanical
import app.caltetor.athlete.resources.ride_gear_mtb
import app.caltetor.athlete.resources.ride_gear_road
import app.caltetor.athlete.resources.ride_gear_set
import app.caltetor.athlete.resources.ride_gear_zwift_cog
import app.caltetor.athlete.resources.ride_gears_title
import app.caltetor.athlete.resources.ride_layout
import app.caltetor.athlete.resources.ride_layout_levers
import app.caltetor.athlete.resources.ride_layout_sequential
import app.caltetor.athlete.resources.ride_measure
import app.caltetor.athlete.resources.ride_measure_hint
import app.caltetor.athlete.resources.ride_start_simulation
import app.caltetor.athlete.resources.ride_start_simulation_hint
import app.caltetor.core.controllers.ControllerLayout
import app.caltetor.core.cycling.GearSets
import org.jetbrains.compose.resources.stringResource

/**
 * The ride-mode gearing + options (gear set, chainring/cog, measure flag,
 * simulation, baseline grade, controller layout).
 */
@OptIn(ExperimentalLayoutApi::class)
@Composable
fun RideSettingsCard(settings: RideSettings, onChange: (RideSettings) -> Unit) {
    OutlinedCard(Modifier.fillMaxWidth()) {
        Column(Modifier.padding(12.dp), verticalArrangement = Arrangement.spacedBy(8.dp)) {
            Text(stringResource(Res.string.ride_gears_title), style = MaterialTheme.typography.titleSmall)

            Text(stringResource(Res.string.ride_gear_set), style = MaterialTheme.typography.labelMedium)
            // FlowRow wraps the chips; each keeps a 48 dp minimum tap height.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // A chip is selected when its id equals settings.gearSet, and clicking it changes
                // only gearSet; every other field is copied over unchanged.
                GearSets.all.forEach { set ->
                    FilterChip(
                        selected = settings.gearSet == set.id,
                        onClick = { onChange(settings.copy(gearSet = set.id)) },
                        label = { Text(gearSetLabel(set.id)) },
                        modifier = Modifier.heightIn(min = 48.dp),
                    )
                }
            }

            // For the mechanical set these three controls are not drawn, but their stored values
            // stay in settings as they were.
            if (settings.gearSet != GearSets.MECHANICAL.id) {
                TeethField(stringResource(Res.string.ride_chainring), settings.chainring, RideSettings.CHAINRINGS) {
                    // TeethField sends null only when optional is true, so this field should only
                    // ever get a value in range; the elvis fallback keeps the current chainring if
                    // a null does arrive.
                    onChange(settings.copy(chainring = it ?: settings.chainring))
                }
                TeethField(stringResource(Res.string.ride_cog), settings.cog, RideSettings.COGS, optional = true) {
                    // The cog field is optional, so clearing it stores a null cog instead of
                    // keeping the old one.
                    onChange(settings.copy(cog = it))
                }
                SwitchRow(
                    stringResource(Res.string.ride_measure),
                    stringResource(Res.string.ride_measure_hint),
                    settings.measure,
                ) { onChange(settings.copy(measure = it)) }
            }

            SwitchRow(
                stringResource(Res.string.ride_start_simulation),
                stringResource(Res.string.ride_start_simulation_hint),
                settings.simulation,
            ) { onChange(settings.copy(simulation = it)) }

            // Remembered without a key, the field keeps what the user typed across recompositions
            // and is not reset when settings.baselineGrade changes elsewhere.
            var grade by remember { mutableStateOf(settings.baselineGrade.toString()) }
            // The text always updates, but settings change only for a number inside
            // BASELINE_GRADES. For example, "-2,5" becomes -2.5 and is reported if it is in range.
            // Partial input such as "-" stays on screen and is not reported.
            OutlinedTextField(
                value = grade,
                onValueChange = { s ->
                    grade = s
                    s.replace(',', '.').toDoubleOrNull()
                        ?.takeIf { it in RideSettings.BASELINE_GRADES }
                        ?.let { onChange(settings.copy(baselineGrade = it)) }
                },
                modifier = Modifier.fillMaxWidth(),
                label = { Text(stringResource(Res.string.ride_baseline)) },
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Decimal),
                singleLine = true,
            )

            Text(
                stringResource(Res.string.ride_layout),
                style = MaterialTheme.typography.labelMedium,
            )
            // Controller layout chips, wrapped like the gear-set row.
            FlowRow(
                horizontalArrangement = Arrangement.spacedBy(8.dp),
                verticalArrangement = Arrangement.spacedBy(4.dp),
            ) {
                // Works like the gear-set chips: a chip is selected by matching settings.layout,
                // and a click replaces only layout.
                ControllerLayout.all.forEach { layout ->
                    FilterChip(
                        selected = settings.layout == layout.id,
                        onClick = { onChange(settings.copy(layout = layout.id)) },
                        label = { Text(layoutLabel(layout.id)) },
                        modifier = Modifier.heightIn(min = 48.dp),
                    )
                }
            }
        }
    }
}

/**
 * An integer text field whose typed text is local to it; onValue sends only accepted values back
 * up.
 */
@Composable
private fun TeethField(
    label: String,
    value: Int?,
    range: IntRange,
    optional: Boolean = false,
    onValue: (Int?) -> Unit,
) {
    // Keyed on value, so the text is rebuilt whenever the committed value changes. If 53 is in
    // range, typing "053" reports 53, and the field then shows "53". Rejected input leaves value
    // unchanged, so the typed text stays.
    var text by remember(value) { mutableStateOf(value?.toString() ?: "") }
    OutlinedTextField(
        value = text,
        onValueChange = { s ->
            text = s
            val v = s.toIntOrNull()
            when {
                // A blank field reports null only when optional is true; a blank required field
                // reports nothing and keeps the last value.
                s.isBlank() && optional -> onValue(null)
                // Text that is not a number, or is a number outside range, is still shown but
                // nothing is reported.
                v != null && v in range -> onValue(v)
                else -> Unit
            }
        },
        modifier = Modifier.fillMaxWidth(),
        label = { Text(label) },
        keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
        singleLine = true,
    )
}

/**
 * Each known gear-set id maps to its own label, and any other id gets the ride_gear_zwift_cog
 * label.
 */
@Composable
private fun gearSetLabel(id: String): String = stringResource(
    when (id) {
        GearSets.MECHANICAL.id -> Res.string.ride_gear_mechanical
        GearSets.ROAD.id       -> Res.string.ride_gear_road
        GearSets.CLIMBING.id   -> Res.string.ride_gear_climbing
        GearSets.FLAT.id       -> Res.string.ride_gear_flat
        GearSets.GRAVEL.id     -> Res.string.ride_gear_gravel
        GearSets.MTB.id        -> Res.string.ride_gear_mtb
        else                   -> Res.string.ride_gear_zwift_cog
    }
)

/**
 * Only the LEVERS id gets the levers label; every other id, including unknown ones, is labelled
 * sequential.
 */
@Composable
private fun layoutLabel(id: String): String = stringResource(
    if (id == ControllerLayout.LEVERS.id) Res.string.ride_layout_levers
    else                                  Res.string.ride_layout_sequential
)
