/*
 * Maps 100 string keys for the athlete app's activity screens to their stored text, with one
 * German and one default entry per key. Each key has an init function that builds a
 * StringResource, a lazy property in _CommonMainString0 that caches it, and an internal Res.string
 * getter that returns the cached value. _collectCommonMainString0Resources reads every property
 * into a caller's map by key, so one call builds all 100 resources. The only shared state is the
 * MD path prefix and the lazy cache, and the calls need no set order.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.ExperimentalResourceApi
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Every item path starts with this prefix. For example, MD +
 * "values-de/strings_activities.commonMain.cvr" gives
 * "composeResources/app.caltetor.athlete.resources/values-de/strings_activities.commonMain.cvr".
 * If it no longer matches where the packaged files live, every lookup in this file fails at once.
 */
private const val MD: String = "composeResources/app.caltetor.athlete.resources/"

/**
 * Opts the object into the library's ExperimentalResourceApi, so its members may use APIs carrying
 * that marker without a compiler warning or error.
 */
@OptIn(ExperimentalResourceApi::class)
private object _CommonMainString0 {
  /**
   * Properties are sorted by key, character by character, and the collector uses the same order.
   * Comparing the two lists line by line shows a missing or extra key.
   */
  public val activities_empty: StringResource by 
      lazy { init_activities_empty() }

  public val activities_fallback_name: StringResource by 
      lazy { init_activities_fallback_name() }

  public val activities_filter_all_sports: StringResource by 
      lazy { init_activities_filter_all_sports() }

  public val activities_filter_date: StringResource by 
      lazy { init_activities_filter_date() }

  public val activities_filter_reset: StringResource by 
      lazy { init_activities_filter_reset() }

  public val activities_filter_search: StringResource by 
      lazy { init_activities_filter_search() }

  public val activities_filter_sport: StringResource by 
      lazy { init_activities_filter_sport() }

  public val activities_load_more_failed: StringResource by 
      lazy { init_activities_load_more_failed() }

  public val activities_no_match: StringResource by 
      lazy { init_activities_no_match() }

  /**
   * activities_range_30 sorts before activities_range_7 because the ordering compares characters,
   * and '3' comes before '7'. Numeric order is not kept, so don't reorder these by value.
   */
  public val activities_range_30: StringResource by 
      lazy { init_activities_range_30() }

  public val activities_range_7: StringResource by 
      lazy { init_activities_range_7() }

  public val activities_range_90: StringResource by 
      lazy { init_activities_range_90() }

  public val activities_range_picker_title: StringResource by 
      lazy { init_activities_range_picker_title() }

  public val activities_range_year: StringResource by 
      lazy { init_activities_range_year() }

  public val activities_search_clear: StringResource by 
      lazy { init_activities_search_clear() }

  public val activities_search_hint: StringResource by 
      lazy { init_activities_search_hint() }

  public val activities_sort_highest_tss: StringResource by 
      lazy { init_activities_sort_highest_tss() }

  public val activities_sort_longest_distance: StringResource by 
      lazy { init_activities_sort_longest_distance() }

  public val activities_sort_longest_duration: StringResource by 
      lazy { init_activities_sort_longest_duration() }

  public val activities_sort_lowest_tss: StringResource by 
      lazy { init_activities_sort_lowest_tss() }

  public val activities_sort_newest: StringResource by 
      lazy { init_activities_sort_newest() }

  public val activities_sort_oldest: StringResource by 
      lazy { init_activities_sort_oldest() }

  public val activities_sort_shortest_distance: StringResource by 
      lazy { init_activities_sort_shortest_distance() }

  public val activities_sort_shortest_duration: StringResource by 
      lazy { init_activities_sort_shortest_duration() }

  public val activity_assigned_workout: StringResource by 
      lazy { init_activity_assigned_workout() }

  public val activity_avg_cadence: StringResource by 
      lazy { init_activity_avg_cadence() }

  public val activity_avg_hr: StringResource by 
      lazy { init_activity_avg_hr() }

  public val activity_avg_pace: StringResource by 
      lazy { init_activity_avg_pace() }

  public val activity_avg_power: StringResource by 
      lazy { init_activity_avg_power() }

  public val activity_avg_speed: StringResource by 
      lazy { init_activity_avg_speed() }

  public val activity_avg_split: StringResource by 
      lazy { init_activity_avg_split() }

  public val activity_avg_w_kg: StringResource by 
      lazy { init_activity_avg_w_kg() }

  public val activity_calories: StringResource by 
      lazy { init_activity_calories() }

  public val activity_coach_messages: StringResource by 
      lazy { init_activity_coach_messages() }

  public val activity_edit: StringResource by 
      lazy { init_activity_edit() }

  public val activity_edit_description: StringResource by 
      lazy { init_activity_edit_description() }

  public val activity_edit_gear: StringResource by 
      lazy { init_activity_edit_gear() }

  public val activity_edit_hide_list: StringResource by 
      lazy { init_activity_edit_hide_list() }

  public val activity_edit_my_gear: StringResource by 
      lazy { init_activity_edit_my_gear() }

  public val activity_edit_name: StringResource by 
      lazy { init_activity_edit_name() }

  public val activity_edit_name_hint: StringResource by 
      lazy { init_activity_edit_name_hint() }

  public val activity_edit_retired: StringResource by 
      lazy { init_activity_edit_retired() }

  public val activity_edit_show_list: StringResource by 
      lazy { init_activity_edit_show_list() }

  public val activity_edit_sport: StringResource by 
      lazy { init_activity_edit_sport() }

  public val activity_edit_visibility: StringResource by 
      lazy { init_activity_edit_visibility() }

  public val activity_exercise: StringResource by 
      lazy { init_activity_exercise() }

  public val activity_feedback_add: StringResource by 
      lazy { init_activity_feedback_add() }

  public val activity_feedback_already_recorded: StringResource by 
      lazy { init_activity_feedback_already_recorded() }

  public val activity_feedback_coach_response: StringResource by 
      lazy { init_activity_feedback_coach_response() }

  public val activity_feedback_edit: StringResource by 
      lazy { init_activity_feedback_edit() }

  public val activity_feedback_empty: StringResource by 
      lazy { init_activity_feedback_empty() }

  public val activity_feedback_locked: StringResource by 
      lazy { init_activity_feedback_locked() }

  public val activity_feedback_notes: StringResource by 
      lazy { init_activity_feedback_notes() }

  public val activity_feedback_notes_hint: StringResource by 
      lazy { init_activity_feedback_notes_hint() }

  public val activity_feedback_save: StringResource by 
      lazy { init_activity_feedback_save() }

  public val activity_feedback_title: StringResource by 
      lazy { init_activity_feedback_title() }

  public val activity_feel: StringResource by 
      lazy { init_activity_feel() }

  public val activity_feel_average: StringResource by 
      lazy { init_activity_feel_average() }

  public val activity_feel_below_average: StringResource by 
      lazy { init_activity_feel_below_average() }

  public val activity_feel_excellent: StringResource by 
      lazy { init_activity_feel_excellent() }

  public val activity_feel_good: StringResource by 
      lazy { init_activity_feel_good() }

  public val activity_feel_high: StringResource by 
      lazy { init_activity_feel_high() }

  public val activity_feel_low: StringResource by 
      lazy { init_activity_feel_low() }

  public val activity_feel_poor: StringResource by 
      lazy { init_activity_feel_poor() }

  public val activity_link_cross_discipline: StringResource by 
      lazy { init_activity_link_cross_discipline() }

  public val activity_link_nearby_days: StringResource by 
      lazy { init_activity_link_nearby_days() }

  public val activity_link_substitution: StringResource by 
      lazy { init_activity_link_substitution() }

  public val activity_link_this_day: StringResource by 
      lazy { init_activity_link_this_day() }

  public val activity_link_workout: StringResource by 
      lazy { init_activity_link_workout() }

  /**
   * activity_linked_workout follows activity_link_workout because '_' sorts before 'e'. The key
   * must stay exactly as spelled in the collector and the init function.
   */
  public val activity_linked_workout: StringResource by 
      lazy { init_activity_linked_workout() }

  public val activity_loading_charts: StringResource by 
      lazy { init_activity_loading_charts() }

