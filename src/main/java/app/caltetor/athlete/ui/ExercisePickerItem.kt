/*
 * Renders one picker row for a lazy list: Content takes the exercise at index, shows its name and,
 * if present, its category, and hands that exercise to onPick when the row is tapped.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.CatalogExerciseDto

// Exercise picker: one clickable row per catalog exercise.
class ExercisePickerItem(private val items: List<CatalogExerciseDto>, private val onPick: (CatalogExerciseDto) -> Unit) {
  @Composable
  fun LazyItemScope.Content(index: Int) {
    val dto = items[index]
    // Clickable comes before padding, so the 10 dp vertical padding stays inside the tap area.
    Column(
      Modifier
        .fillMaxWidth()
        .clickable { onPick(dto) }
        .padding(vertical = 10.dp),
    ) {
      Text(dto.name, style = MaterialTheme.typography.bodyMedium, fontWeight = FontWeight.Medium)
      // A null category shows the name alone.
      dto.category?.let {
        Text(it, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
      }
    }
  }
}
