/*
 * Declares 100 localized string resources, each built from two byte ranges: one in a German (de)
 * values file and one in an unqualified default file, both under the MD prefix. Each private
 * delegate builds its StringResource lazily on first read. The public Res.string extension
 * properties return those delegates, and the internal collector at the end copies all of them into
 * a caller's map keyed by resource name. The properties and the collector trigger the same
 * one-time construction, so no call order is needed. The library chooses between the two items at
 * runtime by matching their qualifiers against the current environment.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix joined in front of every ResourceItem path below, so that each one resolves to a values
 * or values-de file under this folder. Changing it moves every lookup at once, and it has to match
 * where the .cvr files are packaged.
 */
private const val MD = "composeResources/app.caltetor.athlete.resources/"


/**
 * Kotlin's lazy (synchronized by default) builds this once, on first read, and returns the same
 * StringResource afterwards. The first argument is the id with a string: prefix; the second is the
 * key that the collector below also uses. Each ResourceItem names a file plus an offset and a size
 * in bytes. The German item reads 25 bytes from 505 (up to 530), and the unqualified item reads 25
 * bytes from 477 (up to 502). The unqualified item serves as the fallback when no language
 * qualifier matches.
 */
private val cond_wind_delegate by lazy {
    StringResource(
  "string:cond_wind", "cond_wind",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_conditions.commonMain.cvr", 505, 25),

        ResourceItem(emptySet(), "${MD}values/strings_conditions.commonMain.cvr", 477, 25)
    )
    )
}
/**
 * The default range starts at 165, after connections_connect_hint at 10 and connections_connected
 * at 123. Byte order inside a file therefore need not follow the declaration order here. The size
 * is 39 in both languages.
 */
private val connections_connect_delegate by lazy {
    StringResource(
  "string:connections_connect", "connections_connect",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections.commonMain.cvr", 177, 39),

        ResourceItem(emptySet(), "${MD}values/strings_connections.commonMain.cvr", 165, 39)
    )
    )
}
/**
 * Both language files begin this entry at offset 10, the lowest offset used in them. The default
 * ends at 10 + 112 = 122, and the next default entry starts at 123, one byte later.
 */
private val connections_connect_hint_delegate by lazy {
    StringResource(
  "string:connections_connect_hint", "connections_connect_hint",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections.commonMain.cvr", 10, 124),

        ResourceItem(emptySet(), "${MD}values/strings_connections.commonMain.cvr", 10, 112)
    )
    )
}
/**
 * Default 123 + 41 = 164, and the connect entry starts at 165 with the same one-byte step.
 * Lengthening this text in the file would shift every range after it, and each later offset here
 * would have to follow.
 */
private val connections_connected_delegate by lazy {
    StringResource(
  "string:connections_connected", "connections_connected",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections.commonMain.cvr", 135, 41),

        ResourceItem(emptySet(), "${MD}values/strings_connections.commonMain.cvr", 123, 41)
    )
    )
}
/**
 * Here the default text is longer than the German one (46 vs 42 bytes), so the two sizes are
 * independent and neither can be derived from the other.
 */
private val connections_disconnect_delegate by lazy {
    StringResource(
  "string:connections_disconnect", "connections_disconnect",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections.commonMain.cvr", 332, 42),

        ResourceItem(emptySet(), "${MD}values/strings_connections.commonMain.cvr", 300, 46)
    )
    )
}
/**
 * The German range 217 + 114 = 331 ends one byte before the German disconnect entry at 332; the
 * default 205 + 94 = 299 ends before 300.
 */
private val connections_disconnect_confirm_delegate by lazy {
    StringResource(
  "string:connections_disconnect_confirm", "connections_disconnect_confirm",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections.commonMain.cvr", 217, 114),

        ResourceItem(emptySet(), "${MD}values/strings_connections.commonMain.cvr", 205, 94)
    )
    )
}
/**
 * Reads 65 German bytes from 375 and 49 default bytes from 347. A size or offset that no longer
 * matches the file would read bytes outside this entry.
 */
private val connections_last_sync_delegate by lazy {
    StringResource(
  "string:connections_last_sync", "connections_last_sync",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections.commonMain.cvr", 375, 65),

        ResourceItem(emptySet(), "${MD}values/strings_connections.commonMain.cvr", 347, 49)
    )
    )
}
/**
 * German 441 to 509 and default 397 to 449 (end exclusive), each starting directly after the
 * last-sync range in its own file.
 */
private val connections_never_synced_delegate by lazy {
    StringResource(
  "string:connections_never_synced", "connections_never_synced",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections.commonMain.cvr", 441, 68),

        ResourceItem(emptySet(), "${MD}values/strings_connections.commonMain.cvr", 397, 52)
    )
    )
}
/**
 * Same 53-byte size in both files, from 510 (German) and 450 (default). The previous default range
 * ends at 449, and 449 + 1 = 450 ties this one to it.
 */
private val connections_not_connected_delegate by lazy {
    StringResource(
  "string:connections_not_connected", "connections_not_connected",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections.commonMain.cvr", 510, 53),

        ResourceItem(emptySet(), "${MD}values/strings_connections.commonMain.cvr", 450, 53)
    )
    )
}
/**
 * One of the longer entries: 192 German bytes from 564 and 164 default bytes from 504, ending at
 * 756 and 668.
 */
private val connections_polar_in_development_delegate by lazy {
    StringResource(
  "string:connections_polar_in_development", "connections_polar_in_development",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections.commonMain.cvr", 564, 192),

        ResourceItem(emptySet(), "${MD}values/strings_connections.commonMain.cvr", 504, 164)
    )
    )
}
/**
 * German 757 + 144 = 901 and default 669 + 104 = 773. The sync-error entry follows at 902 and 774.
 */
private val connections_subtitle_delegate by lazy {
    StringResource(
  "string:connections_subtitle", "connections_subtitle",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections.commonMain.cvr", 757, 144),

        ResourceItem(emptySet(), "${MD}values/strings_connections.commonMain.cvr", 669, 104)
    )
    )
}
/**
 * Switches to a second connections file, where this entry opens at offset 10 in both languages. At
 * 662 and 546 bytes, these are the largest ranges in this document.
 */
private val connections_suunto_consent_delegate by lazy {
    StringResource(
  "string:connections_suunto_consent", "connections_suunto_consent",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections_suunto.commonMain.cvr", 10, 662),

        ResourceItem(emptySet(), "${MD}values/strings_connections_suunto.commonMain.cvr", 10, 546)
    )
    )
}
/**
 * German 1842 to 1927 and default 1490 to 1575, both 85 bytes. This range lies after the
 * delete-hint entry in the file, although it is declared earlier here.
 */