  public val activity_machine_failed: StringResource by 
      lazy { init_activity_machine_failed() }

  public val activity_machine_named: StringResource by 
      lazy { init_activity_machine_named() }

  public val activity_machine_other: StringResource by 
      lazy { init_activity_machine_other() }

  public val activity_machine_title: StringResource by 
      lazy { init_activity_machine_title() }

  public val activity_machine_unnamed: StringResource by 
      lazy { init_activity_machine_unnamed() }

  public val activity_max_hr: StringResource by 
      lazy { init_activity_max_hr() }

  public val activity_max_power: StringResource by 
      lazy { init_activity_max_power() }

  public val activity_max_w_kg: StringResource by 
      lazy { init_activity_max_w_kg() }

  public val activity_more: StringResource by 
      lazy { init_activity_more() }

  public val activity_no_streams: StringResource by 
      lazy { init_activity_no_streams() }

  public val activity_reps_only: StringResource by 
      lazy { init_activity_reps_only() }

  public val activity_reps_weight: StringResource by 
      lazy { init_activity_reps_weight() }

  public val activity_route: StringResource by 
      lazy { init_activity_route() }

  public val activity_rpe: StringResource by 
      lazy { init_activity_rpe() }

  public val activity_rpe_easy: StringResource by 
      lazy { init_activity_rpe_easy() }

  public val activity_rpe_hard: StringResource by 
      lazy { init_activity_rpe_hard() }

  public val activity_rpe_high: StringResource by 
      lazy { init_activity_rpe_high() }

  public val activity_rpe_long: StringResource by 
      lazy { init_activity_rpe_long() }

  public val activity_rpe_low: StringResource by 
      lazy { init_activity_rpe_low() }

  public val activity_rpe_maximum: StringResource by 
      lazy { init_activity_rpe_maximum() }

  public val activity_rpe_moderate: StringResource by 
      lazy { init_activity_rpe_moderate() }

  public val activity_rpe_very_hard: StringResource by 
      lazy { init_activity_rpe_very_hard() }

  public val activity_scale_not_set: StringResource by 
      lazy { init_activity_scale_not_set() }

  public val activity_seat_race: StringResource by 
      lazy { init_activity_seat_race() }

  public val activity_seat_race_line: StringResource by 
      lazy { init_activity_seat_race_line() }

  public val activity_streams: StringResource by 
      lazy { init_activity_streams() }

  public val activity_streams_unavailable: StringResource by 
      lazy { init_activity_streams_unavailable() }

  public val activity_strength: StringResource by 
      lazy { init_activity_strength() }

  /**
   * The last of the 100 properties. A new key needs a property here, a put in the collector, a
   * getter and an init function, or it is unreachable by one of the two access paths.
   */
  public val activity_title: StringResource by 
      lazy { init_activity_title() }
}

/**
 * Fills the caller's map with all 100 resources, keyed by the same string as each property name.
 * Reading each property forces its lazy initializer, so after the call every StringResource
 * exists. put replaces an existing entry under the same key, so repeat calls leave the map
 * unchanged because each value is the same cached instance. The annotation marks this for the
 * library's internal use rather than app code.
 */
@InternalResourceApi
internal fun _collectCommonMainString0Resources(map: MutableMap<String, StringResource>) {
  // The map key must equal the key field inside the matching init function. A lookup by this
  // string then yields a resource whose own key agrees.
  map.put("activities_empty", _CommonMainString0.activities_empty)
  map.put("activities_fallback_name", _CommonMainString0.activities_fallback_name)
  map.put("activities_filter_all_sports", _CommonMainString0.activities_filter_all_sports)
  map.put("activities_filter_date", _CommonMainString0.activities_filter_date)
  map.put("activities_filter_reset", _CommonMainString0.activities_filter_reset)
  map.put("activities_filter_search", _CommonMainString0.activities_filter_search)
  map.put("activities_filter_sport", _CommonMainString0.activities_filter_sport)
  map.put("activities_load_more_failed", _CommonMainString0.activities_load_more_failed)
  map.put("activities_no_match", _CommonMainString0.activities_no_match)
  map.put("activities_range_30", _CommonMainString0.activities_range_30)
  map.put("activities_range_7", _CommonMainString0.activities_range_7)
  map.put("activities_range_90", _CommonMainString0.activities_range_90)
  map.put("activities_range_picker_title", _CommonMainString0.activities_range_picker_title)
  map.put("activities_range_year", _CommonMainString0.activities_range_year)
  map.put("activities_search_clear", _CommonMainString0.activities_search_clear)
  map.put("activities_search_hint", _CommonMainString0.activities_search_hint)
  map.put("activities_sort_highest_tss", _CommonMainString0.activities_sort_highest_tss)
  map.put("activities_sort_longest_distance", _CommonMainString0.activities_sort_longest_distance)
  map.put("activities_sort_longest_duration", _CommonMainString0.activities_sort_longest_duration)
  map.put("activities_sort_lowest_tss", _CommonMainString0.activities_sort_lowest_tss)
  map.put("activities_sort_newest", _CommonMainString0.activities_sort_newest)
  map.put("activities_sort_oldest", _CommonMainString0.activities_sort_oldest)
  map.put("activities_sort_shortest_distance", _CommonMainString0.activities_sort_shortest_distance)
  map.put("activities_sort_shortest_duration", _CommonMainString0.activities_sort_shortest_duration)
  map.put("activity_assigned_workout", _CommonMainString0.activity_assigned_workout)
  map.put("activity_avg_cadence", _CommonMainString0.activity_avg_cadence)
  map.put("activity_avg_hr", _CommonMainString0.activity_avg_hr)
  map.put("activity_avg_pace", _CommonMainString0.activity_avg_pace)
  map.put("activity_avg_power", _CommonMainString0.activity_avg_power)
  map.put("activity_avg_speed", _CommonMainString0.activity_avg_speed)
  map.put("activity_avg_split", _CommonMainString0.activity_avg_split)
  map.put("activity_avg_w_kg", _CommonMainString0.activity_avg_w_kg)
  map.put("activity_calories", _CommonMainString0.activity_calories)
  map.put("activity_coach_messages", _CommonMainString0.activity_coach_messages)
  map.put("activity_edit", _CommonMainString0.activity_edit)
  map.put("activity_edit_description", _CommonMainString0.activity_edit_description)
  map.put("activity_edit_gear", _CommonMainString0.activity_edit_gear)
  map.put("activity_edit_hide_list", _CommonMainString0.activity_edit_hide_list)
  map.put("activity_edit_my_gear", _CommonMainString0.activity_edit_my_gear)
  map.put("activity_edit_name", _CommonMainString0.activity_edit_name)
  map.put("activity_edit_name_hint", _CommonMainString0.activity_edit_name_hint)
  map.put("activity_edit_retired", _CommonMainString0.activity_edit_retired)
  map.put("activity_edit_show_list", _CommonMainString0.activity_edit_show_list)
  map.put("activity_edit_sport", _CommonMainString0.activity_edit_sport)
  map.put("activity_edit_visibility", _CommonMainString0.activity_edit_visibility)
  map.put("activity_exercise", _CommonMainString0.activity_exercise)
  map.put("activity_feedback_add", _CommonMainString0.activity_feedback_add)
  map.put("activity_feedback_already_recorded", _CommonMainString0.activity_feedback_already_recorded)
  map.put("activity_feedback_coach_response", _CommonMainString0.activity_feedback_coach_response)
  map.put("activity_feedback_edit", _CommonMainString0.activity_feedback_edit)
  map.put("activity_feedback_empty", _CommonMainString0.activity_feedback_empty)
  map.put("activity_feedback_locked", _CommonMainString0.activity_feedback_locked)
  map.put("activity_feedback_notes", _CommonMainString0.activity_feedback_notes)
  map.put("activity_feedback_notes_hint", _CommonMainString0.activity_feedback_notes_hint)
  map.put("activity_feedback_save", _CommonMainString0.activity_feedback_save)
  map.put("activity_feedback_title", _CommonMainString0.activity_feedback_title)
  map.put("activity_feel", _CommonMainString0.activity_feel)
  map.put("activity_feel_average", _CommonMainString0.activity_feel_average)
  map.put("activity_feel_below_average", _CommonMainString0.activity_feel_below_average)
  map.put("activity_feel_excellent", _CommonMainString0.activity_feel_excellent)
  map.put("activity_feel_good", _CommonMainString0.activity_feel_good)
  map.put("activity_feel_high", _CommonMainString0.activity_feel_high)
  map.put("activity_feel_low", _CommonMainString0.activity_feel_low)
  map.put("activity_feel_poor", _CommonMainString0.activity_feel_poor)
  map.put("activity_link_cross_discipline", _CommonMainString0.activity_link_cross_discipline)
  map.put("activity_link_nearby_days", _CommonMainString0.activity_link_nearby_days)
  map.put("activity_link_substitution", _CommonMainString0.activity_link_substitution)
  map.put("activity_link_this_day", _CommonMainString0.activity_link_this_day)
  map.put("activity_link_workout", _CommonMainString0.activity_link_workout)
  map.put("activity_linked_workout", _CommonMainString0.activity_linked_workout)
  map.put("activity_loading_charts", _CommonMainString0.activity_loading_charts)
  map.put("activity_machine_failed", _CommonMainString0.activity_machine_failed)
  map.put("activity_machine_named", _CommonMainString0.activity_machine_named)
  map.put("activity_machine_other", _CommonMainString0.activity_machine_other)
  map.put("activity_machine_title", _CommonMainString0.activity_machine_title)
  map.put("activity_machine_unnamed", _CommonMainString0.activity_machine_unnamed)
  map.put("activity_max_hr", _CommonMainString0.activity_max_hr)
  map.put("activity_max_power", _CommonMainString0.activity_max_power)
  map.put("activity_max_w_kg", _CommonMainString0.activity_max_w_kg)
  map.put("activity_more", _CommonMainString0.activity_more)
  map.put("activity_no_streams", _CommonMainString0.activity_no_streams)
  map.put("activity_reps_only", _CommonMainString0.activity_reps_only)
  map.put("activity_reps_weight", _CommonMainString0.activity_reps_weight)
  map.put("activity_route", _CommonMainString0.activity_route)
  map.put("activity_rpe", _CommonMainString0.activity_rpe)
  map.put("activity_rpe_easy", _CommonMainString0.activity_rpe_easy)
  map.put("activity_rpe_hard", _CommonMainString0.activity_rpe_hard)
  map.put("activity_rpe_high", _CommonMainString0.activity_rpe_high)
  map.put("activity_rpe_long", _CommonMainString0.activity_rpe_long)
  map.put("activity_rpe_low", _CommonMainString0.activity_rpe_low)
  map.put("activity_rpe_maximum", _CommonMainString0.activity_rpe_maximum)
  map.put("activity_rpe_moderate", _CommonMainString0.activity_rpe_moderate)
  map.put("activity_rpe_very_hard", _CommonMainString0.activity_rpe_very_hard)
  map.put("activity_scale_not_set", _CommonMainString0.activity_scale_not_set)
  map.put("activity_seat_race", _CommonMainString0.activity_seat_race)
  map.put("activity_seat_race_line", _CommonMainString0.activity_seat_race_line)
  map.put("activity_streams", _CommonMainString0.activity_streams)
  map.put("activity_streams_unavailable", _CommonMainString0.activity_streams_unavailable)
  map.put("activity_strength", _CommonMainString0.activity_strength)
  // The final entry. The map ends with exactly 100 entries from this function, one per property,
  // assuming the caller passed a map without clashing keys from elsewhere.
  map.put("activity_title", _CommonMainString0.activity_title)
}

