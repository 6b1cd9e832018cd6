/*
 * Builds strength-session drafts, display strings and edit commands from the protobuf Session,
 * SessionExercise and SessionSet values. Drafts come from a planned workout, a bare name or a
 * catalog entry, and every id comes from an injectable newId. Display helpers read each set's kind
 * through SetType.of and setMarks. Command builders return Command values and leave the session
 * untouched, so the caller applies them. Superset grouping is recomputed by blocks wherever order
 * matters, and withLastTime expects tickCommands' output, which always puts the completing
 * update_set first.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CatalogExerciseDto
import app.caltetor.athlete.data.ExerciseBestDto
import app.caltetor.athlete.data.PlannedSetDto
import app.caltetor.athlete.data.PreviousSetDto
import app.caltetor.athlete.data.StrengthWorkoutDto
import app.caltetor.athlete.data.newStrengthId
import app.caltetor.athlete.data.toProto
import app.caltetor.core.domain.Formats
import app.caltetor.proto.v1.strength.AddSet
import app.caltetor.proto.v1.strength.Command
import app.caltetor.proto.v1.strength.MoveExercise
import app.caltetor.proto.v1.strength.Session
import app.caltetor.proto.v1.strength.SessionExercise
import app.caltetor.proto.v1.strength.SessionSet
import app.caltetor.proto.v1.strength.StartRest
import app.caltetor.proto.v1.strength.UpdateExercise
import app.caltetor.proto.v1.strength.UpdateSet
import kotlinx.datetime.Instant
import kotlin.math.roundToInt

/** Row marks: warmups unnumbered, work sets numbered in order, and a drop
 *  carrying the number of the work set before it. */
fun setMarks(sets: List<SessionSet>): List<SetMark> {
    // Running count of work sets seen so far, shared across the map lambda and pre-incremented so
    // the first work set is 1. For [Warmup, Normal, Drop, Normal] the marks are Warmup,
    // Working(1), Drop(1), Working(2).
    var working = 0
    return sets.map { set ->
        when (SetType.of(set.set_type)) {
            SetType.Warmup -> SetMark.Warmup
            // A drop that comes before any work set would otherwise carry 0, so it is lifted to 1.
            SetType.Drop -> SetMark.Drop(maxOf(working, 1))
            SetType.Normal -> SetMark.Working(++working)
        }
    }
}

/**
 * The planned type string goes through SetType.of and back to its wire value, so the stored
 * set_type has the same spelling as sets built elsewhere in this code.
 */
fun PlannedSetDto.toSessionSet(id: String): SessionSet =
    SessionSet(
        id = id,
        set_type = SetType.of(setType).wire,
        weight_kg = weightKg,
        reps = reps,
        percent = percent,
    )

/** A session draft built from a planned workout, with last time's sets and the
 *  best set keyed by the new exercise ids. */
fun draftFromWorkout(
    w: StrengthWorkoutDto,
    newId: () -> String = ::newStrengthId,
): Triple<Session, Map<String, List<PreviousSetDto>>, Map<String, ExerciseBestDto>> {
    // Both maps are keyed by the freshly generated exercise id, not by anything in the DTO, and
    // only exercises that have previous sets or a best get an entry.
    val ghosts = mutableMapOf<String, List<PreviousSetDto>>()
    val bests = mutableMapOf<String, ExerciseBestDto>()
    val exercises = w.exercises.map { dto ->
        val id = newId()
        if (dto.previousSets.isNotEmpty()) ghosts[id] = dto.previousSets
        dto.best?.let { bests[id] = it }
        // Without planned sets the exercise gets plain work sets, at least one.
        val sets = if (dto.plannedSets.isNotEmpty()) {
            dto.plannedSets.map { it.toSessionSet(newId()) }
        } else {
            // coerceAtLeast turns a planned count of zero or less into a single work set.
            List(dto.sets.coerceAtLeast(1)) { SessionSet(id = newId(), set_type = SetType.Normal.wire) }
        }
        SessionExercise(
            id,
            dto.name,
            rest_seconds = dto.restSeconds,
            rep_range_min = dto.repRangeMin,
            rep_range_max = dto.repRangeMax,
            amrap = dto.targetType == "amrap",
            rpe = dto.rpe,
            duration_seconds = dto.durationSeconds,
            notes = dto.notes ?: "",
            sets = sets,
            superset_group = dto.supersetGroup ?: "",
            warmup_rest_seconds = dto.warmupRestSeconds,
            drop_percent = dto.dropPercent,
            suggested_load = dto.suggestedLoad?.toProto(),
        )
    }
    // The session id is drawn last, after every exercise and set id. A missing assignment or
    // template id is stored as an empty string.
    val session = Session(newId(), w.name, w.assignmentId ?: "", w.templateId ?: "", exercises = exercises)
    return Triple(session, ghosts, bests)
}

