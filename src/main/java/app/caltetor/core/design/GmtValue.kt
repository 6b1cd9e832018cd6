/*
 * Shows a one-decimal percentage followed by whichever optional details are present, joined by
 * dots, in one semibold line.
 */
package app.caltetor.core.design

import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.font.FontWeight

/** A gold-medal-time percentage with its category, crew average age and marker. */
@Composable
public fun GmtValue(percent: Double, marker: String?, category: String?, averageAge: Int?, from2000: Boolean) {
    // Null details drop out, and from2000 adds the fixed text "2000".
    val details = listOfNotNull(category, averageAge?.let { "Ø $it" }, marker, "2000".takeIf { from2000 })
    // The format uses the default locale's decimal sign.
    Text(
        (listOf("%.1f %%".format(percent)) + details).joinToString(" · "),
        style = MaterialTheme.typography.bodyMedium,
        fontWeight = FontWeight.SemiBold,
    )
}
