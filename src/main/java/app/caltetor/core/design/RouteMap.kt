package app.caltetor.core.design

import android.graphics.BitmapFactory
import androidx.compose.foundation.Canvas
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateMapOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clipToBounds
import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.Path
import androidx.compose.ui.graphics.StrokeCap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.graphics.drawscope.DrawScope
import androidx.compose.ui.graphics.drawscope.Stroke
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.IntOffset
import androidx.compose.ui.unit.IntSize
import androidx.compose.ui.unit.dp
import kotlin.math.PI
import kotlin.math.atan
import kotlin.math.cos
import kotlin.math.sinh
import kotlin.math.floor
import kotlin.math.ln
import kotlin.math.max
import kotlin.math.tan

private const val TILE = 256

/**
 * A route drawn over web-mercator tiles from [tiles] in [theme], zoomed to fit the track;
 * [relief] lays the relief overlay's tiles over them and [kept] marks a part of the route.
 * [themeKey] is the tiles' attribution line; blank shows none.
 */
@Composable
fun RouteMap(
    lats: List<Double?>,
    lons: List<Double?>,
    tiles: TileSource,
    theme: String,
    themeKey: String,
    relief: Boolean,
    kept: IntRange = IntRange.EMPTY,
    height: Dp = 220.dp,
) {
    val count = minOf(lats.size, lons.size)
    val known = (0 until count).filter { lats[it] != null && lons[it] != null }
    if (known.size < 2) return
    val view = remember(lats, lons) { MapView.fit(known.map { lats[it]!! }, known.map { lons[it]!! }) }
    val images = rememberTiles(view, tiles, theme, relief)
    val route = MaterialTheme.colorScheme.primary
    Column {
        Canvas(Modifier.fillMaxWidth().height(height).clipToBounds()) {
            val scale = minOf(size.width / view.width, size.height / view.height).toFloat()
            val left = ((size.width - view.width * scale) / 2).toFloat()
            val top = ((size.height - view.height * scale) / 2).toFloat()
            fun at(i: Int) = Offset(
                left + ((view.x(lons[i]!!) - view.minX) * scale).toFloat(),
                top + ((view.y(lats[i]!!) - view.minY) * scale).toFloat(),
            )
            drawTiles(images, view, theme, relief, scale, left, top)
            fun line(range: IntRange, color: Color, width: Float) {
                val points = range.filter { it in 0 until count && lats[it] != null && lons[it] != null }
                if (points.size < 2) return
                val path = Path()
                points.forEachIndexed { n, i -> at(i).let { if (n == 0) path.moveTo(it.x, it.y) else path.lineTo(it.x, it.y) } }
                drawPath(path, color, style = Stroke(width, cap = StrokeCap.Round))
            }
            val whole = 0 until count
            if (kept.isEmpty()) line(whole, route, 3.dp.toPx())
            else {
                line(whole, route.copy(alpha = 0.35f), 3.dp.toPx())
                line(kept, route, 4.dp.toPx())
            }
        }
        if (themeKey.isNotBlank()) {
            Text(themeKey, style = MaterialTheme.typography.labelSmall, color = MaterialTheme.colorScheme.onSurfaceVariant)
        }
    }
}

/**
 * The map of the privacy zones: tiles around [center] at [zoom], the [circles] drawn over them (the
 * selected one filled), and a tap on the map handed to [onTap] as the point it hit.
 */
@Composable
fun ZoneMap(
    center: MapPoint,
    zoom: Int,
    circles: List<MapCircle>,
    tiles: TileSource,
    theme: String,
    relief: Boolean,
    description: String,
    onTap: (MapPoint) -> Unit,
    height: Dp = 220.dp,
) {
    val view = remember(center, zoom) { MapView.around(center.lat, center.lng, zoom) }
    val images = rememberTiles(view, tiles, theme, relief)
    val colors = MaterialTheme.colorScheme
    // The tap handler outlives recompositions, so it calls the newest onTap, with the newest draft.
    val currentOnTap by rememberUpdatedState(onTap)
    Canvas(
        Modifier.fillMaxWidth().height(height).clipToBounds().semantics { contentDescription = description }
            .pointerInput(view) {
                detectTapGestures { at ->
                    val scale = minOf(size.width / view.width, size.height / view.height)
                    val x = view.minX + (at.x - (size.width - view.width * scale) / 2) / scale
                    val y = view.minY + (at.y - (size.height - view.height * scale) / 2) / scale
                    currentOnTap(MapPoint(MapView.lat(y, zoom), MapView.lng(x, zoom)))
                }
            },
    ) {
        val scale = minOf(size.width / view.width, size.height / view.height).toFloat()
        val left = ((size.width - view.width * scale) / 2).toFloat()
        val top = ((size.height - view.height * scale) / 2).toFloat()
        drawTiles(images, view, theme, relief, scale, left, top)
        for (circle in circles) {
            val middle = Offset(
                left + ((view.x(circle.center.lng) - view.minX) * scale).toFloat(),
                top + ((view.y(circle.center.lat) - view.minY) * scale).toFloat(),
            )
            // Metres per world pixel at the circle's latitude.
            val metres = 156543.03392 * cos(circle.center.lat * PI / 180.0) / (1 shl zoom)
            val radius = (circle.radiusM / metres * scale).toFloat()
            val color = if (circle.selected) colors.primary else colors.outline
            if (circle.selected) drawCircle(color.copy(alpha = 0.25f), radius, middle)
            drawCircle(color, radius, middle, style = Stroke(2.dp.toPx()))
        }
    }
}

