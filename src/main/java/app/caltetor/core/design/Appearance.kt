package app.caltetor.core.design

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.runtime.Composable

/** The app's colour theme as chosen under More; stored by [id]. */
enum class AppearanceChoice(val id: String) {
    System("system"),
    Light("light"),
    Dark("dark");

    companion object {
        /** An unknown or missing id follows the system. */
        fun from(id: String?): AppearanceChoice = entries.firstOrNull { it.id == id } ?: System
    }
}

/** The map tiles' style; Auto follows the app's appearance. */
enum class MapStyle(val id: String) {
    Auto("auto"),
    Light("light"),
    Dark("dark");

    companion object {
        fun from(id: String?): MapStyle = entries.firstOrNull { it.id == id } ?: Auto
    }
}

/** The tile theme ("light" or "dark") a [MapStyle] stands for now. */
@Composable
fun resolveTheme(style: MapStyle): String = when (style) {
    MapStyle.Light -> "light"
    MapStyle.Dark -> "dark"
    MapStyle.Auto -> if (LocalDarkTheme.current ?: isSystemInDarkTheme()) "dark" else "light"
}

/** Where map tiles come from; null when a tile can't be had. */
interface TileSource {
    suspend fun tile(theme: String, z: Int, x: Int, y: Int): ByteArray?
}