/**
 * The getter returns the object's cached instance, so repeated reads never allocate a new
 * StringResource. The first read from anywhere, here or in the collector, triggers the one
 * construction.
 */
internal val Res.string.activities_empty: StringResource
  get() = _CommonMainString0.activities_empty

/**
 * The library picks the item whose qualifiers match the current environment, here language "de".
 * The item with an empty qualifier set is the fallback when nothing matches. The two numbers are
 * the entry's byte offset and size in the file, so German text is read from bytes 186 to 305 and
 * default text from 174 to 281. The id is "string:" followed by the key.
 */
private fun init_activities_empty(): StringResource = StringResource(
  id = "string:activities_empty", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 186, 120),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 174, 108),
  ), 
  key = "activities_empty",
)

internal val Res.string.activities_fallback_name: StringResource
  get() = _CommonMainString0.activities_fallback_name

/**
 * German spans 307 to 354 (48 bytes), one byte after activities_empty's German entry ends at 305.
 * Entries are packed in sequence, so a wrong offset would read a neighbour's bytes. Default spans
 * 283 to 326.
 */
private fun init_activities_fallback_name(): StringResource = StringResource(
  id = "string:activities_fallback_name", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 307, 48),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 283, 44),
  ), 
  key = "activities_fallback_name",
)

internal val Res.string.activities_filter_all_sports: StringResource
  get() = _CommonMainString0.activities_filter_all_sports

/**
 * German reads 56 bytes from 356, ending at 411. Default reads 52 bytes from 328, ending at 379.
 * The German and default offsets differ because each file packs entries by its own sizes.
 */
private fun init_activities_filter_all_sports(): StringResource = StringResource(
  id = "string:activities_filter_all_sports", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 356, 56),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 328, 52),
  ), 
  key = "activities_filter_all_sports",
)

internal val Res.string.activities_filter_date: StringResource
  get() = _CommonMainString0.activities_filter_date

/**
 * German 413 plus 42 ends at 454, and default 381 plus 38 ends at 418. Both pairs stay in the same
 * activities file under their own language folder.
 */
private fun init_activities_filter_date(): StringResource = StringResource(
  id = "string:activities_filter_date", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 413, 42),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 381, 38),
  ), 
  key = "activities_filter_date",
)

internal val Res.string.activities_filter_reset: StringResource
  get() = _CommonMainString0.activities_filter_reset

/**
 * German runs 12 bytes longer than default (51 against 39), so from here the German offsets drift
 * further ahead of the default ones: 456 against 420.
 */
private fun init_activities_filter_reset(): StringResource = StringResource(
  id = "string:activities_filter_reset", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 456, 51),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 420, 39),
  ), 
  key = "activities_filter_reset",
)

internal val Res.string.activities_filter_search: StringResource
  get() = _CommonMainString0.activities_filter_search

/**
 * Both items are 40 bytes, German from 508 to 547 and default from 460 to 499. The same size does
 * not mean the same offset, because earlier entries differ.
 */
private fun init_activities_filter_search(): StringResource = StringResource(
  id = "string:activities_filter_search", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 508, 40),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 460, 40),
  ), 
  key = "activities_filter_search",
)

internal val Res.string.activities_filter_sport: StringResource
  get() = _CommonMainString0.activities_filter_sport

/**
 * German 549 to 591 (43 bytes), default 501 to 539 (39 bytes). Each starts one byte after the
 * previous entry in its file.
 */
private fun init_activities_filter_sport(): StringResource = StringResource(
  id = "string:activities_filter_sport", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 549, 43),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 501, 39),
  ), 
  key = "activities_filter_sport",
)

internal val Res.string.activities_load_more_failed: StringResource
  get() = _CommonMainString0.activities_load_more_failed

/**
 * German is 91 bytes from 593 and default 71 bytes from 541. A size is fixed per file, so editing
 * one file's text without its offsets would break every later entry in that file.
 */
private fun init_activities_load_more_failed(): StringResource = StringResource(
  id = "string:activities_load_more_failed", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 593, 91),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 541, 71),
  ), 
  key = "activities_load_more_failed",
)

internal val Res.string.activities_no_match: StringResource
  get() = _CommonMainString0.activities_no_match

/**
 * German 685 to 767 (83 bytes), default 613 to 687 (75 bytes).
 */
private fun init_activities_no_match(): StringResource = StringResource(
  id = "string:activities_no_match", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 685, 83),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 613, 75),
  ), 
  key = "activities_no_match",
)

internal val Res.string.activities_range_30: StringResource
  get() = _CommonMainString0.activities_range_30

/**
 * German 769 to 815 (47 bytes), default 689 to 731 (43 bytes). This range key is stored before
 * activities_range_7 in both files, matching the character order of the keys.
 */
