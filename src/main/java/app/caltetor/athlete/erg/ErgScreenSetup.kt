package app.caltetor.athlete.erg

import app.caltetor.core.pm5.MachineCapabilities
import app.caltetor.proto.v1.erg.ErgScreenCells
import app.caltetor.proto.v1.erg.ErgScreenLayout
import kotlinx.datetime.Clock

/**
 * The ergometer-screen layout the athlete has configured for one kind of machine.
 *
 * Only edited screens are stored; a screen not in [cells] keeps following the defaults
 * from `ErgScreenDefaults`.
 */
data class ErgScreenSetup(
    val machine: String,
    /** screen -> the metrics its cells show, in order. */
    val cells: Map<ErgScreen, List<ErgMetric>> = emptyMap(),
    /** Screens the athlete has hidden. */
    val hidden: Set<ErgScreen> = emptySet(),
    /** The last screen opened. */
    val lastScreen: ErgScreen? = null,
    val editedAtMs: Long = 0,
) {
    /**
     * The screens to page through, in order.
     *
     * Hidden screens are left out, as are FORCE_CURVE when the machine cannot stream one and
     * LARGE when the machine measures nothing. The result is never empty.
     */
    fun shown(caps: MachineCapabilities = MachineCapabilities.PM5): List<ErgScreen> {
        val visible = ErgScreen.entries.filter {
            it !in hidden &&
                (it != ErgScreen.FORCE_CURVE || caps.forceCurve) &&
                (it != ErgScreen.LARGE || caps.measures)
        }
        // Hidden flags are ignored here, so hiding every screen still leaves one: LARGE, or MEDIUM
        // where LARGE was filtered out for measuring nothing.
        return visible.ifEmpty {
            listOf(if (caps.measures) ErgScreen.LARGE else ErgScreen.MEDIUM)
        }
    }

    /**
     * A saved list is returned as stored, without the caps swap the defaults get. A machine name
     * outside OWN_DEFAULTS, unknown ones included, gets the rower's defaults.
     */
    fun cellsOf(
        screen: ErgScreen,
        piece: ErgPieceKind,
        gmt: Boolean,
        caps: MachineCapabilities = MachineCapabilities.PM5,
    ): List<ErgMetric> {
        // A saved layout counts only if it fits the screen's grid.
        return cells[screen]?.takeIf { it.size == screen.cells }
            // Machines in OWN_DEFAULTS start from their own defaults, all others from the rower's.
            ?: ErgScreenDefaults.cells(
                screen, piece, gmt, caps,
                if (machine in OWN_DEFAULTS) machine else "rower",
            )
    }

    fun withCell(
        screen: ErgScreen,
        index: Int,
        metric: ErgMetric,
        piece: ErgPieceKind,
        gmt: Boolean,
        caps: MachineCapabilities = MachineCapabilities.PM5,
    ): ErgScreenSetup {
        val edited = cellsOf(screen, piece, gmt, caps).toMutableList()
        // An index outside the list throws. The whole list is saved, so this screen no longer
        // follows later changes to the defaults.
        edited[index] = metric
        return copy(cells = cells + (screen to edited), editedAtMs = now())
    }

    /**
     * editedAtMs moves even when the screen was already in the requested state.
     */
    fun withHidden(screen: ErgScreen, hide: Boolean): ErgScreenSetup =
        copy(hidden = if (hide) hidden + screen else hidden - screen, editedAtMs = now())

    /**
     * Only the saved cells go; the hidden flag stays.
     */
    fun reset(screen: ErgScreen): ErgScreenSetup =
        copy(cells = cells - screen, editedAtMs = now())

    /** Remembers the screen the athlete opened last. */
    fun opened(screen: ErgScreen): ErgScreenSetup =
        if (screen == lastScreen) this else copy(lastScreen = screen, editedAtMs = now())

    /**
     * Entries are sorted by ordinal so the same setup always encodes in the same order.
     */
    fun message(): ErgScreenLayout = ErgScreenLayout(
        machine = machine,
        screens = cells.entries.sortedBy { it.key.ordinal }.map { (screen, metrics) ->
            ErgScreenCells(screen = screen.wire, metrics = metrics.map { it.wire })
        },
        hidden = hidden.sortedBy { it.ordinal }.map { it.wire },
        last_screen = lastScreen?.wire.orEmpty(),
        edited_at_ms = editedAtMs,
    )

    companion object {
        /** Machines that start from their own defaults instead of the rower's. */
        private val OWN_DEFAULTS = setOf("bike", "treadmill", "plain_bike")

        private fun now(): Long = Clock.System.now().toEpochMilliseconds()

        /** Reads a stored layout. A screen that is not configurable, names an unknown metric or
         *  has the wrong number of cells is dropped, so it falls back to the defaults. */
        fun of(m: ErgScreenLayout): ErgScreenSetup = ErgScreenSetup(
            machine = m.machine,
            cells = m.screens.mapNotNull { cells ->
                val screen = ErgScreen.of(cells.screen)?.takeIf { it.configurable }
                    ?: return@mapNotNull null
                // This return leaves the mapNotNull lambda, so one unknown metric drops the whole
                // screen, not just that cell.
                val metrics = cells.metrics.map { ErgMetric.of(it) ?: return@mapNotNull null }
                (screen to metrics).takeIf { metrics.size == screen.cells }
            }.toMap(),
            hidden = m.hidden.mapNotNull { ErgScreen.of(it) }.toSet(),
            lastScreen = ErgScreen.of(m.last_screen),
            editedAtMs = m.edited_at_ms,
        )
    }
}
