package app.caltetor.core.domain

import java.util.Locale
import kotlin.math.abs
import kotlin.math.roundToInt
import kotlin.math.roundToLong

/**
 * Number, time and distance texts shared by every screen. Decimal points are always '.' unless a
 * separator is given.
 */
object Formats {
    /** Whole seconds as "m:ss", or "h:mm:ss" from one hour on; 3725 gives "1:02:05". */
    fun duration(seconds: Int): String {
        val s = abs(seconds)
        val sign = if (seconds < 0) "-" else ""
        val h = s / 3600
        val m = s % 3600 / 60
        val ss = (s % 60).toString().padStart(2, '0')
        return if (h > 0) "$sign$h:${m.toString().padStart(2, '0')}:$ss" else "$sign$m:$ss"
    }

    /** Seconds rounded to whole seconds, then as [duration]; 104.6 gives "1:45". */
    fun duration(seconds: Double): String = duration(seconds.roundToInt())

    /** Metres below 1 km as "850 m", from 1 km on in km with up to two decimals: "2.5 km". */
    fun distance(meters: Double): String =
        if (abs(meters) < 1000) "${meters.roundToInt()} m" else "${trimmed(meters / 1000, 2)} km"

    fun distance(meters: Int): String = distance(meters.toDouble())

    /** Exactly [digits] decimals: decimal(2.345, 2) gives "2.35" (half up). */
    fun decimal(value: Double, digits: Int): String =
        String.format(Locale.ROOT, "%.${digits}f", value)

    /** Rounded to a whole number: 152.5 gives "153". */
    fun whole(value: Double): String = value.roundToLong().toString()

    /** At most [digits] decimals, trailing zeros dropped: trimmed(80.50, 3) gives "80.5", 80.0 gives "80". */
    fun trimmed(value: Double, digits: Int, separator: Char = '.'): String {
        val text = decimal(value, digits)
        val cut = if ('.' in text) text.trimEnd('0').trimEnd('.') else text
        return if (cut == "-0") "0" else cut.replace('.', separator)
    }

    /** Seconds with tenths: 95.34 gives "1:35.3", 3723.0 gives "1:02:03.0". */
    fun tenths(seconds: Double): String {
        val t = (abs(seconds) * 10).roundToLong()
        val sign = if (seconds < 0 && t > 0) "-" else ""
        return sign + duration((t / 10).toInt()) + "." + (t % 10)
    }

    /** A stroke rate or cadence: 24.0 gives "24", 24.5 gives "24.5". */
    fun cadence(value: Double): String = trimmed(value, 1)

    /** A signed time gap with tenths: 3.25 gives "+0:03.3", -72.0 gives "-1:12.0". */
    fun gap(seconds: Double): String = if (seconds > 0) "+" + tenths(seconds) else tenths(seconds)
}
