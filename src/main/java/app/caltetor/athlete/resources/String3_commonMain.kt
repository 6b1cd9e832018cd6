/*
 * Declares localized string handles whose texts live in .cvr files under the MD prefix, one
 * German-qualified record and one unqualified record per key. Each property is a lazy
 * StringResource that holds an id, a key and two ResourceItems, and each item names a file plus
 * the byte offset and size of its record. At lookup the resources library picks the item whose
 * qualifiers match the current environment and falls back to the item with no qualifiers. The
 * collector at the end reads every property, which builds each lazy handle, and stores it in a
 * caller-supplied map under its key. In the offsets traced below, each record starts one byte
 * after the previous one ends, so changing one record's size shifts every later offset in that
 * file.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for all items; each item appends "values-de/" for the German file or
 * "values/" for the unqualified one and then the file name, for example MD +
 * "values/strings_deckel.commonMain.cvr". Being private, it is visible only in this file.
 */
private const val MD = "composeResources/app.caltetor.athlete.resources/"

/**
 * The StringResource and its item set are built only on the first read of this property, and every
 * later read returns that same cached instance. Kotlin's default lazy mode synchronizes that first
 * initialization, so concurrent first readers do not create two objects.
 */
val Res.string.dashboard_this_week: StringResource by lazy {
      // The arguments are the id (the key prefixed with "string:"), the key, and the candidate
      // items. The German record covers offset 1127 with size 43, ending before 1170. The default
      // record covers 1087 with size 39, ending before 1126, and the next default record starts at
      // 1127, one byte later.
      StringResource("string:dashboard_this_week", "dashboard_this_week", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 1127, 43),
      ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 1087, 39)
      ))
}

/**
 * In both files this record comes after dashboard_tomorrow_rest rather than before it. German rest
 * ends at 1259 + 75 = 1334 and this record starts at 1335. Default rest ends at 1215 + 75 = 1290
 * and this record starts at 1291. Declaration order here does not follow file order.
 */
val Res.string.dashboard_tomorrow: StringResource by lazy {
      StringResource("string:dashboard_tomorrow", "dashboard_tomorrow", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 1335, 34),
      ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 1291, 38)
      ))
}

/**
 * Both languages use size 87, but the German offset is 44 higher (1171 against 1127).
 * dashboard_this_week is 43 bytes in German and 39 by default, which adds 4 bytes to the 40-byte
 * gap that was already there.
 */
val Res.string.dashboard_tomorrow_nothing_more: StringResource by lazy {
      StringResource("string:dashboard_tomorrow_nothing_more", "dashboard_tomorrow_nothing_more", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 1171, 87),
      ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 1127, 87)
      ))
}

/**
 * This record directly follows dashboard_tomorrow_nothing_more in both files: 1171 + 87 + 1 = 1259
 * in German and 1127 + 87 + 1 = 1215 by default.
 */
val Res.string.dashboard_tomorrow_rest: StringResource by lazy {
      StringResource("string:dashboard_tomorrow_rest", "dashboard_tomorrow_rest", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 1259, 75),
      ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 1215, 75)
      ))
}

/**
 * dashboard_tomorrow is shorter in German (34) than by default (38), so the gap between the two
 * files shrinks from 44 to 40. This gives 1335 + 34 + 1 = 1370 in German against 1291 + 38 + 1 =
 * 1330 by default.
 */
val Res.string.dashboard_trend: StringResource by lazy {
      StringResource("string:dashboard_trend", "dashboard_trend", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 1370, 35),
      ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 1330, 35)
      ))
}

/**
 * Both languages use the same size, 66, so the 40-byte gap stays: 1370 + 35 + 1 = 1406 in German
 * and 1330 + 35 + 1 = 1366 by default.
 */
val Res.string.dashboard_vo2max_trend: StringResource by lazy {
      StringResource("string:dashboard_vo2max_trend", "dashboard_vo2max_trend", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 1406, 66),
      ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 1366, 66)
      ))
}

/**
 * Offset 10 is where the first record of both strings_deckel files sits. Offset and size match in
 * both languages, yet the set keeps two items because they differ in qualifiers and path.
 */
val Res.string.deckel_as_of: StringResource by lazy {
      StringResource("string:deckel_as_of", "deckel_as_of", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 10, 36),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 10, 36)
      ))
}

/**
 * Sizes still match across languages, so both offsets are 10 + 36 + 1 = 47.
 */
val Res.string.deckel_club: StringResource by lazy {
      StringResource("string:deckel_club", "deckel_club", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 47, 27),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 47, 27)
      ))
}

val Res.string.deckel_consumed: StringResource by lazy {
      StringResource("string:deckel_consumed", "deckel_consumed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 75, 35),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 75, 35)
      ))
}

/**
 * This is the first deckel record whose size differs between the languages (33 against 29). As a
 * result the next record starts at 111 + 33 + 1 = 145 in German but at 111 + 29 + 1 = 141 by
 * default.
 */
val Res.string.deckel_credit: StringResource by lazy {
      StringResource("string:deckel_credit", "deckel_credit", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 111, 33),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 111, 29)
      ))
}