private fun init_activities_range_30(): StringResource = StringResource(
  id = "string:activities_range_30", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 769, 47),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 689, 43),
  ), 
  key = "activities_range_30",
)

internal val Res.string.activities_range_7: StringResource
  get() = _CommonMainString0.activities_range_7

/**
 * German 817 to 862 (46 bytes), default 733 to 774 (42 bytes). Both sit right after
 * activities_range_30's entries.
 */
private fun init_activities_range_7(): StringResource = StringResource(
  id = "string:activities_range_7", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 817, 46),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 733, 42),
  ), 
  key = "activities_range_7",
)

internal val Res.string.activities_range_90: StringResource
  get() = _CommonMainString0.activities_range_90

/**
 * German 864 to 910 (47 bytes), default 776 to 818 (43 bytes). The German and default sizes match
 * those of activities_range_30.
 */
private fun init_activities_range_90(): StringResource = StringResource(
  id = "string:activities_range_90", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 864, 47),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 776, 43),
  ), 
  key = "activities_range_90",
)

internal val Res.string.activities_range_picker_title: StringResource
  get() = _CommonMainString0.activities_range_picker_title

/**
 * German 912 to 972 (61 bytes), default 820 to 872 (53 bytes).
 */
private fun init_activities_range_picker_title(): StringResource = StringResource(
  id = "string:activities_range_picker_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 912, 61),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 820, 53),
  ), 
  key = "activities_range_picker_title",
)

internal val Res.string.activities_range_year: StringResource
  get() = _CommonMainString0.activities_range_year

/**
 * German 974 to 1018 (45 bytes), default 874 to 914 (41 bytes). This is the last of the range keys
 * in both files.
 */
private fun init_activities_range_year(): StringResource = StringResource(
  id = "string:activities_range_year", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 974, 45),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 874, 41),
  ), 
  key = "activities_range_year",
)

internal val Res.string.activities_search_clear: StringResource
  get() = _CommonMainString0.activities_search_clear

/**
 * German 1020 to 1070 (51 bytes), default 916 to 962 (47 bytes).
 */
private fun init_activities_search_clear(): StringResource = StringResource(
  id = "string:activities_search_clear", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 1020, 51),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 916, 47),
  ), 
  key = "activities_search_clear",
)

internal val Res.string.activities_search_hint: StringResource
  get() = _CommonMainString0.activities_search_hint

/**
 * German 1072 to 1125 (54 bytes), default 964 to 1013 (50 bytes).
 */
private fun init_activities_search_hint(): StringResource = StringResource(
  id = "string:activities_search_hint", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 1072, 54),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 964, 50),
  ), 
  key = "activities_search_hint",
)

internal val Res.string.activities_sort_highest_tss: StringResource
  get() = _CommonMainString0.activities_sort_highest_tss

/**
 * German 1127 to 1181 (55 bytes), default 1015 to 1065 (51 bytes). This is the first of eight sort
 * keys, each stored in key order.
 */
private fun init_activities_sort_highest_tss(): StringResource = StringResource(
  id = "string:activities_sort_highest_tss", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 1127, 55),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 1015, 51),
  ), 
  key = "activities_sort_highest_tss",
)

internal val Res.string.activities_sort_longest_distance: StringResource
  get() = _CommonMainString0.activities_sort_longest_distance

/**
 * Both entries are 64 bytes, German from 1183 to 1246 and default from 1067 to 1130.
 */
private fun init_activities_sort_longest_distance(): StringResource = StringResource(
  id = "string:activities_sort_longest_distance", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 1183, 64),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 1067, 64),
  ), 
  key = "activities_sort_longest_distance",
)

internal val Res.string.activities_sort_longest_duration: StringResource
  get() = _CommonMainString0.activities_sort_longest_duration

/**
 * Here the default entry is longer, 64 bytes against German's 60. German spans 1248 to 1307 and
 * default 1132 to 1195.
 */
private fun init_activities_sort_longest_duration(): StringResource = StringResource(
  id = "string:activities_sort_longest_duration", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 1248, 60),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 1132, 64),
  ), 
  key = "activities_sort_longest_duration",
)

internal val Res.string.activities_sort_lowest_tss: StringResource
  get() = _CommonMainString0.activities_sort_lowest_tss

/**
 * German 1309 to 1362 (54 bytes), default 1197 to 1246 (50 bytes).
 */
private fun init_activities_sort_lowest_tss(): StringResource = StringResource(
  id = "string:activities_sort_lowest_tss", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 1309, 54),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 1197, 50),
  ), 
  key = "activities_sort_lowest_tss",
)

internal val Res.string.activities_sort_newest: StringResource
  get() = _CommonMainString0.activities_sort_newest

/**
 * German 1364 to 1413 (50 bytes), default 1248 to 1293 (46 bytes).
 */
private fun init_activities_sort_newest(): StringResource = StringResource(
  id = "string:activities_sort_newest", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 1364, 50),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 1248, 46),
  ), 
  key = "activities_sort_newest",
)

internal val Res.string.activities_sort_oldest: StringResource
  get() = _CommonMainString0.activities_sort_oldest

/**
 * German 1415 to 1464 (50 bytes), default 1295 to 1340 (46 bytes). The sizes match
 * activities_sort_newest in each language.
 */
private fun init_activities_sort_oldest(): StringResource = StringResource(
  id = "string:activities_sort_oldest", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 1415, 50),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 1295, 46),
  ), 
  key = "activities_sort_oldest",
)

internal val Res.string.activities_sort_shortest_distance: StringResource
  get() = _CommonMainString0.activities_sort_shortest_distance

/**
 * Both are 65 bytes, German from 1466 to 1530 and default from 1342 to 1406.
 */
private fun init_activities_sort_shortest_distance(): StringResource = StringResource(
  id = "string:activities_sort_shortest_distance", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 1466, 65),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 1342, 65),
  ), 
  key = "activities_sort_shortest_distance",
)

internal val Res.string.activities_sort_shortest_duration: StringResource
  get() = _CommonMainString0.activities_sort_shortest_duration

/**
 * This is the last entry read from strings_activities. German spans 1532 to 1592 (61 bytes) and
 * default 1408 to 1472 (65 bytes), with default the longer one.
 */
private fun init_activities_sort_shortest_duration(): StringResource = StringResource(
  id = "string:activities_sort_shortest_duration", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activities.commonMain.cvr", 1532, 61),
    ResourceItem(setOf(), "${MD}values/strings_activities.commonMain.cvr", 1408, 65),
  ), 
  key = "activities_sort_shortest_duration",
)

internal val Res.string.activity_assigned_workout: StringResource
  get() = _CommonMainString0.activity_assigned_workout

/**
 * Switches to strings_activity, a different file. Offsets count from that file's own start, so
 * both items begin at 10: German covers 10 to 70 and default 10 to 66.
 */
private fun init_activity_assigned_workout(): StringResource = StringResource(
  id = "string:activity_assigned_workout", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 10, 61),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 10, 57),
  ), 
  key = "activity_assigned_workout",
)

internal val Res.string.activity_avg_cadence: StringResource
  get() = _CommonMainString0.activity_avg_cadence

/**
 * German 72 to 111 (40 bytes) and default 68 to 111 (44 bytes) end on the same byte, though German
 * starts four bytes later.
 */
private fun init_activity_avg_cadence(): StringResource = StringResource(
  id = "string:activity_avg_cadence", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 72, 40),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 68, 44),
  ), 
  key = "activity_avg_cadence",
)

internal val Res.string.activity_avg_hr: StringResource
  get() = _CommonMainString0.activity_avg_hr

/**
 * Both items are identical in offset and size, 113 to 143 (31 bytes). They still point at
 * different files through their qualifier folder.
 */
private fun init_activity_avg_hr(): StringResource = StringResource(
  id = "string:activity_avg_hr", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 113, 31),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 113, 31),
  ), 
  key = "activity_avg_hr",
)

internal val Res.string.activity_avg_pace: StringResource
  get() = _CommonMainString0.activity_avg_pace

/**
 * German and default again coincide, reading 37 bytes from 145 to 181 in their respective files.
 */
private fun init_activity_avg_pace(): StringResource = StringResource(
  id = "string:activity_avg_pace", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 145, 37),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 145, 37),
  ), 
  key = "activity_avg_pace",
)

