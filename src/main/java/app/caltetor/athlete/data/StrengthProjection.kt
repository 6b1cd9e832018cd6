/*
 * Folds strength-session commands into immutable Session snapshots and reads timer values back out
 * of them. apply handles the terminal commands and start itself, then passes everything else to
 * step, which copies the session for the first command field it finds set; replay runs a list of
 * (command, instant) pairs through apply in order. The timer readers (elapsedSeconds, setSeconds,
 * setStartedAt, workoutStartedAt, restRemaining, restOverrun) use only the stored instant strings
 * and the given now, so the same snapshot and clock always give the same answer. An empty or
 * unparseable timestamp string counts as unset everywhere.
 */
package app.caltetor.athlete.data

import app.caltetor.proto.v1.strength.Command
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SessionExercise
import app.caltetor.proto.v1.strength.SessionSet

import kotlinx.datetime.Instant

import kotlin.time.Duration.Companion.seconds

/**
 * Snapshot + command-log strength session model.
 *
 * Every timer is wall-clock derived (`started_at`/`rest_until`/`paused_at`/
 * `paused_seconds`), never incremental.
 */
object StrengthProjection {

    /**
     * The only two status values the code compares against; a paused session keeps paused_at until
     * resume.
     */
    const val RUNNING: String = "running"
    const val PAUSED: String = "paused"

    /** Fold one command over a snapshot; `finish`/`discard` yield null. */
    fun apply(session: Session?, sessionId: String, command: Command, now: Instant): Session? {
        // This is checked before start, so a command carrying both finish or discard and start
        // ends the session.
        if (command.finish != null || command.discard != null) return null

        // A start on an existing snapshot returns it untouched, without even bumping updated_at,
        // so repeated starts are harmless.
        command.start?.let { start ->
            if (session != null) return session
            val s = start.name.trim()
            return Session(
                id = sessionId,
                name = s.ifEmpty { DEFAULT_NAME },
                assigned_workout_id = start.assigned_workout_id,
                workout_template_id = start.workout_template_id,
                status = RUNNING,
                started_at = now.toString(),
                exercises = start.exercises.map { newExercise(it) },
                updated_at = now.toString(),
            )
        }

        // Any non-start command before a snapshot exists is dropped rather than buffered.
        if (session == null) return null // no-op until a snapshot exists
        // updated_at is stamped even when step changes nothing, such as an unknown command or an
        // id that matches nothing.
        return step(session, command, now).copy(updated_at = now.toString())
    }

    /** Deterministic replay of a command log. */
    fun replay(base: Session?, sessionId: String, commands: List<Pair<Command, Instant>>): Session? {
        var s: Session? = base
        // A finish mid-log turns s into null, so later edits are ignored until another start
        // recreates the session.
        for ((c, now) in commands) s = apply(s, sessionId, c, now)
        return s
    }