private val connections_suunto_delete_delegate by lazy {
    StringResource(
  "string:connections_suunto_delete", "connections_suunto_delete",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections_suunto.commonMain.cvr", 1842, 85),

        ResourceItem(emptySet(), "${MD}values/strings_connections_suunto.commonMain.cvr", 1490, 85)
    )
    )
}
/**
 * 74 German bytes from 1332 and 66 default bytes from 1084, each starting one byte past the
 * delete-data title's ends at 1331 and 1083.
 */
private val connections_suunto_delete_data_delegate by lazy {
    StringResource(
  "string:connections_suunto_delete_data", "connections_suunto_delete_data",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections_suunto.commonMain.cvr", 1332, 74),

        ResourceItem(emptySet(), "${MD}values/strings_connections_suunto.commonMain.cvr", 1084, 66)
    )
    )
}
/**
 * Starts at 673 and 557, one byte past the consent entry's ends at 672 and 556. The German text is
 * 74 bytes and the default 70.
 */
private val connections_suunto_delete_data_confirm_delegate by lazy {
    StringResource(
  "string:connections_suunto_delete_data_confirm", "connections_suunto_delete_data_confirm",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections_suunto.commonMain.cvr", 673, 74),

        ResourceItem(emptySet(), "${MD}values/strings_connections_suunto.commonMain.cvr", 557, 70)
    )
    )
}
/**
 * Second-largest entry: 498 German bytes from 748 (to 1246) and 378 default bytes from 628 (to
 * 1006).
 */
private val connections_suunto_delete_data_message_delegate by lazy {
    StringResource(
  "string:connections_suunto_delete_data_message", "connections_suunto_delete_data_message",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections_suunto.commonMain.cvr", 748, 498),

        ResourceItem(emptySet(), "${MD}values/strings_connections_suunto.commonMain.cvr", 628, 378)
    )
    )
}
/**
 * German 1247 + 84 = 1331 and default 1007 + 76 = 1083. Both begin one byte after the message
 * range ends.
 */
private val connections_suunto_delete_data_title_delegate by lazy {
    StringResource(
  "string:connections_suunto_delete_data_title", "connections_suunto_delete_data_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections_suunto.commonMain.cvr", 1247, 84),

        ResourceItem(emptySet(), "${MD}values/strings_connections_suunto.commonMain.cvr", 1007, 76)
    )
    )
}
/**
 * 434 German bytes from 1407 and 338 default bytes from 1151, ending at 1841 and 1489.
 */
private val connections_suunto_delete_hint_delegate by lazy {
    StringResource(
  "string:connections_suunto_delete_hint", "connections_suunto_delete_hint",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections_suunto.commonMain.cvr", 1407, 434),

        ResourceItem(emptySet(), "${MD}values/strings_connections_suunto.commonMain.cvr", 1151, 338)
    )
    )
}
/**
 * Equal 72-byte size in both languages, from 1928 and 1576, each one byte past the end of the
 * plain delete entry.
 */
private val connections_suunto_disconnect_delete_delegate by lazy {
    StringResource(
  "string:connections_suunto_disconnect_delete", "connections_suunto_disconnect_delete",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections_suunto.commonMain.cvr", 1928, 72),

        ResourceItem(emptySet(), "${MD}values/strings_connections_suunto.commonMain.cvr", 1576, 72)
    )
    )
}
/**
 * German 2001 + 233 = 2234 and default 1649 + 197 = 1846. The disconnect title follows at 2235 and
 * 1847.
 */
private val connections_suunto_disconnect_message_delegate by lazy {
    StringResource(
  "string:connections_suunto_disconnect_message", "connections_suunto_disconnect_message",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections_suunto.commonMain.cvr", 2001, 233),

        ResourceItem(emptySet(), "${MD}values/strings_connections_suunto.commonMain.cvr", 1649, 197)
    )
    )
}
/**
 * The German text is shorter here, 63 against 67 default bytes, starting at 2235 and 1847.
 */
private val connections_suunto_disconnect_title_delegate by lazy {
    StringResource(
  "string:connections_suunto_disconnect_title", "connections_suunto_disconnect_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections_suunto.commonMain.cvr", 2235, 63),

        ResourceItem(emptySet(), "${MD}values/strings_connections_suunto.commonMain.cvr", 1847, 67)
    )
    )
}
/**
 * German 2400 to 2483 and default 2012 to 2087. In the file it comes after the keep-hint entry
 * declared below.
 */
private val connections_suunto_keep_delegate by lazy {
    StringResource(
  "string:connections_suunto_keep", "connections_suunto_keep",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections_suunto.commonMain.cvr", 2400, 83),

        ResourceItem(emptySet(), "${MD}values/strings_connections_suunto.commonMain.cvr", 2012, 75)
    )
    )
}
/**
 * Precedes the keep entry in the file: 2299 + 100 = 2399 and 1915 + 96 = 2011, one byte before
 * 2400 and 2012.
 */
private val connections_suunto_keep_hint_delegate by lazy {
    StringResource(
  "string:connections_suunto_keep_hint", "connections_suunto_keep_hint",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections_suunto.commonMain.cvr", 2299, 100),

        ResourceItem(emptySet(), "${MD}values/strings_connections_suunto.commonMain.cvr", 1915, 96)
    )
    )
}
/**
 * The highest offsets used in this second connections file, 2484 and 2088, with 62 and 54 bytes
 * ending at 2546 and 2142.
 */
private val connections_suunto_privacy_delegate by lazy {
    StringResource(
  "string:connections_suunto_privacy", "connections_suunto_privacy",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections_suunto.commonMain.cvr", 2484, 62),

        ResourceItem(emptySet(), "${MD}values/strings_connections_suunto.commonMain.cvr", 2088, 54)
    )
    )
}
/**
 * Back in the first connections file: German 902 to 964 and default 774 to 820, with sizes 62 and
 * 46.
 */
private val connections_sync_error_delegate by lazy {
    StringResource(
  "string:connections_sync_error", "connections_sync_error",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections.commonMain.cvr", 902, 62),

        ResourceItem(emptySet(), "${MD}values/strings_connections.commonMain.cvr", 774, 46)
    )
    )
}
/**
 * 41 bytes in both files, from 965 and 821. Its ends at 1006 and 862 are the highest in that file
 * among the entries shown.
 */
private val connections_title_delegate by lazy {
    StringResource(
  "string:connections_title", "connections_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_connections.commonMain.cvr", 965, 41),

        ResourceItem(emptySet(), "${MD}values/strings_connections.commonMain.cvr", 821, 41)
    )
    )
}
/**
 * Opens the core file at offset 10. The German text is 36 bytes and the default 40, so the default
 * range ends at 50 and the next one starts at 51.
 */
