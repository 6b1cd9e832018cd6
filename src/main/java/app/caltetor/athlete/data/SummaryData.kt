/*
 * Holds an optional period label and its summary entries, which default to an empty list when
 * absent from the input.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

@Serializable
data class SummaryData(
    val period: String? = null,
    val entries: List<SummaryEntry> = emptyList()
)
