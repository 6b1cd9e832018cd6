/*
 * Checks CSAFE framing: start and end flags, byte stuffing, the XOR checksum, the extended form
 * with an address, and the reading of frame status and PM5 replies. Frames built by Csafe.frame
 * are decoded back with Csafe.contents, which returns null for a bad checksum or a frame with no
 * end flag.
 */
package app.caltetor.core.pm5

import org.junit.Assert.*
import org.junit.Test

class CsafeTest {
    private fun bytes(vararg v: Int) = ByteArray(v.size) { v[it].toByte() }

    @Test
    fun standardFrameStuffsFlagBytesAndEndsWithXorChecksum() {
        // 0x91 xor 0xF0 = 0x61; the content byte F0 goes out as F3 00.
        val frame = Csafe.frame(bytes(0x91, 0xF0))
        // F1 starts a standard frame and F2 ends it; the checksum is taken over the content before
        // stuffing.
        assertArrayEquals(bytes(0xF1, 0x91, 0xF3, 0x00, 0x61, 0xF2), frame)
        assertArrayEquals(bytes(0x91, 0xF0), Csafe.contents(frame))
    }

    @Test
    fun extendedFrameCarriesAddressAndStuffedChecksum() {
        // 0x02 xor 0xF1 = 0xF3, itself stuffed as F3 03.
        val frame = Csafe.frame(bytes(0x02, 0xF1), address = 1)
        // The extended frame starts with F0 and carries the address, and the content byte F1 goes
        // out stuffed as F3 01.
        assertArrayEquals(bytes(0xF0, 0x01, 0x00, 0x02, 0xF3, 0x01, 0xF3, 0x03, 0xF2), frame)
        assertArrayEquals(bytes(0x02, 0xF1), Csafe.contents(frame))
    }

    @Test
    fun badChecksumOrPartialFrameIsNotDecoded() {
        // A checksum of 0x00 does not match 0x91.
        assertNull(Csafe.contents(bytes(0xF1, 0x91, 0x00, 0xF2)))
        // There is no F2 end flag, so the frame is incomplete.
        assertNull(Csafe.contents(bytes(0xF1, 0x91, 0x91)))
        assertNull(Csafe.frameStatus(bytes(0x02, 0xF2)))
    }

    @Test
    fun statusAndRepliesAreRead() {
        assertEquals(Csafe.FrameStatus.REJECTED, Csafe.frameStatus(Csafe.frame(bytes(0x11))))
        val reply = Csafe.frame(bytes(0x01, 0x7E, 0x06, 0x82, 0x04, 0x19, 0xA1, 0x4D, 0xC1))
        val response = CsafeRace.parseResponse(reply)!!
        assertEquals(Csafe.FrameStatus.OK, response.frameStatus)
        // The reply data for command 0x82 is looked up by its code and turned into a serial
        // string.
        assertEquals("430001601", Pm5RaceData.serial(response.get(0x82)))
    }
}
