package app.caltetor.athlete.data

import kotlinx.serialization.json.JsonObject

/** A fitness test result. */
data class FitnessTestDto(
    val id: String,
    val testType: String,
    val testTypeLabel: String? = null,
    val sportType: String,
    val sportTypeLabel: String? = null,
    val date: String? = null,
    val results: JsonObject? = null,
    val notes: String? = null,
)