    /**
     * Checks command fields in a fixed order and returns on the first one present, so any later
     * fields in the same command are ignored.
     */
    private fun step(s: Session, c: Command, now: Instant): Session {
        // A blank rename keeps the current name.
        c.rename?.let { r -> val n = r.name.trim(); return s.copy(name = n.ifEmpty { s.name }) }
        c.set_followers_live?.let { f -> return s.copy(followers_live = f.enabled) }

        if (c.pause != null) {
            return if (s.status == RUNNING) s.copy(status = PAUSED, paused_at = now.toString()) else s
        }
        if (c.resume != null) {
            // With no usable paused_at, the status is forced to RUNNING and no paused time is
            // added.
            val paused = s.paused_at.instant() ?: return s.copy(status = RUNNING)
            if (s.status != PAUSED) return s
            // Paused at 10:00:00 and resumed at 10:02:30 gives delta 150: paused_seconds grows by
            // 150 and rest_until moves 150 s later, so the remaining rest is unchanged. A clock
            // that went backwards counts as 0.
            val delta = (now - paused).inWholeSeconds.coerceAtLeast(0)
            val rest = s.rest_until.instant()
            return s.copy(
                status = RUNNING, paused_at = "",
                paused_seconds = s.paused_seconds + delta.toInt(),
                rest_until = if (rest != null) (rest + delta.seconds).toString() else s.rest_until,
            )
        }

        c.add_exercise?.let { a ->
            val ex = a.exercise ?: return s
            // Idempotency: an exercise whose id is already present is not added again.
            if (ex.id.isNotEmpty() && s.exercises.any { it.id == ex.id }) return s
            return s.copy(exercises = insertAfter(s.exercises, newExercise(ex), a.after_id) { it.id })
        }
        c.remove_exercise?.let { r -> return s.copy(exercises = s.exercises.filter { it.id != r.exercise_id }) }
        // The exercise is removed and then reinserted. If after_id is missing, or names the moved
        // exercise itself, it goes to the end.
        c.move_exercise?.let { m ->
            val ex = s.exercises.firstOrNull { it.id == m.exercise_id } ?: return s
            val without = s.exercises.filter { it.id != m.exercise_id }
            return s.copy(exercises = insertAfter(without, ex, m.after_id) { it.id })
        }
        c.update_exercise?.let { u ->
            return s.copy(exercises = s.exercises.map {
                if (it.id != u.exercise_id) return@map it
                // A cleared field wins over any value sent with it. For category and catalog_name
                // the caltetor value beats the garmin one, and neither can be cleared.
                val cleared = u.cleared.toSet()
                it.copy(
                    name = if ("name" in cleared) "" else (u.name ?: it.name),
                    notes = if ("notes" in cleared) "" else (u.notes ?: it.notes),
                    rest_seconds = if ("rest_seconds" in cleared) null else (u.rest_seconds ?: it.rest_seconds),
                    category = u.caltetor_category ?: u.garmin_category ?: it.category,
                    catalog_name = u.caltetor_name ?: u.garmin_name ?: it.catalog_name,
                )
            })
        }
        c.add_set?.let { a ->
            val set = a.set_ ?: return s
            // A set id already used anywhere in the session is ignored. If exercise_id matches no
            // exercise, the set is silently dropped.
            if (set.id.isNotEmpty() && s.exercises.any { ex -> ex.sets.any { it.id == set.id } }) return s
            return s.copy(exercises = s.exercises.map {
                if (it.id != a.exercise_id) return@map it
                it.copy(sets = insertAfter(it.sets, newSet(set), a.after_id) { x -> x.id })
            })
        }
        c.remove_set?.let { r ->
            return s.copy(exercises = s.exercises.map { it.copy(sets = it.sets.filter { set -> set.id != r.set_id }) })
        }
        c.update_set?.let { u ->
            val prior = s.exercises.flatMap { it.sets }.firstOrNull { it.id == u.set_id } ?: return s
            val cleared = u.cleared.toSet()
            // completed_at is stamped only on a false-to-true change, so resending completed=true
            // keeps the first stamp. reopened holds for any explicit false.
            val justCompleted = u.completed == true && !prior.completed
            val reopened = u.completed == false
            val set = prior.copy(
                set_type = if ("set_type" in cleared) "normal" else (u.set_type ?: prior.set_type),
                weight_kg = if ("weight_kg" in cleared) null else (u.weight_kg ?: prior.weight_kg),
                reps = if ("reps" in cleared) null else (u.reps ?: prior.reps),
                rpe = if ("rpe" in cleared) null else (u.rpe ?: prior.rpe),
                to_failure = u.to_failure ?: prior.to_failure,
                completed = u.completed ?: prior.completed,
                completed_at = when {
                    justCompleted -> now.toString()
                    reopened -> ""
                    else -> prior.completed_at
                },
                duration_seconds = if ("duration_seconds" in cleared) null else (u.duration_seconds ?: prior.duration_seconds),
                // A reopened set forgets its start stamp along with its completion.
                started_at = if (reopened) "" else prior.started_at,
            )
            // Completing a set cancels any running rest.
            return s.copy(
                exercises = s.exercises.map {
                    it.copy(sets = it.sets.map { cur -> if (cur.id == u.set_id) set else cur })
                },
                rest_until = if (justCompleted) "" else s.rest_until,
                rest_exercise_id = if (justCompleted) "" else s.rest_exercise_id,
            )
        }
        c.start_set?.let { ss ->
            val prior = s.exercises.flatMap { it.sets }.firstOrNull { it.id == ss.set_id } ?: return s
            // Completed sets and sets that already have a stamp are left alone.
            if (prior.completed || prior.started_at.isNotEmpty()) return s
            val stamp = now.toString()
            // Idempotency lives on started_at: a set that already has a stamp is left alone.
            return s.copy(
                exercises = s.exercises.map {
                    it.copy(sets = it.sets.map { cur ->
                        if (cur.id == ss.set_id) cur.copy(started_at = stamp) else cur
                    })
                },
                // A rest still running ends at the moment the set starts.
                rest_until = stamp.takeIf { s.rest_until.instant()?.let { r -> r > now } == true }
                    ?: s.rest_until,
            )
        }

        c.start_rest?.let { r ->
            if (r.seconds <= 0) return s
            val until = now + r.seconds.seconds
            return s.copy(
                rest_until = until.toString(),
                rest_exercise_id = r.exercise_id.ifEmpty { s.rest_exercise_id },
            )
        }
        // Does nothing without a rest deadline. With rest_until 10:01:30, now 10:01:00 and -60,
        // the result 10:00:30 is before now, so it is clamped to now.
        c.adjust_rest?.let { a ->
            val until = s.rest_until.instant() ?: return s
            val next = until + a.seconds.seconds
            return s.copy(rest_until = (if (next < now) now else next).toString())
        }
        // Sets the deadline to now instead of clearing it, so restRemaining reads 0 and setSeconds
        // measures from this moment.
        if (c.skip_rest != null) return s.copy(rest_until = now.toString())

        c.rest_settings?.let { r ->
            return s.copy(
                wait_between_exercises = r.wait_between_exercises,
                wait_between_sets = r.wait_between_sets,
            )
        }
        // An unrecognised or empty command leaves the session as it is.
        return s
    }

