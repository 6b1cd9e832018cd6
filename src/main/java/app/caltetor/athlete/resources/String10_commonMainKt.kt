/*
 * Defines 100 localized string resources for the privacy zones, profile, quick, race and raceplan
 * keys, and a function that registers them by key. Each extension property on Res.string builds
 * its StringResource lazily, on first read. Each one holds exactly two ResourceItem entries: one
 * qualified with LanguageQualifier("de") pointing into a values-de .cvr file, and one with no
 * qualifiers pointing into the matching values file. Each item names a byte offset and a byte size
 * inside its file. _collectCommonMainString10Resources reads every property and puts it into a
 * caller-supplied map, so calling it forces all lazy initializers to run. At lookup the resource
 * library picks the item whose qualifiers match the environment, falling back to the unqualified
 * one.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

private const val MD: String = "composeResources/app.caltetor.athlete.resources/"

/**
 * Fills map in place with 100 entries, one per property below. Each entry uses the same key the
 * property is named after, in alphabetical key order. Each put reads its property, which runs that
 * lazy initializer the first time. After the call, every StringResource here exists, and the map
 * holds the same cached instances that later property reads return. A key already in the map is
 * overwritten. The map is neither read nor cleared here. Callers must opt in to
 * InternalResourceApi to invoke it.
 */
@InternalResourceApi
internal fun _collectCommonMainString10Resources(map: MutableMap<String, StringResource>) {
  // Fifteen privacy zones keys. Their properties read strings_privacy_zones.commonMain.cvr, under
  // values-de for German and under values for the fallback.
  map.put("privacy_zones_label_hint", Res.string.privacy_zones_label_hint)
  map.put("privacy_zones_map", Res.string.privacy_zones_map)
  map.put("privacy_zones_metres", Res.string.privacy_zones_metres)
  map.put("privacy_zones_no_place", Res.string.privacy_zones_no_place)
  map.put("privacy_zones_none", Res.string.privacy_zones_none)
  map.put("privacy_zones_none_done", Res.string.privacy_zones_none_done)
  map.put("privacy_zones_radius", Res.string.privacy_zones_radius)
  map.put("privacy_zones_reroll", Res.string.privacy_zones_reroll)
  map.put("privacy_zones_save", Res.string.privacy_zones_save)
  map.put("privacy_zones_search", Res.string.privacy_zones_search)
  map.put("privacy_zones_search_failed", Res.string.privacy_zones_search_failed)
  map.put("privacy_zones_search_go", Res.string.privacy_zones_search_go)
  map.put("privacy_zones_title", Res.string.privacy_zones_title)
  map.put("privacy_zones_unnamed", Res.string.privacy_zones_unnamed)
  map.put("privacy_zones_zoom_hint", Res.string.privacy_zones_zoom_hint)
  // Twenty-one profile keys read from strings_profile.commonMain.cvr. Alphabetical map order
  // differs from byte order in that file. For example, profile_weight_kg_dated sits at fallback
  // offset 699, before profile_weight_kg at 751 and profile_weight at 789.
  map.put("profile_about", Res.string.profile_about)
  map.put("profile_bio", Res.string.profile_bio)
  map.put("profile_bpm", Res.string.profile_bpm)
  map.put("profile_current_weight", Res.string.profile_current_weight)
  map.put("profile_edit_hint", Res.string.profile_edit_hint)
  map.put("profile_ftp", Res.string.profile_ftp)
  map.put("profile_location", Res.string.profile_location)
  map.put("profile_physical", Res.string.profile_physical)
  map.put("profile_threshold_hr", Res.string.profile_threshold_hr)
  map.put("profile_threshold_pace", Res.string.profile_threshold_pace)
  map.put("profile_thresholds", Res.string.profile_thresholds)
  map.put("profile_timezone", Res.string.profile_timezone)
  map.put("profile_title", Res.string.profile_title)
  map.put("profile_unit_imperial", Res.string.profile_unit_imperial)
  map.put("profile_unit_metric", Res.string.profile_unit_metric)
  map.put("profile_units", Res.string.profile_units)
  map.put("profile_watts", Res.string.profile_watts)
  map.put("profile_website", Res.string.profile_website)
  map.put("profile_weight", Res.string.profile_weight)
  map.put("profile_weight_kg", Res.string.profile_weight_kg)
  map.put("profile_weight_kg_dated", Res.string.profile_weight_kg_dated)
  // Twenty-three quick keys read from strings_quick.commonMain.cvr. The lowest fallback offset
  // among them is 98, held by quick_add_set, and the highest is 991, held by quick_zone.
  map.put("quick_add_set", Res.string.quick_add_set)
  map.put("quick_add_step", Res.string.quick_add_step)
  map.put("quick_distance", Res.string.quick_distance)
  map.put("quick_duration", Res.string.quick_duration)
  map.put("quick_edit_step", Res.string.quick_edit_step)
  map.put("quick_ftp", Res.string.quick_ftp)
  map.put("quick_hr_zone", Res.string.quick_hr_zone)
  map.put("quick_hr_zone_line", Res.string.quick_hr_zone_line)
  map.put("quick_km", Res.string.quick_km)
  map.put("quick_no_ftp", Res.string.quick_no_ftp)
  map.put("quick_percent", Res.string.quick_percent)
  map.put("quick_ramp", Res.string.quick_ramp)
  map.put("quick_ramp_to", Res.string.quick_ramp_to)
  map.put("quick_remove_set", Res.string.quick_remove_set)
  map.put("quick_remove_step", Res.string.quick_remove_step)
  map.put("quick_repeat_less", Res.string.quick_repeat_less)
  map.put("quick_repeat_more", Res.string.quick_repeat_more)
  map.put("quick_repeats", Res.string.quick_repeats)
  map.put("quick_set", Res.string.quick_set)
  map.put("quick_time", Res.string.quick_time)
  map.put("quick_title", Res.string.quick_title)
  map.put("quick_watts", Res.string.quick_watts)
  map.put("quick_zone", Res.string.quick_zone)
  // Seventeen race keys read from strings_race.commonMain.cvr. Their first entry, race_caption,
  // starts at offset 10 in both language files.
  map.put("race_caption", Res.string.race_caption)
  map.put("race_empty_erg", Res.string.race_empty_erg)
  map.put("race_empty_running", Res.string.race_empty_running)
  map.put("race_erg", Res.string.race_erg)
  map.put("race_from", Res.string.race_from)
  map.put("race_from_heart_rate", Res.string.race_from_heart_rate)
  map.put("race_from_test", Res.string.race_from_test)
  map.put("race_half", Res.string.race_half)
  map.put("race_main_hint", Res.string.race_main_hint)
  map.put("race_main_marker", Res.string.race_main_marker)
  map.put("race_main_save_failed", Res.string.race_main_save_failed)
  map.put("race_marathon", Res.string.race_marathon)
  map.put("race_title", Res.string.race_title)
  map.put("race_trend", Res.string.race_trend)
  map.put("race_water_class", Res.string.race_water_class)
  map.put("race_water_crews", Res.string.race_water_crews)
  map.put("race_water_note", Res.string.race_water_note)
  // Twenty-four raceplan keys read from strings_raceplan.commonMain.cvr. This block closes the map
  // with raceplan_finalized.
  map.put("raceplan_bag_empty", Res.string.raceplan_bag_empty)
  map.put("raceplan_bag_uncollected", Res.string.raceplan_bag_uncollected)
  map.put("raceplan_by_stage", Res.string.raceplan_by_stage)
  map.put("raceplan_carry", Res.string.raceplan_carry)
  map.put("raceplan_checkpoint", Res.string.raceplan_checkpoint)
  map.put("raceplan_col_arrive", Res.string.raceplan_col_arrive)
  map.put("raceplan_col_cutoff", Res.string.raceplan_col_cutoff)
  map.put("raceplan_col_in_hand", Res.string.raceplan_col_in_hand)
  map.put("raceplan_col_leg", Res.string.raceplan_col_leg)
  map.put("raceplan_col_pace", Res.string.raceplan_col_pace)
  map.put("raceplan_col_time", Res.string.raceplan_col_time)
  map.put("raceplan_controls", Res.string.raceplan_controls)
  map.put("raceplan_crew", Res.string.raceplan_crew)
  map.put("raceplan_crew_hands_over", Res.string.raceplan_crew_hands_over)
  map.put("raceplan_crew_notes", Res.string.raceplan_crew_notes)
  map.put("raceplan_dark", Res.string.raceplan_dark)
  map.put("raceplan_details_hide", Res.string.raceplan_details_hide)
  map.put("raceplan_details_show", Res.string.raceplan_details_show)
  map.put("raceplan_draft", Res.string.raceplan_draft)
  map.put("raceplan_drop_bag", Res.string.raceplan_drop_bag)
  map.put("raceplan_eat_until", Res.string.raceplan_eat_until)
  map.put("raceplan_empty", Res.string.raceplan_empty)
  map.put("raceplan_equipment", Res.string.raceplan_equipment)
  map.put("raceplan_finalized", Res.string.raceplan_finalized)
}

