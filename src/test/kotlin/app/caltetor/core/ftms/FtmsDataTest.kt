/*
 * Decodes raw FTMS notification bytes through the rower, bike and treadmill assemblers and the
 * feature and machine-status parsers, then checks each scaled field. The rower case feeds two
 * packets to one FtmsAssembler, so the state the assembler holds between calls is what joins them.
 * The bike and treadmill cases each use a fresh assembler and a single packet.
 */
package app.caltetor.core.ftms

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class FtmsDataTest {
    /**
     * Takes Ints so that bytes above 0x7F can be written as plain literals; toByte keeps the low
     * eight bits, so 0xD2 becomes -46.
     */
    private fun bytes(vararg b: Int) = ByteArray(b.size) { b[it].toByte() }

    @Test
    fun rowerDataSplitByMoreDataIsJoined() {
        val a = FtmsAssembler()
        // More Data, total distance 1234 m, power 250 W.
        assertNull(a.accept(bytes(0x25, 0x00, 0xD2, 0x04, 0x00, 0xFA, 0x00)))
        // Stroke rate 28.5 spm (57 halves), count 300, heart rate 151.
        val row = a.accept(bytes(0x00, 0x02, 57, 0x2C, 0x01, 151))!!
        // Stroke rate comes in halves, so 57 reads as 28.5, and the count bytes 0x2C, 0x01 are
        // little-endian 0x012C = 300.
        assertEquals(28.5, row.strokeRate!!, 0.0)
        assertEquals(300, row.strokeCount)
        // Distance and power arrived in the first packet, so these checks pass only if the
        // assembler merged the two packets.
        assertEquals(1234, row.distanceMeters)
        assertEquals(250, row.watts)
        assertEquals(151, row.heartRate)
    }

    @Test
    fun indoorBikeAndTreadmillData() {
        // Speed 32.10 km/h, cadence 90 rpm, distance 70000 m, power -5 W, heart rate 130.
        val bike = BikeAssembler().accept(bytes(0x54, 0x02, 0x8A, 0x0C, 0xB4, 0x00, 0x70, 0x11, 0x01, 0xFB, 0xFF, 130))!!
        // Speed 0x0C8A = 3210 at 0.01 km/h gives 32.10, and cadence 0x00B4 = 180 in half rpm gives
        // 90.
        assertEquals(32.1, bike.speed!!, 1e-9)
        assertEquals(90.0, bike.cadence!!, 0.0)
        // Distance takes three bytes, 0x011170 = 70000, and power 0xFFFB is read as signed 16-bit,
        // giving -5.
        assertEquals(70000.0, bike.distance!!, 0.0)
        assertEquals(-5, bike.watts)
        assertEquals(130, bike.heartRate)
        // Speed 10.50 km/h, incline 2.5 % (ramp 1.4 deg), heart rate 120.
        val run = TreadmillAssembler().accept(bytes(0x08, 0x01, 0x1A, 0x04, 0x19, 0x00, 0x0E, 0x00, 120))!!
        // Speed 0x041A = 1050 hundredths, and incline 0x0019 = 25 tenths of a percent gives 2.5.
        assertEquals(10.5, run.speedKmh!!, 1e-9)
        assertEquals(2.5, run.inclinePercent!!, 1e-9)
        assertEquals(120, run.heartRate)
    }

    @Test
    fun featuresAndStatus() {
        // Machine: expended energy (bit 9); targets: power (3), simulation (13), spin down (15).
        val f = FtmsFeatures.parse(bytes(0x00, 0x02, 0, 0, 0x08, 0xA0, 0, 0))
        // Features and targets are two 32-bit little-endian words: 0x0200 sets bit 9 in the first,
        // and 0xA008 sets bits 3, 13 and 15 in the second.
        assertEquals(listOf(true, false, true, true, true, false), listOf(f.expendedEnergy, f.resistanceLevel,
            f.powerTarget, f.simulationTarget, f.spinDownControl, f.speedTarget))
        assertEquals(MachineStatus.SpinDown(SpinDownStatus.SUCCESS), MachineStatus.parse(bytes(0x14, 0x02)))
        // A status byte with no case of its own comes back as Other, holding the raw code.
        assertEquals(MachineStatus.Other(0x04), MachineStatus.parse(bytes(0x04)))
    }
}
