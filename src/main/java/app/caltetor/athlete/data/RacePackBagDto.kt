/*
 * Serializable named bag of item strings; absent fields decode as empty.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

@Serializable
data class RacePackBagDto(
    val name: String = "",
    val items: List<String> = emptyList()
)