internal val Res.string.activity_avg_power: StringResource
  get() = _CommonMainString0.activity_avg_power

/**
 * The offsets still match at 183, but German takes 42 bytes (to 224) and default 38 (to 220). From
 * here the two files' offsets diverge.
 */
private fun init_activity_avg_power(): StringResource = StringResource(
  id = "string:activity_avg_power", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 183, 42),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 183, 38),
  ), 
  key = "activity_avg_power",
)

internal val Res.string.activity_avg_speed: StringResource
  get() = _CommonMainString0.activity_avg_speed

/**
 * German 226 to 267 (42 bytes), default 222 to 259 (38 bytes). The four-byte lead set by
 * activity_avg_power carries through.
 */
private fun init_activity_avg_speed(): StringResource = StringResource(
  id = "string:activity_avg_speed", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 226, 42),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 222, 38),
  ), 
  key = "activity_avg_speed",
)

internal val Res.string.activity_avg_split: StringResource
  get() = _CommonMainString0.activity_avg_split

/**
 * Both are 38 bytes, German from 269 to 306 and default from 261 to 298. The lead grows to eight
 * bytes.
 */
private fun init_activity_avg_split(): StringResource = StringResource(
  id = "string:activity_avg_split", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 269, 38),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 261, 38),
  ), 
  key = "activity_avg_split",
)

internal val Res.string.activity_avg_w_kg: StringResource
  get() = _CommonMainString0.activity_avg_w_kg

/**
 * Both are 37 bytes, German from 308 to 344 and default from 300 to 336.
 */
private fun init_activity_avg_w_kg(): StringResource = StringResource(
  id = "string:activity_avg_w_kg", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 308, 37),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 300, 37),
  ), 
  key = "activity_avg_w_kg",
)

internal val Res.string.activity_calories: StringResource
  get() = _CommonMainString0.activity_calories

/**
 * Both are 37 bytes, German from 346 to 382 and default from 338 to 374.
 */
private fun init_activity_calories(): StringResource = StringResource(
  id = "string:activity_calories", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 346, 37),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 338, 37),
  ), 
  key = "activity_calories",
)

internal val Res.string.activity_coach_messages: StringResource
  get() = _CommonMainString0.activity_coach_messages

/**
 * German 384 to 438 (55 bytes), default 376 to 426 (51 bytes).
 */
private fun init_activity_coach_messages(): StringResource = StringResource(
  id = "string:activity_coach_messages", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 384, 55),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 376, 51),
  ), 
  key = "activity_coach_messages",
)

internal val Res.string.activity_edit: StringResource
  get() = _CommonMainString0.activity_edit

/**
 * Read from strings_activity_edit. Though first by key, this entry sits late in the file, with
 * German at 650 to 698 and default at 602 to 642. File order does not follow key order here.
 */
private fun init_activity_edit(): StringResource = StringResource(
  id = "string:activity_edit", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_edit.commonMain.cvr", 650, 49),
    ResourceItem(setOf(), "${MD}values/strings_activity_edit.commonMain.cvr", 602, 41),
  ), 
  key = "activity_edit",
)

internal val Res.string.activity_edit_description: StringResource
  get() = _CommonMainString0.activity_edit_description

/**
 * German starts at 101 and default at 109, both 49 bytes. Here the default entry sits eight bytes
 * later in its file than the German one.
 */
private fun init_activity_edit_description(): StringResource = StringResource(
  id = "string:activity_edit_description", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_edit.commonMain.cvr", 101, 49),
    ResourceItem(setOf(), "${MD}values/strings_activity_edit.commonMain.cvr", 109, 49),
  ), 
  key = "activity_edit_description",
)

internal val Res.string.activity_edit_gear: StringResource
  get() = _CommonMainString0.activity_edit_gear

/**
 * German 151 to 208 (58 bytes) and default 159 to 208 (50 bytes) end on the same byte.
 */
private fun init_activity_edit_gear(): StringResource = StringResource(
  id = "string:activity_edit_gear", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_edit.commonMain.cvr", 151, 58),
    ResourceItem(setOf(), "${MD}values/strings_activity_edit.commonMain.cvr", 159, 50),
  ), 
  key = "activity_edit_gear",
)

internal val Res.string.activity_edit_hide_list: StringResource
  get() = _CommonMainString0.activity_edit_hide_list

/**
 * Both start at 210, German for 55 bytes (to 264) and default for 51 (to 260).
 */
private fun init_activity_edit_hide_list(): StringResource = StringResource(
  id = "string:activity_edit_hide_list", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_edit.commonMain.cvr", 210, 55),
    ResourceItem(setOf(), "${MD}values/strings_activity_edit.commonMain.cvr", 210, 51),
  ), 
  key = "activity_edit_hide_list",
)

internal val Res.string.activity_edit_my_gear: StringResource
  get() = _CommonMainString0.activity_edit_my_gear

/**
 * German 266 to 318 (53 bytes), default 262 to 302 (41 bytes).
 */
private fun init_activity_edit_my_gear(): StringResource = StringResource(
  id = "string:activity_edit_my_gear", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_edit.commonMain.cvr", 266, 53),
    ResourceItem(setOf(), "${MD}values/strings_activity_edit.commonMain.cvr", 262, 41),
  ), 
  key = "activity_edit_my_gear",
)

internal val Res.string.activity_edit_name: StringResource
  get() = _CommonMainString0.activity_edit_name

/**
 * Stored after activity_edit_name_hint in both files, although its key sorts first. German spans
 * 424 to 457 and default 384 to 417, both 34 bytes.
 */
private fun init_activity_edit_name(): StringResource = StringResource(
  id = "string:activity_edit_name", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_edit.commonMain.cvr", 424, 34),
    ResourceItem(setOf(), "${MD}values/strings_activity_edit.commonMain.cvr", 384, 34),
  ), 
  key = "activity_edit_name",
)

internal val Res.string.activity_edit_name_hint: StringResource
  get() = _CommonMainString0.activity_edit_name_hint

/**
 * Precedes activity_edit_name in both files. German covers 320 to 422 (103 bytes) and default 304
 * to 382 (79 bytes).
 */
private fun init_activity_edit_name_hint(): StringResource = StringResource(
  id = "string:activity_edit_name_hint", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_edit.commonMain.cvr", 320, 103),
    ResourceItem(setOf(), "${MD}values/strings_activity_edit.commonMain.cvr", 304, 79),
  ), 
  key = "activity_edit_name_hint",
)

internal val Res.string.activity_edit_retired: StringResource
  get() = _CommonMainString0.activity_edit_retired

/**
 * German 459 to 503 (45 bytes), default 419 to 459 (41 bytes).
 */
private fun init_activity_edit_retired(): StringResource = StringResource(
  id = "string:activity_edit_retired", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_edit.commonMain.cvr", 459, 45),
    ResourceItem(setOf(), "${MD}values/strings_activity_edit.commonMain.cvr", 419, 41),
  ), 
  key = "activity_edit_retired",
)

internal val Res.string.activity_edit_show_list: StringResource
  get() = _CommonMainString0.activity_edit_show_list

/**
 * Default is the longer entry here: 51 bytes from 461 to 511, against German's 47 from 505 to 551.
 */
private fun init_activity_edit_show_list(): StringResource = StringResource(
  id = "string:activity_edit_show_list", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_edit.commonMain.cvr", 505, 47),
    ResourceItem(setOf(), "${MD}values/strings_activity_edit.commonMain.cvr", 461, 51),
  ), 
  key = "activity_edit_show_list",
)

internal val Res.string.activity_edit_sport: StringResource
  get() = _CommonMainString0.activity_edit_sport

/**
 * German 553 to 591 (39 bytes), default 513 to 547 (35 bytes).
 */
private fun init_activity_edit_sport(): StringResource = StringResource(
  id = "string:activity_edit_sport", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_edit.commonMain.cvr", 553, 39),
    ResourceItem(setOf(), "${MD}values/strings_activity_edit.commonMain.cvr", 513, 35),
  ), 
  key = "activity_edit_sport",
)

internal val Res.string.activity_edit_visibility: StringResource
  get() = _CommonMainString0.activity_edit_visibility

/**
 * German 593 to 648 (56 bytes), default 549 to 600 (52 bytes). The next entries in both files are
 * activity_edit's, at 650 and 602.
 */
