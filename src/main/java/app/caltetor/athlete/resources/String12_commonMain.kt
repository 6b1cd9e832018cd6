/*
 * Declares localized text handles for the row screens and two machine labels. Each handle is a
 * lazily built StringResource that names a key and lists where its German and default texts sit as
 * byte ranges inside packed .cvr files under the MD prefix. No text is read here: when a string is
 * requested, the Compose resources library picks one ResourceItem to match the current locale and
 * reads only that slice. The collector function at the end reads every property in turn, which
 * runs each lazy initializer, and files the results by key into a map the caller supplies. No
 * property depends on another, so they can be read in any order.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * This is the shared path prefix for every ResourceItem below. Each path appends either values-de/
 * or values/ plus a file name, so changing this constant moves every lookup at once. As a private
 * const it is a compile-time constant that is not visible outside this file.
 */
private const val MD: String = "composeResources/app.caltetor.athlete.resources/"

/**
 * The first argument is the id, which is the key with string: in front. The second is the bare
 * key. Both match the property name and the literal used for it in the collector map. Each
 * ResourceItem gives a qualifier set, a file path, a byte offset and a byte length. Here both
 * locales read 42 bytes from offset 215, covering bytes 215 to 256. The lazy delegate builds the
 * object on first read and hands back the same instance afterwards.
 */
val Res.string.rows_bpm_range: StringResource by lazy {
        // The German item carries LanguageQualifier("de"). The item with an empty qualifier set is
        // the fallback for every other language. If that item were removed, non-German locales
        // would find no match for this key.
        StringResource("string:rows_bpm_range", "rows_bpm_range", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 215, 42),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 215, 42),
        ))
}

/**
 * Records sit almost back to back, with one spare byte between them. The previous record ends at
 * 215 + 42 - 1 = 256, and this one starts at 215 + 42 + 1 = 258 in both files.
 */
val Res.string.rows_bpm_to: StringResource by lazy {
        StringResource("string:rows_bpm_to", "rows_bpm_to", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 258, 43),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 258, 43),
        ))
}

/**
 * Both files still share offsets here: 258 + 43 + 1 = 302. This holds because every earlier record
 * has the same length in both locales.
 */
val Res.string.rows_bpm_value: StringResource by lazy {
        StringResource("string:rows_bpm_value", "rows_bpm_value", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 302, 34),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 302, 34),
        ))
}

/**
 * Here the two locales first differ in length: 46 bytes in German and 54 in the default file, both
 * starting at 337. From this record on, the two files can no longer share offsets.
 */
val Res.string.rows_change_metric: StringResource by lazy {
        StringResource("string:rows_change_metric", "rows_change_metric", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 337, 46),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 337, 54),
        ))
}

/**
 * The length difference above shows up in the start offsets: 337 + 46 + 1 = 384 in German and 337
 * + 54 + 1 = 392 in the default file. Changing the length of any text moves every later offset in
 * that file, so offsets and .cvr contents have to change together.
 */
val Res.string.rows_chart_choose: StringResource by lazy {
        StringResource("string:rows_chart_choose", "rows_chart_choose", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 384, 69),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 392, 61),
        ))
}

/**
 * The two files line up again here. German gives 384 + 69 + 1 = 454 and the default gives 392 + 61
 * + 1 = 454, so both items once more share one offset.
 */
val Res.string.rows_chart_pick: StringResource by lazy {
        StringResource("string:rows_chart_pick", "rows_chart_pick", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 454, 51),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 454, 51),
        ))
}

/**
 * Offsets do not follow declaration order. This record starts at 605 in German, directly after
 * rows_crew_visible_hint (506 + 98 + 1 = 605), which is declared below it. In the default file it
 * follows at 506 + 102 + 1 = 609.
 */
val Res.string.rows_crew_visible: StringResource by lazy {
        StringResource("string:rows_crew_visible", "rows_crew_visible", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 605, 57),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 609, 53),
        ))
}

/**
 * Both locales start at 506, right where rows_chart_pick ends (454 + 51 + 1). The German text is 4
 * bytes shorter, which is why rows_crew_visible above starts at 605 in German but 609 in the
 * default file.
 */
val Res.string.rows_crew_visible_hint: StringResource by lazy {
        StringResource("string:rows_crew_visible_hint", "rows_crew_visible_hint", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 506, 98),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 506, 102),
        ))
}

/**
 * Offsets line up again here, at 663. German gives 605 + 57 + 1 = 663 and the default gives 609 +
 * 53 + 1 = 663, because the 4-byte difference from the hint record is cancelled by the 4-byte
 * difference in rows_crew_visible.
 */
