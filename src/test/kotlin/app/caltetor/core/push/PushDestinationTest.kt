/*
 * Checks that PushDestination.from maps a bare path, an app-scheme link or a full https link with
 * a query to its destination, and gives null otherwise, and that notificationLink reads the
 * action_url extra through the lookup it is given.
 */
package app.caltetor.core.push

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class PushDestinationTest {
    @Test
    fun mapsTheLinksTheAppMakesAndViewLinks() {
        assertEquals(PushDestination.Workout("w1"), PushDestination.from("/workouts/w1"))
        assertEquals(PushDestination.WellnessCheckin, PushDestination.from("/wellness/checkin"))
        assertEquals(PushDestination.MorningHrv, PushDestination.from("/wellness/hrv"))
        assertEquals(PushDestination.Message("r9"), PushDestination.from("caltetor://messages/r9"))
        assertEquals(PushDestination.Activity("a1"), PushDestination.from("https://athlete-api.example/activities/a1?from=push"))
        assertEquals(PushDestination.Sessions(null), PushDestination.from("/sessions"))
        // A workouts path with no id gives null, while /sessions with no id still maps, to
        // Sessions(null).
        assertNull(PushDestination.from("/workouts"))
        assertNull(PushDestination.from("/somewhere/else"))
    }

    @Test
    fun notificationLinkReadsTheActionUrlExtra() {
        val extras = mapOf("action_url" to "/workouts/w1")
        assertEquals("/workouts/w1", notificationLink { extras[it] })
        assertNull(notificationLink { null })
    }
}
