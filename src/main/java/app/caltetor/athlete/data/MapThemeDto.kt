/*
 * Describes a map theme by id, defaulting to OpenStreetMap attribution and no overlay.
 */
package app.caltetor.athlete.data

data class MapThemeDto(
    val id: String,
    val attribution: String = "© OpenStreetMap",
    val overlay: Boolean = false,
)