private val core_battery_delegate by lazy {
    StringResource(
  "string:core_battery", "core_battery",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_core.commonMain.cvr", 10, 36),

        ResourceItem(emptySet(), "${MD}values/strings_core.commonMain.cvr", 10, 40)
    )
    )
}
/**
 * 46 bytes from 47 (German) and 51 (default). The German start trails the default by 4 because the
 * previous German text is 4 bytes shorter.
 */
private val core_connected_delegate by lazy {
    StringResource(
  "string:core_connected", "core_connected",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_core.commonMain.cvr", 47, 46),

        ResourceItem(emptySet(), "${MD}values/strings_core.commonMain.cvr", 51, 46)
    )
    )
}
/**
 * German 94 + 91 = 185 and default 98 + 83 = 181. After this entry the German offsets move ahead
 * of the default ones (186 vs 182 next).
 */
private val core_fed_heart_rate_delegate by lazy {
    StringResource(
  "string:core_fed_heart_rate", "core_fed_heart_rate",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_core.commonMain.cvr", 94, 91),

        ResourceItem(emptySet(), "${MD}values/strings_core.commonMain.cvr", 98, 83)
    )
    )
}
/**
 * 52 German bytes from 186 and 48 default bytes from 182.
 */
private val core_heat_strain_delegate by lazy {
    StringResource(
  "string:core_heat_strain", "core_heat_strain",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_core.commonMain.cvr", 186, 52),

        ResourceItem(emptySet(), "${MD}values/strings_core.commonMain.cvr", 182, 48)
    )
    )
}
/**
 * Same 55-byte size in both, from 239 and 231, so the gap of 8 between the two files carries over
 * unchanged to the next entry.
 */
private val core_no_reading_delegate by lazy {
    StringResource(
  "string:core_no_reading", "core_no_reading",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_core.commonMain.cvr", 239, 55),

        ResourceItem(emptySet(), "${MD}values/strings_core.commonMain.cvr", 231, 55)
    )
    )
}
/**
 * German 97 bytes from 295 (to 392) and default 85 bytes from 287 (to 372).
 */
private val core_none_delegate by lazy {
    StringResource(
  "string:core_none", "core_none",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_core.commonMain.cvr", 295, 97),

        ResourceItem(emptySet(), "${MD}values/strings_core.commonMain.cvr", 287, 85)
    )
    )
}
/**
 * Declared before the searching entry but stored after it: 448 and 428 sit one byte past
 * searching's ends at 447 and 427.
 */
private val core_search_delegate by lazy {
    StringResource(
  "string:core_search", "core_search",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_core.commonMain.cvr", 448, 43),

        ResourceItem(emptySet(), "${MD}values/strings_core.commonMain.cvr", 428, 43)
    )
    )
}
/**
 * 54 bytes in both files, from 393 and 373, directly after the none text that ends at 392 and 372.
 */
private val core_searching_delegate by lazy {
    StringResource(
  "string:core_searching", "core_searching",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_core.commonMain.cvr", 393, 54),

        ResourceItem(emptySet(), "${MD}values/strings_core.commonMain.cvr", 373, 54)
    )
    )
}
/**
 * 34 bytes from 492 and 472, directly after the search range. The unsupported-hint text follows at
 * 527 and 507.
 */
private val core_title_delegate by lazy {
    StringResource(
  "string:core_title", "core_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_core.commonMain.cvr", 492, 34),

        ResourceItem(emptySet(), "${MD}values/strings_core.commonMain.cvr", 472, 34)
    )
    )
}
/**
 * Stored last among the core entries shown: 60 German bytes from 817 and 52 default bytes from
 * 769. It follows the hint range that ends at 816 and 768.
 */
private val core_unsupported_delegate by lazy {
    StringResource(
  "string:core_unsupported", "core_unsupported",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_core.commonMain.cvr", 817, 60),

        ResourceItem(emptySet(), "${MD}values/strings_core.commonMain.cvr", 769, 52)
    )
    )
}
/**
 * A long hint of 289 German and 261 default bytes, from 527 and 507. It precedes the short
 * unsupported entry in the file.
 */
private val core_unsupported_hint_delegate by lazy {
    StringResource(
  "string:core_unsupported_hint", "core_unsupported_hint",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_core.commonMain.cvr", 527, 289),

        ResourceItem(emptySet(), "${MD}values/strings_core.commonMain.cvr", 507, 261)
    )
    )
}
/**
 * Opens the course entries at 76 and 72 rather than 10, with 40 and 36 bytes ending at 116 and
 * 108.
 */
private val course_all_boats_delegate by lazy {
    StringResource(
  "string:course_all_boats", "course_all_boats",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 76, 40),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 72, 36)
    )
    )
}
/**
 * German 117 + 39 = 156 and default 109 + 31 = 140. The bike cadence entry follows one byte later.
 */
private val course_best_delegate by lazy {
    StringResource(
  "string:course_best", "course_best",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 117, 39),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 109, 31)
    )
    )
}
/**
 * 43 German bytes from 157 and 39 default bytes from 141.
 */
private val course_cadence_bike_delegate by lazy {
    StringResource(
  "string:course_cadence_bike", "course_cadence_bike",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 157, 43),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 141, 39)
    )
    )
}
/**
 * German 201 to 253 (52 bytes) and default 181 to 221 (40 bytes).
 */
private val course_cadence_steps_delegate by lazy {
    StringResource(
  "string:course_cadence_steps", "course_cadence_steps",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 201, 52),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 181, 40)
    )
    )
}
/**
 * 39 and 35 bytes from 254 and 222, ending at 293 and 257.
 */
private val course_club_delegate by lazy {
    StringResource(
  "string:course_club", "course_club",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 254, 39),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 222, 35)
    )
    )
}
/**
 * German 294 + 66 = 360 and default 258 + 62 = 320, one byte before the clear entry at 361 and
 * 321.
 */
private val course_compare_cadence_delegate by lazy {
    StringResource(
  "string:course_compare_cadence", "course_compare_cadence",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 294, 66),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 258, 62)
    )
    )
}
/**
 * 48 German and 36 default bytes from 361 and 321. Next in the file is the gap caption, not the
 * gap entry, at 410 and 358.
 */
private val course_compare_clear_delegate by lazy {
    StringResource(
  "string:course_compare_clear", "course_compare_clear",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 361, 48),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 321, 36)
    )
    )
}
/**
 * Stored after its caption: 553 and 481 are one byte past the caption's ends at 552 and 480. The
 * sizes are 62 and 54.
 */