/**
 * Only the id and name are set; every other field keeps its default.
 */
fun emptyDraft(name: String, newId: () -> String = ::newStrengthId): Session =
    Session(newId(), name)

/** A catalog exercise with plain work sets, at least three or as many as last time. */
fun exerciseFromCatalog(entry: CatalogExerciseDto, newId: () -> String = ::newStrengthId): SessionExercise {
    // For example, five sets last time gives five rows, and one set last time still gives three.
    val count = maxOf(3, entry.previousSets.size)
    val id = newId()
    // The rest is always DEFAULT_REST_SECONDS; the catalog entry supplies only the name and the
    // set count.
    return SessionExercise(
        id,
        entry.name,
        rest_seconds = DEFAULT_REST_SECONDS,
        sets = List(count) { SessionSet(id = newId(), set_type = SetType.Normal.wire) },
    )
}

/** The target line for an exercise: warmups, work and drops joined by " · ". */
fun target(ex: SessionExercise, lastWords: String = LAST_SET_WORDS): String =
    listOfNotNull(
        warmupPart(ex.sets.count { SetType.of(it.set_type) == SetType.Warmup }),
        workPart(ex),
        loggedDrops(ex.sets)?.let { dropPart(it.count, it.after, it.percent, null, lastWords) },
    ).joinToString(" · ")

/**
 * Counts only Normal sets. Warmups and drops are reported as their own segments by target.
 */
fun workPart(ex: SessionExercise): String =
    workTarget(ex, ex.sets.count { SetType.of(it.set_type) == SetType.Normal })

/** "1 W". */
fun warmupPart(count: Int): String? = if (count > 0) "$count W" else null

/** "2 ↓ 80 % × 5 on the last set", or null with no drops. */
fun dropPart(drops: Int, dropsAfter: String?, percent: Int?, reps: Int?, lastWords: String): String? {
    // Returning null lets listOfNotNull in target drop the segment. The arrow turns upward only
    // for a percent above 100. For example, dropPart(2, "last", 80, null, LAST_SET_WORDS) gives "2
    // ↓ 80 % on the last set".
    if (drops <= 0) return null
    return listOfNotNull(
        "$drops ${if (percent != null && percent > 100) "↑" else "↓"}",
        percent?.let { "$it %" },
        reps?.let { "× $it" },
        lastWords.takeIf { dropsAfter != "every" },
    ).joinToString(" ")
}

/** How the drop sets are arranged: only after the last work set, or the same
 *  number after every work set. Null when there are no drops. */
fun loggedDrops(sets: List<SessionSet>): LoggedDrops? {
    // percent is set only when every drop carries the same value. Mixed percents, or all of them
    // null, give null.
    val drops = sets.filter { SetType.of(it.set_type) == SetType.Drop }
    if (drops.isEmpty()) return null
    val percent = drops.map { it.percent }.distinct().singleOrNull()
    // Drops per work set, in order; drops before the first work set fit no rule.
    val afterEach = mutableListOf<Int>()
    // lead counts drops that come before the first work set. Each later drop is added to the
    // bucket of the most recent work set in afterEach.
    var lead = 0
    for (s in sets) {
        when (SetType.of(s.set_type)) {
            SetType.Warmup -> Unit
            SetType.Drop -> if (afterEach.isEmpty()) lead++ else afterEach[afterEach.lastIndex]++
            SetType.Normal -> afterEach.add(0)
        }
    }
    // Any leading drop, or no work set at all, falls back to the total with no percent. For
    // example, [Drop, Normal] gives LoggedDrops(1, "every", null).
    if (lead > 0 || afterEach.isEmpty()) return LoggedDrops(drops.size, "every", null)
    // Only the last work set carries drops, and it carries some.
    if (afterEach.size >= 2 && afterEach.last() > 0 && afterEach.dropLast(1).all { it == 0 })
        return LoggedDrops(afterEach.last(), "last", percent)
    // A different number after each work set: report only the total.
    if (afterEach.any { it != afterEach.first() })
        return LoggedDrops(drops.size, "every", null)
    // A uniform layout such as [N, D, N, D] gives afterEach [1, 1] and LoggedDrops(1, "every",
    // percent).
    return LoggedDrops(afterEach.first(), "every", percent)
}