private fun init_activity_edit_visibility(): StringResource = StringResource(
  id = "string:activity_edit_visibility", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_edit.commonMain.cvr", 593, 56),
    ResourceItem(setOf(), "${MD}values/strings_activity_edit.commonMain.cvr", 549, 52),
  ), 
  key = "activity_edit_visibility",
)

internal val Res.string.activity_exercise: StringResource
  get() = _CommonMainString0.activity_exercise

/**
 * Back in strings_activity. German is 33 bytes from 440 to 472 and default 37 bytes from 428 to
 * 464. The German entry follows activity_coach_messages, which ends at 438.
 */
private fun init_activity_exercise(): StringResource = StringResource(
  id = "string:activity_exercise", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 440, 33),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 428, 37),
  ), 
  key = "activity_exercise",
)

internal val Res.string.activity_feedback_add: StringResource
  get() = _CommonMainString0.activity_feedback_add

/**
 * German 474 to 530 (57 bytes), default 466 to 510 (45 bytes).
 */
private fun init_activity_feedback_add(): StringResource = StringResource(
  id = "string:activity_feedback_add", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 474, 57),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 466, 45),
  ), 
  key = "activity_feedback_add",
)

internal val Res.string.activity_feedback_already_recorded: StringResource
  get() = _CommonMainString0.activity_feedback_already_recorded

/**
 * German 532 to 621 (90 bytes), default 512 to 597 (86 bytes).
 */
private fun init_activity_feedback_already_recorded(): StringResource = StringResource(
  id = "string:activity_feedback_already_recorded", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 532, 90),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 512, 86),
  ), 
  key = "activity_feedback_already_recorded",
)

internal val Res.string.activity_feedback_coach_response: StringResource
  get() = _CommonMainString0.activity_feedback_coach_response

/**
 * German 623 to 690 (68 bytes), default 599 to 662 (64 bytes).
 */
private fun init_activity_feedback_coach_response(): StringResource = StringResource(
  id = "string:activity_feedback_coach_response", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 623, 68),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 599, 64),
  ), 
  key = "activity_feedback_coach_response",
)

internal val Res.string.activity_feedback_edit: StringResource
  get() = _CommonMainString0.activity_feedback_edit

/**
 * German 692 to 737 (46 bytes), default 664 to 701 (38 bytes).
 */
private fun init_activity_feedback_edit(): StringResource = StringResource(
  id = "string:activity_feedback_edit", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 692, 46),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 664, 38),
  ), 
  key = "activity_feedback_edit",
)

internal val Res.string.activity_feedback_empty: StringResource
  get() = _CommonMainString0.activity_feedback_empty

/**
 * German 739 to 841 (103 bytes), default 703 to 789 (87 bytes).
 */
private fun init_activity_feedback_empty(): StringResource = StringResource(
  id = "string:activity_feedback_empty", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 739, 103),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 703, 87),
  ), 
  key = "activity_feedback_empty",
)

internal val Res.string.activity_feedback_locked: StringResource
  get() = _CommonMainString0.activity_feedback_locked

/**
 * At 132 bytes this German entry is among the larger ones in the file, running from 843 to 974.
 * Default covers 791 to 902 (112 bytes).
 */
private fun init_activity_feedback_locked(): StringResource = StringResource(
  id = "string:activity_feedback_locked", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 843, 132),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 791, 112),
  ), 
  key = "activity_feedback_locked",
)

internal val Res.string.activity_feedback_notes: StringResource
  get() = _CommonMainString0.activity_feedback_notes

/**
 * Follows activity_feedback_notes_hint in both files, although its key sorts first. German spans
 * 1093 to 1147 and default 1033 to 1087, both 55 bytes.
 */
private fun init_activity_feedback_notes(): StringResource = StringResource(
  id = "string:activity_feedback_notes", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1093, 55),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1033, 55),
  ), 
  key = "activity_feedback_notes",
)

internal val Res.string.activity_feedback_notes_hint: StringResource
  get() = _CommonMainString0.activity_feedback_notes_hint

/**
 * The default entry is longer here, 128 bytes from 904 to 1031, against German's 116 from 976 to
 * 1091.
 */
private fun init_activity_feedback_notes_hint(): StringResource = StringResource(
  id = "string:activity_feedback_notes_hint", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 976, 116),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 904, 128),
  ), 
  key = "activity_feedback_notes_hint",
)

internal val Res.string.activity_feedback_save: StringResource
  get() = _CommonMainString0.activity_feedback_save

/**
 * German 1149 to 1202 (54 bytes), default 1089 to 1138 (50 bytes).
 */
private fun init_activity_feedback_save(): StringResource = StringResource(
  id = "string:activity_feedback_save", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1149, 54),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1089, 50),
  ), 
  key = "activity_feedback_save",
)

internal val Res.string.activity_feedback_title: StringResource
  get() = _CommonMainString0.activity_feedback_title

/**
 * Both are 51 bytes, German from 1204 to 1254 and default from 1140 to 1190.
 */
private fun init_activity_feedback_title(): StringResource = StringResource(
  id = "string:activity_feedback_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1204, 51),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1140, 51),
  ), 
  key = "activity_feedback_title",
)

internal val Res.string.activity_feel: StringResource
  get() = _CommonMainString0.activity_feel

/**
 * Stored after every activity_feel_ entry. German starts at 1581, one byte past
 * activity_feel_poor's end at 1579, and reads 41 bytes. Default reads 37 bytes from 1489.
 */
private fun init_activity_feel(): StringResource = StringResource(
  id = "string:activity_feel", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1581, 41),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1489, 37),
  ), 
  key = "activity_feel",
)

internal val Res.string.activity_feel_average: StringResource
  get() = _CommonMainString0.activity_feel_average

/**
 * German 1256 to 1300 (45 bytes), default 1192 to 1232 (41 bytes). This is the first of the feel
 * entries in both files.
 */
private fun init_activity_feel_average(): StringResource = StringResource(
  id = "string:activity_feel_average", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1256, 45),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1192, 41),
  ), 
  key = "activity_feel_average",
)

internal val Res.string.activity_feel_below_average: StringResource
  get() = _CommonMainString0.activity_feel_below_average

/**
 * German 1302 to 1364 (63 bytes), default 1234 to 1288 (55 bytes).
 */
private fun init_activity_feel_below_average(): StringResource = StringResource(
  id = "string:activity_feel_below_average", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1302, 63),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1234, 55),
  ), 
  key = "activity_feel_below_average",
)

internal val Res.string.activity_feel_excellent: StringResource
  get() = _CommonMainString0.activity_feel_excellent

/**
 * German 1366 to 1416 (51 bytes), default 1290 to 1332 (43 bytes).
 */
private fun init_activity_feel_excellent(): StringResource = StringResource(
  id = "string:activity_feel_excellent", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1366, 51),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1290, 43),
  ), 
  key = "activity_feel_excellent",
)

internal val Res.string.activity_feel_good: StringResource
  get() = _CommonMainString0.activity_feel_good

/**
 * German is the shorter entry, 30 bytes from 1418 to 1447, against default's 34 from 1334 to 1367.
 */
private fun init_activity_feel_good(): StringResource = StringResource(
  id = "string:activity_feel_good", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1418, 30),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1334, 34),
  ), 
  key = "activity_feel_good",
)

internal val Res.string.activity_feel_high: StringResource
  get() = _CommonMainString0.activity_feel_high

/**
 * German 1449 to 1498 (50 bytes), default 1369 to 1414 (46 bytes).
 */
private fun init_activity_feel_high(): StringResource = StringResource(
  id = "string:activity_feel_high", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1449, 50),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1369, 46),
  ), 
  key = "activity_feel_high",
)

internal val Res.string.activity_feel_low: StringResource
  get() = _CommonMainString0.activity_feel_low

/**
 * German 1500 to 1540 (41 bytes), default 1416 to 1452 (37 bytes).
 */
private fun init_activity_feel_low(): StringResource = StringResource(
  id = "string:activity_feel_low", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1500, 41),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1416, 37),
  ), 
  key = "activity_feel_low",
)

internal val Res.string.activity_feel_poor: StringResource
  get() = _CommonMainString0.activity_feel_poor