    /** Whole workout seconds — wall-clock, pause-aware. */
    fun elapsedSeconds(s: Session, now: Instant): Int {
        val started = s.started_at.instant() ?: return 0
        val end = if (s.status == PAUSED) (s.paused_at.instant() ?: now) else now
        // A paused session is measured up to paused_at, because the current pause is not yet in
        // paused_seconds. Started 10:00:00, paused_seconds 60, running at 10:30:00 gives 1740.
        return ((end - started).inWholeSeconds - s.paused_seconds).coerceAtLeast(0).toInt()
    }

    /** Running set/rest seconds — wall-clock from `started_at`, clamped to elapsed. */
    fun setSeconds(s: Session, now: Instant, active: SessionSet? = null, timed: Boolean = false): Int {
        val started = s.started_at.instant() ?: return 0
        val effectiveNow = if (s.status == PAUSED) (s.paused_at.instant() ?: now) else now
        val startedNow = active?.let { set ->
            set.started_at.takeIf { it.isNotEmpty() }?.instant()
        }
        if (startedNow != null) {
            // An active set's own stamp wins, clamped to between 0 and the workout's elapsed time.
            return (effectiveNow - startedNow).inWholeSeconds.coerceIn(0, elapsedSeconds(s, now).toLong()).toInt()
        }
        // Timed sets count nothing until they are started.
        if (timed) return 0

        val restAt = s.rest_until.instant()
        val lastCompletedAt = s.exercises.flatMap { it.sets }
            .mapNotNull { it.completed_at.instant() }
            .maxOrNull()
        val rawSeconds = when {
            // The rest deadline is the anchor when it is at or after the latest completion;
            // counting runs from the end of the rest, so it stays 0 during the rest. With
            // rest_until 10:05:00, last completion 10:03:30 and now 10:06:10, this gives 70.
            restAt != null && (lastCompletedAt == null || restAt >= lastCompletedAt) ->
                (effectiveNow - restAt).inWholeSeconds
            lastCompletedAt != null -> (effectiveNow - lastCompletedAt).inWholeSeconds
            else -> (effectiveNow - started).inWholeSeconds - s.paused_seconds
        }
        // The clamp keeps the set timer from ever exceeding the whole workout time.
        return rawSeconds.coerceIn(0, elapsedSeconds(s, now).toLong()).toInt()
    }

