/*
 * Builds a water program from a repeat of a 500 m pace piece and a 60 s rest, and checks the
 * resulting pieces and per-piece targets. It then feeds live readings to WaterJudge. The judge
 * takes a piece's first reading as its baseline, averages the later splits and returns a pace
 * verdict with a step count. It returns nothing during rest, and each new piece starts its own
 * average.
 */
package app.caltetor.athlete.water

import app.caltetor.core.onwater.WaterLive
import app.caltetor.core.pm5.RangeBar
import app.caltetor.core.pm5.TargetKind
import app.caltetor.core.recording.PieceClock
import app.caltetor.core.recording.PieceUnit
import app.caltetor.proto.v1.erg.ErgStep
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class WaterProgramTest {
    @Test
    fun repeatedPiecesCarryTheirRestAndHalvedPaceAndAreJudgedPerPiece() {
        val work = ErgStep(type = "work", duration_type = "distance", duration_meters = 500, target_type = "pace", target_value = 240.0, target_value_to = 260.0)
        val rest = ErgStep(type = "rest", duration_type = "time", duration_seconds = 60)
        // repeat 2 expands into two pieces, each carrying its rest.
        val (pieces, targets) = WaterProgram.from(listOf(ErgStep(type = "repeat", repeat = 2, steps = listOf(work, rest))))
        assertEquals(2, pieces.pieces.size)
        assertTrue(pieces.pieces.all { it.unit == PieceUnit.DISTANCE && it.value == 500.0 && it.rest?.value == 60.0 })
        // The second piece's pace range of 240 to 260 comes out halved, as 120 to 130.
        val pace = targets[1].getValue(TargetKind.PACE)
        assertEquals(120.0 to 130.0, pace.low to pace.high)

        val program = WaterProgram("a1", "2x500", false, pieces, targets)
        val judge = WaterJudge()
        // Builds a reading for a piece index, in rest or not, with a stroke count and a split; the
        // other clock arguments are the same in every reading.
        fun live(index: Int, rest: Boolean, strokes: Int, split: Double) = WaterLive(
            piece = PieceClock(index, 2, rest, true, PieceUnit.DISTANCE, 300.0, false, 0.6),
            strokeCount = strokes, splitSeconds = split,
        )
        // The first reading of a piece is its baseline; strokes after it are averaged.
        judge.accept(live(0, false, 1, 150.0), program)
        judge.accept(live(0, false, 2, 133.0), program)
        // 133 and 137 average 135, five seconds over the range: three 2 s steps above.
        assertEquals(RangeBar(RangeBar.Verdict.ABOVE, 3), judge.accept(live(0, false, 3, 137.0), program)[TargetKind.PACE])
        // A rest reading yields no verdict at all.
        assertTrue(judge.accept(live(0, true, 4, 150.0), program).isEmpty())
        // Piece 1's first reading, 150, is only its baseline, so piece 0's average does not carry
        // over.
        judge.accept(live(1, false, 5, 150.0), program)
        // The one averaged split, 125, lies inside 120 to 130, which gives IN with zero steps.
        assertEquals(RangeBar(RangeBar.Verdict.IN, 0), judge.accept(live(1, false, 6, 125.0), program)[TargetKind.PACE])
    }
}