/** A set's counter within its exercise: warmups count among warmups, work sets
 *  and drops among work sets. Null when the set is missing. */
fun setCount(ex: SessionExercise, setId: String): SetCount? {
    val index = ex.sets.indexOfFirst { it.id == setId }
    if (index < 0) return null
    val types = ex.sets.map { SetType.of(it.set_type) }
    val total = types.count { it == SetType.Normal }
    // The mark comes from setMarks, so the counter agrees with the row marks shown for the same
    // list.
    return when (val mark = setMarks(ex.sets)[index]) {
        // The first number is this warmup's position among the warmups up to and including it, and
        // the second is the total warmup count. The third of three warmups gives Warmup(3, 3).
        SetMark.Warmup -> SetCount.Warmup(types.take(index + 1).count { it == SetType.Warmup }, types.count { it == SetType.Warmup })
        is SetMark.Working -> SetCount.Working(mark.number, total)
        // A drop never counts past the total.
        is SetMark.Drop -> SetCount.Working(mark.number, maxOf(total, mark.number))
    }
}

/** "3 × 8–12 @ RPE 8". */
private fun workTarget(ex: SessionExercise, sets: Int): String {
    // Precedence runs AMRAP, then a two-ended range, then either single end, then a duration in
    // seconds. A range whose two ends are equal prints as one number.
    val lo = ex.rep_range_min
    val hi = ex.rep_range_max
    val reps = when {
        ex.amrap -> "AMRAP"
        lo != null && hi != null && lo != hi -> "$lo–$hi"
        lo != null -> lo.toString()
        hi != null -> hi.toString()
        ex.duration_seconds != null -> "${ex.duration_seconds}s"
        else -> null
    }
    val rpe = ex.rpe?.let { " @ RPE ${fmtKg(it)}" } ?: ""
    // With neither reps nor a duration, only the count and "×" remain, for example "3 ×".
    return if (reps != null) "$sets × $reps$rpe" else "$sets ×"
}

/** Default load increment in kg, guessed from the equipment in the exercise
 *  name, or null when nothing matches. */
fun incrementFor(name: String): Double? {
    // Uppercasing and collapsing every run of non-letters into one underscore turns "EZ-bar curl"
    // into "EZ_BAR_CURL", which matches EZ_BAR. The checks run in order, so "Weighted dumbbell
    // row" matches DUMBBELL first and gives 2.0.
    val key = name.uppercase().replace(Regex("[^A-Z]+"), "_")
    return when {
        "KETTLEBELL" in key -> 4.0
        "DUMBBELL" in key -> 2.0
        listOf("BARBELL", "EZ_BAR", "TRAP_BAR", "SMITH", "OLYMPIC").any { it in key } -> 2.5
        listOf("CABLE", "MACHINE", "LEVER", "SLED").any { it in key } -> 5.0
        listOf("MEDICINE_BALL", "PLATE", "WEIGHTED").any { it in key } -> 2.5
        else -> null
    }
}

/** Round to the given step; without one, 2.5 kg from 20 kg up and 1 kg below.
 *  The result is kept to two decimals. */
fun roundTo(weight: Double, step: Double?): Double {
    val inc = step ?: if (weight >= 20) 2.5 else 1.0
    // For example, 41.6 kg with step 2.5 gives 41.6 / 2.5 = 16.64, which rounds to 17 and then
    // 42.5. 17.3 kg with no step uses 1.0 and gives 17. The ×100 and /100 pass trims
    // floating-point noise to two decimals.
    return ((weight / inc).roundToInt() * inc * 100.0).roundToInt() / 100.0
}

/** Words added to a drop summary when only the last work set carries drops. */
const val LAST_SET_WORDS = "on the last set"

/** Adds a drop set after a work set, at the exercise's drop percent of the
 *  load it steps down from. Null when the set is missing or not a work set. */
