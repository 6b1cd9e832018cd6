/*
 * Replays a completed set and checks that its rest counts down through CountdownCue.
 */
package app.caltetor.athlete.recording

import app.caltetor.athlete.data.StrengthProjection
import app.caltetor.athlete.ui.tickCommands
import app.caltetor.proto.v1.strength.*
import kotlin.time.Duration.Companion.seconds
import kotlinx.datetime.Instant
import org.junit.Assert.assertEquals
import org.junit.Test

class StrengthRestCueTest {
    @Test
    fun aCompletedSetStartsItsRestWhichCountsDownWithTicksAndEnds() {
        val sets = listOf(SessionSet(id = "a", set_type = "normal"), SessionSet(id = "b", set_type = "normal"))
        val s = Session("s1", "Legs", status = "running", exercises = listOf(SessionExercise("e1", "Squat", rest_seconds = 60, sets = sets)))
        val t0 = Instant.parse("2024-05-01T10:00:00Z")
        val resting = StrengthProjection.replay(s, "s1", tickCommands(s, "a").map { it to t0 })!!
        assertEquals(true, resting.exercises[0].sets[0].completed)
        assertEquals(60, StrengthProjection.restRemaining(resting, t0))

        val cue = CountdownCue()
        // The cues cover seconds 50 to 62 after t0: nulls for 50 to 54, Tick for 55 to 59, End at
        // 60 when the 60 s rest runs out, then nothing.
        val cues = (50..62).map { cue.next(resting.rest_until, StrengthProjection.restRemaining(resting, t0 + it.seconds)) }
        assertEquals(List(5) { null } + List(5) { Cue.Tick } + listOf(Cue.End, null, null), cues)
    }
}
