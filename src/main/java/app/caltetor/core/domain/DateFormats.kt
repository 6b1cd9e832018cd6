package app.caltetor.core.domain

import java.time.LocalDate
import java.time.OffsetDateTime
import java.time.ZoneId
import java.time.format.DateTimeFormatter
import java.time.format.FormatStyle
import java.util.Locale

/** Dates from the API's ISO strings ("2025-03-14" or "2025-03-14T08:30:00Z") in the user's locale. */
object DateFormats {
    /** A full date, e.g. "Mar 14, 2025" (German "14.03.2025"); an unreadable text comes back as given. */
    fun date(iso: String): String = parse(iso)
        ?.format(DateTimeFormatter.ofLocalizedDate(FormatStyle.MEDIUM).withLocale(Locale.getDefault()))
        ?: iso

    /** Day and month only, e.g. "14 Mar". */
    fun monthDay(iso: String): String = parse(iso)
        ?.format(DateTimeFormatter.ofPattern("d MMM", Locale.getDefault()))
        ?: iso

    /** The day of [iso] here: an instant with its offset falls on this phone's day, a date or a local time keeps its own. */
    private fun parse(iso: String): LocalDate? =
        runCatching { OffsetDateTime.parse(iso).atZoneSameInstant(ZoneId.systemDefault()).toLocalDate() }.getOrNull()
            ?: runCatching { LocalDate.parse(iso.take(10)) }.getOrNull()
}