val Res.string.rows_finished: StringResource by lazy {
        StringResource("string:rows_finished", "rows_finished", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 663, 29),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 663, 33),
        ))
}

/**
 * The default text of rows_finished is 4 bytes longer (33 against 29). So this record starts at
 * 693 in German and 697 in the default file.
 */
val Res.string.rows_force_average: StringResource by lazy {
        StringResource("string:rows_force_average", "rows_force_average", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 693, 50),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 697, 50),
        ))
}

/**
 * The German text is 4 bytes longer here (43 against 39). This cancels the earlier difference:
 * both files end this record so that the next one starts at 788.
 */
val Res.string.rows_force_last: StringResource by lazy {
        StringResource("string:rows_force_last", "rows_force_last", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 744, 43),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 748, 39),
        ))
}

/**
 * Both locales read the same range, 58 bytes from 788. That start is 744 + 43 + 1 in German and
 * 748 + 39 + 1 in the default file.
 */
val Res.string.rows_gmt_test_only: StringResource by lazy {
        StringResource("string:rows_gmt_test_only", "rows_gmt_test_only", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 788, 58),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 788, 58),
        ))
}

/**
 * Both start at 847 = 788 + 58 + 1. The German text is 4 bytes longer (51 against 47), so later
 * offsets in the German file run 4 ahead again.
 */
val Res.string.rows_graph_interval: StringResource by lazy {
        StringResource("string:rows_graph_interval", "rows_graph_interval", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 847, 51),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 847, 47),
        ))
}

/**
 * This record shows the 4-byte difference from the graph interval record: 847 + 51 + 1 = 899 in
 * German, 847 + 47 + 1 = 895 in the default file.
 */
val Res.string.rows_graph_piece: StringResource by lazy {
        StringResource("string:rows_graph_piece", "rows_graph_piece", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 899, 44),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 895, 40),
        ))
}

/**
 * Equal lengths keep the difference constant at 8 bytes: 944 in German against 936 in the default
 * file, both read for 36 bytes.
 */
val Res.string.rows_hr_zone: StringResource by lazy {
        StringResource("string:rows_hr_zone", "rows_hr_zone", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 944, 36),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 936, 36),
        ))
}

/**
 * The difference stays at 8 (981 against 973), and this record's German text adds 4 more bytes (37
 * against 33).
 */
val Res.string.rows_in_range: StringResource by lazy {
        StringResource("string:rows_in_range", "rows_in_range", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 981, 37),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 973, 33),
        ))
}

/**
 * Unlike its neighbours, this record points into strings_machines rather than strings_rowscreens,
 * at offsets 7878 in German and 7406 in the default file. The rows_ prefix of a key does not tell
 * which .cvr file holds its text.
 */
val Res.string.rows_intensity_chosen: StringResource by lazy {
        StringResource("string:rows_intensity_chosen", "rows_intensity_chosen", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 7878, 49),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7406, 49),
        ))
}

/**
 * This follows rows_in_range in the files, not rows_intensity_chosen: 981 + 37 + 1 = 1019 in
 * German and 973 + 33 + 1 = 1007 in the default file.
 */
val Res.string.rows_lap: StringResource by lazy {
        StringResource("string:rows_lap", "rows_lap", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1019, 24),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1007, 20),
        ))
}

/**
 * The German text is again 4 bytes longer (30 against 26). This is part of how the offset
 * difference grows from 12 here to 16 before rows_long_press_hint.
 */
val Res.string.rows_level: StringResource by lazy {
        StringResource("string:rows_level", "rows_level", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1044, 30),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1028, 26),
        ))
}

/**
 * This record adds the largest difference so far, 88 bytes against 68. So every later record in
 * the German file sits 20 more bytes further along: rows_m_avg_force starts at 1164 in German and
 * 1124 in the default file.
 */
val Res.string.rows_long_press_hint: StringResource by lazy {
        StringResource("string:rows_long_press_hint", "rows_long_press_hint", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1075, 88),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1055, 68),
        ))
}

/**
 * The offset difference is now 40 bytes: 1075 + 88 + 1 = 1164 in German and 1055 + 68 + 1 = 1124
 * in the default file. Both read 36 bytes.
 */
val Res.string.rows_m_avg_force: StringResource by lazy {
        StringResource("string:rows_m_avg_force", "rows_m_avg_force", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1164, 36),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1124, 36),
        ))
}

val Res.string.rows_m_avg_pace: StringResource by lazy {
        StringResource("string:rows_m_avg_pace", "rows_m_avg_pace", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1201, 35),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1161, 35),
        ))
}

val Res.string.rows_m_avg_w_kg: StringResource by lazy {
        StringResource("string:rows_m_avg_w_kg", "rows_m_avg_w_kg", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1237, 35),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1197, 35),
        ))
}