fun addDropCommand(ex: SessionExercise, setId: String, newId: () -> String = ::newStrengthId): Command? {
    // Only a work set can take a drop. A missing id or a warmup or drop set gives null.
    val i = ex.sets.indexOfFirst { it.id == setId }
    if (i < 0 || SetType.of(ex.sets[i].set_type) != SetType.Normal) return null
    // Build off the last drop after this work set when there is one, so a
    // second tap steps the run down instead of stamping another copy. The
    // added set is positioned after its base, so it always becomes the last.
    val after = ex.sets.drop(i + 1).takeWhile { SetType.of(it.set_type) == SetType.Drop }
    val base = after.lastOrNull() ?: ex.sets[i]
    val percent = ex.drop_percent ?: DEFAULT_DROP_PERCENT
    // A missing or non-positive base weight leaves the new drop without a weight, but it still
    // records the percent.
    val loaded = base.weight_kg?.takeIf { it > 0 }?.let { it * percent / 100.0 }
    val inc = incrementFor(ex.name)
    // For example, a 100 kg barbell set at 80 % gives 80 kg. A second tap builds on that 80 kg
    // drop: 64 kg rounds to 65 kg at the 2.5 kg step.
    val weight = loaded?.let { roundTo(it, inc) }
    return Command(add_set = AddSet(exercise_id = ex.id, set_ = SessionSet(
        id = newId(), set_type = SetType.Drop.wire, weight_kg = weight, percent = percent,
    ), after_id = base.id))
}

/** Toggles the set's taken-to-failure flag. */
fun failureCommand(set: SessionSet): Command =
    Command(update_set = UpdateSet(set_id = set.id, to_failure = !set.to_failure))

/** What an editable value field shows: the typed text while it still parses to
 *  the value, otherwise the formatted value, or nothing. */
fun fieldText(typed: String?, value: Double?): String =
    when {
        // The typed text is kept while it parses to the stored value. For example, "80." stays as
        // typed for 80.0, so the field is not reformatted under the cursor.
        typed != null && typed.toDoubleOrNull() == value -> typed
        value != null -> fmtWeight(value)
        else -> ""
    }

/** The weight and reps fields are numeric and nothing else: a letter never
 *  reaches an update_set. Weight accepts a decimal, reps whole numbers only,
 *  and any other field an RPE from 1 to 10. */
fun numberEdit(setId: String, field: String, text: String): Command {
    // Any field other than weight_kg or reps is parsed as an RPE, and the field name itself is
    // reused as the cleared entry. For example, "8.5" for reps does not parse as an Int, so
    // reps is cleared, and an RPE of "11" is out of range and is cleared too.
    val edit = when (field) {
        "weight_kg" -> text.toDoubleOrNull()?.let { UpdateSet(set_id = setId, weight_kg = it) }
        "reps" -> text.toIntOrNull()?.let { UpdateSet(set_id = setId, reps = it) }
        else -> text.toDoubleOrNull()?.takeIf { it in 1.0..10.0 }?.let { UpdateSet(set_id = setId, rpe = it) }
    }
    // Text that does not parse clears the field.
    return Command(update_set = edit ?: UpdateSet(set_id = setId, cleared = listOf(field)))
}

/** The hold length when the exercise is a timed hold: a positive duration with
 *  no rep target and no AMRAP. */
fun holdSeconds(ex: SessionExercise): Int? =
    ex.duration_seconds?.takeIf { it > 0 && ex.rep_range_min == null && ex.rep_range_max == null && !ex.amrap }

/** The warmup sets. */
fun warmupSets(ex: SessionExercise): List<SessionSet> = ex.sets.filter { SetType.of(it.set_type) == SetType.Warmup }

/** The round sets after the warmups. */
fun roundSets(ex: SessionExercise): List<SessionSet> = ex.sets.filter { SetType.of(it.set_type) != SetType.Warmup }

/** Groups consecutive exercises sharing a superset group into lettered
 *  supersets; an exercise on its own stays single. */
fun blocks(exercises: List<SessionExercise>): List<Block> {
    // Only neighbouring exercises merge. The same group split by another exercise forms two
    // separate runs.
    val runs = mutableListOf<MutableList<SessionExercise>>()
    for (ex in exercises) {
        val last = runs.lastOrNull()
        // An empty superset_group never joins the run before it.
        if (ex.superset_group.isNotEmpty() && last != null && last[0].superset_group == ex.superset_group) {
            last += ex
        } else runs.add(mutableListOf(ex))
    }
    // Only supersets consume a letter. The layout single, superset, single, superset is lettered A
    // and B.
    var letters = 0
    return runs.map { run ->
        if (run.size > 1) Block.Superset(('A' + letters++).toString(), run) else Block.Single(run[0])
    }
}