/**
 * lazy runs the initializer once, and its default mode synchronizes, so concurrent first reads
 * still see one instance; later reads return the cached object. An item covers bytes offset
 * through offset plus size minus one. Here the German item covers 1217 through 1272 (1217 + 56 −
 * 1) of the values-de file. The fallback covers 1013 through 1064 (1013 + 52 − 1) of the values
 * file.
 */
internal val Res.string.privacy_zones_label_hint: StringResource by lazy {
      // The arguments are the id (the key with a string: prefix), the bare key, and the set of
      // candidate items. Each ResourceItem gives qualifiers, path, byte offset and byte size. The
      // LanguageQualifier("de") item applies in a German environment. The item with an empty
      // qualifier set is the default when nothing qualified matches. Offsets must match the file
      // bytes exactly. Changing any text in a .cvr file shifts every entry stored after it, so
      // these numbers must change together with the file.
      StringResource("string:privacy_zones_label_hint", "privacy_zones_label_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 1217, 56),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1013, 52),
      ))
    }

/**
 * German text spans bytes 1322 through 1414 (93 bytes) and the fallback spans 1114 through 1182
 * (69 bytes). The German offset leads the fallback by 208 here, up from 204 at
 * privacy_zones_label_hint, because that entry's German slice is 4 bytes longer.
 */
internal val Res.string.privacy_zones_map: StringResource by lazy {
      StringResource("string:privacy_zones_map", "privacy_zones_map", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 1322, 93),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1114, 69),
      ))
    }

