/*
 * Chooses the metrics each erg screen shows before the athlete edits it. `cells` picks a list by
 * machine string and capabilities, and `ErgScreenSetup.cellsOf` calls it whenever no saved layout
 * of the right size exists. Only the rower path checks each cell against the capabilities and
 * swaps out any cell the machine lacks.
 */
package app.caltetor.athlete.erg

import app.caltetor.core.pm5.MachineCapabilities

/**
 * The cells each screen starts with, used until the athlete changes one.
 */
object ErgScreenDefaults {
    /**
     * The checks run in order, so a "bike" whose capabilities measure nothing still gets the
     * plain-bike cells, because that test runs before the bike test. Bike and treadmill lists are
     * returned without any capability check.
     */
    fun cells(
        screen: ErgScreen,
        piece: ErgPieceKind,
        gmt: Boolean,
        caps: MachineCapabilities = MachineCapabilities.PM5,
        machine: String = "rower",
    ): List<ErgMetric> {
        // A plain bike, or any machine that measures nothing, gets the live-state cells.
        if (machine == "plain_bike" || !caps.measures) return plainBikeCells(screen)
        if (machine == "bike") return bikeCells(screen, piece)
        if (machine == "treadmill") return runCells(screen, piece)
        // Any machine string other than the ones tested above, including an unknown one, lands
        // here and gets the rower cells.
        return pm5Cells(screen, piece, gmt).map { cell ->
            if (cell.availableOn(caps, "rower", false)) cell
            // A cell the machine cannot show is swapped: PROJECTED for the interval number,
            // anything else for the stroke count.
            else if (cell == ErgMetric.PROJECTED) ErgMetric.INTERVAL_NUMBER
            else ErgMetric.STROKES
        }
    }

    /** Starting cells for a machine without measurements: heart rate, temperature and the
     *  state of the ride. */
    private fun plainBikeCells(screen: ErgScreen): List<ErgMetric> = when (screen) {
        // Every machine's lists have the same lengths: eleven for LARGE, five for MEDIUM, three
        // for SMALL and six for CONTROL. A length that differs from `screen.cells` would be saved
        // by `withCell` but then ignored by `cellsOf`, which would drop back to these defaults.
        ErgScreen.LARGE -> listOf(
            ErgMetric.HEART_RATE, ErgMetric.CORE_TEMPERATURE, ErgMetric.LEFT,
            ErgMetric.INTERVAL_TIME, ErgMetric.INTERVAL_NUMBER, ErgMetric.TOTAL_TIME,
            ErgMetric.MESSAGES, ErgMetric.TOTAL_TIME, ErgMetric.INTERVAL_TIME,
            ErgMetric.INTERVAL_NUMBER, ErgMetric.CORE_TEMPERATURE,
        )
        ErgScreen.MEDIUM -> listOf(
            ErgMetric.HEART_RATE, ErgMetric.LEFT, ErgMetric.CORE_TEMPERATURE,
            ErgMetric.TOTAL_TIME, ErgMetric.INTERVAL_NUMBER,
        )
        ErgScreen.SMALL -> listOf(ErgMetric.HEART_RATE, ErgMetric.CORE_TEMPERATURE, ErgMetric.LEFT)
        // Screens outside these four, such as FORCE_CURVE, get an empty list.
        ErgScreen.CONTROL -> listOf(
            ErgMetric.HEART_RATE, ErgMetric.CORE_TEMPERATURE, ErgMetric.LEFT,
            ErgMetric.TOTAL_TIME, ErgMetric.INTERVAL_TIME, ErgMetric.INTERVAL_NUMBER,
        )
        else -> emptyList()
    }

    /** Bikes lead with power where the rower shows pace. */
    private fun bikeCells(screen: ErgScreen, piece: ErgPieceKind): List<ErgMetric> {
        // A DISTANCE piece fills the interval cell with INTERVAL_TIME, and every other piece kind
        // fills it with INTERVAL_DISTANCE.
        val interval = if (piece == ErgPieceKind.DISTANCE) ErgMetric.INTERVAL_TIME else ErgMetric.INTERVAL_DISTANCE
        return when (screen) {
            ErgScreen.LARGE -> listOf(
                ErgMetric.WATTS, ErgMetric.RATE, ErgMetric.SPEED, ErgMetric.HEART_RATE,
                interval, ErgMetric.INTERVAL_NUMBER, ErgMetric.TARGET_WATTS,
                ErgMetric.AVERAGE_WATTS, ErgMetric.TOTAL_DISTANCE, ErgMetric.TOTAL_TIME,
                ErgMetric.CALORIES,
            )
            ErgScreen.MEDIUM -> listOf(
                ErgMetric.WATTS, ErgMetric.LEFT, ErgMetric.RATE, ErgMetric.SPEED, ErgMetric.HEART_RATE,
            )
            ErgScreen.SMALL -> listOf(ErgMetric.WATTS, ErgMetric.RATE, ErgMetric.LEFT)
            // CONTROL adds average watts and calories to the live watts, rate and heart rate.
            ErgScreen.CONTROL -> listOf(
                ErgMetric.WATTS, ErgMetric.RATE, ErgMetric.HEART_RATE,
                ErgMetric.AVERAGE_WATTS, ErgMetric.LEFT, ErgMetric.CALORIES,
            )
            else -> emptyList()
        }
    }

