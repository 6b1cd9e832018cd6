/*
 * Unit tests for the shared text formatting of durations, splits, gaps, distances and dates, for
 * picking a speed display by sport, and for age on a given day. Each test feeds fixed inputs and
 * compares exact strings or numbers. The date test changes the JVM-wide locale and time zone, and
 * restores them in a finally block.
 */
package app.caltetor.core.domain

import java.util.Locale
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test

class FormatsTest {
    @Test
    fun durationsSwitchToHoursAndRoundSeconds() {
        assertEquals("0:59", Formats.duration(59))
        // 3725 s is 1 h 2 min 5 s, so hours are shown.
        assertEquals("1:02:05", Formats.duration(3725))
        // 104.6 s rounds to 105 s, shown as 1:45.
        assertEquals("1:45", Formats.duration(104.6))
        assertEquals("1:35.3", Formats.tenths(95.34))
        // 3.25 s is shown to tenths as 0:03.3 with an explicit plus sign, and −72 s as -1:12.0.
        assertEquals("+0:03.3", Formats.gap(3.25))
        assertEquals("-1:12.0", Formats.gap(-72.0))
    }

    @Test
    fun trimmedDropsZerosAndUsesSeparator() {
        // 80.0004 at three decimals is 80.000, and the trailing zeros and decimal point are
        // dropped.
        assertEquals("80", Formats.trimmed(80.0004, 3))
        assertEquals("42,5", Formats.trimmed(42.5, 3, ','))
        assertEquals("850 m", Formats.distance(850))
        // 2249.9 m is shown as 2.25 km, while 850 m stays in metres.
        assertEquals("2.25 km", Formats.distance(2249.9))
    }

    @Test
    fun courseSpeedFollowsSportAndFillsFromOtherFigures() {
        assertEquals(CourseSpeed.Split, CourseSpeed.forSport("rowing"))
        assertEquals(CourseSpeed.Speed, CourseSpeed.forSport("cycling"))
        assertEquals(CourseSpeed.Pace, CourseSpeed.forSport("running"))
        // A speed of 5 m/s gives 500 / 5 = 100 s per 500 m.
        assertEquals(100.0, CourseSpeed.Split.of(null, null, 5.0)!!, 1e-9)
        // Read as a split, 100 s per 500 m is 5 m/s, which is 18 km/h.
        assertEquals(18.0, CourseSpeed.Speed.of(100.0, null, null)!!, 1e-9)
        // The age goes up only on the birthday itself.
        assertEquals(9, GoldMedal.ageOn(LocalDate(2000, 6, 15), LocalDate(2010, 6, 14)))
        assertEquals(10, GoldMedal.ageOn(LocalDate(2000, 6, 15), LocalDate(2010, 6, 15)))
    }

    @Test
    fun negativeValuesKeepOrDropTheirSign() {
        assertEquals("-1:05", Formats.duration(-65))
        // -0.04 rounds to zero tenths, and the sign is dropped.
        assertEquals("0:00.0", Formats.tenths(-0.04))
        assertEquals("0", Formats.trimmed(-0.0004, 3))
    }

    @Test
    fun datesFollowTheLocaleAndKeepUnreadableText() {
        // Locale and time zone are JVM-wide, so both are saved here and restored in finally.
        val saved = Locale.getDefault()
        val zone = java.util.TimeZone.getDefault()
        try {
            Locale.setDefault(Locale.GERMANY)
            // An instant falls on the phone's day: late evening in UTC is the next day in Berlin.
            java.util.TimeZone.setDefault(java.util.TimeZone.getTimeZone("Europe/Berlin"))
            // 23:30 UTC on 14 March is 00:30 on 15 March in Berlin.
            assertEquals("15.03.2025", DateFormats.date("2025-03-14T23:30:00Z"))
            Locale.setDefault(Locale.US)
            assertEquals("Mar 14, 2025", DateFormats.date("2025-03-14"))
            assertEquals("14 Mar", DateFormats.monthDay("2025-03-14"))
            // Text that cannot be read as a date is returned unchanged.
            assertEquals("soon", DateFormats.date("soon"))
        } finally {
            Locale.setDefault(saved)
            java.util.TimeZone.setDefault(zone)
        }
    }

    @Test
    fun paceUnitFollowsTheSport() {
        assertEquals(500.0, Pace.unitMeters("Indoor Rowing"), 0.0)
        assertEquals(500.0, Pace.unitMeters("ergometer"), 0.0)
        // Rowing sports measure pace per 500 m, and a missing sport falls back to 1000 m.
        assertEquals(1000.0, Pace.unitMeters(null), 0.0)
        assertTrue(Pace.isCycling("e-bike"))
    }
}