/**
 * In both files the next record is deckel_event_running_hint, not deckel_event_running: 145 + 129
 * + 1 = 275 in German and 141 + 117 + 1 = 259 by default.
 */
val Res.string.deckel_event_hint: StringResource by lazy {
      StringResource("string:deckel_event_hint", "deckel_event_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 145, 129),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 141, 117)
      ))
}

/**
 * This record sits after deckel_event_running_hint: 275 + 201 + 1 = 477 in German and 259 + 157 +
 * 1 = 417 by default, so the gap between the files is now 60 bytes.
 */
val Res.string.deckel_event_running: StringResource by lazy {
      StringResource("string:deckel_event_running", "deckel_event_running", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 477, 44),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 417, 48)
      ))
}

val Res.string.deckel_event_running_hint: StringResource by lazy {
      StringResource("string:deckel_event_running_hint", "deckel_event_running_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 275, 201),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 259, 157)
      ))
}

/**
 * The default deckel_event_running record is longer (48 against 44), which narrows the gap from 60
 * to 56: 477 + 44 + 1 = 522 in German and 417 + 48 + 1 = 466 by default.
 */
val Res.string.deckel_house_footnote: StringResource by lazy {
      StringResource("string:deckel_house_footnote", "deckel_house_footnote", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 522, 61),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 466, 57)
      ))
}

/**
 * The offsets are 522 + 61 + 1 = 584 in German and 466 + 57 + 1 = 524 by default.
 */
val Res.string.deckel_house_hint: StringResource by lazy {
      StringResource("string:deckel_house_hint", "deckel_house_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 584, 197),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 524, 161)
      ))
}

/**
 * The long hint record before this one widens the gap to 96 bytes: 584 + 197 + 1 = 782 in German
 * against 524 + 161 + 1 = 686 by default.
 */
val Res.string.deckel_house_title: StringResource by lazy {
      StringResource("string:deckel_house_title", "deckel_house_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 782, 42),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 686, 38)
      ))
}

/**
 * The offsets are 782 + 42 + 1 = 825 in German and 686 + 38 + 1 = 725 by default, so the gap is
 * now 100 bytes.
 */
val Res.string.deckel_lines: StringResource by lazy {
      StringResource("string:deckel_lines", "deckel_lines", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 825, 28),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 725, 28)
      ))
}

/**
 * Both sizes are 28, so the 100-byte gap holds: 854 and 754.
 */
val Res.string.deckel_live: StringResource by lazy {
      StringResource("string:deckel_live", "deckel_live", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 854, 27),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 754, 27)
      ))
}

val Res.string.deckel_more: StringResource by lazy {
      StringResource("string:deckel_more", "deckel_more", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 882, 35),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 782, 35)
      ))
}

/**
 * The offsets are 882 + 35 + 1 = 918 in German and 782 + 35 + 1 = 818 by default.
 */
val Res.string.deckel_no_lines: StringResource by lazy {
      StringResource("string:deckel_no_lines", "deckel_no_lines", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 918, 63),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 818, 55)
      ))
}

/**
 * The longer German deckel_no_lines (63 against 55) moves the German start to 982, against 874 by
 * default.
 */
val Res.string.deckel_no_tab: StringResource by lazy {
      StringResource("string:deckel_no_tab", "deckel_no_tab", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 982, 45),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 874, 37)
      ))
}

/**
 * The offsets are 982 + 45 + 1 = 1028 in German and 874 + 37 + 1 = 912 by default.
 */
val Res.string.deckel_open_failed: StringResource by lazy {
      StringResource("string:deckel_open_failed", "deckel_open_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 1028, 94),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 912, 78)
      ))
}

/**
 * The offsets are 1028 + 94 + 1 = 1123 in German and 912 + 78 + 1 = 991 by default.
 */
val Res.string.deckel_open_hint: StringResource by lazy {
      StringResource("string:deckel_open_hint", "deckel_open_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 1123, 204),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 991, 152)
      ))
}

/**
 * The 204-byte German hint pushes the gap to 184: 1123 + 204 + 1 = 1328 in German against 991 +
 * 152 + 1 = 1144 by default.
 */
val Res.string.deckel_open_tab: StringResource by lazy {
      StringResource("string:deckel_open_tab", "deckel_open_tab", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 1328, 47),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 1144, 35)
      ))
}

/**
 * Here the default text is the longer one (42 against 34). The next German start is 1376 + 34 + 1
 * = 1411, and the next default start is 1180 + 42 + 1 = 1223.
 */
val Res.string.deckel_outstanding: StringResource by lazy {
      StringResource("string:deckel_outstanding", "deckel_outstanding", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 1376, 34),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 1180, 42)
      ))
}

val Res.string.deckel_paid: StringResource by lazy {
      StringResource("string:deckel_paid", "deckel_paid", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 1411, 31),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 1223, 27)
      ))
}

/**
 * The offsets are 1411 + 31 + 1 = 1443 in German and 1223 + 27 + 1 = 1251 by default.
 */
val Res.string.deckel_title: StringResource by lazy {
      StringResource("string:deckel_title", "deckel_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 1443, 36),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 1251, 36)
      ))
}

val Res.string.deckel_to_pay: StringResource by lazy {
      StringResource("string:deckel_to_pay", "deckel_to_pay", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 1480, 33),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 1288, 29)
      ))
}

