package app.caltetor.athlete.erg

import app.caltetor.core.pm5.BoatTrack
import app.caltetor.proto.v1.LiveCrew

/**
 * Turns each boat's position reports into a [BoatTrack] per interval, keyed by athlete and
 * bounded by the crew: when a boat leaves the lineup its tracks go with it.
 */
class ErgCrewTracks {

    /**
     * Athlete id, then interval index, to that interval's track.
     */
    private val tracks = mutableMapOf<String, MutableMap<Int, BoatTrack>>()

    /** This frame's crew, derived — ordered by name. */
    fun accept(crew: LiveCrew): List<CrewBoat> {
        // Drop the tracks of athletes who are no longer in the crew.
        tracks.keys.retainAll(crew.boats.map { it.athlete_id }.toSet())
        // A boat that leaves and later rejoins starts with empty tracks, since retainAll ran
        // first.
        return crew.boats.map { boat ->
            val interval = tracks.getOrPut(boat.athlete_id) { mutableMapOf() }
            // toMap copies the interval map, so intervals added in later frames don't appear in
            // this CrewBoat.
            interval
                .getOrPut(boat.interval_index) { BoatTrack() }
                .add(boat.interval_elapsed_seconds, boat.interval_distance_m)
            // The pace is 500 divided by speed: speed 4.0 gives 125.0.
            CrewBoat(
                athleteId = boat.athlete_id,
                name = boat.first_name,
                tracks = interval.toMap(),
                // Pace and cadence are only reported while the boat is moving and not resting.
                paceSeconds = boat.speed.takeIf { it > 0f && !boat.resting }?.let { 500.0 / it },
                strokeRate = boat.cadence.takeIf { it > 0 && !boat.resting },
                finished = boat.finished,
            )
        }.sortedBy { it.name }
    }
}