private val course_compare_gap_delegate by lazy {
    StringResource(
  "string:course_compare_gap", "course_compare_gap",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 553, 62),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 481, 54)
    )
    )
}
/**
 * 142 German bytes from 410 and 122 default bytes from 358.
 */
private val course_compare_gap_caption_delegate by lazy {
    StringResource(
  "string:course_compare_gap_caption", "course_compare_gap_caption",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 410, 142),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 358, 122)
    )
    )
}
/**
 * German 616 to 731 and default 536 to 627, with sizes 115 and 91.
 */
private val course_compare_hint_delegate by lazy {
    StringResource(
  "string:course_compare_hint", "course_compare_hint",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 616, 115),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 536, 91)
    )
    )
}
/**
 * 59 and 55 bytes from 732 and 628.
 */
private val course_compare_pace_delegate by lazy {
    StringResource(
  "string:course_compare_pace", "course_compare_pace",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 732, 59),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 628, 55)
    )
    )
}
/**
 * German 792 + 83 = 875 and default 684 + 71 = 755.
 */
private val course_compare_pick_one_delegate by lazy {
    StringResource(
  "string:course_compare_pick_one", "course_compare_pick_one",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 792, 83),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 684, 71)
    )
    )
}
/**
 * 75 German and 67 default bytes from 876 and 756. The selected entry, declared after select,
 * comes next at 952 and 824.
 */
private val course_compare_rate_delegate by lazy {
    StringResource(
  "string:course_compare_rate", "course_compare_rate",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 876, 75),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 756, 67)
    )
    )
}
/**
 * Stored after the selected entry: it starts at 1020 and 888, one byte past 1019 and 887, with 45
 * and 41 bytes.
 */
private val course_compare_select_delegate by lazy {
    StringResource(
  "string:course_compare_select", "course_compare_select",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1020, 45),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 888, 41)
    )
    )
}
/**
 * 67 and 63 bytes from 952 and 824.
 */
private val course_compare_selected_delegate by lazy {
    StringResource(
  "string:course_compare_selected", "course_compare_selected",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 952, 67),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 824, 63)
    )
    )
}
/**
 * German 1066 + 84 = 1150 and default 930 + 68 = 998.
 */
private val course_compare_speed_delegate by lazy {
    StringResource(
  "string:course_compare_speed", "course_compare_speed",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1066, 84),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 930, 68)
    )
    )
}
/**
 * 64 German bytes from 1151 and 60 default bytes from 999.
 */
private val course_compare_split_delegate by lazy {
    StringResource(
  "string:course_compare_split", "course_compare_split",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1151, 64),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 999, 60)
    )
    )
}
/**
 * The German text is 4 bytes shorter here, 40 against 44, from 1216 and 1060.
 */
private val course_compare_title_delegate by lazy {
    StringResource(
  "string:course_compare_title", "course_compare_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1216, 40),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1060, 44)
    )
    )
}
/**
 * German 1257 to 1371 and default 1105 to 1199, with sizes 114 and 94.
 */
private val course_compare_unavailable_delegate by lazy {
    StringResource(
  "string:course_compare_unavailable", "course_compare_unavailable",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1257, 114),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1105, 94)
    )
    )
}
/**
 * 176 German and 136 default bytes from 1372 and 1200, the longest ranges among the course
 * entries.
 */
private val course_empty_delegate by lazy {
    StringResource(
  "string:course_empty", "course_empty",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1372, 176),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1200, 136)
    )
    )
}
/**
 * 47 and 39 bytes from 1549 and 1337.
 */
private val course_gap_best_delegate by lazy {
    StringResource(
  "string:course_gap_best", "course_gap_best",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1549, 47),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1337, 39)
    )
    )
}
/**
 * Same 51-byte size in both, from 1597 and 1377, ending at 1648 and 1428.
 */
private val course_gap_previous_delegate by lazy {
    StringResource(
  "string:course_gap_previous", "course_gap_previous",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1597, 51),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1377, 51)
    )
    )
}
/**
 * German 1649 + 42 = 1691 and default 1429 + 38 = 1467.
 */
private val course_history_delegate by lazy {
    StringResource(
  "string:course_history", "course_history",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1649, 42),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1429, 38)
    )
    )
}
/**
 * 29 bytes in both files, from 1692 and 1468.
 */
private val course_hr_delegate by lazy {
    StringResource(
  "string:course_hr", "course_hr",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1692, 29),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1468, 29)
    )
    )
}
/**
 * 76 German bytes from 1722 and 64 default bytes from 1498.
 */
private val course_no_passes_delegate by lazy {
    StringResource(
  "string:course_no_passes", "course_no_passes",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1722, 76),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1498, 64)
    )
    )
}
/**
 * German 1799 to 1959 and default 1563 to 1691, with sizes 160 and 128.
 */
private val course_no_pieces_delegate by lazy {
    StringResource(
  "string:course_no_pieces", "course_no_pieces",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1799, 160),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1563, 128)
    )
    )
}
/**
 * 41 bytes in both, from 1960 and 1692.
 */
private val course_on_courses_delegate by lazy {
    StringResource(
  "string:course_on_courses", "course_on_courses",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 1960, 41),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1692, 41)
    )
    )
}
/**
 * 47 and 43 bytes from 2002 and 1734.
 */
private val course_open_delegate by lazy {
    StringResource(
  "string:course_open", "course_open",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 2002, 47),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1734, 43)
    )
    )
}
/**
 * German 2050 + 38 = 2088 and default 1778 + 34 = 1812.
 */
private val course_own_delegate by lazy {
    StringResource(
  "string:course_own", "course_own",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 2050, 38),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1778, 34)
    )
    )
}
/**
 * The default text is longer here: 35 bytes from 1813, against 31 German bytes from 2089.
 */
private val course_paddling_delegate by lazy {
    StringResource(
  "string:course_paddling", "course_paddling",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 2089, 31),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1813, 35)
    )
    )
}
/**
 * 33 bytes in both, from 2121 and 1849.
 */
private val course_piece_rank_delegate by lazy {
    StringResource(
  "string:course_piece_rank", "course_piece_rank",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 2121, 33),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1849, 33)
    )
    )
}
/**
 * 46 and 42 bytes from 2155 and 1883.
 */
private val course_pieces_only_delegate by lazy {
    StringResource(
  "string:course_pieces_only", "course_pieces_only",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 2155, 46),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1883, 42)
    )
    )
}
/**
 * 28 bytes in both, from 2202 and 1926.
 */
private val course_power_delegate by lazy {
    StringResource(
  "string:course_power", "course_power",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 2202, 28),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1926, 28)
    )
    )
}
/**
 * The smallest ranges in this document, 21 bytes in both files, from 2231 and 1955.
 */
