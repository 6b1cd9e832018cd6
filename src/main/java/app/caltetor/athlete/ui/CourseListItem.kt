/*
 * Gives the content of one course row in a lazy list: it looks up the course by index in the list
 * it holds, and a click on the card passes that course to the onOpen callback.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.material3.OutlinedCard
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier

import app.caltetor.athlete.data.CourseDto

// One row of the course list: a full-width card that opens the course on click.
internal class CourseListItem(
    private val items: List<CourseDto>,
    private val onOpen: (CourseDto) -> Unit,
) {
    @Composable operator fun LazyItemScope.invoke(index: Int) {
        // The index must lie within items, so the list's item count must match items.size, or this
        // throws.
        val dto = items[index]
        // The click action is remembered per onOpen and dto pair, so it is rebuilt only when
        // either one changes.
        OutlinedCard(
            modifier = Modifier.fillMaxWidth().clickable(onClick = remember(onOpen, dto) { CourseListOpenAction(onOpen, dto) }),
        ) { CourseListCardContent(dto)(this) }
    }
}