/**
 * Both items are 36 bytes: German 1416 through 1451, fallback 1184 through 1219. Equal sizes do
 * not give equal offsets, because the 24-byte size gap of privacy_zones_map pushes the German lead
 * to 232.
 */
internal val Res.string.privacy_zones_metres: StringResource by lazy {
      StringResource("string:privacy_zones_metres", "privacy_zones_metres", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 1416, 36),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1184, 36),
      ))
    }

/**
 * German 1453 through 1506 (54 bytes), fallback 1221 through 1270 (50 bytes). The lead stays 232
 * because privacy_zones_metres had equal sizes in both files.
 */
internal val Res.string.privacy_zones_no_place: StringResource by lazy {
      StringResource("string:privacy_zones_no_place", "privacy_zones_no_place", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 1453, 54),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1221, 50),
      ))
    }

/**
 * Byte order does not follow key order here. This entry sits at fallback 1372 through 1417, after
 * privacy_zones_none_done at 1272 through 1370. The German file also places it later, at 1632
 * through 1689, after 1508 through 1630.
 */
internal val Res.string.privacy_zones_none: StringResource by lazy {
      StringResource("string:privacy_zones_none", "privacy_zones_none", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 1632, 58),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1372, 46),
      ))
    }

/**
 * The German slice, 123 bytes from 1508 through 1630, is 24 bytes longer than the 99-byte fallback
 * at 1272 through 1370. That size gap raises the German lead from 236 here to 260 at
 * privacy_zones_none.
 */
internal val Res.string.privacy_zones_none_done: StringResource by lazy {
      StringResource("string:privacy_zones_none_done", "privacy_zones_none_done", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 1508, 123),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1272, 99),
      ))
    }

/**
 * Both items are 48 bytes: German 1691 through 1738, fallback 1419 through 1466. The lead is 272.
 */
internal val Res.string.privacy_zones_radius: StringResource by lazy {
      StringResource("string:privacy_zones_radius", "privacy_zones_radius", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 1691, 48),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1419, 48),
      ))
    }

/**
 * German 1740 through 1791 (52 bytes), fallback 1468 through 1515 (48 bytes). The 4-byte gap moves
 * the lead from 272 to 276 for privacy_zones_save.
 */
internal val Res.string.privacy_zones_reroll: StringResource by lazy {
      StringResource("string:privacy_zones_reroll", "privacy_zones_reroll", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 1740, 52),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1468, 48),
      ))
    }

/**
 * German 1793 through 1838 (46 bytes), fallback 1517 through 1554 (38 bytes). The fallback is 8
 * bytes shorter.
 */
internal val Res.string.privacy_zones_save: StringResource by lazy {
      StringResource("string:privacy_zones_save", "privacy_zones_save", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 1793, 46),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1517, 38),
      ))
    }

/**
 * Although this key sorts before its siblings, both files store it after
 * privacy_zones_search_failed and privacy_zones_search_go. Fallback bytes are 1688 through 1735
 * and German bytes are 1976 through 2023, 48 bytes each.
 */
internal val Res.string.privacy_zones_search: StringResource by lazy {
      StringResource("string:privacy_zones_search", "privacy_zones_search", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 1976, 48),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1688, 48),
      ))
    }

/**
 * One of the longer privacy zones entries: 95 German bytes from 1840 through 1934, and 91 fallback
 * bytes from 1556 through 1646.
 */
internal val Res.string.privacy_zones_search_failed: StringResource by lazy {
      StringResource("string:privacy_zones_search_failed", "privacy_zones_search_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 1840, 95),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1556, 91),
      ))
    }

/**
 * Both items are 39 bytes: German 1936 through 1974, fallback 1648 through 1686. The lead is 288.
 */
internal val Res.string.privacy_zones_search_go: StringResource by lazy {
      StringResource("string:privacy_zones_search_go", "privacy_zones_search_go", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 1936, 39),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1648, 39),
      ))
    }

/**
 * German 2025 through 2071 (47 bytes), fallback 1737 through 1775 (39 bytes).
 */
internal val Res.string.privacy_zones_title: StringResource by lazy {
      StringResource("string:privacy_zones_title", "privacy_zones_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 2025, 47),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1737, 39),
      ))
    }

/**
 * German 2073 through 2125 (53 bytes), fallback 1777 through 1821 (45 bytes). The lead rises to
 * 296.
 */
internal val Res.string.privacy_zones_unnamed: StringResource by lazy {
      StringResource("string:privacy_zones_unnamed", "privacy_zones_unnamed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 2073, 53),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1777, 45),
      ))
    }

/**
 * Highest offsets among the privacy zones properties: German 2127 through 2209 (83 bytes),
 * fallback 1823 through 1893 (71 bytes).
 */
internal val Res.string.privacy_zones_zoom_hint: StringResource by lazy {
      StringResource("string:privacy_zones_zoom_hint", "privacy_zones_zoom_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 2127, 83),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1823, 71),
      ))
    }

/**
 * The first profile entry starts at offset 10 in both files, so the lead is 0. German bytes run 10
 * through 46 (37 bytes) and fallback bytes 10 through 38 (29 bytes). From here the paths point at
 * strings_profile rather than strings_privacy_zones.
 */
internal val Res.string.profile_about: StringResource by lazy {
      StringResource("string:profile_about", "profile_about", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 10, 37),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 10, 29),
      ))
    }

