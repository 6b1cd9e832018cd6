/*
 * Folds the commands that moveBlockCommands returns for moving b up by one through
 * StrengthProjection.apply, starting from session s1, and expects b first, followed by a and c.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.StrengthProjection
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SessionExercise
import kotlinx.datetime.Clock
import org.junit.Assert.assertEquals
import org.junit.Test

class StrengthMoveTest {
    @Test
    fun movingTheSecondExerciseUpPutsItFirst() {
        val s = Session(id = "s1", exercises = listOf("a", "b", "c").map { SessionExercise(it, it.uppercase()) })
        val moved = moveBlockCommands(s, "b", -1).fold(s) { at, c -> StrengthProjection.apply(at, "s1", c, Clock.System.now())!! }
        assertEquals(listOf("b", "a", "c"), moved.exercises.map { it.id })
    }
}