private val course_pr_delegate by lazy {
    StringResource(
  "string:course_pr", "course_pr",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 2231, 21),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1955, 21)
    )
    )
}
/**
 * 31 bytes in both, from 2253 and 1977, ending at 2284 and 2008.
 */
private val course_rate_delegate by lazy {
    StringResource(
  "string:course_rate", "course_rate",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 2253, 31),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 1977, 31)
    )
    )
}
/**
 * 32 bytes in both, from 2285 and 2009.
 */
private val course_title_delegate by lazy {
    StringResource(
  "string:course_title", "course_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 2285, 32),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 2009, 32)
    )
    )
}
/**
 * 94 German and 82 default bytes from 2318 and 2042.
 */
private val course_unavailable_delegate by lazy {
    StringResource(
  "string:course_unavailable", "course_unavailable",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 2318, 94),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 2042, 82)
    )
    )
}
/**
 * German 2413 + 36 = 2449 and default 2125 + 32 = 2157.
 */
private val course_wind_calm_delegate by lazy {
    StringResource(
  "string:course_wind_calm", "course_wind_calm",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 2413, 36),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 2125, 32)
    )
    )
}
/**
 * 48 bytes in both, from 2450 and 2158.
 */
private val course_wind_head_delegate by lazy {
    StringResource(
  "string:course_wind_head", "course_wind_head",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 2450, 48),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 2158, 48)
    )
    )
}
/**
 * The highest course ranges: 52 German bytes from 2499 (to 2551) and 48 default bytes from 2207
 * (to 2255).
 */
private val course_wind_tail_delegate by lazy {
    StringResource(
  "string:course_wind_tail", "course_wind_tail",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_courses.commonMain.cvr", 2499, 52),

        ResourceItem(emptySet(), "${MD}values/strings_courses.commonMain.cvr", 2207, 48)
    )
    )
}
/**
 * Both ranges end at 120 despite different starts (98 + 22 and 94 + 26), so the title entry after
 * it starts at 121 in both recording files.
 */
private val cues_sound_delegate by lazy {
    StringResource(
  "string:cues_sound", "cues_sound",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_recording.commonMain.cvr", 98, 22),

        ResourceItem(emptySet(), "${MD}values/strings_recording.commonMain.cvr", 94, 26)
    )
    )
}
/**
 * Opens the recording file at 10, with 87 German and 83 default bytes. The sound entry starts one
 * byte later, at 98 and 94.
 */
private val cues_sound_hint_delegate by lazy {
    StringResource(
  "string:cues_sound_hint", "cues_sound_hint",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_recording.commonMain.cvr", 10, 87),

        ResourceItem(emptySet(), "${MD}values/strings_recording.commonMain.cvr", 10, 83)
    )
    )
}
/**
 * Same offset 121 in both languages, with sizes 42 and 38.
 */
private val cues_title_delegate by lazy {
    StringResource(
  "string:cues_title", "cues_title",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_recording.commonMain.cvr", 121, 42),

        ResourceItem(emptySet(), "${MD}values/strings_recording.commonMain.cvr", 121, 38)
    )
    )
}
/**
 * 34 bytes in both, from 296 and 268, one byte past the hint's ends at 295 and 267.
 */
private val cues_vibration_delegate by lazy {
    StringResource(
  "string:cues_vibration", "cues_vibration",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_recording.commonMain.cvr", 296, 34),

        ResourceItem(emptySet(), "${MD}values/strings_recording.commonMain.cvr", 268, 34)
    )
    )
}
/**
 * Stored before the vibration entry: 131 German bytes from 164 and 107 default bytes from 160.
 */
private val cues_vibration_hint_delegate by lazy {
    StringResource(
  "string:cues_vibration_hint", "cues_vibration_hint",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_recording.commonMain.cvr", 164, 131),

        ResourceItem(emptySet(), "${MD}values/strings_recording.commonMain.cvr", 160, 107)
    )
    )
}
/**
 * Opens the dashboard file at 10, with 82 German and 78 default bytes.
 */
private val dashboard_all_done_delegate by lazy {
    StringResource(
  "string:dashboard_all_done", "dashboard_all_done",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 10, 82),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 10, 78)
    )
    )
}
/**
 * 32 bytes in both, from 93 and 89.
 */
private val dashboard_breath_delegate by lazy {
    StringResource(
  "string:dashboard_breath", "dashboard_breath",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 93, 32),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 89, 32)
    )
    )
}
/**
 * 38 bytes in both, from 126 and 122, ending at 164 and 160.
 */
private val dashboard_check_in_delegate by lazy {
    StringResource(
  "string:dashboard_check_in", "dashboard_check_in",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 126, 38),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 122, 38)
    )
    )
}
/**
 * German 165 + 54 = 219 and default 161 + 50 = 211.
 */
private val dashboard_checkin_done_delegate by lazy {
    StringResource(
  "string:dashboard_checkin_done", "dashboard_checkin_done",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 165, 54),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 161, 50)
    )
    )
}
/**
 * 136 German and 112 default bytes from 220 and 212.
 */
private val dashboard_checkin_prompt_delegate by lazy {
    StringResource(
  "string:dashboard_checkin_prompt", "dashboard_checkin_prompt",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 220, 136),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 212, 112)
    )
    )
}
/**
 * 70 bytes in both, from 357 and 325.
 */
private val dashboard_checkin_question_delegate by lazy {
    StringResource(
  "string:dashboard_checkin_question", "dashboard_checkin_question",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 357, 70),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 325, 70)
    )
    )
}
/**
 * The German text is shorter here, 38 against 42, from 428 and 396.
 */
private val dashboard_checking_delegate by lazy {
    StringResource(
  "string:dashboard_checking", "dashboard_checking",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 428, 38),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 396, 42)
    )
    )
}
/**
 * 77 and 69 bytes from 467 and 439.
 */
private val dashboard_no_sessions_delegate by lazy {
    StringResource(
  "string:dashboard_no_sessions", "dashboard_no_sessions",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 467, 77),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 439, 69)
    )
    )
}
/**
 * German 545 to 610 and default 509 to 570.
 */
private val dashboard_not_enough_data_delegate by lazy {
    StringResource(
  "string:dashboard_not_enough_data", "dashboard_not_enough_data",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 545, 65),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 509, 61)
    )
    )
}
/**
 * 78 and 74 bytes from 611 and 571.
 */
private val dashboard_nothing_more_delegate by lazy {
    StringResource(
  "string:dashboard_nothing_more", "dashboard_nothing_more",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 611, 78),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 571, 74)
    )
    )
}
/**
 * German 690 + 76 = 766 and default 646 + 72 = 718.
 */
private val dashboard_open_plan_week_delegate by lazy {
    StringResource(
  "string:dashboard_open_plan_week", "dashboard_open_plan_week",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 690, 76),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 646, 72)
    )
    )
}
/**
 * 43 and 39 bytes from 767 and 719.
 */