/**
 * German 48 through 70 and fallback 40 through 62, 23 bytes each. The German offset leads by 8,
 * exactly the size gap of profile_about (37 − 29). In each file, every later German offset moves
 * by the sum of earlier size gaps.
 */
internal val Res.string.profile_bio: StringResource by lazy {
      StringResource("string:profile_bio", "profile_bio", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 48, 23),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 40, 23),
      ))
    }

/**
 * Both items are 31 bytes, German 72 through 102 and fallback 64 through 94, so the 8-byte lead
 * carries over unchanged.
 */
internal val Res.string.profile_bpm: StringResource by lazy {
      StringResource("string:profile_bpm", "profile_bpm", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 72, 31),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 64, 31),
      ))
    }

/**
 * German 104 through 157 (54 bytes), fallback 96 through 145 (50 bytes). The 4-byte gap makes the
 * lead 12 at profile_edit_hint (159 − 147).
 */
internal val Res.string.profile_current_weight: StringResource by lazy {
      StringResource("string:profile_current_weight", "profile_current_weight", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 104, 54),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 96, 50),
      ))
    }

/**
 * German 159 through 235 (77 bytes), fallback 147 through 215 (69 bytes). This pushes the lead to
 * 20 at profile_ftp (237 − 217).
 */
internal val Res.string.profile_edit_hint: StringResource by lazy {
      StringResource("string:profile_edit_hint", "profile_edit_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 159, 77),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 147, 69),
      ))
    }

/**
 * Both items are 23 bytes: German 237 through 259, fallback 217 through 239.
 */
internal val Res.string.profile_ftp: StringResource by lazy {
      StringResource("string:profile_ftp", "profile_ftp", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 237, 23),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 217, 23),
      ))
    }

/**
 * Here the fallback is longer than the German text: 36 bytes at 241 through 276 against 28 at 261
 * through 288. That shrinks the lead from 20 to 12 for profile_physical (290 − 278).
 */
internal val Res.string.profile_location: StringResource by lazy {
      StringResource("string:profile_location", "profile_location", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 261, 28),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 241, 36),
      ))
    }

/**
 * German 290 through 329 (40 bytes), fallback 278 through 313 (36 bytes). This leaves a lead of 16
 * at profile_threshold_hr.
 */
internal val Res.string.profile_physical: StringResource by lazy {
      StringResource("string:profile_physical", "profile_physical", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 290, 40),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 278, 36),
      ))
    }

/**
 * Both items are 44 bytes: German 331 through 374, fallback 315 through 358.
 */
internal val Res.string.profile_threshold_hr: StringResource by lazy {
      StringResource("string:profile_threshold_hr", "profile_threshold_hr", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 331, 44),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 315, 44),
      ))
    }

/**
 * Both items are 50 bytes, German 376 through 425 and fallback 360 through 409, so the lead stays
 * 16.
 */
internal val Res.string.profile_threshold_pace: StringResource by lazy {
      StringResource("string:profile_threshold_pace", "profile_threshold_pace", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 376, 50),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 360, 50),
      ))
    }

/**
 * Both items are 42 bytes, German 427 through 468 and fallback 411 through 452, and the lead is
 * still 16.
 */
internal val Res.string.profile_thresholds: StringResource by lazy {
      StringResource("string:profile_thresholds", "profile_thresholds", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 427, 42),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 411, 42),
      ))
    }

/**
 * German 470 through 505 and fallback 454 through 489, 36 bytes each.
 */
internal val Res.string.profile_timezone: StringResource by lazy {
      StringResource("string:profile_timezone", "profile_timezone", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 470, 36),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 454, 36),
      ))
    }

/**
 * The fallback is longer again: 33 bytes at 491 through 523 against 29 German bytes at 507 through
 * 535. This cuts the lead to 12 for profile_unit_imperial (537 − 525).
 */
internal val Res.string.profile_title: StringResource by lazy {
      StringResource("string:profile_title", "profile_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 507, 29),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 491, 33),
      ))
    }

/**
 * Both items are 41 bytes: German 537 through 577, fallback 525 through 565.
 */
internal val Res.string.profile_unit_imperial: StringResource by lazy {
      StringResource("string:profile_unit_imperial", "profile_unit_imperial", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 537, 41),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 525, 41),
      ))
    }

/**
 * German 579 through 617 (39 bytes), fallback 567 through 601 (35 bytes). The lead becomes 16 at
 * profile_units.
 */
internal val Res.string.profile_unit_metric: StringResource by lazy {
      StringResource("string:profile_unit_metric", "profile_unit_metric", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 579, 39),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 567, 35),
      ))
    }

/**
 * German 619 through 651 (33 bytes), fallback 603 through 631 (29 bytes). The lead after this
 * entry is 20 (653 − 633).
 */
internal val Res.string.profile_units: StringResource by lazy {
      StringResource("string:profile_units", "profile_units", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 619, 33),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 603, 29),
      ))
    }

/**
 * Both items are 29 bytes: German 653 through 681, fallback 633 through 661.
 */
internal val Res.string.profile_watts: StringResource by lazy {
      StringResource("string:profile_watts", "profile_watts", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 653, 29),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 633, 29),
      ))
    }

/**
 * Both items are 35 bytes: German 683 through 717, fallback 663 through 697.
 */
