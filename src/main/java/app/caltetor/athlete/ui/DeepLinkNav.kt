/*
 * Turns a push action URL into an in-app AthleteNav destination. An erg race code found by
 * ErgRaceLink comes first. Otherwise the URL is parsed as a PushDestination and mapped case by
 * case.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgRaceLink
import app.caltetor.core.push.PushDestination

// Maps a push action URL to the in-app destination; null when there is none.
internal fun athleteNavFor(actionUrl: String?): AthleteNav? =
    ErgRaceLink.codeFrom(actionUrl)?.let(AthleteNav::OpenErgRace) ?: when (val d = actionUrl?.let { PushDestination.from(it) }) {
        is PushDestination.Workout -> AthleteNav.OpenWorkout(d.id)
        is PushDestination.Activity -> AthleteNav.OpenActivity(d.id)
        // Object destinations match by equality and carry no data. The data-carrying ones pass
        // their id or roomId on to the matching nav target.
        PushDestination.Calendar -> AthleteNav.OpenCalendar
        PushDestination.WellnessCheckin -> AthleteNav.OpenCheckin
        PushDestination.MorningHrv -> AthleteNav.OpenMorningHrv
        is PushDestination.Sessions -> AthleteNav.OpenTeamSessions
        is PushDestination.Message -> AthleteNav.OpenMessages(d.roomId)
        PushDestination.FollowRequests -> AthleteNav.OpenFollowRequests
        is PushDestination.UserProfile -> AthleteNav.OpenProfile(d.id)
        is PushDestination.StrengthSession -> AthleteNav.OpenStrengthSession(d.id)
        PushDestination.RacePredictions -> AthleteNav.OpenRacePredictions
        // A destination not listed here, or a null URL, makes d fall through to else and yields
        // null.
        PushDestination.Notifications -> AthleteNav.OpenNotifications
        else -> null
    }
