package app.caltetor.athlete.erg

/**
 * Sets the lane index and shown name on the given machine's PM5.
 */
internal suspend fun ErgRaceSession.laneOnPm5(machine: ErgRaceSession.Machine, index: Int, shown: String) =
    onPm5(machine) { it.reportLane(index, shown) }
