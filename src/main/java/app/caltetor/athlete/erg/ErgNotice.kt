/*
 * Builds the live recording status for an erg session from the monitor's live state and its
 * interval clock: a screen title, a notification title and two ticking live lines. ergStatus first
 * picks one of three title modes (rest, interval countdown or elapsed time). It then joins
 * distance, figures that depend on the discipline, and heart rate into one status string. The
 * private helpers round the clock value and format the remaining amount or distance by unit and
 * discipline.
 */
package app.caltetor.athlete.erg

import app.caltetor.athlete.recording.LiveClock
import app.caltetor.athlete.recording.LiveLine
import app.caltetor.athlete.recording.LiveStatus
import app.caltetor.athlete.recording.RecordingStatus
import app.caltetor.athlete.recording.clockText
import app.caltetor.athlete.recording.dotted
import app.caltetor.athlete.resources.Res
import app.caltetor.athlete.resources.pm5_interval_of
import app.caltetor.athlete.resources.pm5_pace_500
import app.caltetor.athlete.resources.pm5_pace_km
import app.caltetor.athlete.resources.pm5_spm
import app.caltetor.athlete.resources.recording_left
import app.caltetor.athlete.resources.rows_rest
import app.caltetor.athlete.resources.strap_bpm
import app.caltetor.athlete.ui.Pm5Format
import app.caltetor.athlete.ui.hubTitle
import app.caltetor.core.domain.Formats
import app.caltetor.core.pm5.IntervalClock
import app.caltetor.core.pm5.LiveState
import app.caltetor.core.pm5.Pm5Program
import app.caltetor.core.pm5.Pm5Unit
import kotlin.math.ceil
import kotlin.math.roundToInt
import kotlinx.datetime.Clock
import kotlinx.datetime.Instant
import org.jetbrains.compose.resources.getString

/**
 * Статус тренировки на эрге.
 *  • Заголовок: отдых с остатком, «интервал · осталось …» при обратном отсчёте
 *    или имя тренировки с прошедшим временем.
 *  • Строка: дистанция, темп или скорость и мощность, пульс.
 */
suspend fun ergStatus(
    discipline: Discipline,
    name: String?,
    program: Pm5Program?,
    live: LiveState,
    clock: IntervalClock,
    now: Instant = Clock.System.now(),
): RecordingStatus {
    // countdown follows the interval clock and counts down only when the clock does; stopwatch
    // always counts up from elapsed seconds and drives both the elapsed title and the notification
    // line.
    val countdown = LiveClock.read(now, clock.value, countsDown = clock.countsDown)
    val stopwatch = LiveClock.read(now, live.elapsedSeconds.toDouble(), countsDown = false)
    val resting = clock.resting
    val (title, line) = when {
        // Rest is checked first, so a resting clock wins over countdown. The rest line ticks live
        // only when the rest is time-based; other units get fixed text.
        resting -> {
            val rest = getString(Res.string.rows_rest) + " "
            (rest + clockText(seconds(clock))) to
                if (clock.unit == Pm5Unit.TIME) LiveLine(rest, countdown)
                else LiveLine.plain(rest + clockText(seconds(clock)))
        }
        clock.countsDown -> {
            val intervals = program?.intervals.orEmpty()
            val heading = when {
                // Interval numbering appears only when the program has more than one interval;
                // intervalIndex is zero-based, so index 2 of 5 shows as 3 of 5.
                intervals.size > 1 ->
                    getString(Res.string.pm5_interval_of, live.intervalIndex + 1, intervals.size)
                name != null -> name
                else -> getString(hubTitle(discipline))
            }
            val text = dotted(heading, getString(Res.string.recording_left, left(clock, discipline)))
            // Тот же текст с меткой вместо остатка — для живой строки с тикающим отсчётом.
            val template = dotted(heading, getString(Res.string.recording_left, "\ue000"))
            text to if (clock.unit == Pm5Unit.TIME) LiveLine.of(template, countdown) else LiveLine.plain(text)
        }
        else -> {
            val heading = name ?: getString(hubTitle(discipline))
            dotted(heading, clockText(live.elapsedSeconds.toInt())) to LiveLine("$heading · ", stopwatch)
        }
    }
    // Speed is kept only when positive, which also keeps the running pace below from dividing by
    // zero.
    val speed = live.speedMps?.takeIf { it > 0 }
    // Worked numbers: cycling at 5 m/s gives 5 × 3.6 = 18.0 km/h; running at 4 m/s gives 1000 / 4
    // = 250 seconds per km.
    val pace = when (discipline) {
        Discipline.ROWING -> listOf(
            live.paceSeconds?.takeIf { it > 0 }?.let { getString(Res.string.pm5_pace_500, Pm5Format.pace(it)) },
            live.strokeRate?.takeIf { it > 0 }?.let { getString(Res.string.pm5_spm, it) },
        )
        // Скорость в км/ч и мощность.
        Discipline.CYCLING -> listOf(
            speed?.let { Formats.decimal(it * 3.6, 1) + " km/h" },
            live.watts?.let { "$it W" },
        )
        // Пейс — обратная скорость: 1000 / (м/с) даёт секунды на километр.
        Discipline.RUNNING ->
            listOf(speed?.let { getString(Res.string.pm5_pace_km, Pm5Format.clock((1000.0 / it).roundToInt())) })
    }
    val heart = live.heartRate?.let { getString(Res.string.strap_bpm, it) }
    val status = dotted(distance(live.distanceMeters, discipline), *pace.toTypedArray(), heart)
    val notificationTitle = dotted(clockText(live.elapsedSeconds.toInt()), status)
    // The separator is added only when status is non-empty, so an empty status leaves no dangling
    // " · ".
    val notificationLine = LiveLine("", stopwatch, status.takeIf { it.isNotEmpty() }?.let { " · $it" } ?: "")
    return RecordingStatus(title, notificationTitle, live = LiveStatus(line, notificationLine))
}

/**
 * Countdown values round up, so 12.3 s left shows as 13 s; count-up values truncate, so 12.7 s
 * shows as 12 s.
 */
private fun seconds(clock: IntervalClock): Int =
    (if (clock.countsDown) ceil(clock.value) else clock.value).toInt()

/**
 * Distance and calorie remainders also round up: 487.2 m left becomes 488 m.
 */
private fun left(clock: IntervalClock, discipline: Discipline): String = when (clock.unit) {
    Pm5Unit.TIME -> clockText(seconds(clock))
    Pm5Unit.DISTANCE -> distance(ceil(clock.value), discipline)
    Pm5Unit.CALORIES -> "${ceil(clock.value).toInt()} cal"
}

/**
 * Rowing shows truncated whole meters (1234.9 → 1234 m); other disciplines show 1234.9 / 1000 =
 * 1.2349, formatted to two decimals in km.
 */
private fun distance(meters: Double, discipline: Discipline): String = when (discipline) {
    Discipline.ROWING -> "${meters.toInt()} m"
    else -> Formats.decimal(meters / 1000, 2) + " km"
}
