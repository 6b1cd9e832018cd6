/*
 * Drives FtmsRecorder with timed rower readings against PM5-style programs, then checks the events
 * it returns, its live rest state and whether the piece ended early. Every accept or control call
 * takes the elapsed seconds first. The machine's metres, strokes and calories are cumulative, and
 * per-interval figures come from their differences. An interval moves on when its target is
 * reached or when next is called.
 */
package app.caltetor.core.ftms

import app.caltetor.core.pm5.*
import org.junit.Assert.*
import org.junit.Test

class FtmsRecorderTest {
    /**
     * Feeds cumulative metres and strokes at a fixed 24 spm and returns the recorder's events for
     * that reading.
     */
    private fun row(r: FtmsRecorder, seconds: Double, meters: Int, strokes: Int) =
        r.accept(seconds, FtmsRowerInput(RowerData(strokeRate = 24.0, strokeCount = strokes, distanceMeters = meters)))

    @Test
    fun thePhoneRunsIntervalsWithRestAndFinishesAfterTheLast() {
        // A 20 m piece with a rest value of 10; the rest after the first interval begins at 8 s,
        // is still on at 12 s and is over by 18.5 s.
        val work = Pm5Interval("1", "work", Pm5Unit.DISTANCE, 20, 10)
        val r = FtmsRecorder(Pm5Program(WorkoutType.VARIABLE_INTERVAL, "rower", intervals = listOf(work, work)))
        row(r, 0.0, 0, 0)
        assertEquals(listOf(ErgRecorder.Event.Stroke), row(r, 4.0, 12, 1))
        // A lap leaves the program's intervals alone.
        assertTrue(r.lap(5.0).isEmpty())
        val first = row(r, 8.0, 21, 2)
        // The interval closes on the reading that passes 20 m, so its summary takes the 21 m
        // reached, not the 20 m target.
        assertEquals(21.0, (first.last() as ErgRecorder.Event.Interval).summary.distanceMeters, 0.0)
        // Metres rowed during the rest count for no interval.
        assertTrue(row(r, 12.0, 30, 3).isEmpty())
        assertTrue(r.live.resting)
        row(r, 18.5, 32, 4)
        assertFalse(r.live.resting)
        // The second interval counts from the 32 m read when the rest ended: 53 − 32 = 21, so the
        // metres from 21 to 32 rowed during the rest drop out.
        val end = row(r, 30.0, 53, 7)
        assertEquals(ErgRecorder.Event.Finished, end.last())
        assertEquals(21.0, r.intervals[1].distanceMeters, 0.0)
        assertFalse(r.endedEarly())
    }

    @Test
    fun aCalorieIntervalCountsDownItsCalories() {
        val program = Pm5Program(WorkoutType.FIXED_CALORIES, "rower", intervals = listOf(Pm5Interval("1", "work", Pm5Unit.CALORIES, 20, null)))
        val r = FtmsRecorder(program)
        r.accept(0.0, FtmsRowerInput(RowerData(strokeCount = 0, distanceMeters = 0, calories = 0)))
        r.accept(5.0, FtmsRowerInput(RowerData(strokeCount = 2, distanceMeters = 20, calories = 5)))
        // Five of the 20 target calories are burned, so 15 remain on the clock.
        assertEquals(IntervalClock(15.0, true, false, Pm5Unit.CALORIES), IntervalClock.of(program, r.live))
    }

    @Test
    fun stoppingBeforeTheLastIntervalEndsEarly() {
        val r = FtmsRecorder(Pm5Program(WorkoutType.FIXED_DISTANCE, "rower", intervals = listOf(Pm5Interval("1", "work", Pm5Unit.DISTANCE, 500, null))))
        row(r, 0.0, 0, 1)
        row(r, 5.0, 20, 2)
        // Stopping at 20 of 500 m yields one event and marks the piece as short.
        assertEquals(1, r.stop(6.0).size)
        assertTrue(r.endedEarly())
    }

    @Test
    fun movingOnFromTheLastIntervalFinishesTheProgram() {
        val work = Pm5Interval("1", "work", Pm5Unit.DISTANCE, 500, null)
        val r = FtmsRecorder(Pm5Program(WorkoutType.VARIABLE_INTERVAL, "rower", intervals = listOf(work, work)))
        row(r, 0.0, 0, 1)
        row(r, 5.0, 20, 2)
        // next closes the current interval even though only 20 of its 500 m were rowed.
        assertTrue(r.next(6.0).single() is ErgRecorder.Event.Interval)
        row(r, 10.0, 40, 3)
        assertEquals(ErgRecorder.Event.Finished, r.next(11.0).last())
        // Once Finished has been returned the program is over, so stop adds nothing and the piece
        // counts as complete.
        assertTrue(r.stop(12.0).isEmpty())
        assertFalse(r.endedEarly())
    }
}
