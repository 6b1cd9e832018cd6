package app.caltetor.athlete.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.water_map
import app.caltetor.athlete.resources.water_no_track
import app.caltetor.core.design.MapStyle
import app.caltetor.core.design.RouteMap
import app.caltetor.core.design.TileSource
import app.caltetor.core.design.resolveTheme
import kotlinx.coroutines.flow.MutableStateFlow
import org.jetbrains.compose.resources.stringResource

// Map page: the water map title, then a notice for tracks with fewer than two points or the route map.
@Composable
private fun MapPage(lats: List<Double>, lons: List<Double>, api: AthleteApi) {
    // Keyed on api, so the same tile source survives recomposition and is rebuilt only when api
    // changes; RouteMap then keeps receiving the same tiles object.
    val tileSource = remember(api) {
        object : TileSource {
            override suspend fun tile(style: String, z: Int, x: Int, y: Int): ByteArray? =
                api.mapTile(style, z, x, y)
        }
    }
    // Null when no preferences are provided.
    val prefs = LocalAppPreferences.current
    // Without preferences the map style falls back to Auto.
    val mapStyle by (prefs?.mapStyle ?: MutableStateFlow(MapStyle.Auto)).collectAsState()
    val theme = resolveTheme(mapStyle)
    Column(
        Modifier.fillMaxSize().padding(6.dp),
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.Start,
    ) {
        Text(stringResource(Res.string.water_map), style = MaterialTheme.typography.labelMedium)
        // Only the latitude count is checked here. An empty or single-point track shows the notice
        // instead of a map, since a route needs at least two points.
        if (lats.size < 2) {
            Text(stringResource(Res.string.water_no_track), style = MaterialTheme.typography.bodyMedium)
        } else {
            RouteMap(
                lats = lats.toList(),
                lons = lons.toList(),
                tiles = tileSource,
                theme = theme,
                themeKey = "",
                false,
                height = 260.dp,
            )
        }
    }
}