val Res.string.rows_m_avg_watts: StringResource by lazy {
        StringResource("string:rows_m_avg_watts", "rows_m_avg_watts", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1273, 36),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1233, 36),
        ))
}

/**
 * The German text is 8 bytes longer (42 against 34). This raises the offset difference from 40 to
 * 48 for rows_m_calories, which starts at 1353 in German and 1305 in the default file.
 */
val Res.string.rows_m_cadence: StringResource by lazy {
        StringResource("string:rows_m_cadence", "rows_m_cadence", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1310, 42),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1270, 34),
        ))
}

val Res.string.rows_m_calories: StringResource by lazy {
        StringResource("string:rows_m_calories", "rows_m_calories", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1353, 35),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1305, 35),
        ))
}

/**
 * Here the default text is the longer one (55 against 51). So the offset difference shrinks from
 * 48 to 44: rows_m_drag starts at 1441 in German and 1397 in the default file.
 */
val Res.string.rows_m_core_temperature: StringResource by lazy {
        StringResource("string:rows_m_core_temperature", "rows_m_core_temperature", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1389, 51),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1341, 55),
        ))
}

val Res.string.rows_m_drag: StringResource by lazy {
        StringResource("string:rows_m_drag", "rows_m_drag", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1441, 35),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1397, 35),
        ))
}

val Res.string.rows_m_drive_length: StringResource by lazy {
        StringResource("string:rows_m_drive_length", "rows_m_drive_length", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1477, 47),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1433, 43),
        ))
}

val Res.string.rows_m_drive_time: StringResource by lazy {
        StringResource("string:rows_m_drive_time", "rows_m_drive_time", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1525, 45),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1477, 41),
        ))
}

/**
 * Both locales read 26 bytes. The starts, 1571 and 1519, differ by 52, which has built up from the
 * German lengths earlier in the list.
 */
val Res.string.rows_m_gmt: StringResource by lazy {
        StringResource("string:rows_m_gmt", "rows_m_gmt", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1571, 26),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1519, 26),
        ))
}

val Res.string.rows_m_heart_rate: StringResource by lazy {
        StringResource("string:rows_m_heart_rate", "rows_m_heart_rate", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1598, 41),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1546, 41),
        ))
}

val Res.string.rows_m_interval_distance: StringResource by lazy {
        StringResource("string:rows_m_interval_distance", "rows_m_interval_distance", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1640, 56),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1588, 56),
        ))
}

val Res.string.rows_m_interval_number: StringResource by lazy {
        StringResource("string:rows_m_interval_number", "rows_m_interval_number", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1697, 42),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1645, 42),
        ))
}

val Res.string.rows_m_interval_time: StringResource by lazy {
        StringResource("string:rows_m_interval_time", "rows_m_interval_time", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1740, 48),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1688, 48),
        ))
}

/**
 * The German text is 8 bytes longer (35 against 27). This moves rows_m_pace to 1825 in German and
 * 1765 in the default file, a difference of 60.
 */
val Res.string.rows_m_left: StringResource by lazy {
        StringResource("string:rows_m_left", "rows_m_left", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1789, 35),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1737, 27),
        ))
}

val Res.string.rows_m_pace: StringResource by lazy {
        StringResource("string:rows_m_pace", "rows_m_pace", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1825, 27),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1765, 27),
        ))
}

val Res.string.rows_m_peak_force: StringResource by lazy {
        StringResource("string:rows_m_peak_force", "rows_m_peak_force", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1853, 41),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1793, 41),
        ))
}

val Res.string.rows_m_projected: StringResource by lazy {
        StringResource("string:rows_m_projected", "rows_m_projected", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1895, 40),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1835, 36),
        ))
}

/**
 * The German text is 12 bytes longer here (39 against 27). So rows_m_recovery_time starts at 1976
 * in German and 1900 in the default file, a difference of 76.
 */
val Res.string.rows_m_rate: StringResource by lazy {
        StringResource("string:rows_m_rate", "rows_m_rate", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1936, 39),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1872, 27),
        ))
}

/**
 * The default text is 4 bytes longer here (48 against 44), so the difference shrinks from 76 to
 * 72. rows_m_strokes starts at 2021 in German and 1949 in the default file.
 */
val Res.string.rows_m_recovery_time: StringResource by lazy {
        StringResource("string:rows_m_recovery_time", "rows_m_recovery_time", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 1976, 44),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1900, 48),
        ))
}

val Res.string.rows_m_strokes: StringResource by lazy {
        StringResource("string:rows_m_strokes", "rows_m_strokes", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2021, 34),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1949, 34),
        ))
}