/**
 * This is the last deckel key listed here. Its German record runs from 1514 to just before 1604,
 * and its default record from 1318 to just before 1396.
 */
val Res.string.deckel_unavailable: StringResource by lazy {
      StringResource("string:deckel_unavailable", "deckel_unavailable", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_deckel.commonMain.cvr", 1514, 90),
      ResourceItem(emptySet(), "${MD}values/strings_deckel.commonMain.cvr", 1318, 78)
      ))
}

/**
 * This record follows erg_board_auto_publish_hint, which sits at offset 10 in the
 * strings_erg_board files: 10 + 215 + 1 = 226 in German and 10 + 183 + 1 = 194 by default.
 */
val Res.string.erg_board_auto_publish: StringResource by lazy {
      StringResource("string:erg_board_auto_publish", "erg_board_auto_publish", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erg_board.commonMain.cvr", 226, 98),
      ResourceItem(emptySet(), "${MD}values/strings_erg_board.commonMain.cvr", 194, 78)
      ))
}

val Res.string.erg_board_auto_publish_hint: StringResource by lazy {
      StringResource("string:erg_board_auto_publish_hint", "erg_board_auto_publish_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erg_board.commonMain.cvr", 10, 215),
      ResourceItem(emptySet(), "${MD}values/strings_erg_board.commonMain.cvr", 10, 183)
      ))
}

/**
 * The offsets are 226 + 98 + 1 = 325 in German and 194 + 78 + 1 = 273 by default.
 */
val Res.string.erg_board_failed: StringResource by lazy {
      StringResource("string:erg_board_failed", "erg_board_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erg_board.commonMain.cvr", 325, 124),
      ResourceItem(emptySet(), "${MD}values/strings_erg_board.commonMain.cvr", 273, 92)
      ))
}

/**
 * This record points into the strings_erg files, which are separate from strings_erg_board, so its
 * offset starts again at 10 in both languages.
 */
val Res.string.erg_distance_m: StringResource by lazy {
      StringResource("string:erg_distance_m", "erg_distance_m", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erg.commonMain.cvr", 10, 38),
      ResourceItem(emptySet(), "${MD}values/strings_erg.commonMain.cvr", 10, 38)
      ))
}

/**
 * In both files this record follows erg_empty_no_club: 49 + 121 + 1 = 171 in German and 49 + 81 +
 * 1 = 131 by default.
 */
val Res.string.erg_empty: StringResource by lazy {
      StringResource("string:erg_empty", "erg_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erg.commonMain.cvr", 171, 113),
      ResourceItem(emptySet(), "${MD}values/strings_erg.commonMain.cvr", 131, 81)
      ))
}

/**
 * This record comes right after erg_distance_m (10 + 38 + 1 = 49 in both languages). Its German
 * size of 121 against 81 creates the first gap in these files.
 */
val Res.string.erg_empty_no_club: StringResource by lazy {
      StringResource("string:erg_empty_no_club", "erg_empty_no_club", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erg.commonMain.cvr", 49, 121),
      ResourceItem(emptySet(), "${MD}values/strings_erg.commonMain.cvr", 49, 81)
      ))
}

/**
 * The offsets are 171 + 113 + 1 = 285 in German and 131 + 81 + 1 = 213 by default.
 */
val Res.string.erg_err_distance: StringResource by lazy {
      StringResource("string:erg_err_distance", "erg_err_distance", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erg.commonMain.cvr", 285, 60),
      ResourceItem(emptySet(), "${MD}values/strings_erg.commonMain.cvr", 213, 64)
      ))
}

val Res.string.erg_err_finish_time: StringResource by lazy {
      StringResource("string:erg_err_finish_time", "erg_err_finish_time", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erg.commonMain.cvr", 346, 67),
      ResourceItem(emptySet(), "${MD}values/strings_erg.commonMain.cvr", 278, 71)
      ))
}

/**
 * The offsets are 346 + 67 + 1 = 414 in German and 278 + 71 + 1 = 350 by default.
 */
val Res.string.erg_finish_time: StringResource by lazy {
      StringResource("string:erg_finish_time", "erg_finish_time", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erg.commonMain.cvr", 414, 47),
      ResourceItem(emptySet(), "${MD}values/strings_erg.commonMain.cvr", 350, 51)
      ))
}

val Res.string.erg_log_cd: StringResource by lazy {
      StringResource("string:erg_log_cd", "erg_log_cd", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erg.commonMain.cvr", 462, 38),
      ResourceItem(emptySet(), "${MD}values/strings_erg.commonMain.cvr", 402, 34)
      ))
}

val Res.string.erg_log_title: StringResource by lazy {
      StringResource("string:erg_log_title", "erg_log_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erg.commonMain.cvr", 501, 53),
      ResourceItem(emptySet(), "${MD}values/strings_erg.commonMain.cvr", 437, 41)
      ))
}

/**
 * The offsets are 501 + 53 + 1 = 555 in German and 437 + 41 + 1 = 479 by default.
 */