/** The exercise and set to open, in block order: a superset's warmups first,
 *  then its rounds exercise by exercise. Null when everything is done. */
fun activeSet(s: Session): Pair<String, String>? {
    // A single exercise opens its first incomplete set in list order, warmups and drops included.
    for (block in blocks(s.exercises)) when (block) {
        is Block.Single -> block.exercise.sets.firstOrNull { !it.completed }?.let { return block.exercise.id to it.id }
        is Block.Superset -> {
            // Every exercise's warmups in the superset come before any round, checked exercise by
            // exercise.
            block.exercises.firstNotNullOfOrNull { ex ->
                warmupSets(ex).firstOrNull { !it.completed }?.let { ex.id to it.id }
            }?.let { return it }
            // Rounds interleave the exercises: with two exercises of three rounds the order is A1,
            // B1, A2, B2, A3, B3. getOrNull skips an exercise that has fewer round sets.
            for (round in 0 until block.rounds) block.exercises.forEach { ex ->
                roundSets(ex).getOrNull(round)?.takeIf { !it.completed }?.let { return ex.id to it.id }
            }
        }
    }
    return null
}

/** The completed set with the latest completion time, so a mis-tap can be
 *  undone. Sets without a readable completion time are skipped. */
fun lastDoneSetId(s: Session): String? =
    s.exercises.flatMap { it.sets }.filter { it.completed }
        .mapNotNull { set -> runCatching { Instant.parse(set.completed_at) }.getOrNull()?.let { set to it } }
        .maxByOrNull { (_, at) -> at }?.first?.id

/** Whether an unstarted set waits for an explicit start: a timed hold always
 *  does; otherwise, while a rest runs, the session's setting for the same block
 *  or for another one decides. */
fun waitsForStart(s: Session, ex: SessionExercise, set: SessionSet): Boolean =
    set.started_at.isEmpty() && when {
        // A timed hold waits for a start even when no rest is running.
        holdSeconds(ex) != null -> true
        // Both the rest end and the resting exercise must be non-empty. The choice then depends on
        // whether that exercise shares a block with this one.
        s.rest_until.isNotEmpty() && s.rest_exercise_id.isNotEmpty() ->
            if (sameBlock(s.exercises, s.rest_exercise_id, ex.id)) s.wait_between_sets
            else s.wait_between_exercises
        else -> false
    }

/**
 * An exercise counts as being in the same block as itself. Otherwise both ids must sit in one
 * superset.
 */
private fun sameBlock(exercises: List<SessionExercise>, firstId: String, secondId: String): Boolean =
    firstId == secondId || blocks(exercises).any { block ->
        block is Block.Superset && block.exercises.any { it.id == firstId } &&
            block.exercises.any { it.id == secondId }
    }

/** Move a block up or down as one: the superset group travels together, each
 *  exercise placed after the one before it. Empty when the move is not possible. */
fun moveBlockCommands(s: Session, exerciseId: String, delta: Int): List<Command> {
    // delta counts blocks, not exercises, so a superset moves past a whole neighbouring block in
    // one step.
    val all = blocks(s.exercises)
    val from = all.indexOfFirst { b -> b.exercises.any { it.id == exerciseId } }
    val to = from + delta
    // A set that cannot be found, or a move past either end, yields no commands.
    if (from < 0 || to < 0 || to >= all.size) return emptyList()
    // Moving up lands after the block before the target, moving down after the target; nothing
    // comes before the first block, so moving up into first place moves the blocks before it down
    // past it instead, keeping their order.
    if (delta < 0 && to == 0) {
        var anchor = all[from].exercises.last().id
        return all.take(from).flatMap { it.exercises }.map { ex ->
            Command(move_exercise = MoveExercise(exercise_id = ex.id, after_id = anchor)).also { anchor = ex.id }
        }
    }
    var after = (if (delta < 0) all.getOrNull(to - 1) else all[to])?.exercises?.last()?.id ?: ""
    return all[from].exercises.map { ex ->
        Command(move_exercise = MoveExercise(exercise_id = ex.id, after_id = after)).also {
            // Each moved exercise becomes the anchor for the next one, so the group keeps its
            // internal order.
            after = ex.id
        }
    }
}