    /** Treadmills lead with pace, speed and grade. */
    private fun runCells(screen: ErgScreen, piece: ErgPieceKind): List<ErgMetric> {
        val interval = if (piece == ErgPieceKind.DISTANCE) ErgMetric.INTERVAL_TIME else ErgMetric.INTERVAL_DISTANCE
        return when (screen) {
            // The fifth cell takes whichever interval metric was chosen above from the piece kind.
            ErgScreen.LARGE -> listOf(
                ErgMetric.PACE, ErgMetric.SPEED, ErgMetric.GRADE, ErgMetric.HEART_RATE,
                interval, ErgMetric.INTERVAL_NUMBER, ErgMetric.AVERAGE_PACE,
                ErgMetric.TOTAL_DISTANCE, ErgMetric.TOTAL_TIME, ErgMetric.CALORIES,
                ErgMetric.LEFT,
            )
            ErgScreen.MEDIUM -> listOf(
                ErgMetric.PACE, ErgMetric.LEFT, ErgMetric.SPEED, ErgMetric.GRADE, ErgMetric.HEART_RATE,
            )
            ErgScreen.SMALL -> listOf(ErgMetric.PACE, ErgMetric.HEART_RATE, ErgMetric.LEFT)
            ErgScreen.CONTROL -> listOf(
                ErgMetric.PACE, ErgMetric.SPEED, ErgMetric.HEART_RATE,
                ErgMetric.AVERAGE_PACE, ErgMetric.LEFT, ErgMetric.CALORIES,
            )
            else -> emptyList()
        }
    }

    /** The rower's starting cells. */
    private fun pm5Cells(screen: ErgScreen, piece: ErgPieceKind, gmt: Boolean): List<ErgMetric> {
        // A calorie piece leads with watts, every other piece with pace.
        val leadPace = if (piece == ErgPieceKind.CALORIES) ErgMetric.WATTS else ErgMetric.PACE
        // This is the mirror of the line above. For a CALORIES piece the first cell shows WATTS
        // and the second lead slot shows PACE, and for any other piece the two are reversed.
        val leadWatts = if (piece == ErgPieceKind.CALORIES) ErgMetric.PACE else ErgMetric.WATTS
        val interval = if (piece == ErgPieceKind.DISTANCE) ErgMetric.INTERVAL_TIME else ErgMetric.INTERVAL_DISTANCE
        return when (screen) {
            // For example, a calorie piece with gmt false gives WATTS first, AVERAGE_PACE fourth,
            // INTERVAL_DISTANCE fifth and PACE seventh. If the capabilities lack PROJECTED, the
            // sixth cell later becomes INTERVAL_NUMBER.
            ErgScreen.LARGE -> listOf(
                leadPace, ErgMetric.RATE, ErgMetric.HEART_RATE,
                if (gmt) ErgMetric.GMT else ErgMetric.AVERAGE_PACE,
                interval, ErgMetric.PROJECTED, leadWatts,
                ErgMetric.AVERAGE_WATTS, ErgMetric.TOTAL_DISTANCE, ErgMetric.TOTAL_TIME,
                ErgMetric.DRAG,
            )
            ErgScreen.MEDIUM -> listOf(leadPace, ErgMetric.LEFT, ErgMetric.RATE, leadWatts, ErgMetric.HEART_RATE)
            ErgScreen.SMALL -> listOf(leadPace, ErgMetric.RATE, ErgMetric.LEFT)
            // CONTROL is the only rower screen that keeps AVERAGE_PACE whatever the gmt setting,
            // because it never uses GMT.
            ErgScreen.CONTROL -> listOf(leadPace, ErgMetric.RATE, ErgMetric.HEART_RATE, leadWatts, ErgMetric.LEFT, ErgMetric.AVERAGE_PACE)
            else -> emptyList()
        }
    }
}