val Res.string.erg_rate: StringResource by lazy {
      StringResource("string:erg_rate", "erg_rate", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erg.commonMain.cvr", 555, 36),
      ResourceItem(emptySet(), "${MD}values/strings_erg.commonMain.cvr", 479, 24)
      ))
}

val Res.string.erg_title: StringResource by lazy {
      StringResource("string:erg_title", "erg_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erg.commonMain.cvr", 592, 37),
      ResourceItem(emptySet(), "${MD}values/strings_erg.commonMain.cvr", 504, 29)
      ))
}

val Res.string.erg_verified: StringResource by lazy {
      StringResource("string:erg_verified", "erg_verified", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erg.commonMain.cvr", 630, 36),
      ResourceItem(emptySet(), "${MD}values/strings_erg.commonMain.cvr", 534, 32)
      ))
}

/**
 * This is the last erg record listed. It follows erg_verified: 630 + 36 + 1 = 667 in German and
 * 534 + 32 + 1 = 567 by default.
 */
val Res.string.erg_weight_kg: StringResource by lazy {
      StringResource("string:erg_weight_kg", "erg_weight_kg", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_erg.commonMain.cvr", 667, 37),
      ResourceItem(emptySet(), "${MD}values/strings_erg.commonMain.cvr", 567, 33)
      ))
}

/**
 * This record sits at the start of the strings_ergrace files, offset 10 in both languages.
 */
val Res.string.ergrace_choose_leg_machine: StringResource by lazy {
      StringResource("string:ergrace_choose_leg_machine", "ergrace_choose_leg_machine", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 10, 102),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 10, 90)
      ))
}

val Res.string.ergrace_choose_pm5: StringResource by lazy {
      StringResource("string:ergrace_choose_pm5", "ergrace_choose_pm5", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 113, 86),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 101, 66)
      ))
}

/**
 * In both files this record follows erg race code hint rather than preceding it: 200 + 85 + 1 =
 * 286 in German and 168 + 77 + 1 = 246 by default.
 */
val Res.string.ergrace_code: StringResource by lazy {
      StringResource("string:ergrace_code", "ergrace_code", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 286, 32),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 246, 32)
      ))
}

/**
 * This record follows ergrace_choose_pm5: 113 + 86 + 1 = 200 in German and 101 + 66 + 1 = 168 by
 * default.
 */
val Res.string.ergrace_code_hint: StringResource by lazy {
      StringResource("string:ergrace_code_hint", "ergrace_code_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 200, 85),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 168, 77)
      ))
}

val Res.string.ergrace_connecting_pm5: StringResource by lazy {
      StringResource("string:ergrace_connecting_pm5", "ergrace_connecting_pm5", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 319, 62),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 279, 62)
      ))
}

val Res.string.ergrace_continue: StringResource by lazy {
      StringResource("string:ergrace_continue", "ergrace_continue", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 382, 32),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 342, 36)
      ))
}

/**
 * The offsets are 382 + 32 + 1 = 415 in German and 342 + 36 + 1 = 379 by default. This is one of
 * the larger records, at 195 and 155 bytes.
 */
val Res.string.ergrace_countdown_start: StringResource by lazy {
      StringResource("string:ergrace_countdown_start", "ergrace_countdown_start", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 415, 195),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 379, 155)
      ))
}

/**
 * The previous record's size difference (195 against 155) widens the gap to 76: 611 in German and
 * 535 by default.
 */
val Res.string.ergrace_distance: StringResource by lazy {
      StringResource("string:ergrace_distance", "ergrace_distance", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 611, 32),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 535, 32)
      ))
}

val Res.string.ergrace_err_closed: StringResource by lazy {
      StringResource("string:ergrace_err_closed", "ergrace_err_closed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 644, 94),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 568, 70)
      ))
}

val Res.string.ergrace_err_finished: StringResource by lazy {
      StringResource("string:ergrace_err_finished", "ergrace_err_finished", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 739, 64),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 639, 52)
      ))
}

val Res.string.ergrace_err_name_required: StringResource by lazy {
      StringResource("string:ergrace_err_name_required", "ergrace_err_name_required", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 804, 61),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 692, 57)
      ))
}

val Res.string.ergrace_err_network: StringResource by lazy {
      StringResource("string:ergrace_err_network", "ergrace_err_network", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 866, 103),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 750, 79)
      ))
}

/**
 * The offsets are 866 + 103 + 1 = 970 in German and 750 + 79 + 1 = 830 by default.
 */
val Res.string.ergrace_err_not_found: StringResource by lazy {
      StringResource("string:ergrace_err_not_found", "ergrace_err_not_found", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 970, 77),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 830, 61)
      ))
}

val Res.string.ergrace_failed: StringResource by lazy {
      StringResource("string:ergrace_failed", "ergrace_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1048, 86),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 892, 66)
      ))
}

val Res.string.ergrace_false_start: StringResource by lazy {
      StringResource("string:ergrace_false_start", "ergrace_false_start", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1135, 79),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 959, 75)
      ))
}

val Res.string.ergrace_finished: StringResource by lazy {
      StringResource("string:ergrace_finished", "ergrace_finished", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1215, 36),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 1035, 36)
      ))
}

/**
 * The offsets are 1215 + 36 + 1 = 1252 in German and 1035 + 36 + 1 = 1072 by default.
 */
