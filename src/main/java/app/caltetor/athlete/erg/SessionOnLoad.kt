package app.caltetor.athlete.erg

/** On load: places the session's machines. */
internal suspend fun ErgRaceSession.loadMachines() = placeMachines()