val Res.string.rows_m_total_distance: StringResource by lazy {
        StringResource("string:rows_m_total_distance", "rows_m_total_distance", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2056, 49),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 1984, 49),
        ))
}

val Res.string.rows_m_total_time: StringResource by lazy {
        StringResource("string:rows_m_total_time", "rows_m_total_time", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2106, 41),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2034, 41),
        ))
}

val Res.string.rows_m_w_kg: StringResource by lazy {
        StringResource("string:rows_m_w_kg", "rows_m_w_kg", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2148, 27),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2076, 27),
        ))
}

val Res.string.rows_m_w_prime: StringResource by lazy {
        StringResource("string:rows_m_w_prime", "rows_m_w_prime", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2176, 38),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2104, 34),
        ))
}

val Res.string.rows_m_watts: StringResource by lazy {
        StringResource("string:rows_m_watts", "rows_m_watts", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2215, 28),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2139, 28),
        ))
}

/**
 * The three machine records below are stored consecutively in this order in both files. The
 * bikeerg record ends where the rower record begins: 2244 + 40 + 1 = 2285 in German, 2168 + 40 + 1
 * = 2209 in the default file.
 */
val Res.string.rows_machine_bikeerg: StringResource by lazy {
        StringResource("string:rows_machine_bikeerg", "rows_machine_bikeerg", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2244, 40),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2168, 40),
        ))
}

val Res.string.rows_machine_rower: StringResource by lazy {
        StringResource("string:rows_machine_rower", "rows_machine_rower", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2285, 34),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2209, 34),
        ))
}

val Res.string.rows_machine_skierg: StringResource by lazy {
        StringResource("string:rows_machine_skierg", "rows_machine_skierg", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2320, 35),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2244, 35),
        ))
}

val Res.string.rows_meters_decimal: StringResource by lazy {
        StringResource("string:rows_meters_decimal", "rows_meters_decimal", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2356, 35),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2280, 35),
        ))
}

/**
 * In the files, this record is followed by rows_next_interval, not rows_next: 2392 + 28 + 1 = 2421
 * in German and 2316 + 28 + 1 = 2345 in the default file.
 */
val Res.string.rows_newtons: StringResource by lazy {
        StringResource("string:rows_newtons", "rows_newtons", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2392, 28),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2316, 28),
        ))
}

/**
 * This starts after rows_next_interval, which is declared below it: 2421 + 54 + 1 = 2476 in German
 * and 2345 + 46 + 1 = 2392 in the default file. Declaration order here is alphabetical and does
 * not match storage order.
 */
val Res.string.rows_next: StringResource by lazy {
        StringResource("string:rows_next", "rows_next", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2476, 45),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2392, 33),
        ))
}

/**
 * This record comes before rows_next in both files. Its German text is 8 bytes longer, which
 * pushes rows_next to 2476 rather than 2468.
 */
val Res.string.rows_next_interval: StringResource by lazy {
        StringResource("string:rows_next_interval", "rows_next_interval", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2421, 54),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2345, 46),
        ))
}

/**
 * This is one of the longer records: 109 bytes in German, 101 in the default file. It starts
 * directly after rows_next, at 2476 + 45 + 1 = 2522 and 2392 + 33 + 1 = 2426.
 */
val Res.string.rows_no_pace_boat: StringResource by lazy {
        StringResource("string:rows_no_pace_boat", "rows_no_pace_boat", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2522, 109),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2426, 101),
        ))
}

/**
 * The German text is 16 bytes longer (53 against 37). This lifts the offset difference from 104 to
 * 120: rows_open_rest starts at 2686 in German and 2566 in the default file.
 */
val Res.string.rows_no_zones: StringResource by lazy {
        StringResource("string:rows_no_zones", "rows_no_zones", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2632, 53),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2528, 37),
        ))
}

val Res.string.rows_open_rest: StringResource by lazy {
        StringResource("string:rows_open_rest", "rows_open_rest", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2686, 62),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2566, 54),
        ))
}

val Res.string.rows_pace_boat: StringResource by lazy {
        StringResource("string:rows_pace_boat", "rows_pace_boat", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2749, 34),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2621, 34),
        ))
}

val Res.string.rows_pick_metric: StringResource by lazy {
        StringResource("string:rows_pick_metric", "rows_pick_metric", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2784, 64),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2656, 60),
        ))
}

val Res.string.rows_preview_cell: StringResource by lazy {
        StringResource("string:rows_preview_cell", "rows_preview_cell", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2849, 45),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2717, 45),
        ))
}

/**
 * Here the default text is the longer one (34 against 30). The difference therefore drops from 132
 * to 128 for rows_preview_controls, which starts at 2926 in German and 2798 in the default file.
 */