    /** Start instant for the current set/rest timer. */
    fun setStartedAt(
        s: Session,
        now: Instant,
        active: SessionSet? = null,
        timed: Boolean = false,
    ): Instant? {
        // No instant is reported while paused, because there is no running clock to anchor.
        if (s.status == PAUSED) return null
        val started = workoutStartedAt(s) ?: return null
        val startedNow = active?.let { set ->
            set.started_at.takeIf { it.isNotEmpty() }?.instant()
        }
        val restAt = s.rest_until.instant()
        val lastCompletedAt = s.exercises.flatMap { it.sets }
            .mapNotNull { it.completed_at.instant() }
            .maxOrNull()
        val inferred = when {
            startedNow != null -> startedNow
            // An unstarted timed set has no start instant, which mirrors setSeconds returning 0.
            timed -> return null
            restAt != null && (lastCompletedAt == null || restAt >= lastCompletedAt) -> restAt
            lastCompletedAt == null -> started
            else -> lastCompletedAt
        }
        // The result is never earlier than the pause-shifted workout start and never later than
        // now.
        return maxOf(inferred, started).let { if (it > now) now else it }
    }

    /** Pause-aware workout start instant for wall-clock UI that counts upward. */
    fun workoutStartedAt(s: Session): Instant? {
        if (s.status == PAUSED) return null
        // Shifting the start by the paused seconds lets a UI show now minus this value. Started
        // 10:00:00 with 90 s paused gives 10:01:30.
        return s.started_at.instant()?.plus(s.paused_seconds.seconds)
    }

    /** Rest seconds remaining — 0 when done or paused-and-overdue. */
    fun restRemaining(s: Session, now: Instant): Int {
        val until = s.rest_until.instant() ?: return 0
        val end = if (s.status == PAUSED) (s.paused_at.instant() ?: now) else now
        val ms = (until - end).inWholeMilliseconds
        // Rounds up, so 1500 ms left reads 2 and anything overdue reads 0.
        return ((ms.coerceAtLeast(0) + 999) / 1000).toInt() // ceil
    }

    /** Seconds past the rest deadline, or null before it expires. */
    fun restOverrun(s: Session, now: Instant): Int? {
        val until = s.rest_until.instant() ?: return null
        val end = if (s.status == PAUSED) (s.paused_at.instant() ?: now) else now
        if (end < until) return null
        // Whole seconds rounded down, and exactly at the deadline this gives 0 rather than null.
        return (end - until).inWholeSeconds.toInt()
    }

    // --- helpers ---------------------------------------------------------

    private fun newExercise(ex: SessionExercise): SessionExercise =
        // An added exercise drops its catalog snapshot and gets fresh sets.
        ex.copy(
            category = "",
            catalog_name = "",
            sets = ex.sets.map { newSet(it) },
            category_code = 0,
            catalog_code = 0,
        )

    /**
     * Only completed_at is cleared; completed and started_at are kept from the input.
     */
    private fun newSet(set: SessionSet): SessionSet =
        set.copy(
            // A blank set type becomes a normal set.
            set_type = set.set_type.ifEmpty { "normal" },
            completed_at = "",
        )

    /**
     * An empty or unknown afterId appends; otherwise the item goes right after the first match, so
     * [a,b,c] after "a" becomes [a,x,b,c].
     */
    private fun <T> insertAfter(list: List<T>, item: T, afterId: String, id: (T) -> String): List<T> {
        if (afterId.isEmpty()) return list + item
        val i = list.indexOfFirst { id(it) == afterId }
        if (i < 0) return list + item
        val out = list.toMutableList()
        out.add(i + 1, item)
        return out
    }

    /**
     * Parse failures become null, so a malformed stamp behaves exactly like an empty one.
     */
    private fun String.instant(): Instant? =
        takeIf { it.isNotEmpty() }?.let { runCatching { Instant.parse(it) }.getOrNull() }

    /**
     * Used when a start command carries a blank name.
     */
    private const val DEFAULT_NAME = "Strength Workout"
}