val Res.string.ergrace_firmware: StringResource by lazy {
      StringResource("string:ergrace_firmware", "ergrace_firmware", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1252, 192),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 1072, 160)
      ))
}

val Res.string.ergrace_guest_hint: StringResource by lazy {
      StringResource("string:ergrace_guest_hint", "ergrace_guest_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1445, 174),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 1233, 154)
      ))
}

/**
 * The offsets are 1445 + 174 + 1 = 1620 in German and 1233 + 154 + 1 = 1388 by default.
 */
val Res.string.ergrace_guest_name: StringResource by lazy {
      StringResource("string:ergrace_guest_name", "ergrace_guest_name", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1620, 38),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 1388, 38)
      ))
}

val Res.string.ergrace_hash: StringResource by lazy {
      StringResource("string:ergrace_hash", "ergrace_hash", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1659, 44),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 1427, 44)
      ))
}

/**
 * In both files this record comes after ergrace_join_button, ergrace_join_guest and
 * ergrace_joining: 1823 + 47 + 1 = 1871 in German and 1567 + 39 + 1 = 1607 by default.
 */
val Res.string.ergrace_join: StringResource by lazy {
      StringResource("string:ergrace_join", "ergrace_join", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1871, 56),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 1607, 36)
      ))
}

/**
 * This record follows ergrace_hash directly: 1659 + 44 + 1 = 1704 in German and 1427 + 44 + 1 =
 * 1472 by default.
 */
val Res.string.ergrace_join_button: StringResource by lazy {
      StringResource("string:ergrace_join_button", "ergrace_join_button", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1704, 43),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 1472, 35)
      ))
}

val Res.string.ergrace_join_guest: StringResource by lazy {
      StringResource("string:ergrace_join_guest", "ergrace_join_guest", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1748, 74),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 1508, 58)
      ))
}

val Res.string.ergrace_joining: StringResource by lazy {
      StringResource("string:ergrace_joining", "ergrace_joining", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1823, 47),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 1567, 39)
      ))
}

/**
 * This record follows ergrace_join: 1871 + 56 + 1 = 1928 in German and 1607 + 36 + 1 = 1644 by
 * default.
 */
val Res.string.ergrace_lane: StringResource by lazy {
      StringResource("string:ergrace_lane", "ergrace_lane", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1928, 32),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 1644, 32)
      ))
}

val Res.string.ergrace_leave: StringResource by lazy {
      StringResource("string:ergrace_leave", "ergrace_leave", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 1961, 45),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 1677, 41)
      ))
}

val Res.string.ergrace_leg: StringResource by lazy {
      StringResource("string:ergrace_leg", "ergrace_leg", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2007, 63),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 1719, 51)
      ))
}

val Res.string.ergrace_place: StringResource by lazy {
      StringResource("string:ergrace_place", "ergrace_place", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2071, 49),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 1771, 45)
      ))
}

/**
 * The offsets are 2071 + 49 + 1 = 2121 in German and 1771 + 45 + 1 = 1817 by default.
 */
val Res.string.ergrace_pm5s_only: StringResource by lazy {
      StringResource("string:ergrace_pm5s_only", "ergrace_pm5s_only", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2121, 197),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 1817, 153)
      ))
}

/**
 * In both files this record follows ergrace_row_in: 2319 + 42 + 1 = 2362 in German and 1971 + 42 +
 * 1 = 2014 by default. Its 23-byte size is the same in both.
 */
val Res.string.ergrace_row: StringResource by lazy {
      StringResource("string:ergrace_row", "ergrace_row", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2362, 23),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 2014, 23)
      ))
}

/**
 * This record follows ergrace_pm5s_only: 2121 + 197 + 1 = 2319 in German and 1817 + 153 + 1 = 1971
 * by default.
 */
val Res.string.ergrace_row_in: StringResource by lazy {
      StringResource("string:ergrace_row_in", "ergrace_row_in", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2319, 42),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 1971, 42)
      ))
}

val Res.string.ergrace_save: StringResource by lazy {
      StringResource("string:ergrace_save", "ergrace_save", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2386, 32),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 2038, 28)
      ))
}

val Res.string.ergrace_searching: StringResource by lazy {
      StringResource("string:ergrace_searching", "ergrace_searching", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2419, 61),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 2067, 61)
      ))
}

val Res.string.ergrace_sit_ready: StringResource by lazy {
      StringResource("string:ergrace_sit_ready", "ergrace_sit_ready", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2481, 45),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 2129, 37)
      ))
}

val Res.string.ergrace_time: StringResource by lazy {
      StringResource("string:ergrace_time", "ergrace_time", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2527, 32),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 2167, 32)
      ))
}

val Res.string.ergrace_verification_code: StringResource by lazy {
      StringResource("string:ergrace_verification_code", "ergrace_verification_code", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2560, 73),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 2200, 73)
      ))
}

/**
 * The offsets are 2560 + 73 + 1 = 2634 in German and 2200 + 73 + 1 = 2274 by default.
 */
val Res.string.ergrace_verification_hint: StringResource by lazy {
      StringResource("string:ergrace_verification_hint", "ergrace_verification_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2634, 161),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 2274, 149)
      ))
}