val Res.string.rows_preview_clock: StringResource by lazy {
        StringResource("string:rows_preview_clock", "rows_preview_clock", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2895, 30),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2763, 34),
        ))
}

val Res.string.rows_preview_controls: StringResource by lazy {
        StringResource("string:rows_preview_controls", "rows_preview_controls", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2926, 41),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2798, 41),
        ))
}

val Res.string.rows_ready: StringResource by lazy {
        StringResource("string:rows_ready", "rows_ready", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 2968, 78),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2840, 74),
        ))
}

/**
 * The German text is 12 bytes longer (54 against 42), so rows_rest starts at 3102 in German and
 * 2958 in the default file, a difference of 144.
 */
val Res.string.rows_reset: StringResource by lazy {
        StringResource("string:rows_reset", "rows_reset", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 3047, 54),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2915, 42),
        ))
}

val Res.string.rows_rest: StringResource by lazy {
        StringResource("string:rows_rest", "rows_rest", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 3102, 25),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2958, 25),
        ))
}

val Res.string.rows_s_boats: StringResource by lazy {
        StringResource("string:rows_s_boats", "rows_s_boats", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 3128, 28),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 2984, 28),
        ))
}

val Res.string.rows_s_control: StringResource by lazy {
        StringResource("string:rows_s_control", "rows_s_control", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 3157, 50),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3013, 46),
        ))
}

val Res.string.rows_s_force_curve: StringResource by lazy {
        StringResource("string:rows_s_force_curve", "rows_s_force_curve", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 3208, 42),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3060, 42),
        ))
}

val Res.string.rows_s_graph: StringResource by lazy {
        StringResource("string:rows_s_graph", "rows_s_graph", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 3251, 32),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3103, 28),
        ))
}

val Res.string.rows_s_intervals: StringResource by lazy {
        StringResource("string:rows_s_intervals", "rows_s_intervals", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 3284, 40),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3132, 36),
        ))
}

/**
 * The three size records below are consecutive in both files and use the same lengths in both
 * locales. rows_s_medium starts at 3325 + 28 + 1 = 3354 in German and 3169 + 28 + 1 = 3198 in the
 * default file.
 */
val Res.string.rows_s_large: StringResource by lazy {
        StringResource("string:rows_s_large", "rows_s_large", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 3325, 28),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3169, 28),
        ))
}

val Res.string.rows_s_medium: StringResource by lazy {
        StringResource("string:rows_s_medium", "rows_s_medium", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 3354, 29),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3198, 29),
        ))
}

val Res.string.rows_s_small: StringResource by lazy {
        StringResource("string:rows_s_small", "rows_s_small", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 3384, 28),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3228, 28),
        ))
}

val Res.string.rows_screen_of: StringResource by lazy {
        StringResource("string:rows_screen_of", "rows_screen_of", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 3413, 50),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3257, 50),
        ))
}

val Res.string.rows_seconds_decimal: StringResource by lazy {
        StringResource("string:rows_seconds_decimal", "rows_seconds_decimal", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 3464, 36),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3308, 36),
        ))
}

/**
 * In the files, this record follows the cycling and running variants declared below it: 3676 + 174
 * + 1 = 3851 in German and 3484 + 138 + 1 = 3623 in the default file. It is the longest record
 * here, 222 bytes in German and 178 in the default file.
 */
val Res.string.rows_settings_hint: StringResource by lazy {
        StringResource("string:rows_settings_hint", "rows_settings_hint", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 3851, 222),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3623, 178),
        ))
}

/**
 * This comes straight after rows_seconds_decimal in both files: 3464 + 36 + 1 = 3501 and 3308 + 36
 * + 1 = 3345. It is the first of the three settings hint records in storage order.
 */
val Res.string.rows_settings_hint_cycling: StringResource by lazy {
        StringResource("string:rows_settings_hint_cycling", "rows_settings_hint_cycling", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 3501, 174),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3345, 138),
        ))
}

/**
 * This sits between the cycling variant and the plain hint: 3501 + 174 + 1 = 3676 in German and
 * 3345 + 138 + 1 = 3484 in the default file.
 */
val Res.string.rows_settings_hint_running: StringResource by lazy {
        StringResource("string:rows_settings_hint_running", "rows_settings_hint_running", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 3676, 174),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3484, 138),
        ))
}

/**
 * The plain title is stored after both of its variants: 4126 + 51 + 1 = 4178 in German and 3858 +
 * 55 + 1 = 3914 in the default file. The variants are 4 bytes shorter in German than in the
 * default file.
 */
val Res.string.rows_settings_title: StringResource by lazy {
        StringResource("string:rows_settings_title", "rows_settings_title", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4178, 47),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3914, 47),
        ))
}