private val dashboard_readiness_delegate by lazy {
    StringResource(
  "string:dashboard_readiness", "dashboard_readiness",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 767, 43),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 719, 39)
    )
    )
}
/**
 * The default text is longer here: 58 bytes from 759, against 54 German bytes from 811.
 */
private val dashboard_recovery_delegate by lazy {
    StringResource(
  "string:dashboard_recovery", "dashboard_recovery",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 811, 54),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 759, 58)
    )
    )
}
/**
 * Default 66 bytes from 818, against 58 German bytes from 866.
 */
private val dashboard_rest_day_delegate by lazy {
    StringResource(
  "string:dashboard_rest_day", "dashboard_rest_day",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 866, 58),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 818, 66)
    )
    )
}
/**
 * 38 bytes in both, from 925 and 885. The sleep-quality entry follows at 964 and 924.
 */
private val dashboard_sessions_delegate by lazy {
    StringResource(
  "string:dashboard_sessions", "dashboard_sessions",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 925, 38),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 885, 38)
    )
    )
}
/**
 * Stored after sleep quality: 1020 and 976 are one byte past 1019 and 975, with 31 bytes in both.
 */
private val dashboard_sleep_delegate by lazy {
    StringResource(
  "string:dashboard_sleep", "dashboard_sleep",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 1020, 31),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 976, 31)
    )
    )
}
/**
 * 55 German and 51 default bytes from 964 and 924.
 */
private val dashboard_sleep_quality_delegate by lazy {
    StringResource(
  "string:dashboard_sleep_quality", "dashboard_sleep_quality",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 964, 55),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 924, 51)
    )
    )
}
/**
 * The highest dashboard ranges: 74 German bytes from 1052 (to 1126) and 78 default bytes from 1008
 * (to 1086).
 */
private val dashboard_strength_in_progress_delegate by lazy {
    StringResource(
  "string:dashboard_strength_in_progress", "dashboard_strength_in_progress",
    setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_dashboard.commonMain.cvr", 1052, 74),

        ResourceItem(emptySet(), "${MD}values/strings_dashboard.commonMain.cvr", 1008, 78)
    )
    )
}
/**
 * Each public property is a getter that returns its private lazy delegate. The first read builds
 * the StringResource, and every later read yields that same object; no property stores anything of
 * its own.
 */
public val Res.string.cond_wind: StringResource
  get() = cond_wind_delegate

/**
 * Callers refer to strings through these properties. Renaming one changes the public API and the
 * collector line that reads it, but the string key passed to the map stays whatever literal is
 * written there.
 */
public val Res.string.connections_connect: StringResource
  get() = connections_connect_delegate

public val Res.string.connections_connect_hint: StringResource
  get() = connections_connect_hint_delegate

public val Res.string.connections_connected: StringResource
  get() = connections_connected_delegate

public val Res.string.connections_disconnect: StringResource
  get() = connections_disconnect_delegate

public val Res.string.connections_disconnect_confirm: StringResource
  get() = connections_disconnect_confirm_delegate

public val Res.string.connections_last_sync: StringResource
  get() = connections_last_sync_delegate

public val Res.string.connections_never_synced: StringResource
  get() = connections_never_synced_delegate

public val Res.string.connections_not_connected: StringResource
  get() = connections_not_connected_delegate

public val Res.string.connections_polar_in_development: StringResource
  get() = connections_polar_in_development_delegate

public val Res.string.connections_subtitle: StringResource
  get() = connections_subtitle_delegate

/**
 * From here on, properties return delegates whose ranges lie in the second connections file. The
 * property itself does not depend on which file is used.
 */
public val Res.string.connections_suunto_consent: StringResource
  get() = connections_suunto_consent_delegate

public val Res.string.connections_suunto_delete: StringResource
  get() = connections_suunto_delete_delegate

public val Res.string.connections_suunto_delete_data: StringResource
  get() = connections_suunto_delete_data_delegate

public val Res.string.connections_suunto_delete_data_confirm: StringResource
  get() = connections_suunto_delete_data_confirm_delegate

public val Res.string.connections_suunto_delete_data_message: StringResource
  get() = connections_suunto_delete_data_message_delegate

public val Res.string.connections_suunto_delete_data_title: StringResource
  get() = connections_suunto_delete_data_title_delegate

public val Res.string.connections_suunto_delete_hint: StringResource
  get() = connections_suunto_delete_hint_delegate

public val Res.string.connections_suunto_disconnect_delete: StringResource
  get() = connections_suunto_disconnect_delete_delegate

public val Res.string.connections_suunto_disconnect_message: StringResource
  get() = connections_suunto_disconnect_message_delegate

public val Res.string.connections_suunto_disconnect_title: StringResource
  get() = connections_suunto_disconnect_title_delegate

public val Res.string.connections_suunto_keep: StringResource
  get() = connections_suunto_keep_delegate

public val Res.string.connections_suunto_keep_hint: StringResource
  get() = connections_suunto_keep_hint_delegate

public val Res.string.connections_suunto_privacy: StringResource
  get() = connections_suunto_privacy_delegate

public val Res.string.connections_sync_error: StringResource
  get() = connections_sync_error_delegate

public val Res.string.connections_title: StringResource
  get() = connections_title_delegate

/**
 * Reading any of the core properties builds only its own delegate and leaves the others unbuilt.
 */
public val Res.string.core_battery: StringResource
  get() = core_battery_delegate

public val Res.string.core_connected: StringResource
  get() = core_connected_delegate

public val Res.string.core_fed_heart_rate: StringResource
  get() = core_fed_heart_rate_delegate

public val Res.string.core_heat_strain: StringResource
  get() = core_heat_strain_delegate

public val Res.string.core_no_reading: StringResource
  get() = core_no_reading_delegate

public val Res.string.core_none: StringResource
  get() = core_none_delegate

public val Res.string.core_search: StringResource
  get() = core_search_delegate

public val Res.string.core_searching: StringResource
  get() = core_searching_delegate

public val Res.string.core_title: StringResource
  get() = core_title_delegate

public val Res.string.core_unsupported: StringResource
  get() = core_unsupported_delegate

public val Res.string.core_unsupported_hint: StringResource
  get() = core_unsupported_hint_delegate

/**
 * After the first read, a course property costs only the lazy check, wherever it is read from.
 */
public val Res.string.course_all_boats: StringResource
  get() = course_all_boats_delegate

public val Res.string.course_best: StringResource
  get() = course_best_delegate

public val Res.string.course_cadence_bike: StringResource
  get() = course_cadence_bike_delegate

