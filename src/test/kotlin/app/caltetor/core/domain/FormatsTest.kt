package app.caltetor.core.domain

import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Test

class FormatsTest {
    @Test
    fun durationsSwitchToHoursAndRoundSeconds() {
        assertEquals("0:59", Formats.duration(59))
        assertEquals("1:02:05", Formats.duration(3725))
        assertEquals("1:45", Formats.duration(104.6))
        assertEquals("1:35.3", Formats.tenths(95.34))
        assertEquals("+0:03.3", Formats.gap(3.25))
        assertEquals("-1:12.0", Formats.gap(-72.0))
    }

    @Test
    fun trimmedDropsZerosAndUsesSeparator() {
        assertEquals("80", Formats.trimmed(80.0004, 3))
        assertEquals("42,5", Formats.trimmed(42.5, 3, ','))
        assertEquals("850 m", Formats.distance(850))
        assertEquals("2.25 km", Formats.distance(2249.9))
    }

    @Test
    fun courseSpeedFollowsSportAndFillsFromOtherFigures() {
        assertEquals(CourseSpeed.Split, CourseSpeed.forSport("rowing"))
        assertEquals(CourseSpeed.Speed, CourseSpeed.forSport("cycling"))
        assertEquals(CourseSpeed.Pace, CourseSpeed.forSport("running"))
        assertEquals(100.0, CourseSpeed.Split.of(null, null, 5.0)!!, 1e-9)
        assertEquals(18.0, CourseSpeed.Speed.of(100.0, null, null)!!, 1e-9)
        assertEquals(9, GoldMedal.ageOn(LocalDate(2000, 6, 15), LocalDate(2010, 6, 14)))
        assertEquals(10, GoldMedal.ageOn(LocalDate(2000, 6, 15), LocalDate(2010, 6, 15)))
    }
}