internal val Res.string.profile_website: StringResource by lazy {
      StringResource("string:profile_website", "profile_website", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 683, 35),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 663, 35),
      ))
    }

/**
 * Stored last of the weight group despite its shorter key. German bytes are 809 through 842 and
 * fallback bytes 789 through 818, both after the two weight_kg entries.
 */
internal val Res.string.profile_weight: StringResource by lazy {
      StringResource("string:profile_weight", "profile_weight", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 809, 34),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 789, 30),
      ))
    }

/**
 * German 771 through 807 and fallback 751 through 787, 37 bytes each. It follows
 * profile_weight_kg_dated in both files.
 */
internal val Res.string.profile_weight_kg: StringResource by lazy {
      StringResource("string:profile_weight_kg", "profile_weight_kg", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 771, 37),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 751, 37),
      ))
    }

/**
 * Comes first of the three weight entries in byte order. German bytes are 719 through 769 and
 * fallback bytes 699 through 749, 51 bytes each.
 */
internal val Res.string.profile_weight_kg_dated: StringResource by lazy {
      StringResource("string:profile_weight_kg_dated", "profile_weight_kg_dated", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_profile.commonMain.cvr", 719, 51),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_profile.commonMain.cvr", 699, 51),
      ))
    }

/**
 * Paths switch to strings_quick here. German bytes are 114 through 158 (45 bytes) and fallback
 * bytes 98 through 130 (33 bytes), so this entry starts with a lead of 16.
 */
internal val Res.string.quick_add_set: StringResource by lazy {
      StringResource("string:quick_add_set", "quick_add_set", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 114, 45),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 98, 33),
      ))
    }

/**
 * German 160 through 209 (50 bytes), fallback 132 through 165 (34 bytes). The lead after
 * quick_add_set is 28, and this 16-byte gap raises it to 44.
 */
internal val Res.string.quick_add_step: StringResource by lazy {
      StringResource("string:quick_add_step", "quick_add_step", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 160, 50),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 132, 34),
      ))
    }

/**
 * Both items are 34 bytes, German 211 through 244 and fallback 167 through 200, with a lead of 44.
 */
internal val Res.string.quick_distance: StringResource by lazy {
      StringResource("string:quick_distance", "quick_distance", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 211, 34),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 167, 34),
      ))
    }

/**
 * The fallback is longer: 46 bytes at 202 through 247 against 42 German bytes at 246 through 287.
 * This lowers the lead to 40 at quick_edit_step.
 */
internal val Res.string.quick_duration: StringResource by lazy {
      StringResource("string:quick_duration", "quick_duration", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 246, 42),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 202, 46),
      ))
    }

/**
 * German 289 through 335 (47 bytes), fallback 249 through 291 (43 bytes). The lead returns to 44.
 */
internal val Res.string.quick_edit_step: StringResource by lazy {
      StringResource("string:quick_edit_step", "quick_edit_step", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 289, 47),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 249, 43),
      ))
    }

/**
 * Both items are 25 bytes: German 337 through 361, fallback 293 through 317.
 */
internal val Res.string.quick_ftp: StringResource by lazy {
      StringResource("string:quick_ftp", "quick_ftp", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 337, 25),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 293, 25),
      ))
    }

/**
 * Stored after quick_hr_zone_line in both files. German bytes are 418 through 462 (45 bytes) and
 * fallback bytes 374 through 414 (41 bytes).
 */
internal val Res.string.quick_hr_zone: StringResource by lazy {
      StringResource("string:quick_hr_zone", "quick_hr_zone", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 418, 45),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 374, 41),
      ))
    }

/**
 * Both items are 54 bytes and are stored before quick_hr_zone: German 363 through 416, fallback
 * 319 through 372.
 */
internal val Res.string.quick_hr_zone_line: StringResource by lazy {
      StringResource("string:quick_hr_zone_line", "quick_hr_zone_line", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 363, 54),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 319, 54),
      ))
    }

/**
 * German 464 through 495 (32 bytes), fallback 416 through 451 (36 bytes). The shorter German text
 * brings the lead from 48 back to 44.
 */
internal val Res.string.quick_km: StringResource by lazy {
      StringResource("string:quick_km", "quick_km", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 464, 32),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 416, 36),
      ))
    }

/**
 * The largest quick entries: 128 German bytes at 497 through 624, and 112 fallback bytes at 453
 * through 564. The 16-byte gap lifts the lead to 60.
 */
internal val Res.string.quick_no_ftp: StringResource by lazy {
      StringResource("string:quick_no_ftp", "quick_no_ftp", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 497, 128),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 453, 112),
      ))
    }

/**
 * Both items are 33 bytes: German 626 through 658, fallback 566 through 598.
 */
internal val Res.string.quick_percent: StringResource by lazy {
      StringResource("string:quick_percent", "quick_percent", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 626, 33),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 566, 33),
      ))
    }

/**
 * Stored after quick_ramp_to in both files. German bytes are 694 through 719 and fallback bytes
 * 634 through 659, 26 bytes each.
 */
internal val Res.string.quick_ramp: StringResource by lazy {
      StringResource("string:quick_ramp", "quick_ramp", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 694, 26),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 634, 26),
      ))
    }

/**
 * Comes before quick_ramp in byte order. German bytes are 660 through 692 and fallback bytes 600
 * through 632, 33 bytes each.
 */
