package app.caltetor.athlete.data

data class MapConfigDto(
    val maxZoom: Int = 19,
    val themes: List<MapThemeDto> = emptyList(),
) {
    /**
     * Attribution text for [theme], falling back to "© OpenStreetMap". When
     * [relief] is on, the first overlay theme's attribution is appended after
     * the base one, separated by " | ".
     */
    fun attributionFor(theme: String, relief: Boolean = false): String {
        // An unknown theme id falls back to the default attribution.
        val base = themes.firstOrNull { it.id == theme }?.attribution ?: "© OpenStreetMap"
        val overlay = if (relief) themes.firstOrNull { it.overlay }?.attribution else null
        // listOfNotNull drops a missing overlay, so the result is "base" rather than "base | ".
        return listOfNotNull(base, overlay).joinToString(" | ")
    }
}