/** The tiles of [view] in [theme], and the relief overlay's when [relief], as they load from [tiles]. */
@Composable
private fun rememberTiles(view: MapView, tiles: TileSource, theme: String, relief: Boolean): Map<String, ImageBitmap> {
    val images = remember(theme, relief, view) { mutableStateMapOf<String, ImageBitmap>() }
    LaunchedEffect(theme, relief, view) {
        val layers = if (relief) listOf(theme, "relief") else listOf(theme)
        for (layer in layers) for ((x, y) in view.tiles()) {
            val bytes = runCatching { tiles.tile(layer, view.zoom, x, y) }.getOrNull() ?: continue
            BitmapFactory.decodeByteArray(bytes, 0, bytes.size)?.let { images["$layer/$x/$y"] = it.asImageBitmap() }
        }
    }
    return images
}

private fun DrawScope.drawTiles(
    images: Map<String, ImageBitmap>, view: MapView, theme: String, relief: Boolean, scale: Float, left: Float, top: Float,
) {
    val layers = if (relief) listOf(theme, "relief") else listOf(theme)
    for (layer in layers) for ((x, y) in view.tiles()) {
        val image = images["$layer/$x/$y"] ?: continue
        val size = (TILE * scale).toInt() + 1
        drawImage(
            image,
            dstOffset = IntOffset(
                (left + (x * TILE - view.minX) * scale).toInt(),
                (top + (y * TILE - view.minY) * scale).toInt(),
            ),
            dstSize = IntSize(size, size),
        )
    }
}

/** The track's bounds in world pixels at [zoom], the largest zoom at which it fits four tiles across. */
private data class MapView(val zoom: Int, val minX: Double, val minY: Double, val maxX: Double, val maxY: Double) {
    val width get() = max(maxX - minX, 1.0)
    val height get() = max(maxY - minY, 1.0)

    fun x(lon: Double) = worldX(lon, zoom)
    fun y(lat: Double) = worldY(lat, zoom)

    fun tiles(): List<Pair<Int, Int>> {
        val last = (1 shl zoom) - 1
        val xs = (floor(minX / TILE).toInt()..floor(maxX / TILE).toInt()).map { it.coerceIn(0, last) }.distinct()
        val ys = (floor(minY / TILE).toInt()..floor(maxY / TILE).toInt()).map { it.coerceIn(0, last) }.distinct()
        return xs.flatMap { x -> ys.map { y -> x to y } }
    }

    companion object {
        /** Four tiles across and three down, centred on the point. */
        fun around(lat: Double, lng: Double, zoom: Int): MapView {
            val x = worldX(lng, zoom)
            val y = worldY(lat, zoom)
            return MapView(zoom, x - 2 * TILE, y - 1.5 * TILE, x + 2 * TILE, y + 1.5 * TILE)
        }

        /** The longitude and latitude of a world pixel at [zoom]. */
        fun lng(x: Double, zoom: Int) = x / (TILE * (1 shl zoom)) * 360.0 - 180.0
        fun lat(y: Double, zoom: Int) = atan(sinh(PI * (1 - 2 * y / (TILE * (1 shl zoom))))) * 180.0 / PI

        fun fit(lats: List<Double>, lons: List<Double>): MapView {
            var zoom = 17
            while (zoom > 1) {
                val w = worldX(lons.max(), zoom) - worldX(lons.min(), zoom)
                val h = worldY(lats.min(), zoom) - worldY(lats.max(), zoom)
                if (w <= TILE * 4 && h <= TILE * 3) break
                zoom--
            }
            val pad = TILE / 8.0
            return MapView(
                zoom,
                worldX(lons.min(), zoom) - pad, worldY(lats.max(), zoom) - pad,
                worldX(lons.max(), zoom) + pad, worldY(lats.min(), zoom) + pad,
            )
        }

        private fun worldX(lon: Double, zoom: Int) = (lon + 180.0) / 360.0 * TILE * (1 shl zoom)

        private fun worldY(lat: Double, zoom: Int): Double {
            val r = lat.coerceIn(-85.0511, 85.0511) * PI / 180.0
            return (1.0 - ln(tan(r) + 1.0 / kotlin.math.cos(r)) / PI) / 2.0 * TILE * (1 shl zoom)
        }
    }
}