internal val Res.string.quick_ramp_to: StringResource by lazy {
      StringResource("string:quick_ramp_to", "quick_ramp_to", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 660, 33),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 600, 33),
      ))
    }

/**
 * German 721 through 764 (44 bytes), fallback 661 through 700 (40 bytes).
 */
internal val Res.string.quick_remove_set: StringResource by lazy {
      StringResource("string:quick_remove_set", "quick_remove_set", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 721, 44),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 661, 40),
      ))
    }

/**
 * German 766 through 814 (49 bytes), fallback 702 through 742 (41 bytes). The lead grows from 64
 * to 72.
 */
internal val Res.string.quick_remove_step: StringResource by lazy {
      StringResource("string:quick_remove_step", "quick_remove_step", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 766, 49),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 702, 41),
      ))
    }

/**
 * German 816 through 876 (61 bytes), fallback 744 through 788 (45 bytes). The 16-byte gap makes
 * the lead 88 at quick_repeat_more.
 */
internal val Res.string.quick_repeat_less: StringResource by lazy {
      StringResource("string:quick_repeat_less", "quick_repeat_less", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 816, 61),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 744, 45),
      ))
    }

/**
 * German 878 through 934 (57 bytes), fallback 790 through 834 (45 bytes). The lead becomes 100.
 */
internal val Res.string.quick_repeat_more: StringResource by lazy {
      StringResource("string:quick_repeat_more", "quick_repeat_more", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 878, 57),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 790, 45),
      ))
    }

/**
 * Both items are 29 bytes: German 936 through 964, fallback 836 through 864.
 */
internal val Res.string.quick_repeats: StringResource by lazy {
      StringResource("string:quick_repeats", "quick_repeats", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 936, 29),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 836, 29),
      ))
    }

/**
 * German 966 through 998 (33 bytes), fallback 866 through 894 (29 bytes).
 */
internal val Res.string.quick_set: StringResource by lazy {
      StringResource("string:quick_set", "quick_set", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 966, 33),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 866, 29),
      ))
    }

/**
 * Both items are 26 bytes: German 1000 through 1025, fallback 896 through 921.
 */
internal val Res.string.quick_time: StringResource by lazy {
      StringResource("string:quick_time", "quick_time", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 1000, 26),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 896, 26),
      ))
    }

/**
 * German 1027 through 1069 (43 bytes), fallback 923 through 961 (39 bytes).
 */
internal val Res.string.quick_title: StringResource by lazy {
      StringResource("string:quick_title", "quick_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 1027, 43),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 923, 39),
      ))
    }

/**
 * Both items are 27 bytes: German 1071 through 1097, fallback 963 through 989.
 */
internal val Res.string.quick_watts: StringResource by lazy {
      StringResource("string:quick_watts", "quick_watts", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 1071, 27),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 963, 27),
      ))
    }

/**
 * Highest quick offsets: German 1099 through 1128 and fallback 991 through 1020, 30 bytes each,
 * with a lead of 108.
 */
internal val Res.string.quick_zone: StringResource by lazy {
      StringResource("string:quick_zone", "quick_zone", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_quick.commonMain.cvr", 1099, 30),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_quick.commonMain.cvr", 991, 30),
      ))
    }

/**
 * Paths switch to strings_race, starting again at offset 10. German bytes are 10 through 273 (264
 * bytes) and fallback bytes 10 through 229 (220 bytes). These are the largest slices among all 100
 * properties.
 */
internal val Res.string.race_caption: StringResource by lazy {
      StringResource("string:race_caption", "race_caption", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 10, 264),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 10, 220),
      ))
    }

/**
 * German 275 through 468 (194 bytes), fallback 231 through 404 (174 bytes). The lead is 44, the
 * size gap of race_caption.
 */
internal val Res.string.race_empty_erg: StringResource by lazy {
      StringResource("string:race_empty_erg", "race_empty_erg", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 275, 194),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 231, 174),
      ))
    }

/**
 * German 470 through 631 (162 bytes), fallback 406 through 547 (142 bytes). The lead grows to 84
 * for race_erg.
 */
internal val Res.string.race_empty_running: StringResource by lazy {
      StringResource("string:race_empty_running", "race_empty_running", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 470, 162),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 406, 142),
      ))
    }

/**
 * German 633 through 660 (28 bytes), fallback 549 through 568 (20 bytes).
 */
internal val Res.string.race_erg: StringResource by lazy {
      StringResource("string:race_erg", "race_erg", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 633, 28),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 549, 20),
      ))
    }

/**
 * Stored after race_from_heart_rate and race_from_test. German bytes are 818 through 858 and
 * fallback bytes 714 through 754, 41 bytes each.
 */
internal val Res.string.race_from: StringResource by lazy {
      StringResource("string:race_from", "race_from", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 818, 41),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 714, 41),
      ))
    }

/**
 * German 662 through 757 (96 bytes), fallback 570 through 653 (84 bytes). These bytes come before
 * race_from_test and race_from in both files.
 */
internal val Res.string.race_from_heart_rate: StringResource by lazy {
      StringResource("string:race_from_heart_rate", "race_from_heart_rate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 662, 96),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 570, 84),
      ))
    }

/**
 * Both items are 58 bytes: German 759 through 816, fallback 655 through 712.
 */
