package app.caltetor.athlete.ui

import kotlinx.datetime.Instant

/**
 * Остаток удержания в миллисекундах; пока таймер запущен, отсчёт идёт
 * от момента [runningSince].
 */
data class HoldTimer(
    val leftMillis: Long,
    val runningSince: Instant? = null,
) {
    val running: Boolean get() = runningSince != null

    /** Остаток относительно [now]: замороженный, либо с учётом уже прошедшего запуска. */
    fun left(now: Instant): Long {
        val since = runningSince
        // Subtracts the time elapsed since the start. Example: 5000 ms left, started 1200 ms ago,
        // gives 3800.
        val raw = if (since == null) leftMillis else leftMillis - (now - since).inWholeMilliseconds
        // Clamped to 0 once the hold overruns, so the result is never negative.
        return raw.coerceAtLeast(0)
    }

    /** Оставшиеся секунды, округлённые вверх. */
    fun secondsLeft(now: Instant): Int = ((left(now) + 999) / 1000).toInt()

    /** Запускает с [now]; уже бежит — без изменений. */
    fun start(now: Instant): HoldTimer = if (running) this else copy(runningSince = now)

    /** Стоп на [now], остаток фиксируется. */
    fun stop(now: Instant): HoldTimer = HoldTimer(left(now))

    companion object {
        // The 1_000L makes the multiplication Long, so large second counts do not overflow Int.
        fun of(seconds: Int): HoldTimer = HoldTimer(seconds * 1_000L)
    }
}