val Res.string.ergrace_waiting_lane: StringResource by lazy {
      StringResource("string:ergrace_waiting_lane", "ergrace_waiting_lane", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2796, 92),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 2424, 88)
      ))
}

/**
 * Unusually, the default record (105) is longer than the German one (97). The next start is 2889 +
 * 97 + 1 = 2987 in German and 2513 + 105 + 1 = 2619 by default.
 */
val Res.string.ergrace_waiting_start: StringResource by lazy {
      StringResource("string:ergrace_waiting_start", "ergrace_waiting_start", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2889, 97),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 2513, 105)
      ))
}

/**
 * This is the last ergrace record listed. It runs from 2987 to just before 3144 in German, and
 * from 2619 to just before 2736 by default.
 */
val Res.string.ergrace_wrong_machine: StringResource by lazy {
      StringResource("string:ergrace_wrong_machine", "ergrace_wrong_machine", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_ergrace.commonMain.cvr", 2987, 157),
      ResourceItem(emptySet(), "${MD}values/strings_ergrace.commonMain.cvr", 2619, 117)
      ))
}

/**
 * Unlike the other groups, the first feed record listed does not start at 10. No item in this file
 * points below offset 89 in German or below 85 by default in the strings_feed files.
 */
val Res.string.feed_activity: StringResource by lazy {
      StringResource("string:feed_activity", "feed_activity", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_feed.commonMain.cvr", 89, 37),
      ResourceItem(emptySet(), "${MD}values/strings_feed.commonMain.cvr", 85, 33)
      ))
}

/**
 * The offsets are 89 + 37 + 1 = 127 in German and 85 + 33 + 1 = 119 by default. Here the default
 * size (32) exceeds the German one (28).
 */
val Res.string.feed_athlete: StringResource by lazy {
      StringResource("string:feed_athlete", "feed_athlete", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_feed.commonMain.cvr", 127, 28),
      ResourceItem(emptySet(), "${MD}values/strings_feed.commonMain.cvr", 119, 32)
      ))
}

val Res.string.feed_empty: StringResource by lazy {
      StringResource("string:feed_empty", "feed_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_feed.commonMain.cvr", 156, 110),
      ResourceItem(emptySet(), "${MD}values/strings_feed.commonMain.cvr", 152, 98)
      ))
}

val Res.string.feed_give_kudos: StringResource by lazy {
      StringResource("string:feed_give_kudos", "feed_give_kudos", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_feed.commonMain.cvr", 267, 39),
      ResourceItem(emptySet(), "${MD}values/strings_feed.commonMain.cvr", 251, 39)
      ))
}

val Res.string.feed_remove_kudos: StringResource by lazy {
      StringResource("string:feed_remove_kudos", "feed_remove_kudos", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_feed.commonMain.cvr", 307, 45),
      ResourceItem(emptySet(), "${MD}values/strings_feed.commonMain.cvr", 291, 41)
      ))
}

/**
 * The offsets are 307 + 45 + 1 = 353 in German and 291 + 41 + 1 = 333 by default.
 */
val Res.string.feed_title: StringResource by lazy {
      StringResource("string:feed_title", "feed_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_feed.commonMain.cvr", 353, 26),
      ResourceItem(emptySet(), "${MD}values/strings_feed.commonMain.cvr", 333, 26)
      ))
}

/**
 * This record sits at the start of the strings_fitness files, offset 10, with sizes of 103 in
 * German and 99 by default.
 */
val Res.string.fitness_caption: StringResource by lazy {
      StringResource("string:fitness_caption", "fitness_caption", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_fitness.commonMain.cvr", 10, 103),
      ResourceItem(emptySet(), "${MD}values/strings_fitness.commonMain.cvr", 10, 99)
      ))
}

val Res.string.fitness_full_screen: StringResource by lazy {
      StringResource("string:fitness_full_screen", "fitness_full_screen", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_fitness.commonMain.cvr", 114, 59),
      ResourceItem(emptySet(), "${MD}values/strings_fitness.commonMain.cvr", 110, 59)
      ))
}

val Res.string.fitness_no_history: StringResource by lazy {
      StringResource("string:fitness_no_history", "fitness_no_history", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_fitness.commonMain.cvr", 174, 122),
      ResourceItem(emptySet(), "${MD}values/strings_fitness.commonMain.cvr", 170, 110)
      ))
}

/**
 * The offsets are 174 + 122 + 1 = 297 in German and 170 + 110 + 1 = 281 by default.
 */
val Res.string.fitness_pmc_title: StringResource by lazy {
      StringResource("string:fitness_pmc_title", "fitness_pmc_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_fitness.commonMain.cvr", 297, 57),
      ResourceItem(emptySet(), "${MD}values/strings_fitness.commonMain.cvr", 281, 57)
      ))
}

val Res.string.fitness_ramp_declining: StringResource by lazy {
      StringResource("string:fitness_ramp_declining", "fitness_ramp_declining", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_fitness.commonMain.cvr", 355, 58),
      ResourceItem(emptySet(), "${MD}values/strings_fitness.commonMain.cvr", 339, 54)
      ))
}