internal val Res.string.race_from_test: StringResource by lazy {
      StringResource("string:race_from_test", "race_from_test", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 759, 58),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 655, 58),
      ))
    }

/**
 * German 860 through 892 (33 bytes), fallback 756 through 792 (37 bytes). The lead drops from 104
 * to 100.
 */
internal val Res.string.race_half: StringResource by lazy {
      StringResource("string:race_half", "race_half", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 860, 33),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 756, 37),
      ))
    }

/**
 * German 894 through 1099 (206 bytes), fallback 794 through 947 (154 bytes). The 52-byte
 * difference is the widest between the two languages among these properties.
 */
internal val Res.string.race_main_hint: StringResource by lazy {
      StringResource("string:race_main_hint", "race_main_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 894, 206),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 794, 154),
      ))
    }

/**
 * The fallback is longer: 44 bytes at 949 through 992 against 40 German bytes at 1101 through
 * 1140.
 */
internal val Res.string.race_main_marker: StringResource by lazy {
      StringResource("string:race_main_marker", "race_main_marker", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 1101, 40),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 949, 44),
      ))
    }

/**
 * German 1142 through 1238 (97 bytes), fallback 994 through 1074 (81 bytes).
 */
internal val Res.string.race_main_save_failed: StringResource by lazy {
      StringResource("string:race_main_save_failed", "race_main_save_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 1142, 97),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 994, 81),
      ))
    }

/**
 * Both items are 33 bytes: German 1240 through 1272, fallback 1076 through 1108.
 */
internal val Res.string.race_marathon: StringResource by lazy {
      StringResource("string:race_marathon", "race_marathon", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 1240, 33),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 1076, 33),
      ))
    }

/**
 * German 1274 through 1311 (38 bytes), fallback 1110 through 1151 (42 bytes). The lead drops to
 * 160.
 */
internal val Res.string.race_title: StringResource by lazy {
      StringResource("string:race_title", "race_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 1274, 38),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 1110, 42),
      ))
    }

/**
 * German 1313 through 1354 (42 bytes), fallback 1153 through 1190 (38 bytes).
 */
internal val Res.string.race_trend: StringResource by lazy {
      StringResource("string:race_trend", "race_trend", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 1313, 42),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 1153, 38),
      ))
    }

/**
 * German 1356 through 1411 (56 bytes), fallback 1192 through 1243 (52 bytes).
 */
internal val Res.string.race_water_class: StringResource by lazy {
      StringResource("string:race_water_class", "race_water_class", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 1356, 56),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 1192, 52),
      ))
    }

/**
 * German 1413 through 1528 (116 bytes), fallback 1245 through 1336 (92 bytes). The lead rises to
 * 192.
 */
internal val Res.string.race_water_crews: StringResource by lazy {
      StringResource("string:race_water_crews", "race_water_crews", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 1413, 116),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 1245, 92),
      ))
    }

/**
 * Highest race offsets: German 1530 through 1600 (71 bytes) and fallback 1338 through 1396 (59
 * bytes).
 */
internal val Res.string.race_water_note: StringResource by lazy {
      StringResource("string:race_water_note", "race_water_note", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_race.commonMain.cvr", 1530, 71),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_race.commonMain.cvr", 1338, 59),
      ))
    }

/**
 * Paths switch to strings_raceplan. Here the fallback offset 170 is above the German 166, so
 * neither file can be assumed to lag the other. German bytes are 166 through 199 and fallback
 * bytes 170 through 203.
 */
internal val Res.string.raceplan_bag_empty: StringResource by lazy {
      StringResource("string:raceplan_bag_empty", "raceplan_bag_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 166, 34),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 170, 34),
      ))
    }

/**
 * Both slices end at byte 288: German is 201 plus 88 minus one, and fallback is 205 plus 84 minus
 * one.
 */
internal val Res.string.raceplan_bag_uncollected: StringResource by lazy {
      StringResource("string:raceplan_bag_uncollected", "raceplan_bag_uncollected", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 201, 88),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 205, 84),
      ))
    }

/**
 * Both start at offset 290. German runs 41 bytes to 330 and the fallback runs 37 bytes to 326.
 */
internal val Res.string.raceplan_by_stage: StringResource by lazy {
      StringResource("string:raceplan_by_stage", "raceplan_by_stage", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 290, 41),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 290, 37),
      ))
    }

/**
 * German 332 through 365 (34 bytes), fallback 328 through 357 (30 bytes).
 */
internal val Res.string.raceplan_carry: StringResource by lazy {
      StringResource("string:raceplan_carry", "raceplan_carry", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 332, 34),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 328, 30),
      ))
    }

/**
 * German 367 through 413 (47 bytes), fallback 359 through 401 (43 bytes).
 */
internal val Res.string.raceplan_checkpoint: StringResource by lazy {
      StringResource("string:raceplan_checkpoint", "raceplan_checkpoint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 367, 47),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 359, 43),
      ))
    }

/**
 * German 415 through 453 (39 bytes), fallback 403 through 437 (35 bytes).
 */
internal val Res.string.raceplan_col_arrive: StringResource by lazy {
      StringResource("string:raceplan_col_arrive", "raceplan_col_arrive", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 415, 39),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 403, 35),
      ))
    }

/**
 * Both items are 39 bytes: German 455 through 493, fallback 439 through 477.
 */
