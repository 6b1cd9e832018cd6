package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.water.WaterMetric
import app.caltetor.athlete.water.WaterScreen

@Composable
private fun DataPage(
    screen: WaterScreen,
    metrics: List<WaterMetric>,
    data: WaterCellData,
    onLongPress: (Int) -> Unit,
) {
    Row(
        Modifier
            .fillMaxSize()
            .padding(6.dp),
        horizontalArrangement = Arrangement.spacedBy(4.dp),
        verticalAlignment = Alignment.Top,
    ) {
        // LARGE reads indices 0 through 8 and MEDIUM reads 0 through 4, whatever the size of
        // metrics. How an index past the end is shown is left to DataPageCell.
        when (screen) {
            WaterScreen.LARGE -> {
                // Left column: index 2,3,4 · centre: 0,1 hero · right column: 5,6,7,8.
                Column(Modifier.weight(1f).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    (2..4).forEach { i -> DataPageCell(metrics, data, onLongPress, i, Modifier.weight(1f), false) }
                }
                // Weights of 1 : 1.6 : 1 give the centre column 1.6 / 3.6 of the width left after
                // spacing, about 44%.
                Column(Modifier.weight(1.6f).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    // A weight of 2 against 1 gives this first hero cell two thirds of the column
                    // height.
                    DataPageCell(metrics, data, onLongPress, 0, Modifier.weight(2f), true)
                    DataPageCell(metrics, data, onLongPress, 1, Modifier.weight(1f), true)
                }
                Column(Modifier.weight(1f).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    (5..8).forEach { i -> DataPageCell(metrics, data, onLongPress, i, Modifier.weight(1f), false) }
                }
            }
            WaterScreen.MEDIUM -> {
                // Weights of 1.4 : 1 give the hero column about 58% of the width.
                Column(Modifier.weight(1.4f).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    DataPageCell(metrics, data, onLongPress, 0, Modifier.weight(2f), true)
                    DataPageCell(metrics, data, onLongPress, 1, Modifier.weight(1f), true)
                }
                Column(Modifier.weight(1f).fillMaxHeight(), verticalArrangement = Arrangement.spacedBy(4.dp), horizontalAlignment = Alignment.Start) {
                    (2..4).forEach { i -> DataPageCell(metrics, data, onLongPress, i, Modifier.weight(1f), false) }
                }
            }
            // Other screens: every metric in a single row, the first one wider.
            else -> metrics.indices.forEach { i ->
                DataPageCell(metrics, data, onLongPress, i, Modifier.weight(if (i == 0) 1.4f else 1f), true)
            }
        }
    }
}
