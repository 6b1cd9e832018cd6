/*
 * Renders one lazy list row per day string, with its availability record if any; clicking writes
 * that day into the shared editing state.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.runtime.Composable
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.remember
import app.caltetor.athlete.data.AvailabilityDto
import kotlinx.datetime.LocalDate

class MonthItem(private val items: List<String>, private val byDate: Map<String, AvailabilityDto>, private val today: LocalDate, private val editing: MutableState<String?>) {
    @Composable
    fun LazyItemScope.Content(index: Int) {
        val day = items[index]
        // Today matches only when the day string equals today's ISO toString form.
        DayRow(
            iso = day,
            record = byDate[day],
            isToday = day == today.toString(),
            onClick = remember(day) { { editing.value = day } }
        )
    }

}
