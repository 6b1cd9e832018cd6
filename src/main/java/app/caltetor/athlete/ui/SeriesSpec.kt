package app.caltetor.athlete.ui

import androidx.compose.ui.graphics.Color

/** One chart series: its key, title, unit, scale and color. */
internal data class SeriesSpec(
    val key: String, val title: String, val unit: String, val scale: Double, val color: Color,
)