public val Res.string.course_cadence_steps: StringResource
  get() = course_cadence_steps_delegate

public val Res.string.course_club: StringResource
  get() = course_club_delegate

public val Res.string.course_compare_cadence: StringResource
  get() = course_compare_cadence_delegate

public val Res.string.course_compare_clear: StringResource
  get() = course_compare_clear_delegate

public val Res.string.course_compare_gap: StringResource
  get() = course_compare_gap_delegate

public val Res.string.course_compare_gap_caption: StringResource
  get() = course_compare_gap_caption_delegate

public val Res.string.course_compare_hint: StringResource
  get() = course_compare_hint_delegate

public val Res.string.course_compare_pace: StringResource
  get() = course_compare_pace_delegate

public val Res.string.course_compare_pick_one: StringResource
  get() = course_compare_pick_one_delegate

public val Res.string.course_compare_rate: StringResource
  get() = course_compare_rate_delegate

public val Res.string.course_compare_select: StringResource
  get() = course_compare_select_delegate

public val Res.string.course_compare_selected: StringResource
  get() = course_compare_selected_delegate

public val Res.string.course_compare_speed: StringResource
  get() = course_compare_speed_delegate

public val Res.string.course_compare_split: StringResource
  get() = course_compare_split_delegate

public val Res.string.course_compare_title: StringResource
  get() = course_compare_title_delegate

public val Res.string.course_compare_unavailable: StringResource
  get() = course_compare_unavailable_delegate

public val Res.string.course_empty: StringResource
  get() = course_empty_delegate

public val Res.string.course_gap_best: StringResource
  get() = course_gap_best_delegate

public val Res.string.course_gap_previous: StringResource
  get() = course_gap_previous_delegate

public val Res.string.course_history: StringResource
  get() = course_history_delegate

public val Res.string.course_hr: StringResource
  get() = course_hr_delegate

public val Res.string.course_no_passes: StringResource
  get() = course_no_passes_delegate

public val Res.string.course_no_pieces: StringResource
  get() = course_no_pieces_delegate

public val Res.string.course_on_courses: StringResource
  get() = course_on_courses_delegate

public val Res.string.course_open: StringResource
  get() = course_open_delegate

public val Res.string.course_own: StringResource
  get() = course_own_delegate

public val Res.string.course_paddling: StringResource
  get() = course_paddling_delegate

public val Res.string.course_piece_rank: StringResource
  get() = course_piece_rank_delegate

public val Res.string.course_pieces_only: StringResource
  get() = course_pieces_only_delegate

public val Res.string.course_power: StringResource
  get() = course_power_delegate

public val Res.string.course_pr: StringResource
  get() = course_pr_delegate

public val Res.string.course_rate: StringResource
  get() = course_rate_delegate

public val Res.string.course_title: StringResource
  get() = course_title_delegate

public val Res.string.course_unavailable: StringResource
  get() = course_unavailable_delegate

public val Res.string.course_wind_calm: StringResource
  get() = course_wind_calm_delegate

public val Res.string.course_wind_head: StringResource
  get() = course_wind_head_delegate

public val Res.string.course_wind_tail: StringResource
  get() = course_wind_tail_delegate

public val Res.string.cues_sound: StringResource
  get() = cues_sound_delegate

public val Res.string.cues_sound_hint: StringResource
  get() = cues_sound_hint_delegate

public val Res.string.cues_title: StringResource
  get() = cues_title_delegate

public val Res.string.cues_vibration: StringResource
  get() = cues_vibration_delegate

public val Res.string.cues_vibration_hint: StringResource
  get() = cues_vibration_hint_delegate

public val Res.string.dashboard_all_done: StringResource
  get() = dashboard_all_done_delegate

public val Res.string.dashboard_breath: StringResource
  get() = dashboard_breath_delegate

public val Res.string.dashboard_check_in: StringResource
  get() = dashboard_check_in_delegate

public val Res.string.dashboard_checkin_done: StringResource
  get() = dashboard_checkin_done_delegate

public val Res.string.dashboard_checkin_prompt: StringResource
  get() = dashboard_checkin_prompt_delegate

public val Res.string.dashboard_checkin_question: StringResource
  get() = dashboard_checkin_question_delegate

public val Res.string.dashboard_checking: StringResource
  get() = dashboard_checking_delegate

public val Res.string.dashboard_no_sessions: StringResource
  get() = dashboard_no_sessions_delegate

public val Res.string.dashboard_not_enough_data: StringResource
  get() = dashboard_not_enough_data_delegate

public val Res.string.dashboard_nothing_more: StringResource
  get() = dashboard_nothing_more_delegate

public val Res.string.dashboard_open_plan_week: StringResource
  get() = dashboard_open_plan_week_delegate

public val Res.string.dashboard_readiness: StringResource
  get() = dashboard_readiness_delegate

public val Res.string.dashboard_recovery: StringResource
  get() = dashboard_recovery_delegate

public val Res.string.dashboard_rest_day: StringResource
  get() = dashboard_rest_day_delegate

public val Res.string.dashboard_sessions: StringResource
  get() = dashboard_sessions_delegate

public val Res.string.dashboard_sleep: StringResource
  get() = dashboard_sleep_delegate

public val Res.string.dashboard_sleep_quality: StringResource
  get() = dashboard_sleep_quality_delegate

/**
 * Last of the 100 properties, and each one has a matching put in the collector below. A property
 * added without a put would be reachable from code but missing from the map.
 */
public val Res.string.dashboard_strength_in_progress: StringResource
  get() = dashboard_strength_in_progress_delegate

/**
 * Fills a map passed in by the caller with one entry per property above, keyed by the plain
 * resource name. Reading each property forces its lazy delegate, so a single call builds all 100
 * StringResource objects. The map is only written, never read or cleared: put replaces an existing
 * key, and keys not listed here stay as they were. Callers must opt in to InternalResourceApi to
 * use it.
 */