val Res.string.fitness_ramp_detraining: StringResource by lazy {
      StringResource("string:fitness_ramp_detraining", "fitness_ramp_detraining", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_fitness.commonMain.cvr", 414, 47),
      ResourceItem(emptySet(), "${MD}values/strings_fitness.commonMain.cvr", 394, 47)
      ))
}

val Res.string.fitness_ramp_good: StringResource by lazy {
      StringResource("string:fitness_ramp_good", "fitness_ramp_good", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_fitness.commonMain.cvr", 462, 49),
      ResourceItem(emptySet(), "${MD}values/strings_fitness.commonMain.cvr", 442, 49)
      ))
}

/**
 * The offsets are 462 + 49 + 1 = 512 in German and 442 + 49 + 1 = 492 by default.
 */
val Res.string.fitness_ramp_overreach: StringResource by lazy {
      StringResource("string:fitness_ramp_overreach", "fitness_ramp_overreach", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_fitness.commonMain.cvr", 512, 66),
      ResourceItem(emptySet(), "${MD}values/strings_fitness.commonMain.cvr", 492, 58)
      ))
}

val Res.string.fitness_ramp_per_week: StringResource by lazy {
      StringResource("string:fitness_ramp_per_week", "fitness_ramp_per_week", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_fitness.commonMain.cvr", 579, 45),
      ResourceItem(emptySet(), "${MD}values/strings_fitness.commonMain.cvr", 551, 41)
      ))
}

/**
 * This is the final record listed: 579 + 45 + 1 = 625 in German and 551 + 41 + 1 = 593 by default.
 */
val Res.string.fitness_ramp_rate: StringResource by lazy {
      StringResource("string:fitness_ramp_rate", "fitness_ramp_rate", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_fitness.commonMain.cvr", 625, 45),
      ResourceItem(emptySet(), "${MD}values/strings_fitness.commonMain.cvr", 593, 37)
      ))
}

/**
 * Callers must opt in to InternalResourceApi, and since the function is internal, only code in the
 * same module can call it. It fills the given map with name-to-handle entries and returns nothing,
 * so the caller owns the map and decides when to call it.
 */