/** Did a record set land heavier than the logged best, or at any load when
 *  there is no best yet. */
fun newPr(ex: SessionExercise, best: ExerciseBestDto?): Boolean =
    recordSets(ex.sets).any { set -> set.weight_kg?.let { it > 0.0 && it > (best?.weightKg ?: 0.0) } == true }

/** The completed sets that can hold a record: work sets, and drops that land
 *  heavier than the set before them. Warmups never count. */
fun recordSets(sets: List<SessionSet>): List<SessionSet> = buildList {
    // Sets that are not completed never count, whatever their weight.
    sets.forEachIndexed { i, s ->
        if (!s.completed) return@forEachIndexed
        when (SetType.of(s.set_type)) {
            SetType.Warmup -> Unit
            SetType.Drop -> {
                // A drop is compared with the set just before it in the list, whatever that set's
                // type. A missing weight on either side excludes the drop.
                val previous = sets.getOrNull(i - 1)?.weight_kg
                val weight = s.weight_kg
                if (weight != null && previous != null && weight > previous) add(s)
            }
            SetType.Normal -> add(s)
        }
    }
}

/** Renames the exercise to the catalog entry and clears its catalog names. */
fun changeExerciseCommand(ex: SessionExercise, entry: CatalogExerciseDto): Command =
    Command(update_exercise = UpdateExercise(
        exercise_id = ex.id,
        name = entry.name,
        cleared = listOf("garmin_category", "garmin_name", "caltetor_category", "caltetor_name"),
    ))

/** Completes a set and starts the rest that follows it, unless a drop comes
 *  next or the superset round still has open sets. */
fun tickCommands(s: Session, setId: String, heldSeconds: Int? = null): List<Command> {
    // The completing update always comes first, and withLastTime relies on that position.
    val done = Command(update_set = UpdateSet(set_id = setId, completed = true, duration_seconds = heldSeconds))
    // A null rest falls back to DEFAULT_REST_SECONDS. A rest of zero or less completes the set
    // without starting a rest.
    fun rest(ex: SessionExercise, seconds: Int?): List<Command> {
        val restSeconds = seconds ?: DEFAULT_REST_SECONDS
        return if (restSeconds > 0) listOf(done, Command(start_rest = StartRest(ex.id, restSeconds))) else listOf(done)
    }
    // A set id that is not found still yields the completion on its own.
    val ex = s.exercises.firstOrNull { row -> row.sets.any { it.id == setId } } ?: return listOf(done)
    val i = ex.sets.indexOfFirst { it.id == setId }
    // A warmup rests for warmup_rest_seconds, then rest_seconds, then the default, even inside a
    // superset.
    if (SetType.of(ex.sets[i].set_type) == SetType.Warmup) return rest(ex, ex.warmup_rest_seconds ?: ex.rest_seconds)
    // A drop right after this set follows without a rest.
    if (ex.sets.getOrNull(i + 1)?.let { SetType.of(it.set_type) == SetType.Drop } == true) return listOf(done)
    // first cannot fail here, because blocks places every exercise of the session in some block.
    return when (val block = blocks(s.exercises).first { b -> b.exercises.any { it.id == ex.id } }) {
        is Block.Single -> rest(block.exercise, block.exercise.rest_seconds)
        is Block.Superset -> {
            // The round is the set's index among the exercise's non-warmup sets, matching how
            // activeSet walks rounds.
            val round = roundSets(ex).indexOfFirst { it.id == setId }
            // The round rests only once every exercise in it is done.
            if (block.exercises.any { other ->
                    roundSets(other).getOrNull(round)?.let { it.id != setId && !it.completed } == true
                }) return listOf(done)
            // The rest runs against the superset's last exercise and uses its rest_seconds.
            // Finishing A2 after B2 is done therefore starts B's rest.
            val last = block.exercises.last()
            rest(last, last.rest_seconds)
        }
    }
}

/** Fills a completed set's missing weight and reps from last time's set at the
 *  same position. */