@InternalResourceApi
internal fun _collectCommonMainString2Resources(map: MutableMap<String, StringResource>) {
  // The string key equals the second StringResource argument of the delegate, cond_wind here. The
  // two are written separately, so a typo in either would make name lookups and the resource's own
  // key disagree. The previous value returned by put is ignored.
  map.put("cond_wind", Res.string.cond_wind)
  map.put("connections_connect", Res.string.connections_connect)
  map.put("connections_connect_hint", Res.string.connections_connect_hint)
  map.put("connections_connected", Res.string.connections_connected)
  map.put("connections_disconnect", Res.string.connections_disconnect)
  map.put("connections_disconnect_confirm", Res.string.connections_disconnect_confirm)
  map.put("connections_last_sync", Res.string.connections_last_sync)
  map.put("connections_never_synced", Res.string.connections_never_synced)
  map.put("connections_not_connected", Res.string.connections_not_connected)
  map.put("connections_polar_in_development", Res.string.connections_polar_in_development)
  map.put("connections_subtitle", Res.string.connections_subtitle)
  // Entries run in the same order as the declarations above. Order has no effect on the result
  // because all keys are distinct.
  map.put("connections_suunto_consent", Res.string.connections_suunto_consent)
  map.put("connections_suunto_delete", Res.string.connections_suunto_delete)
  map.put("connections_suunto_delete_data", Res.string.connections_suunto_delete_data)
  map.put("connections_suunto_delete_data_confirm", Res.string.connections_suunto_delete_data_confirm)
  map.put("connections_suunto_delete_data_message", Res.string.connections_suunto_delete_data_message)
  map.put("connections_suunto_delete_data_title", Res.string.connections_suunto_delete_data_title)
  map.put("connections_suunto_delete_hint", Res.string.connections_suunto_delete_hint)
  map.put("connections_suunto_disconnect_delete", Res.string.connections_suunto_disconnect_delete)
  map.put("connections_suunto_disconnect_message", Res.string.connections_suunto_disconnect_message)
  map.put("connections_suunto_disconnect_title", Res.string.connections_suunto_disconnect_title)
  map.put("connections_suunto_keep", Res.string.connections_suunto_keep)
  map.put("connections_suunto_keep_hint", Res.string.connections_suunto_keep_hint)
  map.put("connections_suunto_privacy", Res.string.connections_suunto_privacy)
  map.put("connections_sync_error", Res.string.connections_sync_error)
  map.put("connections_title", Res.string.connections_title)
  map.put("core_battery", Res.string.core_battery)
  map.put("core_connected", Res.string.core_connected)
  map.put("core_fed_heart_rate", Res.string.core_fed_heart_rate)
  map.put("core_heat_strain", Res.string.core_heat_strain)
  map.put("core_no_reading", Res.string.core_no_reading)
  map.put("core_none", Res.string.core_none)
  map.put("core_search", Res.string.core_search)
  map.put("core_searching", Res.string.core_searching)
  map.put("core_title", Res.string.core_title)
  map.put("core_unsupported", Res.string.core_unsupported)
  map.put("core_unsupported_hint", Res.string.core_unsupported_hint)
  // Like every line here, this reads the property rather than the private delegate, so it goes
  // through the same getter as other callers.
  map.put("course_all_boats", Res.string.course_all_boats)
  map.put("course_best", Res.string.course_best)
  map.put("course_cadence_bike", Res.string.course_cadence_bike)
  map.put("course_cadence_steps", Res.string.course_cadence_steps)
  map.put("course_club", Res.string.course_club)
  map.put("course_compare_cadence", Res.string.course_compare_cadence)
  map.put("course_compare_clear", Res.string.course_compare_clear)
  map.put("course_compare_gap", Res.string.course_compare_gap)
  map.put("course_compare_gap_caption", Res.string.course_compare_gap_caption)
  map.put("course_compare_hint", Res.string.course_compare_hint)
  map.put("course_compare_pace", Res.string.course_compare_pace)
  map.put("course_compare_pick_one", Res.string.course_compare_pick_one)
  map.put("course_compare_rate", Res.string.course_compare_rate)
  map.put("course_compare_select", Res.string.course_compare_select)
  map.put("course_compare_selected", Res.string.course_compare_selected)
  map.put("course_compare_speed", Res.string.course_compare_speed)
  map.put("course_compare_split", Res.string.course_compare_split)
  map.put("course_compare_title", Res.string.course_compare_title)
  map.put("course_compare_unavailable", Res.string.course_compare_unavailable)
  map.put("course_empty", Res.string.course_empty)
  map.put("course_gap_best", Res.string.course_gap_best)
  map.put("course_gap_previous", Res.string.course_gap_previous)
  map.put("course_history", Res.string.course_history)
  map.put("course_hr", Res.string.course_hr)
  map.put("course_no_passes", Res.string.course_no_passes)
  map.put("course_no_pieces", Res.string.course_no_pieces)
  map.put("course_on_courses", Res.string.course_on_courses)
  map.put("course_open", Res.string.course_open)
  map.put("course_own", Res.string.course_own)
  map.put("course_paddling", Res.string.course_paddling)
  map.put("course_piece_rank", Res.string.course_piece_rank)
  map.put("course_pieces_only", Res.string.course_pieces_only)
  map.put("course_power", Res.string.course_power)
  map.put("course_pr", Res.string.course_pr)
  map.put("course_rate", Res.string.course_rate)
  map.put("course_title", Res.string.course_title)
  map.put("course_unavailable", Res.string.course_unavailable)
  map.put("course_wind_calm", Res.string.course_wind_calm)
  map.put("course_wind_head", Res.string.course_wind_head)
  map.put("course_wind_tail", Res.string.course_wind_tail)
  map.put("cues_sound", Res.string.cues_sound)
  map.put("cues_sound_hint", Res.string.cues_sound_hint)
  map.put("cues_title", Res.string.cues_title)
  map.put("cues_vibration", Res.string.cues_vibration)
  map.put("cues_vibration_hint", Res.string.cues_vibration_hint)
  map.put("dashboard_all_done", Res.string.dashboard_all_done)
  map.put("dashboard_breath", Res.string.dashboard_breath)
  map.put("dashboard_check_in", Res.string.dashboard_check_in)
  map.put("dashboard_checkin_done", Res.string.dashboard_checkin_done)
  map.put("dashboard_checkin_prompt", Res.string.dashboard_checkin_prompt)
  map.put("dashboard_checkin_question", Res.string.dashboard_checkin_question)
  map.put("dashboard_checking", Res.string.dashboard_checking)
  map.put("dashboard_no_sessions", Res.string.dashboard_no_sessions)
  map.put("dashboard_not_enough_data", Res.string.dashboard_not_enough_data)
  map.put("dashboard_nothing_more", Res.string.dashboard_nothing_more)
  map.put("dashboard_open_plan_week", Res.string.dashboard_open_plan_week)
  map.put("dashboard_readiness", Res.string.dashboard_readiness)
  map.put("dashboard_recovery", Res.string.dashboard_recovery)
  map.put("dashboard_rest_day", Res.string.dashboard_rest_day)
  map.put("dashboard_sessions", Res.string.dashboard_sessions)
  map.put("dashboard_sleep", Res.string.dashboard_sleep)
  map.put("dashboard_sleep_quality", Res.string.dashboard_sleep_quality)
  // Last put; after it the map holds all 100 keys listed here alongside anything the caller had
  // added before.
  map.put("dashboard_strength_in_progress", Res.string.dashboard_strength_in_progress)
}
