/*
 * Lays out one course card from a single CourseDto in two parts. The first is a title row with the
 * name and an optional personal-best time. The second is a meta line of sport, distance, owner and
 * pass count. Formats turns raw numbers into text, and the strings come from compose resources.
 */
package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.ColumnScope
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.font.FontWeight
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.CourseDto
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.course_best
import app.caltetor.athlete.resources.course_passes
import app.caltetor.core.domain.Formats
import org.jetbrains.compose.resources.pluralStringResource
import org.jetbrains.compose.resources.stringResource

/** Card body for one course: name with personal best, then a meta line. */
internal class CourseListCardContent(
    private val c: CourseDto,
) {
    @Composable
    operator fun invoke(columnScope: ColumnScope) {
        Column(Modifier.fillMaxWidth().padding(12.dp), verticalArrangement = Arrangement.spacedBy(2.dp)) {
            Row(Modifier.fillMaxWidth(), verticalAlignment = Alignment.CenterVertically) {
                // weight(1f) gives the name the width the best time leaves, which keeps the time
                // at the row's right edge.
                Text(c.name, modifier = Modifier.weight(1f), style = MaterialTheme.typography.titleSmall, fontWeight = FontWeight.SemiBold)
                // Shown only when myBestS is non-null; its value is formatted by Formats.tenths
                // into the course_best string.
                c.myBestS?.let { Text(stringResource(Res.string.course_best, Formats.tenths(it)), style = MaterialTheme.typography.bodySmall, fontWeight = FontWeight.SemiBold) }
            }
            // myEffortCount is passed twice: once to choose the plural form, once as the format
            // argument.
            MetaLine(sportLabel(c.sportType), Formats.distance(c.distanceM), ownerLabel(c), pluralStringResource(Res.plurals.course_passes, c.myEffortCount, c.myEffortCount))
        }
    }
}