/**
 * German 1542 to 1579 (38 bytes), default 1454 to 1487 (34 bytes). In each file the next entry is
 * activity_feel's.
 */
private fun init_activity_feel_poor(): StringResource = StringResource(
  id = "string:activity_feel_poor", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1542, 38),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1454, 34),
  ), 
  key = "activity_feel_poor",
)

internal val Res.string.activity_link_cross_discipline: StringResource
  get() = _CommonMainString0.activity_link_cross_discipline

/**
 * Default is longer, 66 bytes from 1527 to 1592, against German's 62 from 1623 to 1684.
 */
private fun init_activity_link_cross_discipline(): StringResource = StringResource(
  id = "string:activity_link_cross_discipline", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1623, 62),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1527, 66),
  ), 
  key = "activity_link_cross_discipline",
)

internal val Res.string.activity_link_nearby_days: StringResource
  get() = _CommonMainString0.activity_link_nearby_days

/**
 * German 1686 to 1738 (53 bytes), default 1594 to 1642 (49 bytes).
 */
private fun init_activity_link_nearby_days(): StringResource = StringResource(
  id = "string:activity_link_nearby_days", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1686, 53),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1594, 49),
  ), 
  key = "activity_link_nearby_days",
)

internal val Res.string.activity_link_substitution: StringResource
  get() = _CommonMainString0.activity_link_substitution

/**
 * German 1740 to 1793 (54 bytes), default 1644 to 1693 (50 bytes).
 */
private fun init_activity_link_substitution(): StringResource = StringResource(
  id = "string:activity_link_substitution", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1740, 54),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1644, 50),
  ), 
  key = "activity_link_substitution",
)

internal val Res.string.activity_link_this_day: StringResource
  get() = _CommonMainString0.activity_link_this_day

/**
 * German 1795 to 1840 (46 bytes), default 1695 to 1736 (42 bytes).
 */
private fun init_activity_link_this_day(): StringResource = StringResource(
  id = "string:activity_link_this_day", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1795, 46),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1695, 42),
  ), 
  key = "activity_link_this_day",
)

internal val Res.string.activity_link_workout: StringResource
  get() = _CommonMainString0.activity_link_workout

/**
 * German 1842 to 1914 (73 bytes), default 1738 to 1802 (65 bytes).
 */
private fun init_activity_link_workout(): StringResource = StringResource(
  id = "string:activity_link_workout", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1842, 73),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1738, 65),
  ), 
  key = "activity_link_workout",
)

internal val Res.string.activity_linked_workout: StringResource
  get() = _CommonMainString0.activity_linked_workout

/**
 * German 1916 to 1970 (55 bytes), default 1804 to 1854 (51 bytes).
 */
private fun init_activity_linked_workout(): StringResource = StringResource(
  id = "string:activity_linked_workout", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1916, 55),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1804, 51),
  ), 
  key = "activity_linked_workout",
)

internal val Res.string.activity_loading_charts: StringResource
  get() = _CommonMainString0.activity_loading_charts

/**
 * Both are 55 bytes, German from 1972 to 2026 and default from 1856 to 1910.
 */
private fun init_activity_loading_charts(): StringResource = StringResource(
  id = "string:activity_loading_charts", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 1972, 55),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1856, 55),
  ), 
  key = "activity_loading_charts",
)

internal val Res.string.activity_machine_failed: StringResource
  get() = _CommonMainString0.activity_machine_failed

/**
 * Opens strings_activity_machine, where counting restarts. Both items begin at 10, German for 95
 * bytes (to 104) and default for 75 (to 84).
 */
private fun init_activity_machine_failed(): StringResource = StringResource(
  id = "string:activity_machine_failed", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_machine.commonMain.cvr", 10, 95),
    ResourceItem(setOf(), "${MD}values/strings_activity_machine.commonMain.cvr", 10, 75),
  ), 
  key = "activity_machine_failed",
)

internal val Res.string.activity_machine_named: StringResource
  get() = _CommonMainString0.activity_machine_named

/**
 * German 106 to 247 (142 bytes), default 86 to 199 (114 bytes). These are the largest sizes in
 * this file's set.
 */
private fun init_activity_machine_named(): StringResource = StringResource(
  id = "string:activity_machine_named", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_machine.commonMain.cvr", 106, 142),
    ResourceItem(setOf(), "${MD}values/strings_activity_machine.commonMain.cvr", 86, 114),
  ), 
  key = "activity_machine_named",
)

internal val Res.string.activity_machine_other: StringResource
  get() = _CommonMainString0.activity_machine_other

/**
 * German 249 to 310 (62 bytes), default 201 to 258 (58 bytes).
 */
private fun init_activity_machine_other(): StringResource = StringResource(
  id = "string:activity_machine_other", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_machine.commonMain.cvr", 249, 62),
    ResourceItem(setOf(), "${MD}values/strings_activity_machine.commonMain.cvr", 201, 58),
  ), 
  key = "activity_machine_other",
)

internal val Res.string.activity_machine_title: StringResource
  get() = _CommonMainString0.activity_machine_title

/**
 * Both are 50 bytes, German from 312 to 361 and default from 260 to 309.
 */
private fun init_activity_machine_title(): StringResource = StringResource(
  id = "string:activity_machine_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_machine.commonMain.cvr", 312, 50),
    ResourceItem(setOf(), "${MD}values/strings_activity_machine.commonMain.cvr", 260, 50),
  ), 
  key = "activity_machine_title",
)

internal val Res.string.activity_machine_unnamed: StringResource
  get() = _CommonMainString0.activity_machine_unnamed

/**
 * German 363 to 474 (112 bytes), default 311 to 414 (104 bytes). This is the last machine entry.
 */
private fun init_activity_machine_unnamed(): StringResource = StringResource(
  id = "string:activity_machine_unnamed", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_machine.commonMain.cvr", 363, 112),
    ResourceItem(setOf(), "${MD}values/strings_activity_machine.commonMain.cvr", 311, 104),
  ), 
  key = "activity_machine_unnamed",
)

internal val Res.string.activity_max_hr: StringResource
  get() = _CommonMainString0.activity_max_hr

/**
 * Returns to strings_activity, continuing after activity_loading_charts. Both entries are 31
 * bytes, German from 2028 to 2058 and default from 1912 to 1942.
 */
private fun init_activity_max_hr(): StringResource = StringResource(
  id = "string:activity_max_hr", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2028, 31),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1912, 31),
  ), 
  key = "activity_max_hr",
)

internal val Res.string.activity_max_power: StringResource
  get() = _CommonMainString0.activity_max_power

/**
 * German 2060 to 2101 (42 bytes), default 1944 to 1981 (38 bytes).
 */
private fun init_activity_max_power(): StringResource = StringResource(
  id = "string:activity_max_power", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2060, 42),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1944, 38),
  ), 
  key = "activity_max_power",
)

internal val Res.string.activity_max_w_kg: StringResource
  get() = _CommonMainString0.activity_max_w_kg

/**
 * Both are 37 bytes, German from 2103 to 2139 and default from 1983 to 2019.
 */
private fun init_activity_max_w_kg(): StringResource = StringResource(
  id = "string:activity_max_w_kg", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2103, 37),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 1983, 37),
  ), 
  key = "activity_max_w_kg",
)

internal val Res.string.activity_more: StringResource
  get() = _CommonMainString0.activity_more

/**
 * Though its key begins like the strings_activity keys, this reads from strings_activity_edit.
 * German covers 700 to 744, after activity_edit's 650 to 698, and default covers 644 to 680.
 * Moving text between files would require changing the path as well as the offsets.
 */
private fun init_activity_more(): StringResource = StringResource(
  id = "string:activity_more", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity_edit.commonMain.cvr", 700, 45),
    ResourceItem(setOf(), "${MD}values/strings_activity_edit.commonMain.cvr", 644, 37),
  ), 
  key = "activity_more",
)

internal val Res.string.activity_no_streams: StringResource
  get() = _CommonMainString0.activity_no_streams

/**
 * Both are 83 bytes, German from 2141 to 2223 and default from 2021 to 2103.
 */
private fun init_activity_no_streams(): StringResource = StringResource(
  id = "string:activity_no_streams", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2141, 83),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2021, 83),
  ), 
  key = "activity_no_streams",
)