/**
 * This follows the plain settings hint in storage: 3851 + 222 + 1 = 4074 in German and 3623 + 178
 * + 1 = 3802 in the default file.
 */
val Res.string.rows_settings_title_cycling: StringResource by lazy {
        StringResource("string:rows_settings_title_cycling", "rows_settings_title_cycling", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4074, 51),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3802, 55),
        ))
}

val Res.string.rows_settings_title_running: StringResource by lazy {
        StringResource("string:rows_settings_title_running", "rows_settings_title_running", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4126, 51),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3858, 55),
        ))
}

/**
 * As with the titles, the plain show-screen record comes after its running variant: 4283 + 56 + 1
 * = 4340 in German and 4019 + 56 + 1 = 4076 in the default file.
 */
val Res.string.rows_show_screen: StringResource by lazy {
        StringResource("string:rows_show_screen", "rows_show_screen", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4340, 48),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4076, 48),
        ))
}

val Res.string.rows_show_screen_cycling: StringResource by lazy {
        StringResource("string:rows_show_screen_cycling", "rows_show_screen_cycling", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4226, 56),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 3962, 56),
        ))
}

val Res.string.rows_show_screen_running: StringResource by lazy {
        StringResource("string:rows_show_screen_running", "rows_show_screen_running", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4283, 56),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4019, 56),
        ))
}

/**
 * Both locales read 65 bytes. The next record in storage is rows_target_none at 4389 + 65 + 1 =
 * 4455 in German, not rows_target.
 */
val Res.string.rows_split_to: StringResource by lazy {
        StringResource("string:rows_split_to", "rows_split_to", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4389, 65),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4125, 65),
        ))
}

/**
 * This is stored after rows_target_zone: 4492 + 36 + 1 = 4529 in German and 4228 + 36 + 1 = 4265
 * in the default file. The default text is 4 bytes longer here, 35 against 31.
 */
val Res.string.rows_target: StringResource by lazy {
        StringResource("string:rows_target", "rows_target", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4529, 31),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4265, 35),
        ))
}

/**
 * In both files this record directly follows rows_split_to and comes before rows_target_zone.
 */
val Res.string.rows_target_none: StringResource by lazy {
        StringResource("string:rows_target_none", "rows_target_none", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4455, 36),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4191, 36),
        ))
}

val Res.string.rows_target_zone: StringResource by lazy {
        StringResource("string:rows_target_zone", "rows_target_zone", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4492, 36),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4228, 36),
        ))
}

val Res.string.rows_too_fast: StringResource by lazy {
        StringResource("string:rows_too_fast", "rows_too_fast", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4561, 37),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4301, 33),
        ))
}

/**
 * Equal lengths of 33 keep the offset difference at 264: 4599 in German against 4335 in the
 * default file.
 */
val Res.string.rows_too_high: StringResource by lazy {
        StringResource("string:rows_too_high", "rows_too_high", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4599, 33),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4335, 33),
        ))
}

val Res.string.rows_too_low: StringResource by lazy {
        StringResource("string:rows_too_low", "rows_too_low", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4633, 36),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4369, 32),
        ))
}

val Res.string.rows_too_slow: StringResource by lazy {
        StringResource("string:rows_too_slow", "rows_too_slow", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4670, 37),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4402, 33),
        ))
}

/**
 * The German text is 4 bytes longer (43 against 39). So rows_w_prime_no_model starts at 4752 in
 * German and 4476 in the default file, a difference of 276.
 */
val Res.string.rows_w_kg_no_weight: StringResource by lazy {
        StringResource("string:rows_w_kg_no_weight", "rows_w_kg_no_weight", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4708, 43),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4436, 39),
        ))
}

val Res.string.rows_w_prime_no_model: StringResource by lazy {
        StringResource("string:rows_w_prime_no_model", "rows_w_prime_no_model", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4752, 49),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4476, 45),
        ))
}

val Res.string.rows_watts_field: StringResource by lazy {
        StringResource("string:rows_watts_field", "rows_watts_field", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4802, 32),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4522, 32),
        ))
}

val Res.string.rows_watts_range: StringResource by lazy {
        StringResource("string:rows_watts_range", "rows_watts_range", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4835, 44),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4555, 44),
        ))
}

val Res.string.rows_watts_to: StringResource by lazy {
        StringResource("string:rows_watts_to", "rows_watts_to", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4880, 45),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4600, 45),
        ))
}

/**
 * This is a short record of 20 bytes in both locales. The next one, rows_zone_n, starts at 4926 +
 * 20 + 1 = 4947 in German and 4646 + 20 + 1 = 4667 in the default file.
 */
val Res.string.rows_you: StringResource by lazy {
        StringResource("string:rows_you", "rows_you", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4926, 20),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4646, 20),
        ))
}

