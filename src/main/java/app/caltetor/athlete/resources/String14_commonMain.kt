/*
 * Declares lazily built string-resource descriptors for the strength_ keys, plus one function that
 * registers them under their keys. Each extension property on Res.string builds a StringResource
 * from an id, a key and two ResourceItems. One item is tagged with the German language qualifier
 * and points into the values-de table. The other has no qualifiers and points into the default
 * values table. Each item carries a byte offset and a length in its file. The collect function at
 * the end reads every property once and stores it in a map the caller passes in, which runs each
 * lazy initializer that has not yet run.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * This is the shared prefix of every path below and it ends with a slash.
 * "${MD}values-de/strings_strength.commonMain.cvr" therefore expands to
 * "composeResources/app.caltetor.athlete.resources/values-de/strings_strength.commonMain.cvr". Being
 * private, it is visible only inside this file.
 */
private const val MD = "composeResources/app.caltetor.athlete.resources/"

/**
 * The initializer runs on the first read only. Kotlin's lazy uses synchronized initialization by
 * default, so concurrent first reads still produce one shared StringResource. That same instance
 * is the one the collect function below places into the map.
 */
val Res.string.strength_add_round: StringResource by lazy {
      // The id is the key with "string:" in front, and the set holds one ResourceItem per language
      // variant. Under a German locale, the library's qualifier matching picks the de item: bytes
      // 1158 through 1211 of the values-de file, since 1158 + 54 = 1212 is exclusive. Any other
      // language falls back to the item with an empty qualifier set: bytes 1058 through 1099 of
      // the values file, since 1058 + 42 = 1100.
      StringResource("string:strength_add_round", "strength_add_round", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1158, 54),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1058, 42),
      ))
    }

    /**
     * Entries follow one another in each table with one byte between ranges. strength_add_round's
     * de range ends before 1212 and this one starts at 1213. Its default range ends before 1100
     * and this one starts at 1101.
     */
    val Res.string.strength_add_set: StringResource by lazy {
      // The two variants differ in size, 48 bytes in German against 36 in the default table. Each
      // ResourceItem therefore carries its own length instead of sharing one per key.
      StringResource("string:strength_add_set", "strength_add_set", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1213, 48),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1101, 36),
      ))
    }

    /**
     * The ranges must match the table contents exactly. If an offset or size is off, the library
     * reads a different byte range for this key, which may overlap a neighbouring entry.
     */
    val Res.string.strength_already_running: StringResource by lazy {
      // Equal sizes in both languages do not mean equal offsets. Both variants are 108 bytes, yet
      // the German range starts at 1262 and the default one at 1138. The entries before it in each
      // table have their own lengths, and the difference of 124 bytes builds up from them.
      StringResource("string:strength_already_running", "strength_already_running", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1262, 108),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1138, 108),
      ))
    }

    /**
     * This property is declared before strength_best_set but lies after it in both tables: 1413
     * against 1371 in German, 1285 against 1247 in the default table. The same holds for every
     * pair of keys here where one key extends another, such as discard, finish, history, load,
     * pause, remove, rest and the set_ types. The longer key's bytes come first, so source order
     * says nothing about file order.
     */
    val Res.string.strength_best: StringResource by lazy {
      // The German range is 1413 through 1453 (1413 + 41 = 1454), and strength_change_exercise
      // begins right after at 1455. The default range is 1285 through 1321, and the next entry
      // begins at 1323.
      StringResource("string:strength_best", "strength_best", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1413, 41),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1285, 37),
      ))
    }

    /**
     * The German range 1371 through 1411 ends one byte before strength_best starts at 1413. The
     * default range 1247 through 1283 ends one byte before 1285. The two keys are neighbours in
     * both tables.
     */
    val Res.string.strength_best_set: StringResource by lazy {
      StringResource("string:strength_best_set", "strength_best_set", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1371, 41),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1247, 37),
      ))
    }

    /**
     * The property name, the key argument and the id suffix all spell the same text. The map built
     * below is keyed by a separate literal in each put call, so a rename has to change that
     * literal too, or lookups by key and by property will disagree.
     */
    val Res.string.strength_change_exercise: StringResource by lazy {
      StringResource("string:strength_change_exercise", "strength_change_exercise", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1455, 52),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1323, 52),
      ))
    }

    /**
     * The German variant is 95 bytes and the default one 71. A wrong size would cut the text short
     * or run it into the next entry, which starts at 1604 in German (1508 + 95 = 1603, plus one)
     * and at 1448 in the default table.
     */
    val Res.string.strength_change_refused: StringResource by lazy {
      StringResource("string:strength_change_refused", "strength_change_refused", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1508, 95),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1376, 71),
      ))
    }

    /**
     * This entry is 35 bytes in both tables, at 1604 in German and 1448 in the default table.
     * After the preceding entries the two tables have drifted 156 bytes apart.
     */
    val Res.string.strength_clock_rest: StringResource by lazy {
      StringResource("string:strength_clock_rest", "strength_clock_rest", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1604, 35),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1448, 35),
      ))
    }

    /**
     * The German range, 1640 through 1698, is followed at 1700 by strength_clock_set_of, not
     * strength_clock_set. The key declared next in the source comes later in the file.
     */
    val Res.string.strength_clock_round_of: StringResource by lazy {
      StringResource("string:strength_clock_round_of", "strength_clock_round_of", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1640, 59),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1484, 55),
      ))
    }

    /**
     * This key lies after strength_clock_set_of in both tables. In German that is 1754, following
     * 1700 + 53 = 1753; in the default table it is 1594, following 1540 + 53 = 1593. Its own
     * ranges, 34 and 30 bytes, end before strength_clock_warmup_of at 1789 and 1625.
     */
    val Res.string.strength_clock_set: StringResource by lazy {
      StringResource("string:strength_clock_set", "strength_clock_set", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1754, 34),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1594, 30),
      ))
    }

    /**
     * The variants are the same size, 53 bytes each, and each sits just before strength_clock_set
     * in its own table.
     */
    val Res.string.strength_clock_set_of: StringResource by lazy {
      StringResource("string:strength_clock_set_of", "strength_clock_set_of", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1700, 53),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1540, 53),
      ))
    }

    /**
     * Both variants are 60 bytes. The German range starts at 1789, one byte past
     * strength_clock_set's end at 1788. The default one starts at 1625, one byte past 1624.
     */
    val Res.string.strength_clock_warmup_of: StringResource by lazy {
      StringResource("string:strength_clock_warmup_of", "strength_clock_warmup_of", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1789, 60),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1625, 60),
      ))
    }

    /**
     * With this entry the German range reaches 1891 (1850 + 42 = 1892, exclusive). strength_col_kg
     * then begins at 1893.
     */
    val Res.string.strength_clock_workout: StringResource by lazy {
      StringResource("string:strength_clock_workout", "strength_clock_workout", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1850, 42),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1686, 42),
      ))
    }

    /**
     * The ranges here are 27 bytes each. Like every entry, both items name their own file through
     * MD, so the German and default variants are never read from the same table.
     */
    val Res.string.strength_col_kg: StringResource by lazy {
      StringResource("string:strength_col_kg", "strength_col_kg", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1893, 27),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1729, 27),
      ))
    }

    val Res.string.strength_col_reps: StringResource by lazy {
      StringResource("string:strength_col_reps", "strength_col_reps", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1921, 33),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1757, 33),
      ))
    }

    /**
     * The German label is 32 bytes against 28 in the default table. The gap between tables, 164
     * bytes at this point, changes as sizes differ.
     */
    val Res.string.strength_col_set: StringResource by lazy {
      StringResource("string:strength_col_set", "strength_col_set", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1955, 32),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1791, 28),
      ))
    }

    /**
     * The German range runs 1988 through 2035. It is followed by strength_discard_body at 2037,
     * not strength_discard, because the longer discard keys are stored first.
     */
    val Res.string.strength_current_set: StringResource by lazy {
      StringResource("string:strength_current_set", "strength_current_set", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1988, 48),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1820, 44),
      ))
    }

    /**
     * Both variants sit last among the discard keys. The German one comes after
     * strength_discard_title ends at 2217, the default one after it ends at 2025.
     */
    val Res.string.strength_discard: StringResource by lazy {
      StringResource("string:strength_discard", "strength_discard", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 2218, 36),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2026, 36),
      ))
    }

    /**
     * The German variant is 121 bytes, 20 more than the default one. The default range, 1865
     * through 1965, ends before strength_discard_title at 1967.
     */
    val Res.string.strength_discard_body: StringResource by lazy {
      StringResource("string:strength_discard_body", "strength_discard_body", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 2037, 121),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1865, 101),
      ))
    }

    /**
     * Both variants are 58 bytes. The German one starts at 2159, right after the body range ends
     * at 2158. The default one starts at 1967.
     */
    val Res.string.strength_discard_title: StringResource by lazy {
      StringResource("string:strength_discard_title", "strength_discard_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 2159, 58),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1967, 58),
      ))
    }

    /**
     * The sizes match here (47 bytes each). Only the offsets, 2255 and 2063, tell the two variants
     * apart.
     */
    val Res.string.strength_drops_last: StringResource by lazy {
      StringResource("string:strength_drops_last", "strength_drops_last", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 2255, 47),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2063, 47),
      ))
    }

    val Res.string.strength_drops_spoken_last: StringResource by lazy {
      StringResource("string:strength_drops_spoken_last", "strength_drops_spoken_last", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 2303, 62),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2111, 62),
      ))
    }

    val Res.string.strength_drops_spoken_percent: StringResource by lazy {
      StringResource("string:strength_drops_spoken_percent", "strength_drops_spoken_percent", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 2366, 65),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2174, 65),
      ))
    }

    /**
     * The German variant is 74 bytes and the default one 62. So strength_empty_history, the next
     * entry, starts at 2507 in German and 2303 in the default table.
     */
    val Res.string.strength_drops_spoken_reps: StringResource by lazy {
      StringResource("string:strength_drops_spoken_reps", "strength_drops_spoken_reps", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 2432, 74),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2240, 62),
      ))
    }

    val Res.string.strength_empty_history: StringResource by lazy {
      StringResource("string:strength_empty_history", "strength_empty_history", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 2507, 74),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2303, 62),
      ))
    }

    /**
     * At 139 and 131 bytes this is one of the longer pairs. The German range ends at 2720, and
     * strength_exercise_menu follows at 2722.
     */
    val Res.string.strength_empty_workouts: StringResource by lazy {
      StringResource("string:strength_empty_workouts", "strength_empty_workouts", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 2582, 139),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2366, 131),
      ))
    }

    /**
     * Here the German variant is the shorter one, 46 bytes against 50. Sizes have to be read per
     * item; German entries are not always longer.
     */
    val Res.string.strength_exercise_menu: StringResource by lazy {
      StringResource("string:strength_exercise_menu", "strength_exercise_menu", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 2722, 46),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2498, 50),
      ))
    }

    val Res.string.strength_exercise_time: StringResource by lazy {
      StringResource("string:strength_exercise_time", "strength_exercise_time", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 2769, 66),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2549, 66),
      ))
    }

    /**
     * The German variant is again shorter than the default one, 51 bytes against 59. The German
     * range ends at 2886, and strength_field_reps starts at 2888.
     */
    val Res.string.strength_failure_action: StringResource by lazy {
      StringResource("string:strength_failure_action", "strength_failure_action", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 2836, 51),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2616, 59),
      ))
    }

    val Res.string.strength_field_reps: StringResource by lazy {
      StringResource("string:strength_field_reps", "strength_field_reps", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 2888, 55),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2676, 43),
      ))
    }

    val Res.string.strength_field_rpe: StringResource by lazy {
      StringResource("string:strength_field_rpe", "strength_field_rpe", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 2944, 38),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2720, 38),
      ))
    }

    val Res.string.strength_field_weight: StringResource by lazy {
      StringResource("string:strength_field_weight", "strength_field_weight", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 2983, 49),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2759, 45),
      ))
    }

    /**
     * This key lies after all four longer finish keys. The German range starts at 3408, after
     * strength_finish_title ends at 3406. The default one starts at 3136, after 3078 + 57 = 3135.
     */
    val Res.string.strength_finish: StringResource by lazy {
      StringResource("string:strength_finish", "strength_finish", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 3408, 31),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 3136, 31),
      ))
    }

    /**
     * This is the first finish entry in both tables. The German one is at 3033, right after
     * strength_field_weight's 2983 + 49 = 3032; the default one is at 2805.
     */
    val Res.string.strength_finish_and_save: StringResource by lazy {
      StringResource("string:strength_finish_and_save", "strength_finish_and_save", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 3033, 60),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2805, 52),
      ))
    }

    /**
     * The German variant is 140 bytes and the default one 112. The German range 3094 through 3233
     * ends before strength_finish_queued starts at 3235.
     */
    val Res.string.strength_finish_body: StringResource by lazy {
      StringResource("string:strength_finish_body", "strength_finish_body", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 3094, 140),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2858, 112),
      ))
    }

    /**
     * The German range is 3235 through 3352. strength_finish_title begins at 3354 and
     * strength_finish only after that, at 3408.
     */
    val Res.string.strength_finish_queued: StringResource by lazy {
      StringResource("string:strength_finish_queued", "strength_finish_queued", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 3235, 118),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 2971, 106),
      ))
    }

    /**
     * The German title is 53 bytes and the default one 57. Together with strength_finish, the
     * German range closes the finish group in each table.
     */
    val Res.string.strength_finish_title: StringResource by lazy {
      StringResource("string:strength_finish_title", "strength_finish_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 3354, 53),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 3078, 57),
      ))
    }

    /**
     * This key comes after its _hint variant in the file. The German range starts at 3565, after
     * the hint range 3440 through 3563. The default one starts at 3269, after 3168 through 3267.
     */
    val Res.string.strength_followers_live: StringResource by lazy {
      StringResource("string:strength_followers_live", "strength_followers_live", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 3565, 71),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 3269, 63),
      ))
    }

    /**
     * The German hint is 124 bytes against 100 in the default table. In both tables it sits
     * directly after strength_finish.
     */
    val Res.string.strength_followers_live_hint: StringResource by lazy {
      StringResource("string:strength_followers_live_hint", "strength_followers_live_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 3440, 124),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 3168, 100),
      ))
    }

    /**
     * The German range lies at 3688, after strength_history_title ends at 3686. The default one
     * lies at 3388, after 3333 + 54 = 3387.
     */
    val Res.string.strength_history: StringResource by lazy {
      StringResource("string:strength_history", "strength_history", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 3688, 36),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 3388, 36),
      ))
    }

    val Res.string.strength_history_title: StringResource by lazy {
      StringResource("string:strength_history_title", "strength_history_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 3637, 50),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 3333, 54),
      ))
    }

    /**
     * Both variants are 55 bytes. The offsets, 3725 and 3425, are exactly 300 apart at this point
     * in the two tables.
     */
    val Res.string.strength_hold_start: StringResource by lazy {
      StringResource("string:strength_hold_start", "strength_hold_start", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 3725, 55),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 3425, 55),
      ))
    }

    val Res.string.strength_hold_stop: StringResource by lazy {
      StringResource("string:strength_hold_stop", "strength_hold_stop", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 3781, 62),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 3481, 62),
      ))
    }

    val Res.string.strength_in_progress: StringResource by lazy {
      StringResource("string:strength_in_progress", "strength_in_progress", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 3844, 52),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 3544, 44),
      ))
    }

    val Res.string.strength_keep_training: StringResource by lazy {
      StringResource("string:strength_keep_training", "strength_keep_training", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 3897, 54),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 3589, 50),
      ))
    }

    /**
     * The ranges are 31 bytes each, at 3952 in German and 3640 in the default table.
     */
    val Res.string.strength_kg: StringResource by lazy {
      StringResource("string:strength_kg", "strength_kg", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 3952, 31),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 3640, 31),
      ))
    }

    val Res.string.strength_last_time: StringResource by lazy {
      StringResource("string:strength_last_time", "strength_last_time", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 3984, 46),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 3672, 46),
      ))
    }

    /**
     * At 191 German bytes and 155 default bytes this is among the largest entries here. Its German
     * range ends at 4221, and strength_leave_title starts at 4223.
     */
    val Res.string.strength_leave_body: StringResource by lazy {
      StringResource("string:strength_leave_body", "strength_leave_body", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 4031, 191),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 3719, 155),
      ))
    }

    val Res.string.strength_leave_title: StringResource by lazy {
      StringResource("string:strength_leave_title", "strength_leave_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 4223, 56),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 3875, 56),
      ))
    }

    /**
     * This key lies last of the three load keys. In German it starts at 4504, after
     * strength_load_spoken ends at 4502. In the default table it starts at 4108, after 4027 + 80 =
     * 4107.
     */
    val Res.string.strength_load: StringResource by lazy {
      StringResource("string:strength_load", "strength_load", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 4504, 37),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4108, 37),
      ))
    }

    /**
     * The German range is 4399 through 4502 (104 bytes). It comes after strength_load_spoken_about
     * and before strength_load.
     */
    val Res.string.strength_load_spoken: StringResource by lazy {
      StringResource("string:strength_load_spoken", "strength_load_spoken", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 4399, 104),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4027, 80),
      ))
    }

    /**
     * This longest load key comes first in both tables. In German it starts at 4280, after
     * strength_leave_title's 4223 + 56 = 4279. In the default table it starts at 3932, after 3875
     * + 56 = 3931.
     */
    val Res.string.strength_load_spoken_about: StringResource by lazy {
      StringResource("string:strength_load_spoken_about", "strength_load_spoken_about", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 4280, 118),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 3932, 94),
      ))
    }

    /**
     * The German variant is 62 bytes and the default one 50. The two ranges end at 4603 and 4195.
     */
    val Res.string.strength_mark_done: StringResource by lazy {
      StringResource("string:strength_mark_done", "strength_mark_done", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 4542, 62),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4146, 50),
      ))
    }

    val Res.string.strength_move_down: StringResource by lazy {
      StringResource("string:strength_move_down", "strength_move_down", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 4605, 42),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4197, 38),
      ))
    }

    val Res.string.strength_move_up: StringResource by lazy {
      StringResource("string:strength_move_up", "strength_move_up", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 4648, 36),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4236, 36),
      ))
    }

    /**
     * The sizes are equal (35 bytes), at 4685 in German and 4273 in the default table.
     */
    val Res.string.strength_new_pr: StringResource by lazy {
      StringResource("string:strength_new_pr", "strength_new_pr", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 4685, 35),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4273, 35),
      ))
    }

    val Res.string.strength_no_exercises_found: StringResource by lazy {
      StringResource("string:strength_no_exercises_found", "strength_no_exercises_found", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 4721, 67),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4309, 63),
      ))
    }

    /**
     * The German range is 4789 through 4838. strength_notes_hint follows at 4840, and its 59 bytes
     * run to 4898.
     */
    val Res.string.strength_notes_for: StringResource by lazy {
      StringResource("string:strength_notes_for", "strength_notes_for", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 4789, 50),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4373, 46),
      ))
    }

    val Res.string.strength_notes_hint: StringResource by lazy {
      StringResource("string:strength_notes_hint", "strength_notes_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 4840, 59),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4420, 43),
      ))
    }

    /**
     * The shortest pause key sits last in its group in both tables. The German one starts at 5116,
     * after strength_paused ends at 5114. The default one starts at 4668, after 4636 + 31 = 4667.
     */
    val Res.string.strength_pause: StringResource by lazy {
      StringResource("string:strength_pause", "strength_pause", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5116, 34),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4668, 30),
      ))
    }

    /**
     * This entry opens the pause group in both tables: 4900 in German, right after
     * strength_notes_hint's 4899, and 4464 in the default table.
     */
    val Res.string.strength_pause_and_leave: StringResource by lazy {
      StringResource("string:strength_pause_and_leave", "strength_pause_and_leave", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 4900, 60),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4464, 52),
      ))
    }

    /**
     * Although it is declared after strength_pause, this entry comes before it in the file: 5080
     * against 5116 in German, and 4636 against 4668 in the default table.
     */
    val Res.string.strength_paused: StringResource by lazy {
      StringResource("string:strength_paused", "strength_paused", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5080, 35),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4636, 31),
      ))
    }

    /**
     * Both variants are 118 bytes. The German range, 4961 through 5078, lies between
     * strength_pause_and_leave and strength_paused.
     */
    val Res.string.strength_paused_notice: StringResource by lazy {
      StringResource("string:strength_paused_notice", "strength_paused_notice", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 4961, 118),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4517, 118),
      ))
    }

    /**
     * The German variant is 80 bytes and the default one 68. Both start right after strength_pause
     * ends, at 5151 and 4699.
     */
    val Res.string.strength_record_e1rm: StringResource by lazy {
      StringResource("string:strength_record_e1rm", "strength_record_e1rm", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5151, 80),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4699, 68),
      ))
    }

    val Res.string.strength_record_weight: StringResource by lazy {
      StringResource("string:strength_record_weight", "strength_record_weight", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5232, 82),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4768, 74),
      ))
    }

    /**
     * The German range ends at 5358, and strength_remove_exercise_body starts at 5360. That is the
     * first of the six remove keys, and they run in reverse length order.
     */
    val Res.string.strength_records: StringResource by lazy {
      StringResource("string:strength_records", "strength_records", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5315, 44),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4843, 40),
      ))
    }

    /**
     * The bare key comes last of the remove group. The German one is at 5696, after
     * strength_remove_set's 5648 + 47 = 5695. The default one is at 5192, after 5148 + 43 = 5191.
     */
    val Res.string.strength_remove: StringResource by lazy {
      StringResource("string:strength_remove", "strength_remove", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5696, 35),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5192, 31),
      ))
    }

    /**
     * In the file this key comes after both of its longer variants. The German one is at 5529,
     * after the title ends at 5527. The default one is at 5037, after 4982 + 54 = 5036.
     */
    val Res.string.strength_remove_exercise: StringResource by lazy {
      StringResource("string:strength_remove_exercise", "strength_remove_exercise", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5529, 52),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5037, 48),
      ))
    }

    /**
     * The German variant is 109 bytes, and the default one is 97 bytes starting at 4884, after
     * strength_records' 4843 + 40 = 4883.
     */
    val Res.string.strength_remove_exercise_body: StringResource by lazy {
      StringResource("string:strength_remove_exercise_body", "strength_remove_exercise_body", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5360, 109),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4884, 97),
      ))
    }

    val Res.string.strength_remove_exercise_title: StringResource by lazy {
      StringResource("string:strength_remove_exercise_title", "strength_remove_exercise_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5470, 58),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 4982, 54),
      ))
    }

    val Res.string.strength_remove_set: StringResource by lazy {
      StringResource("string:strength_remove_set", "strength_remove_set", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5648, 47),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5148, 43),
      ))
    }

    /**
     * The title precedes strength_remove_set in both tables: at 5582 against 5648 in German, and
     * at 5086 against 5148 in the default table.
     */
    val Res.string.strength_remove_set_title: StringResource by lazy {
      StringResource("string:strength_remove_set_title", "strength_remove_set_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5582, 65),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5086, 61),
      ))
    }

    /**
     * The shortest rest key comes after the four longer ones: at 5956 in German, after
     * strength_rest_settings ends at 5954, and at 5424 in the default table.
     */
    val Res.string.strength_rest: StringResource by lazy {
      StringResource("string:strength_rest", "strength_rest", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5956, 37),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5424, 33),
      ))
    }

    /**
     * This entry opens the rest group. In German it starts at 5732, right after strength_remove's
     * 5696 + 35 = 5731. In the default table it starts at 5224, after 5192 + 31 = 5223.
     */
    val Res.string.strength_rest_less: StringResource by lazy {
      StringResource("string:strength_rest_less", "strength_rest_less", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5732, 62),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5224, 54),
      ))
    }

    val Res.string.strength_rest_more: StringResource by lazy {
      StringResource("string:strength_rest_more", "strength_rest_more", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5795, 62),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5279, 54),
      ))
    }

    val Res.string.strength_rest_over: StringResource by lazy {
      StringResource("string:strength_rest_over", "strength_rest_over", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5858, 58),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5334, 50),
      ))
    }

    /**
     * Both variants are 38 bytes. The German range, 5917 through 5954, sits just before
     * strength_rest.
     */
    val Res.string.strength_rest_settings: StringResource by lazy {
      StringResource("string:strength_rest_settings", "strength_rest_settings", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5917, 38),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5385, 38),
      ))
    }

    /**
     * The German variant is 39 bytes and the default one 31. The next entries, strength_round,
     * start at 6034 and 5490.
     */
    val Res.string.strength_resume: StringResource by lazy {
      StringResource("string:strength_resume", "strength_resume", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 5994, 39),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5458, 31),
      ))
    }

    val Res.string.strength_round: StringResource by lazy {
      StringResource("string:strength_round", "strength_round", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 6034, 38),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5490, 38),
      ))
    }

    val Res.string.strength_row_drop: StringResource by lazy {
      StringResource("string:strength_row_drop", "strength_row_drop", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 6073, 57),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5529, 53),
      ))
    }

    val Res.string.strength_row_set: StringResource by lazy {
      StringResource("string:strength_row_set", "strength_row_set", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 6131, 36),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5583, 36),
      ))
    }

    val Res.string.strength_row_warmup: StringResource by lazy {
      StringResource("string:strength_row_warmup", "strength_row_warmup", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 6168, 43),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5620, 43),
      ))
    }

    /**
     * At 24 bytes in both tables this is the smallest pair here, at 6212 and 5664.
     */
    val Res.string.strength_rpe: StringResource by lazy {
      StringResource("string:strength_rpe", "strength_rpe", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 6212, 24),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5664, 24),
      ))
    }

    /**
     * The German variant is shorter than the default one, 32 bytes against 36. This is another
     * case where the size must be read per item.
     */
    val Res.string.strength_running: StringResource by lazy {
      StringResource("string:strength_running", "strength_running", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 6237, 32),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5689, 36),
      ))
    }

    /**
     * The German variant is 120 bytes and the default one 80. The German range, 6270 through 6389,
     * ends before strength_saved_title at 6391.
     */
    val Res.string.strength_save_failed: StringResource by lazy {
      StringResource("string:strength_save_failed", "strength_save_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 6270, 120),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5726, 80),
      ))
    }

    val Res.string.strength_saved_title: StringResource by lazy {
      StringResource("string:strength_saved_title", "strength_saved_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 6391, 56),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5807, 48),
      ))
    }

    val Res.string.strength_scheduled_today: StringResource by lazy {
      StringResource("string:strength_scheduled_today", "strength_scheduled_today", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 6448, 52),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5856, 52),
      ))
    }

    val Res.string.strength_search_exercises: StringResource by lazy {
      StringResource("string:strength_search_exercises", "strength_search_exercises", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 6501, 53),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5909, 57),
      ))
    }

    val Res.string.strength_session_ended: StringResource by lazy {
      StringResource("string:strength_session_ended", "strength_session_ended", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 6555, 126),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 5967, 106),
      ))
    }

    val Res.string.strength_session_gone: StringResource by lazy {
      StringResource("string:strength_session_gone", "strength_session_gone", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 6682, 117),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6074, 97),
      ))
    }

    /**
     * This is the largest pair: 196 German bytes and 156 default bytes. The German range runs 6800
     * through 6995, and the default one 6172 through 6327.
     */
    val Res.string.strength_session_unavailable: StringResource by lazy {
      StringResource("string:strength_session_unavailable", "strength_session_unavailable", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 6800, 196),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6172, 156),
      ))
    }

    val Res.string.strength_set_completed: StringResource by lazy {
      StringResource("string:strength_set_completed", "strength_set_completed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 6997, 54),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6329, 50),
      ))
    }

    /**
     * This key follows its _short variant in the file. In German it is at 7088, after 7052 + 35 =
     * 7087; in the default table it is at 6416, after 6380 + 35 = 6415.
     */
    val Res.string.strength_set_drop: StringResource by lazy {
      StringResource("string:strength_set_drop", "strength_set_drop", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7088, 33),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6416, 33),
      ))
    }

    val Res.string.strength_set_drop_short: StringResource by lazy {
      StringResource("string:strength_set_drop_short", "strength_set_drop_short", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7052, 35),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6380, 35),
      ))
    }

    /**
     * The German range is 7161 through 7204, after strength_set_failure_short ends at 7159. In the
     * default table it is 6489, after 6450 + 38 = 6488.
     */
    val Res.string.strength_set_failure: StringResource by lazy {
      StringResource("string:strength_set_failure", "strength_set_failure", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7161, 44),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6489, 44),
      ))
    }

    val Res.string.strength_set_failure_short: StringResource by lazy {
      StringResource("string:strength_set_failure_short", "strength_set_failure_short", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7122, 38),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6450, 38),
      ))
    }

    /**
     * The German variant is 116 bytes and the default one 100. They fill 7206 through 7321 and
     * 6534 through 6633, just before the warmup keys.
     */
    val Res.string.strength_set_type_action: StringResource by lazy {
      StringResource("string:strength_set_type_action", "strength_set_type_action", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7206, 116),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6534, 100),
      ))
    }

    /**
     * This entry lies after strength_set_warmup_short in both tables: at 7361, after 7323 + 37 =
     * 7360, and at 6673, after 6635 + 37 = 6672.
     */
    val Res.string.strength_set_warmup: StringResource by lazy {
      StringResource("string:strength_set_warmup", "strength_set_warmup", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7361, 39),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6673, 39),
      ))
    }

    val Res.string.strength_set_warmup_short: StringResource by lazy {
      StringResource("string:strength_set_warmup_short", "strength_set_warmup_short", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7323, 37),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6635, 37),
      ))
    }

    /**
     * This is the last declared entry and the highest offset in both tables. The German range ends
     * at 7440 (7401 + 40 = 7441, exclusive), and the default one at 6748 (6713 + 36 = 6749).
     */
    val Res.string.strength_skipped: StringResource by lazy {
      StringResource("string:strength_skipped", "strength_skipped", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7401, 40),
      ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6713, 36),
      ))
    }

