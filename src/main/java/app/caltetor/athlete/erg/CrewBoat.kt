package app.caltetor.athlete.erg

import app.caltetor.core.pm5.BoatTrack

/** One rower in the crew: their tracks and the scalars shown for them, keyed by athlete. */
class CrewBoat(
    val athleteId: String,
    val name: String,
    val tracks: Map<Int, BoatTrack>,
    val paceSeconds: Double?,
    val strokeRate: Int?,
    val finished: Boolean,
)
