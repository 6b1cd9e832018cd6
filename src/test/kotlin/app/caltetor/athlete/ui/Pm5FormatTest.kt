/*
 * parseClock reads h:mm:ss, m:ss.s or plain seconds after trimming spaces, returning null for
 * parts out of range, empty or too many; pace formats seconds as m:ss.s, rounding to tenths so
 * 64.98 carries to 1:05.0.
 */
package app.caltetor.athlete.ui

import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

class Pm5FormatTest {
    @Test
    fun clockTextReadsAsSecondsAndRejectsOutOfRangeParts() {
        assertEquals(425.2, Pm5Format.parseClock(" 7:05.2 ")!!, 1e-9)
        assertEquals(3723.0, Pm5Format.parseClock("1:02:03")!!, 1e-9)
        assertEquals(90.0, Pm5Format.parseClock("90")!!, 1e-9)
        assertNull(Pm5Format.parseClock("1:75"))
        assertNull(Pm5Format.parseClock("1:60:00"))
        assertNull(Pm5Format.parseClock("1::05"))
        assertNull(Pm5Format.parseClock("1:2:3:4"))
        assertEquals("1:46.3", Pm5Format.pace(106.3))
        assertEquals("1:05.0", Pm5Format.pace(64.98))
    }
}