fun withLastTime(commands: List<Command>, s: Session, setId: String, ghosts: Map<String, List<PreviousSetDto>>): List<Command> {
    // This applies only when the first command completes a set. Any other command list is returned
    // unchanged.
    val update = commands.firstOrNull()?.update_set ?: return commands
    if (update.completed != true) return commands
    val ex = s.exercises.firstOrNull { row -> row.sets.any { it.id == setId } } ?: return commands
    val i = ex.sets.indexOfFirst { it.id == setId }
    val logged = ex.sets[i]
    // setNumber is matched against the 1-based position among all sets, warmups included.
    val ghost = ghosts[ex.id].orEmpty().find { it.setNumber == i + 1 } ?: return commands
    // A value already in the update wins. Otherwise last time's value is used only when the logged
    // set has none, and reps are never filled for a timed hold.
    val filled = update.copy(
        weight_kg = update.weight_kg
            ?: if (logged.weight_kg == null) ghost.weightKg else null,
        reps = update.reps ?: if (logged.reps == null && holdSeconds(ex) == null) ghost.reps else null,
    )
    // Only the first command is replaced; any rest command that follows keeps its place.
    return buildList {
        add(commands.first().copy(update_set = filled))
        addAll(commands.drop(1))
    }
}

/** Progress for the "x of y" counter: completed sets, drops excluded. */
fun setsDone(s: Session): Int =
    s.exercises.sumOf { ex -> ex.sets.count { it.completed && SetType.of(it.set_type) != SetType.Drop } }

/** The end summary of every exercise with something logged. */
fun summary(s: Session): WorkoutSummary {
    // An exercise appears once any set is completed or has a weight or reps entered, even if
    // nothing was completed.
    val rows = s.exercises.filter { ex -> ex.sets.any { it.completed || it.weight_kg != null || it.reps != null } }.map { ex ->
        val done = ex.sets.filter { it.completed && SetType.of(it.set_type) != SetType.Warmup }
        ExerciseSummary(
            id = ex.id,
            name = ex.name,
            done = ex.sets.count { it.completed && SetType.of(it.set_type) != SetType.Drop },
            total = ex.sets.count { SetType.of(it.set_type) != SetType.Drop },
            workSeconds = ex.working_seconds,
            restSeconds = ex.rested_seconds,
            volumeKg = done.sumOf { set -> set.weight_kg?.let { w -> set.reps?.let { w * it } } ?: 0.0 },
            bestSetId = bestSetId(recordSets(ex.sets)),
            sets = ex.sets,
        )
    }
    // Time counts only for the exercises with something logged.
    val active = s.exercises.filter { ex -> ex.sets.any { it.completed || it.weight_kg != null || it.reps != null } }
    // The reps total includes every completed set, warmups and drops among them.
    return WorkoutSummary(
        setsDone = rows.sumOf { it.done },
        setsTotal = rows.sumOf { it.total },
        reps = rows.sumOf { row -> row.sets.filter { it.completed }.sumOf { it.reps ?: 0 } },
        workSeconds = active.sumOf { it.working_seconds },
        restSeconds = active.sumOf { it.rested_seconds },
        exercises = rows,
    )
}

/** The set the summary marks as best: the highest estimated one-rep max, then
 *  the heavier weight, then more reps. Null without a weight or reps. */
private fun bestSetId(sets: List<SessionSet>): String? =
    sets.maxWithOrNull(compareBy<SessionSet>({ estimated1rm(it.weight_kg, it.reps) ?: 0.0 }, { it.weight_kg ?: 0.0 }, { it.reps ?: 0 }))
        ?.takeIf { it.weight_kg != null || it.reps != null }
        ?.id

/** The rep count a suggested load is quoted at: the rounded-up midpoint of the
 *  rep range, or whichever end is set. Null for AMRAP and timed exercises. */
fun loadTargetReps(ex: SessionExercise): Int? {
    if (ex.amrap || ex.duration_seconds != null) return null
    // A zero or negative end is treated as unset.
    val low = ex.rep_range_min?.takeIf { it > 0 }
    val high = ex.rep_range_max?.takeIf { it > 0 }
    // A floor alone is still a rep count.
    return when {
        // For example, a range of 8–11 gives (8 + 11 + 1) / 2 = 10, and 8–12 gives 10 as well.
        low != null && high != null -> (low + high + 1) / 2
        low != null -> low
        else -> high
    }
}

/** The suggested load as one line: "100 kg × 8", "~60 kg × 10". Null without
 *  a positive load or a rep count to quote it at. */
