/*
 * Renders a race pack plan as a column of titled groups: equipment, one group per bag, then
 * nutrition. RacePacklistBlock turns each source list into (name, detail) pairs and hands them to
 * PackGroup, which draws the rows with dividers and an optional footnote. partText formats each
 * part of a nutrition serving's split. PackGroup skips any group with no rows and no footnote, so
 * empty sections disappear one by one rather than all at once.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.HorizontalDivider
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp

import app.caltetor.athlete.data.RacePackPartDto
import app.caltetor.athlete.data.RacePacklistDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.raceplan_pack_bag
import app.caltetor.athlete.resources.raceplan_pack_capacity
import app.caltetor.athlete.resources.raceplan_pack_capacity_required
import app.caltetor.athlete.resources.raceplan_pack_empty
import app.caltetor.athlete.resources.raceplan_pack_equipment
import app.caltetor.athlete.resources.raceplan_pack_in_bag
import app.caltetor.athlete.resources.raceplan_pack_nutrition
import app.caltetor.athlete.resources.raceplan_pack_required
import app.caltetor.athlete.resources.raceplan_pack_reserve
import app.caltetor.athlete.resources.raceplan_pack_start

import org.jetbrains.compose.resources.stringResource

/**
 * The pack plan: mandatory equipment (with the capacity line restated),
 * the bags, and the nutrition with its start/bag/reserve split. When nothing
 * is filled in, an editorial line is shown instead.
 */
@Composable
fun RacePacklistBlock(packlist: RacePacklistDto?) {
    // Capacity is not checked here, so a packlist with only capacity set still shows the empty
    // line.
    if (packlist == null || (packlist.equipment.isEmpty() && packlist.bags.isEmpty() && packlist.nutrition.isEmpty())) {
        Text(
            stringResource(Res.string.raceplan_pack_empty),
            modifier = Modifier.padding(vertical = 12.dp),
            style = MaterialTheme.typography.bodyMedium,
            color = MaterialTheme.colorScheme.onSurfaceVariant,
        )
        return
    }

    Column(
        modifier = Modifier.padding(top = 8.dp),
        verticalArrangement = Arrangement.spacedBy(16.dp),
    ) {
        PackGroup(
            title = stringResource(Res.string.raceplan_pack_equipment),
            rows = packlist.equipment.map { item ->
                val detail = when {
                    // Capacity takes precedence over the required flag, so an item with capacityMl
                    // 500 and required true shows "500 ml".
                    item.capacityMl != null -> "${item.capacityMl} ml"
                    item.required -> stringResource(Res.string.raceplan_pack_required)
                    else -> null
                }
                // An item with neither capacity nor required gets a null detail and renders as a
                // name-only row.
                item.name to detail
            },
            footnote = packlist.capacity?.let { cap ->
                val req = cap.required
                if (req != null) {
                    // The footnote has three outcomes. If capacity and required are both set, it
                    // uses the required wording. If capacity is set but required is null, this
                    // branch yields null and the elvis falls through to the plain capacity
                    // wording. If there is no capacity, there is no footnote.
                    stringResource(Res.string.raceplan_pack_capacity_required, cap.ml, req)
                } else {
                    null
                }
            } ?: packlist.capacity?.let { cap ->
                stringResource(Res.string.raceplan_pack_capacity, cap.ml)
            },
        )

        // A bag with no items produces an empty row list and no footnote, so PackGroup draws
        // nothing for it.
        packlist.bags.forEach { bag ->
            PackGroup(
                title = stringResource(Res.string.raceplan_pack_bag, bag.name),
                rows = bag.items.map { it to null },
            )
        }

        // A serving with no parts joins to an empty string, which becomes null, so its row shows
        // only the count and product.
        PackGroup(
            title = stringResource(Res.string.raceplan_pack_nutrition),
            rows = packlist.nutrition.map { serving ->
                val parts = serving.parts.map { part -> partText(part) }
                    .joinToString(" · ").ifEmpty { null }
                "${serving.total}× ${productName(serving.item.brand, serving.item.name)}" to parts
            },
        )
    }
}

/**
 * A bag part whose bag is null still gets the bag wording, with an empty string as the name. Any
 * kind other than "bag" or "reserve" falls back to the start wording.
 */
@Composable
private fun partText(part: RacePackPartDto): String =
    when (part.kind) {
        "bag" -> stringResource(Res.string.raceplan_pack_in_bag, part.quantity, part.bag ?: "")
        "reserve" -> stringResource(Res.string.raceplan_pack_reserve, part.quantity)
        else -> stringResource(Res.string.raceplan_pack_start, part.quantity)
    }

@Composable
private fun PackGroup(
    title: String,
    rows: List<Pair<String, String?>>,
    footnote: String? = null,
) {
    // This early return is what lets callers pass any list without checking it first.
    if (rows.isEmpty() && footnote == null) return
    Column {
        SectionLabel(title)
        // Dividers go only between rows, never above the first one.
        rows.forEachIndexed { index, (name, detail) ->
            if (index > 0) HorizontalDivider(color = MaterialTheme.colorScheme.outlineVariant)
            Row(
                modifier = Modifier
                    .fillMaxWidth()
                    .padding(vertical = 8.dp),
                horizontalArrangement = Arrangement.spacedBy(12.dp),
                verticalAlignment = Alignment.CenterVertically,
            ) {
                // With a detail, name and detail each take weight 1f and split the row width
                // evenly. Without one, the name fills the whole row.
                Text(name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.bodyLarge)
                if (detail != null) {
                    Text(
                        detail,
                        modifier = Modifier.weight(1f),
                        style = MaterialTheme.typography.bodyMedium,
                        color = MaterialTheme.colorScheme.onSurfaceVariant,
                        textAlign = TextAlign.End,
                    )
                }
            }
        }
        if (footnote != null) {
            Text(
                footnote,
                modifier = Modifier.padding(top = 4.dp),
                style = MaterialTheme.typography.bodyMedium,
                color = MaterialTheme.colorScheme.onSurfaceVariant,
            )
        }
    }
}