internal val Res.string.raceplan_col_cutoff: StringResource by lazy {
      StringResource("string:raceplan_col_cutoff", "raceplan_col_cutoff", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 455, 39),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 439, 39),
      ))
    }

/**
 * The fallback is longer: 40 bytes at 479 through 518 against 36 German bytes at 495 through 530.
 */
internal val Res.string.raceplan_col_in_hand: StringResource by lazy {
      StringResource("string:raceplan_col_in_hand", "raceplan_col_in_hand", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 495, 36),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 479, 40),
      ))
    }

/**
 * German 532 through 567 (36 bytes), fallback 520 through 547 (28 bytes).
 */
internal val Res.string.raceplan_col_leg: StringResource by lazy {
      StringResource("string:raceplan_col_leg", "raceplan_col_leg", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 532, 36),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 520, 28),
      ))
    }

/**
 * Both items are 33 bytes: German 569 through 601, fallback 549 through 581.
 */
internal val Res.string.raceplan_col_pace: StringResource by lazy {
      StringResource("string:raceplan_col_pace", "raceplan_col_pace", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 569, 33),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 549, 33),
      ))
    }

/**
 * Both items are 33 bytes: German 603 through 635, fallback 583 through 615.
 */
internal val Res.string.raceplan_col_time: StringResource by lazy {
      StringResource("string:raceplan_col_time", "raceplan_col_time", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 603, 33),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 583, 33),
      ))
    }

/**
 * German 637 through 677 (41 bytes), fallback 617 through 653 (37 bytes).
 */
internal val Res.string.raceplan_controls: StringResource by lazy {
      StringResource("string:raceplan_controls", "raceplan_controls", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 637, 41),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 617, 37),
      ))
    }

/**
 * Stored after both longer crew keys. German bytes are 788 through 816 and fallback bytes 752
 * through 780.
 */
internal val Res.string.raceplan_crew: StringResource by lazy {
      StringResource("string:raceplan_crew", "raceplan_crew", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 788, 29),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 752, 29),
      ))
    }

/**
 * Both items are 52 bytes: German 679 through 730, fallback 655 through 706.
 */
internal val Res.string.raceplan_crew_hands_over: StringResource by lazy {
      StringResource("string:raceplan_crew_hands_over", "raceplan_crew_hands_over", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 679, 52),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 655, 52),
      ))
    }

/**
 * German 732 through 786 (55 bytes), fallback 708 through 750 (43 bytes).
 */
internal val Res.string.raceplan_crew_notes: StringResource by lazy {
      StringResource("string:raceplan_crew_notes", "raceplan_crew_notes", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 732, 55),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 708, 43),
      ))
    }

/**
 * Both items are 37 bytes: German 818 through 854, fallback 782 through 818.
 */
internal val Res.string.raceplan_dark: StringResource by lazy {
      StringResource("string:raceplan_dark", "raceplan_dark", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 818, 37),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 782, 37),
      ))
    }

/**
 * German 856 through 908 (53 bytes), fallback 820 through 864 (45 bytes).
 */
internal val Res.string.raceplan_details_hide: StringResource by lazy {
      StringResource("string:raceplan_details_hide", "raceplan_details_hide", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 856, 53),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 820, 45),
      ))
    }

/**
 * Both items are 41 bytes: German 910 through 950, fallback 866 through 906.
 */
internal val Res.string.raceplan_details_show: StringResource by lazy {
      StringResource("string:raceplan_details_show", "raceplan_details_show", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 910, 41),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 866, 41),
      ))
    }

/**
 * German 952 through 985 (34 bytes), fallback 908 through 937 (30 bytes).
 */
internal val Res.string.raceplan_draft: StringResource by lazy {
      StringResource("string:raceplan_draft", "raceplan_draft", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 952, 34),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 908, 30),
      ))
    }

/**
 * Both items are 37 bytes: German 987 through 1023, fallback 939 through 975.
 */
internal val Res.string.raceplan_drop_bag: StringResource by lazy {
      StringResource("string:raceplan_drop_bag", "raceplan_drop_bag", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 987, 37),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 939, 37),
      ))
    }

/**
 * Both items are 46 bytes: German 1025 through 1070, fallback 977 through 1022.
 */
internal val Res.string.raceplan_eat_until: StringResource by lazy {
      StringResource("string:raceplan_eat_until", "raceplan_eat_until", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 1025, 46),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 977, 46),
      ))
    }

/**
 * German 1072 through 1125 (54 bytes), fallback 1024 through 1069 (46 bytes).
 */
internal val Res.string.raceplan_empty: StringResource by lazy {
      StringResource("string:raceplan_empty", "raceplan_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 1072, 54),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 1024, 46),
      ))
    }

/**
 * German 1127 through 1168 (42 bytes), fallback 1071 through 1108 (38 bytes).
 */
internal val Res.string.raceplan_equipment: StringResource by lazy {
      StringResource("string:raceplan_equipment", "raceplan_equipment", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 1127, 42),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 1071, 38),
      ))
    }

/**
 * Highest raceplan offsets: German 1170 through 1211 and fallback 1110 through 1147, with a lead
 * of 60.
 */
internal val Res.string.raceplan_finalized: StringResource by lazy {
      StringResource("string:raceplan_finalized", "raceplan_finalized", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_raceplan.commonMain.cvr", 1170, 42),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr", 1110, 38),
      ))
    }