fun loadLine(ex: SessionExercise): String? {
    // A missing suggestion, or one without a positive weight, gives null before the reps are
    // checked.
    val load = ex.suggested_load?.takeIf { it.weight_kg > 0.0 } ?: return null
    val reps = loadTargetReps(ex) ?: return null
    val approx = if (load.approximate) "~" else ""
    return "$approx${fmtKg(load.weight_kg)} kg × $reps"
}

/** Brzycki-estimated one-rep maximum: weight × 36 / (37 − reps), to one
 *  decimal, for 1 to 12 reps only. */
fun estimated1rm(weightKg: Double?, reps: Int?): Double? =
    if (weightKg == null || weightKg <= 0.0 || reps == null || reps !in 1..12) null
    else if (reps == 1) weightKg
    else (weightKg * 36.0 / (37 - reps) * 10).roundToInt() / 10.0

/** "85×8" / "22 s", or null when there is nothing to show. */
fun setCore(weightKg: Double?, reps: Int?, seconds: Int?): String? {
    val load = weightKg?.let { fmtKg(it) }
    // For example, 85 kg and 8 reps give "85×8", a weight alone gives "85 kg", and reps alone give
    // "8". Adding 22 seconds gives "85×8 · 22 s".
    val loadPart = if (load != null) if (reps != null) "$load×$reps" else "$load kg" else reps?.toString()
    val timePart = seconds?.let { "$it s" }
    return listOfNotNull(loadPart, timePart).joinToString(" · ").takeIf { it.isNotEmpty() }
}

/** One finished set's tally mark: load, reps and any time, then the RPE, with
 *  a warmup or drop mark in front and any failure flag last. The mark words
 *  come from the caller. */
fun setLabel(set: SessionSet, warmupShort: String, failureShort: String = "F"): String {
    // A set with nothing to show still prints a tick, so a done row is never blank.
    var line = setCore(set.weight_kg, set.reps, set.duration_seconds) ?: "✓"
    set.rpe?.let { line = "$line @${fmtKg(it)}" }
    // The type mark goes in front after the RPE is appended, so a drop reads "↓60×8 @8".
    line = when (SetType.of(set.set_type)) {
        SetType.Warmup -> "$warmupShort $line"
        SetType.Drop -> "↓$line"
        SetType.Normal -> line
    }
    // A set may also carry "failure" as its set type.
    return if (set.to_failure || set.set_type == "failure") "$line $failureShort" else line
}

/** "90 kg × 5 · e1RM 105 kg": the best set's load, and its estimated one-rep
 *  max when there is one. */
fun bestText(b: ExerciseBestDto): String {
    // The e1RM is rounded to one decimal before fmtKg formats it.
    val est = b.e1rmKg?.let { " · e1RM ${fmtKg((it * 10).roundToInt() / 10.0)} kg" } ?: ""
    return "${fmtKg(b.weightKg)} kg × ${b.reps}$est"
}

/** The last-time line: "40×8  40×8  40×6", set by set. */
fun lastTimeLine(previous: List<PreviousSetDto>, warmupShort: String): String? {
    // Entries without a set number sort last. sortedBy is stable, so they keep their incoming
    // order, and entries with nothing to show are dropped.
    val parts = previous.sortedBy { it.setNumber ?: Int.MAX_VALUE }
        .mapNotNull { s -> setCore(s.weightKg, s.reps, s.durationSeconds)?.let { core ->
            when (s.setType) { SetType.Warmup.wire -> "$warmupShort $core"; SetType.Drop.wire -> "↓$core"; else -> core }
        } }
    // Entries are joined by two spaces, and the result is null when no entry survives.
    return parts.takeIf { it.isNotEmpty() }?.joinToString("  ")
}

/** A weight as the athlete reads it: whole numbers lose the point ("80",
 *  "42.5"). */
fun fmtWeight(w: Double): String = if (w % 1.0 == 0.0) w.toInt().toString() else w.toString()

/** A weight trimmed to at most three decimals, with [separator] as the decimal
 *  separator when given. */
fun fmtKg(w: Double, separator: Char? = null): String = if (separator == null) {
    Formats.trimmed(w, 3)
} else {
    Formats.trimmed(w, 3, separator)
}

/** Drop load as a percent of the set it steps down from, when the exercise
 *  does not say. */
const val DEFAULT_DROP_PERCENT = 80

/** Rest between sets when the exercise does not say. */
const val DEFAULT_REST_SECONDS = 90
