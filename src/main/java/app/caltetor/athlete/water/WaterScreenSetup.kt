package app.caltetor.athlete.water

import app.caltetor.proto.v1.erg.ErgScreenCells
import app.caltetor.proto.v1.erg.ErgScreenLayout
import kotlinx.datetime.Clock

/**
 * The rower's on-water screen + metric layout — the boat's twin of ErgScreenSetup.
 *
 * Each screen has its own metric roster; screens can be hidden, and a cell's metric can be
 * re-picked. The layout is sent as an [ErgScreenLayout] for the "water" machine.
 */
data class WaterScreenSetup(
    /** The cell screens' configured cells; an absent screen ships its default set. */
    val cells: Map<WaterScreen, List<WaterMetric>> = emptyMap(),
    val hidden: Set<WaterScreen> = emptySet(),
    val lastScreen: WaterScreen? = null,
    val editedAtMs: Long = 0L,
) {
    /** Visible screens in entry order. At least one shows: LARGE when all are hidden. */
    fun shown(): List<WaterScreen> = WaterScreen.entries.filter { it !in hidden }.ifEmpty { listOf(WaterScreen.LARGE) }

    fun cellsOf(screen: WaterScreen): List<WaterMetric> {
        // A stored list counts only at exactly screen.cells entries; otherwise the defaults apply.
        val configured = cells[screen]?.takeIf { it.size == screen.cells }
        return configured ?: defaults(screen)
    }

    /**
     * index must be below the screen's cell count or the set throws; storing the full row makes a
     * default screen configured.
     */
    fun withCell(screen: WaterScreen, index: Int, metric: WaterMetric): WaterScreenSetup {
        val updated = cellsOf(screen).toMutableList().apply { this[index] = metric }
        return copy(cells = cells + (screen to updated), editedAtMs = now())
    }

    /**
     * Removing the entry restores the defaults and leaves the screen out of message().
     */
    fun reset(screen: WaterScreen): WaterScreenSetup = copy(cells = cells - screen, editedAtMs = now())

    /**
     * Reopening the current screen returns this, so editedAtMs is not bumped.
     */
    fun opened(screen: WaterScreen): WaterScreenSetup =
        if (screen == lastScreen) this else copy(lastScreen = screen, editedAtMs = now())

    /**
     * Only configured screens are sent, sorted by entry order; screens on defaults are not listed.
     */
    fun message(): ErgScreenLayout = ErgScreenLayout(
        machine = MACHINE,
        screens = cells.entries
            .sortedBy { it.key.ordinal }
            .map { (screen, metricSet) -> ErgScreenCells(screen.wire, metricSet.map { it.wire }) },
        hidden = hidden.sortedBy { it.ordinal }.map { it.wire },
        last_screen = lastScreen?.wire ?: "",
        edited_at_ms = editedAtMs,
    )

    companion object {
        const val MACHINE = "water"

        private fun now() = Clock.System.now().toEpochMilliseconds()

        fun defaults(screen: WaterScreen): List<WaterMetric> = when (screen) {
            WaterScreen.LARGE -> listOf(
                WaterMetric.SPLIT, WaterMetric.RATE, WaterMetric.TIME,
                WaterMetric.DISTANCE, WaterMetric.HEART_RATE, WaterMetric.METRES_PER_STROKE,
                WaterMetric.AVERAGE_SPLIT, WaterMetric.STROKES, WaterMetric.PIECE,
            )
            WaterScreen.MEDIUM -> listOf(
                WaterMetric.SPLIT, WaterMetric.RATE,
                WaterMetric.PIECE, WaterMetric.DISTANCE, WaterMetric.MESSAGES,
            )
            WaterScreen.SMALL -> listOf(WaterMetric.SPLIT, WaterMetric.RATE, WaterMetric.GMT)
            WaterScreen.MAP -> emptyList()
        }

        fun of(m: ErgScreenLayout?): WaterScreenSetup {
            if (m == null) return WaterScreenSetup()
            // Unknown or non-configurable screens are skipped; if a screen repeats, toMap keeps
            // the last.
            val cells = m.screens.mapNotNull { s ->
                val screen = WaterScreen.of(s.screen)?.takeIf(WaterScreen::configurable)
                    ?: return@mapNotNull null
                // The label exits the outer lambda: one unknown metric drops the whole screen.
                val metrics = s.metrics.map { WaterMetric.of(it) ?: return@mapNotNull null }
                if (metrics.size != screen.cells) null else screen to metrics
            }.toMap()
            val hiddenScreens = m.hidden.mapNotNull(WaterScreen::of).toSet()
            val last = WaterScreen.of(m.last_screen)
            return WaterScreenSetup(cells, hiddenScreens, last, m.edited_at_ms)
        }
    }
}