internal val Res.string.activity_reps_only: StringResource
  get() = _CommonMainString0.activity_reps_only

/**
 * Both are 38 bytes, German from 2225 to 2262 and default from 2105 to 2142.
 */
private fun init_activity_reps_only(): StringResource = StringResource(
  id = "string:activity_reps_only", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2225, 38),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2105, 38),
  ), 
  key = "activity_reps_only",
)

internal val Res.string.activity_reps_weight: StringResource
  get() = _CommonMainString0.activity_reps_weight

/**
 * Both are 48 bytes, German from 2264 to 2311 and default from 2144 to 2191.
 */
private fun init_activity_reps_weight(): StringResource = StringResource(
  id = "string:activity_reps_weight", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2264, 48),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2144, 48),
  ), 
  key = "activity_reps_weight",
)

internal val Res.string.activity_route: StringResource
  get() = _CommonMainString0.activity_route

/**
 * German 2313 to 2346 (34 bytes), default 2193 to 2222 (30 bytes).
 */
private fun init_activity_route(): StringResource = StringResource(
  id = "string:activity_route", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2313, 34),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2193, 30),
  ), 
  key = "activity_route",
)

internal val Res.string.activity_rpe: StringResource
  get() = _CommonMainString0.activity_rpe

/**
 * Stored after every activity_rpe_ entry, although its key sorts before them. Both are 24 bytes,
 * German from 2703 to 2726 and default from 2567 to 2590.
 */
private fun init_activity_rpe(): StringResource = StringResource(
  id = "string:activity_rpe", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2703, 24),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2567, 24),
  ), 
  key = "activity_rpe",
)

internal val Res.string.activity_rpe_easy: StringResource
  get() = _CommonMainString0.activity_rpe_easy

/**
 * Both are 33 bytes, German from 2348 to 2380 and default from 2224 to 2256. This is the first RPE
 * entry in both files.
 */
private fun init_activity_rpe_easy(): StringResource = StringResource(
  id = "string:activity_rpe_easy", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2348, 33),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2224, 33),
  ), 
  key = "activity_rpe_easy",
)

internal val Res.string.activity_rpe_hard: StringResource
  get() = _CommonMainString0.activity_rpe_hard

/**
 * Both are 33 bytes, German from 2382 to 2414 and default from 2258 to 2290.
 */
private fun init_activity_rpe_hard(): StringResource = StringResource(
  id = "string:activity_rpe_hard", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2382, 33),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2258, 33),
  ), 
  key = "activity_rpe_hard",
)

internal val Res.string.activity_rpe_high: StringResource
  get() = _CommonMainString0.activity_rpe_high

/**
 * Both are 41 bytes, German from 2416 to 2456 and default from 2292 to 2332.
 */
private fun init_activity_rpe_high(): StringResource = StringResource(
  id = "string:activity_rpe_high", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2416, 41),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2292, 41),
  ), 
  key = "activity_rpe_high",
)

internal val Res.string.activity_rpe_long: StringResource
  get() = _CommonMainString0.activity_rpe_long

/**
 * German 2458 to 2534 (77 bytes), default 2334 to 2402 (69 bytes).
 */
private fun init_activity_rpe_long(): StringResource = StringResource(
  id = "string:activity_rpe_long", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2458, 77),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2334, 69),
  ), 
  key = "activity_rpe_long",
)

internal val Res.string.activity_rpe_low: StringResource
  get() = _CommonMainString0.activity_rpe_low

/**
 * Both are 36 bytes, German from 2536 to 2571 and default from 2404 to 2439.
 */
private fun init_activity_rpe_low(): StringResource = StringResource(
  id = "string:activity_rpe_low", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2536, 36),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2404, 36),
  ), 
  key = "activity_rpe_low",
)

internal val Res.string.activity_rpe_maximum: StringResource
  get() = _CommonMainString0.activity_rpe_maximum

/**
 * Both are 40 bytes, German from 2573 to 2612 and default from 2441 to 2480.
 */
private fun init_activity_rpe_maximum(): StringResource = StringResource(
  id = "string:activity_rpe_maximum", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2573, 40),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2441, 40),
  ), 
  key = "activity_rpe_maximum",
)

internal val Res.string.activity_rpe_moderate: StringResource
  get() = _CommonMainString0.activity_rpe_moderate

/**
 * Both are 41 bytes, German from 2614 to 2654 and default from 2482 to 2522.
 */
private fun init_activity_rpe_moderate(): StringResource = StringResource(
  id = "string:activity_rpe_moderate", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2614, 41),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2482, 41),
  ), 
  key = "activity_rpe_moderate",
)

internal val Res.string.activity_rpe_very_hard: StringResource
  get() = _CommonMainString0.activity_rpe_very_hard

/**
 * German 2656 to 2701 (46 bytes), default 2524 to 2565 (42 bytes). activity_rpe's entries follow
 * next in both files.
 */
private fun init_activity_rpe_very_hard(): StringResource = StringResource(
  id = "string:activity_rpe_very_hard", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2656, 46),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2524, 42),
  ), 
  key = "activity_rpe_very_hard",
)

internal val Res.string.activity_scale_not_set: StringResource
  get() = _CommonMainString0.activity_scale_not_set

/**
 * German 2728 to 2777 (50 bytes), default 2592 to 2633 (42 bytes).
 */
private fun init_activity_scale_not_set(): StringResource = StringResource(
  id = "string:activity_scale_not_set", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2728, 50),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2592, 42),
  ), 
  key = "activity_scale_not_set",
)

internal val Res.string.activity_seat_race: StringResource
  get() = _CommonMainString0.activity_seat_race

/**
 * Stored after activity_seat_race_line. Both are 38 bytes, German from 2855 to 2892 and default
 * from 2711 to 2748.
 */
private fun init_activity_seat_race(): StringResource = StringResource(
  id = "string:activity_seat_race", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2855, 38),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2711, 38),
  ), 
  key = "activity_seat_race",
)

internal val Res.string.activity_seat_race_line: StringResource
  get() = _CommonMainString0.activity_seat_race_line

/**
 * Precedes activity_seat_race in both files. Both are 75 bytes, German from 2779 to 2853 and
 * default from 2635 to 2709.
 */
private fun init_activity_seat_race_line(): StringResource = StringResource(
  id = "string:activity_seat_race_line", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2779, 75),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2635, 75),
  ), 
  key = "activity_seat_race_line",
)

internal val Res.string.activity_streams: StringResource
  get() = _CommonMainString0.activity_streams

/**
 * Stored after activity_streams_unavailable. Both are 36 bytes, German from 2967 to 3002 and
 * default from 2815 to 2850.
 */
private fun init_activity_streams(): StringResource = StringResource(
  id = "string:activity_streams", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2967, 36),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2815, 36),
  ), 
  key = "activity_streams",
)

internal val Res.string.activity_streams_unavailable: StringResource
  get() = _CommonMainString0.activity_streams_unavailable

/**
 * German 2894 to 2965 (72 bytes), default 2750 to 2813 (64 bytes).
 */
private fun init_activity_streams_unavailable(): StringResource = StringResource(
  id = "string:activity_streams_unavailable", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 2894, 72),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2750, 64),
  ), 
  key = "activity_streams_unavailable",
)

internal val Res.string.activity_strength: StringResource
  get() = _CommonMainString0.activity_strength

/**
 * Default is longer, 49 bytes from 2852 to 2900, against German's 45 from 3004 to 3048.
 */
private fun init_activity_strength(): StringResource = StringResource(
  id = "string:activity_strength", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3004, 45),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2852, 49),
  ), 
  key = "activity_strength",
)

/**
 * The last getter. Like the others, it reads the lazy property, so it shares one instance with the
 * map filled by the collector.
 */
internal val Res.string.activity_title: StringResource
  get() = _CommonMainString0.activity_title

/**
 * Furthest into strings_activity: German reads 38 bytes from 3050 to 3087 and default 34 bytes
 * from 2902 to 2935. Entries added after it would start past those ends.
 */
private fun init_activity_title(): StringResource = StringResource(
  id = "string:activity_title", 
  items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3050, 38),
    ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2902, 34),
  ), 
  key = "activity_title",
)