/**
 * Callers must opt in to InternalResourceApi, and internal keeps the function visible only inside
 * this module. The function only fills the map it is given and returns nothing.
 */
@InternalResourceApi
internal fun _collectCommonMainString14Resources(map: MutableMap<String, StringResource>) {
  // Reading each property here runs its lazy initializer if it has not run yet. The value stored
  // is the same instance that later direct reads return. put replaces any value already held under
  // the same key, so calling this twice leaves these descriptors in place.
  map.put("strength_add_round", Res.string.strength_add_round)
    map.put("strength_add_set", Res.string.strength_add_set)
    map.put("strength_already_running", Res.string.strength_already_running)
    map.put("strength_best", Res.string.strength_best)
    map.put("strength_best_set", Res.string.strength_best_set)
    map.put("strength_change_exercise", Res.string.strength_change_exercise)
    map.put("strength_change_refused", Res.string.strength_change_refused)
    map.put("strength_clock_rest", Res.string.strength_clock_rest)
    map.put("strength_clock_round_of", Res.string.strength_clock_round_of)
    map.put("strength_clock_set", Res.string.strength_clock_set)
    map.put("strength_clock_set_of", Res.string.strength_clock_set_of)
    map.put("strength_clock_warmup_of", Res.string.strength_clock_warmup_of)
    map.put("strength_clock_workout", Res.string.strength_clock_workout)
    map.put("strength_col_kg", Res.string.strength_col_kg)
    map.put("strength_col_reps", Res.string.strength_col_reps)
    map.put("strength_col_set", Res.string.strength_col_set)
    map.put("strength_current_set", Res.string.strength_current_set)
    // The order of the put calls follows the declarations, not the table offsets. It does not
    // matter, because a map entry depends only on its key.
    map.put("strength_discard", Res.string.strength_discard)
    map.put("strength_discard_body", Res.string.strength_discard_body)
    map.put("strength_discard_title", Res.string.strength_discard_title)
    map.put("strength_drops_last", Res.string.strength_drops_last)
    map.put("strength_drops_spoken_last", Res.string.strength_drops_spoken_last)
    map.put("strength_drops_spoken_percent", Res.string.strength_drops_spoken_percent)
    map.put("strength_drops_spoken_reps", Res.string.strength_drops_spoken_reps)
    map.put("strength_empty_history", Res.string.strength_empty_history)
    map.put("strength_empty_workouts", Res.string.strength_empty_workouts)
    map.put("strength_exercise_menu", Res.string.strength_exercise_menu)
    map.put("strength_exercise_time", Res.string.strength_exercise_time)
    map.put("strength_failure_action", Res.string.strength_failure_action)
    map.put("strength_field_reps", Res.string.strength_field_reps)
    map.put("strength_field_rpe", Res.string.strength_field_rpe)
    map.put("strength_field_weight", Res.string.strength_field_weight)
    map.put("strength_finish", Res.string.strength_finish)
    map.put("strength_finish_and_save", Res.string.strength_finish_and_save)
    map.put("strength_finish_body", Res.string.strength_finish_body)
    map.put("strength_finish_queued", Res.string.strength_finish_queued)
    map.put("strength_finish_title", Res.string.strength_finish_title)
    map.put("strength_followers_live", Res.string.strength_followers_live)
    map.put("strength_followers_live_hint", Res.string.strength_followers_live_hint)
    // Each literal here must match the key argument of the property it reads. The map does not
    // check this, so a mismatched pair would file a descriptor under a different name.
    map.put("strength_history", Res.string.strength_history)
    map.put("strength_history_title", Res.string.strength_history_title)
    map.put("strength_hold_start", Res.string.strength_hold_start)
    map.put("strength_hold_stop", Res.string.strength_hold_stop)
    map.put("strength_in_progress", Res.string.strength_in_progress)
    map.put("strength_keep_training", Res.string.strength_keep_training)
    map.put("strength_kg", Res.string.strength_kg)
    map.put("strength_last_time", Res.string.strength_last_time)
    map.put("strength_leave_body", Res.string.strength_leave_body)
    map.put("strength_leave_title", Res.string.strength_leave_title)
    map.put("strength_load", Res.string.strength_load)
    map.put("strength_load_spoken", Res.string.strength_load_spoken)
    map.put("strength_load_spoken_about", Res.string.strength_load_spoken_about)
    map.put("strength_mark_done", Res.string.strength_mark_done)
    map.put("strength_move_down", Res.string.strength_move_down)
    map.put("strength_move_up", Res.string.strength_move_up)
    map.put("strength_new_pr", Res.string.strength_new_pr)
    map.put("strength_no_exercises_found", Res.string.strength_no_exercises_found)
    map.put("strength_notes_for", Res.string.strength_notes_for)
    map.put("strength_notes_hint", Res.string.strength_notes_hint)
    map.put("strength_pause", Res.string.strength_pause)
    map.put("strength_pause_and_leave", Res.string.strength_pause_and_leave)
    map.put("strength_paused", Res.string.strength_paused)
    map.put("strength_paused_notice", Res.string.strength_paused_notice)
    map.put("strength_record_e1rm", Res.string.strength_record_e1rm)
    map.put("strength_record_weight", Res.string.strength_record_weight)
    map.put("strength_records", Res.string.strength_records)
    map.put("strength_remove", Res.string.strength_remove)
    map.put("strength_remove_exercise", Res.string.strength_remove_exercise)
    map.put("strength_remove_exercise_body", Res.string.strength_remove_exercise_body)
    map.put("strength_remove_exercise_title", Res.string.strength_remove_exercise_title)
    map.put("strength_remove_set", Res.string.strength_remove_set)
    map.put("strength_remove_set_title", Res.string.strength_remove_set_title)
    map.put("strength_rest", Res.string.strength_rest)
    map.put("strength_rest_less", Res.string.strength_rest_less)
    map.put("strength_rest_more", Res.string.strength_rest_more)
    map.put("strength_rest_over", Res.string.strength_rest_over)
    map.put("strength_rest_settings", Res.string.strength_rest_settings)
    map.put("strength_resume", Res.string.strength_resume)
    map.put("strength_round", Res.string.strength_round)
    map.put("strength_row_drop", Res.string.strength_row_drop)
    map.put("strength_row_set", Res.string.strength_row_set)
    map.put("strength_row_warmup", Res.string.strength_row_warmup)
    map.put("strength_rpe", Res.string.strength_rpe)
    map.put("strength_running", Res.string.strength_running)
    map.put("strength_save_failed", Res.string.strength_save_failed)
    map.put("strength_saved_title", Res.string.strength_saved_title)
    map.put("strength_scheduled_today", Res.string.strength_scheduled_today)
    map.put("strength_search_exercises", Res.string.strength_search_exercises)
    map.put("strength_session_ended", Res.string.strength_session_ended)
    map.put("strength_session_gone", Res.string.strength_session_gone)
    map.put("strength_session_unavailable", Res.string.strength_session_unavailable)
    map.put("strength_set_completed", Res.string.strength_set_completed)
    map.put("strength_set_drop", Res.string.strength_set_drop)
    map.put("strength_set_drop_short", Res.string.strength_set_drop_short)
    map.put("strength_set_failure", Res.string.strength_set_failure)
    map.put("strength_set_failure_short", Res.string.strength_set_failure_short)
    map.put("strength_set_type_action", Res.string.strength_set_type_action)
    map.put("strength_set_warmup", Res.string.strength_set_warmup)
    map.put("strength_set_warmup_short", Res.string.strength_set_warmup_short)
    // After this last put, the map holds 100 entries from this file, one for each property
    // declared above, each under its own key.
    map.put("strength_skipped", Res.string.strength_skipped)
}
