/*
 * Checks how TargetJudge grades an interval's running average against the target range taken from
 * the interval, and how TargetRange reads ramps. The judge averages the LiveStates of one interval
 * and starts over when intervalIndex changes. A treadmill pace arrives per 500 m and is compared
 * with the interval's target per km.
 */
package app.caltetor.core.pm5

import org.junit.Assert.assertEquals
import org.junit.Test

class TargetJudgeTest {

    @Test
    fun theIntervalAverageIsJudgedAgainstItsRangeAndRestartsOnTheNextInterval() {
        // The pace target runs from 118 s to 122 s.
        val work = Pm5Interval(null, "work", Pm5Unit.TIME, 60, 30, paceMin = 118, paceMax = 122)
        val program = Pm5Program(WorkoutType.VARIABLE_INTERVAL, "rower", intervals = listOf(work, work))
        val judge = TargetJudge()
        judge.accept(LiveState(paceSeconds = 124.0), program)
        judge.accept(LiveState(paceSeconds = 126.0), program)
        // Average 125 s is 3 s slower than the range: two steps of 2 s above it.
        assertEquals(RangeBar(RangeBar.Verdict.ABOVE, 2), judge.current()[TargetKind.PACE])

        // A new interval index drops the earlier readings, so 120 is judged alone.
        judge.accept(LiveState(paceSeconds = 120.0, intervalIndex = 1), program)
        assertEquals(RangeBar(RangeBar.Verdict.IN, 0), judge.current()[TargetKind.PACE])
    }

    @Test
    fun aRampIsJudgedOnTheWattsBetweenItsEndsUpOrDown() {
        val up = Pm5Interval(null, "work", Pm5Unit.TIME, 60, 0, watts = 200, wattsMax = 300)
        assertEquals(TargetRange(TargetKind.WATTS, 200.0, 300.0), TargetRange.forInterval(up)[TargetKind.WATTS])
        // A falling ramp gives the same kind of range, with the lower end first.
        assertEquals(TargetRange(TargetKind.WATTS, 100.0, 200.0), TargetRange.forInterval(up.copy(watts = 200, wattsMax = 100))[TargetKind.WATTS])
    }

    @Test
    fun aTreadmillsLivePacePer500IsJudgedAgainstItsTargetPerKm() {
        val run = Pm5Interval(null, "run", Pm5Unit.TIME, 600, 0, paceMin = 298, paceMax = 302)
        val judge = TargetJudge()
        judge.accept(LiveState(paceSeconds = 150.0), Pm5Program(WorkoutType.VARIABLE_INTERVAL, "treadmill", intervals = listOf(run)))
        // 150 s per 500 m is 300 s per km, inside 298 to 302.
        assertEquals(RangeBar(RangeBar.Verdict.IN, 0), judge.current()[TargetKind.PACE])
    }
}