/**
 * This has the highest strings_rowscreens offsets declared here. Its German text runs from 4947 to
 * 4977 and its default text from 4667 to 4697.
 */
val Res.string.rows_zone_n: StringResource by lazy {
        StringResource("string:rows_zone_n", "rows_zone_n", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 4947, 31),
            ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 4667, 31),
        ))
}

/**
 * Like rows_intensity_chosen, this reads from strings_machines and follows that record directly:
 * 7878 + 49 + 1 = 7928 in German and 7406 + 49 + 1 = 7456 in the default file.
 */
val Res.string.rp3_boat_type: StringResource by lazy {
        StringResource("string:rp3_boat_type", "rp3_boat_type", setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 7928, 33),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7456, 33),
        ))
}

@InternalResourceApi
fun _collectCommonMainString12Resources(map: MutableMap<String, StringResource>) {
  // Reading Res.string.rows_bpm_range here runs its lazy initializer if it has not run yet. So one
  // call of this function builds every StringResource in the file, and later reads get the cached
  // instances. map.put replaces any value already stored under the same key, and its return value
  // is ignored.
  map.put("rows_bpm_range", Res.string.rows_bpm_range)
  map.put("rows_bpm_to", Res.string.rows_bpm_to)
  map.put("rows_bpm_value", Res.string.rows_bpm_value)
  // Each string literal here must equal the key argument of the property it stores. A mismatch
  // would file the resource under a name that lookups by key would not find.
  map.put("rows_change_metric", Res.string.rows_change_metric)
  map.put("rows_chart_choose", Res.string.rows_chart_choose)
  map.put("rows_chart_pick", Res.string.rows_chart_pick)
  map.put("rows_crew_visible", Res.string.rows_crew_visible)
  map.put("rows_crew_visible_hint", Res.string.rows_crew_visible_hint)
  map.put("rows_finished", Res.string.rows_finished)
  map.put("rows_force_average", Res.string.rows_force_average)
  map.put("rows_force_last", Res.string.rows_force_last)
  map.put("rows_gmt_test_only", Res.string.rows_gmt_test_only)
  map.put("rows_graph_interval", Res.string.rows_graph_interval)
  map.put("rows_graph_piece", Res.string.rows_graph_piece)
  map.put("rows_hr_zone", Res.string.rows_hr_zone)
  map.put("rows_in_range", Res.string.rows_in_range)
  // This entry's text lives in strings_machines, yet it goes into the same map as the row-screen
  // keys. Neither the map key nor the map records which .cvr file a resource reads from.
  map.put("rows_intensity_chosen", Res.string.rows_intensity_chosen)
  map.put("rows_lap", Res.string.rows_lap)
  map.put("rows_level", Res.string.rows_level)
  map.put("rows_long_press_hint", Res.string.rows_long_press_hint)
  map.put("rows_m_avg_force", Res.string.rows_m_avg_force)
  map.put("rows_m_avg_pace", Res.string.rows_m_avg_pace)
  map.put("rows_m_avg_w_kg", Res.string.rows_m_avg_w_kg)
  map.put("rows_m_avg_watts", Res.string.rows_m_avg_watts)
  map.put("rows_m_cadence", Res.string.rows_m_cadence)
  map.put("rows_m_calories", Res.string.rows_m_calories)
  map.put("rows_m_core_temperature", Res.string.rows_m_core_temperature)
  map.put("rows_m_drag", Res.string.rows_m_drag)
  map.put("rows_m_drive_length", Res.string.rows_m_drive_length)
  map.put("rows_m_drive_time", Res.string.rows_m_drive_time)
  map.put("rows_m_gmt", Res.string.rows_m_gmt)
  map.put("rows_m_heart_rate", Res.string.rows_m_heart_rate)
  map.put("rows_m_interval_distance", Res.string.rows_m_interval_distance)
  map.put("rows_m_interval_number", Res.string.rows_m_interval_number)
  map.put("rows_m_interval_time", Res.string.rows_m_interval_time)
  // Entries are inserted in alphabetical key order. Whether that order survives depends on the map
  // implementation the caller passes; plain lookups by key do not depend on it.
  map.put("rows_m_left", Res.string.rows_m_left)
  map.put("rows_m_pace", Res.string.rows_m_pace)
  map.put("rows_m_peak_force", Res.string.rows_m_peak_force)
  map.put("rows_m_projected", Res.string.rows_m_projected)
  map.put("rows_m_rate", Res.string.rows_m_rate)
  map.put("rows_m_recovery_time", Res.string.rows_m_recovery_time)
  map.put("rows_m_strokes", Res.string.rows_m_strokes)
  map.put("rows_m_total_distance", Res.string.rows_m_total_distance)
  map.put("rows_m_total_time", Res.string.rows_m_total_time)
  map.put("rows_m_w_kg", Res.string.rows_m_w_kg)
  map.put("rows_m_w_prime", Res.string.rows_m_w_prime)
  map.put("rows_m_watts", Res.string.rows_m_watts)
  map.put("rows_machine_bikeerg", Res.string.rows_machine_bikeerg)
  map.put("rows_machine_rower", Res.string.rows_machine_rower)
  map.put("rows_machine_skierg", Res.string.rows_machine_skierg)
  map.put("rows_meters_decimal", Res.string.rows_meters_decimal)
  map.put("rows_newtons", Res.string.rows_newtons)
  // rows_next is inserted before rows_next_interval, although its text comes after that record in
  // both files. Insertion order into the map has no link to byte layout.
  map.put("rows_next", Res.string.rows_next)
  map.put("rows_next_interval", Res.string.rows_next_interval)
  map.put("rows_no_pace_boat", Res.string.rows_no_pace_boat)
  map.put("rows_no_zones", Res.string.rows_no_zones)
  map.put("rows_open_rest", Res.string.rows_open_rest)
  map.put("rows_pace_boat", Res.string.rows_pace_boat)
  map.put("rows_pick_metric", Res.string.rows_pick_metric)
  map.put("rows_preview_cell", Res.string.rows_preview_cell)
  map.put("rows_preview_clock", Res.string.rows_preview_clock)
  map.put("rows_preview_controls", Res.string.rows_preview_controls)
  map.put("rows_ready", Res.string.rows_ready)
  map.put("rows_reset", Res.string.rows_reset)
  map.put("rows_rest", Res.string.rows_rest)
  map.put("rows_s_boats", Res.string.rows_s_boats)
  map.put("rows_s_control", Res.string.rows_s_control)
  map.put("rows_s_force_curve", Res.string.rows_s_force_curve)
  map.put("rows_s_graph", Res.string.rows_s_graph)
  map.put("rows_s_intervals", Res.string.rows_s_intervals)
  map.put("rows_s_large", Res.string.rows_s_large)
  map.put("rows_s_medium", Res.string.rows_s_medium)
  map.put("rows_s_small", Res.string.rows_s_small)
  map.put("rows_screen_of", Res.string.rows_screen_of)
  map.put("rows_seconds_decimal", Res.string.rows_seconds_decimal)
  // The plain settings hint is inserted before its cycling and running variants, the reverse of
  // their storage order. Each map entry still carries its own offsets, so this does not affect
  // reading.
  map.put("rows_settings_hint", Res.string.rows_settings_hint)
  map.put("rows_settings_hint_cycling", Res.string.rows_settings_hint_cycling)
  map.put("rows_settings_hint_running", Res.string.rows_settings_hint_running)
  map.put("rows_settings_title", Res.string.rows_settings_title)
  map.put("rows_settings_title_cycling", Res.string.rows_settings_title_cycling)
  map.put("rows_settings_title_running", Res.string.rows_settings_title_running)
  map.put("rows_show_screen", Res.string.rows_show_screen)
  map.put("rows_show_screen_cycling", Res.string.rows_show_screen_cycling)
  map.put("rows_show_screen_running", Res.string.rows_show_screen_running)
  // The keys are all distinct, so no put here replaces another entry from this function. A key
  // already present from an earlier call or another collector is overwritten with this file's
  // resource.
  map.put("rows_split_to", Res.string.rows_split_to)
  map.put("rows_target", Res.string.rows_target)
  map.put("rows_target_none", Res.string.rows_target_none)
  map.put("rows_target_zone", Res.string.rows_target_zone)
  map.put("rows_too_fast", Res.string.rows_too_fast)
  map.put("rows_too_high", Res.string.rows_too_high)
  map.put("rows_too_low", Res.string.rows_too_low)
  map.put("rows_too_slow", Res.string.rows_too_slow)
  map.put("rows_w_kg_no_weight", Res.string.rows_w_kg_no_weight)
  map.put("rows_w_prime_no_model", Res.string.rows_w_prime_no_model)
  map.put("rows_watts_field", Res.string.rows_watts_field)
  map.put("rows_watts_range", Res.string.rows_watts_range)
  map.put("rows_watts_to", Res.string.rows_watts_to)
  map.put("rows_you", Res.string.rows_you)
  map.put("rows_zone_n", Res.string.rows_zone_n)
  // This is the last insertion. It also runs the lazy initializer for rp3_boat_type, which points
  // into strings_machines at offsets 7928 and 7456, if nothing has read that property yet.
  map.put("rp3_boat_type", Res.string.rp3_boat_type)
}
