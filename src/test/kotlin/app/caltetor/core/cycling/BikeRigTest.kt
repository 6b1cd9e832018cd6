/*
 * Unit tests for the cycling model. They check how BikeRig merges trainer, power-meter and
 * speed/cadence readings, that virtual gears refuse to shift past their ends, and how
 * RouteProgress moves more slowly on a climb and scales the grade the trainer is sent.
 */
package app.caltetor.core.cycling

import app.caltetor.stubs.ble.BikeSensorStandIn
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class BikeRigTest {
    @Test
    fun sensorsParseAndJoin() {
        val sensors = BikeSensorStandIn(watts = 210, rpm = 90, wheelRps = 4.0)
        // The asserts treat 2100 as 2.1 m per wheel turn.
        val rig = BikeRig(2100, riderKg = 75.0)
        // The trainer's odometer counted until the wheel's first turns, which go on from it.
        rig.trainer(0.0, BikeSample(distance = 1200.0))
        for (t in 1..10) {
            val (power, csc) = sensors.second()
            rig.powerMeter(t.toDouble(), PowerMeasurement.parse(power)!!)
            rig.speedCadence(t.toDouble(), CscMeasurement.parse(csc)!!)
        }
        val s = rig.sample(10.0)
        assertEquals(90.0, s.cadence!!, 1.0)
        // 4 turns a second × 2.1 m is 8.4 m/s, which is 30.24 km/h.
        assertEquals(4.0 * 2.1 * 3.6, s.speed!!, 0.01)
        // Ten readings give nine intervals of 4 turns, so 36 × 2.1 = 75.6 m is added to the
        // trainer's 1200 m.
        assertEquals(1200 + 36 * 2.1, s.distance!!, 0.01)
        // Ten seconds after the last reading, cadence is reported as 0.
        assertEquals(0.0, rig.sample(20.0).cadence!!, 0.0)
    }

    @Test
    fun virtualGearsStopAtTheEnds() {
        val gears = RideGearing(GearSets.ROAD, Drivetrain(34, 16), measure = true).gears()
        val start = gears.factor
        assertTrue(gears.shift(harder = true))
        assertTrue(gears.factor > start)
        // Shifting count more times is enough to reach the hardest gear, after which a further
        // harder shift returns false.
        repeat(gears.count) { gears.shift(harder = true) }
        assertEquals(false, gears.shift(harder = true))
        gears.measured(2.0)
        // After measured(2.0), the factor is the set's last ratio divided by 2.0.
        assertEquals(GearSets.ROAD.ratios.last() / 2.0, gears.factor, 1e-9)
    }

    @Test
    fun routeClimbIsSlowerAndDifficultyScalesTheGrade() {
        // Both profiles have 21 elevation points for 2000 m. The climb rises 6 m per point, a 6 %
        // grade, and its difficulty of 0.5 halves what the trainer is sent to 3 %.
        val flat = RouteProgress(RouteProfile(2000.0, 100.0, List(21) { 0.0 }, loop = false), 1.0)
        val climb = RouteProgress(RouteProfile(2000.0, 100.0, List(21) { it * 6.0 }, loop = false), 0.5)
        // Sixty one-second steps at 200 W and 75 kg for each route.
        repeat(60) { flat.advance(1.0, 200, 75.0); climb.advance(1.0, 200, 75.0) }
        assertTrue(climb.distance < flat.distance)
        assertEquals(6.0, climb.grade, 1e-9)
        assertEquals(3.0, climb.trainerGrade, 1e-9)
    }
}