@InternalResourceApi
internal fun _collectCommonMainString3Resources(map: MutableMap<String, StringResource>) {
  // Reading each property here runs its lazy initializer if that has not happened yet, so after
  // one call all one hundred handles exist. put replaces any earlier value under the same key, so
  // repeated calls on one map leave one entry per key.
  map.put("dashboard_this_week", Res.string.dashboard_this_week)
  map.put("dashboard_tomorrow", Res.string.dashboard_tomorrow)
  map.put("dashboard_tomorrow_nothing_more", Res.string.dashboard_tomorrow_nothing_more)
  map.put("dashboard_tomorrow_rest", Res.string.dashboard_tomorrow_rest)
  map.put("dashboard_trend", Res.string.dashboard_trend)
  map.put("dashboard_vo2max_trend", Res.string.dashboard_vo2max_trend)
  // Each map key must equal the key string given to the matching StringResource. A mismatch would
  // store the handle under a name that name-based lookups would not find.
  map.put("deckel_as_of", Res.string.deckel_as_of)
  map.put("deckel_club", Res.string.deckel_club)
  map.put("deckel_consumed", Res.string.deckel_consumed)
  map.put("deckel_credit", Res.string.deckel_credit)
  map.put("deckel_event_hint", Res.string.deckel_event_hint)
  map.put("deckel_event_running", Res.string.deckel_event_running)
  map.put("deckel_event_running_hint", Res.string.deckel_event_running_hint)
  map.put("deckel_house_footnote", Res.string.deckel_house_footnote)
  map.put("deckel_house_hint", Res.string.deckel_house_hint)
  map.put("deckel_house_title", Res.string.deckel_house_title)
  map.put("deckel_lines", Res.string.deckel_lines)
  map.put("deckel_live", Res.string.deckel_live)
  map.put("deckel_more", Res.string.deckel_more)
  map.put("deckel_no_lines", Res.string.deckel_no_lines)
  map.put("deckel_no_tab", Res.string.deckel_no_tab)
  map.put("deckel_open_failed", Res.string.deckel_open_failed)
  map.put("deckel_open_hint", Res.string.deckel_open_hint)
  map.put("deckel_open_tab", Res.string.deckel_open_tab)
  map.put("deckel_outstanding", Res.string.deckel_outstanding)
  map.put("deckel_paid", Res.string.deckel_paid)
  map.put("deckel_title", Res.string.deckel_title)
  map.put("deckel_to_pay", Res.string.deckel_to_pay)
  map.put("deckel_unavailable", Res.string.deckel_unavailable)
  // These entries cover the strings_erg_board records; their order here is independent of offset
  // order in the file.
  map.put("erg_board_auto_publish", Res.string.erg_board_auto_publish)
  map.put("erg_board_auto_publish_hint", Res.string.erg_board_auto_publish_hint)
  map.put("erg_board_failed", Res.string.erg_board_failed)
  // The erg entries follow; the erg_empty and erg_empty_no_club pair appears here in the reverse
  // of its file order without effect, since map insertion does not depend on offsets.
  map.put("erg_distance_m", Res.string.erg_distance_m)
  map.put("erg_empty", Res.string.erg_empty)
  map.put("erg_empty_no_club", Res.string.erg_empty_no_club)
  map.put("erg_err_distance", Res.string.erg_err_distance)
  map.put("erg_err_finish_time", Res.string.erg_err_finish_time)
  map.put("erg_finish_time", Res.string.erg_finish_time)
  map.put("erg_log_cd", Res.string.erg_log_cd)
  map.put("erg_log_title", Res.string.erg_log_title)
  map.put("erg_rate", Res.string.erg_rate)
  map.put("erg_title", Res.string.erg_title)
  map.put("erg_verified", Res.string.erg_verified)
  map.put("erg_weight_kg", Res.string.erg_weight_kg)
  // The ergrace entries begin here, the largest group, with forty keys from this line through
  // ergrace_wrong_machine.
  map.put("ergrace_choose_leg_machine", Res.string.ergrace_choose_leg_machine)
  map.put("ergrace_choose_pm5", Res.string.ergrace_choose_pm5)
  map.put("ergrace_code", Res.string.ergrace_code)
  map.put("ergrace_code_hint", Res.string.ergrace_code_hint)
  map.put("ergrace_connecting_pm5", Res.string.ergrace_connecting_pm5)
  map.put("ergrace_continue", Res.string.ergrace_continue)
  map.put("ergrace_countdown_start", Res.string.ergrace_countdown_start)
  map.put("ergrace_distance", Res.string.ergrace_distance)
  map.put("ergrace_err_closed", Res.string.ergrace_err_closed)
  map.put("ergrace_err_finished", Res.string.ergrace_err_finished)
  map.put("ergrace_err_name_required", Res.string.ergrace_err_name_required)
  map.put("ergrace_err_network", Res.string.ergrace_err_network)
  map.put("ergrace_err_not_found", Res.string.ergrace_err_not_found)
  map.put("ergrace_failed", Res.string.ergrace_failed)
  map.put("ergrace_false_start", Res.string.ergrace_false_start)
  map.put("ergrace_finished", Res.string.ergrace_finished)
  map.put("ergrace_firmware", Res.string.ergrace_firmware)
  map.put("ergrace_guest_hint", Res.string.ergrace_guest_hint)
  map.put("ergrace_guest_name", Res.string.ergrace_guest_name)
  map.put("ergrace_hash", Res.string.ergrace_hash)
  map.put("ergrace_join", Res.string.ergrace_join)
  map.put("ergrace_join_button", Res.string.ergrace_join_button)
  map.put("ergrace_join_guest", Res.string.ergrace_join_guest)
  map.put("ergrace_joining", Res.string.ergrace_joining)
  map.put("ergrace_lane", Res.string.ergrace_lane)
  map.put("ergrace_leave", Res.string.ergrace_leave)
  map.put("ergrace_leg", Res.string.ergrace_leg)
  map.put("ergrace_place", Res.string.ergrace_place)
  map.put("ergrace_pm5s_only", Res.string.ergrace_pm5s_only)
  map.put("ergrace_row", Res.string.ergrace_row)
  map.put("ergrace_row_in", Res.string.ergrace_row_in)
  map.put("ergrace_save", Res.string.ergrace_save)
  map.put("ergrace_searching", Res.string.ergrace_searching)
  map.put("ergrace_sit_ready", Res.string.ergrace_sit_ready)
  map.put("ergrace_time", Res.string.ergrace_time)
  map.put("ergrace_verification_code", Res.string.ergrace_verification_code)
  map.put("ergrace_verification_hint", Res.string.ergrace_verification_hint)
  map.put("ergrace_waiting_lane", Res.string.ergrace_waiting_lane)
  map.put("ergrace_waiting_start", Res.string.ergrace_waiting_start)
  map.put("ergrace_wrong_machine", Res.string.ergrace_wrong_machine)
  // The feed entries follow, six of them.
  map.put("feed_activity", Res.string.feed_activity)
  map.put("feed_athlete", Res.string.feed_athlete)
  map.put("feed_empty", Res.string.feed_empty)
  map.put("feed_give_kudos", Res.string.feed_give_kudos)
  map.put("feed_remove_kudos", Res.string.feed_remove_kudos)
  map.put("feed_title", Res.string.feed_title)
  // The fitness entries close the function, ten of them, ending with fitness_ramp_rate.
  map.put("fitness_caption", Res.string.fitness_caption)
  map.put("fitness_full_screen", Res.string.fitness_full_screen)
  map.put("fitness_no_history", Res.string.fitness_no_history)
  map.put("fitness_pmc_title", Res.string.fitness_pmc_title)
  map.put("fitness_ramp_declining", Res.string.fitness_ramp_declining)
  map.put("fitness_ramp_detraining", Res.string.fitness_ramp_detraining)
  map.put("fitness_ramp_good", Res.string.fitness_ramp_good)
  map.put("fitness_ramp_overreach", Res.string.fitness_ramp_overreach)
  map.put("fitness_ramp_per_week", Res.string.fitness_ramp_per_week)
  map.put("fitness_ramp_rate", Res.string.fitness_ramp_rate)
}
