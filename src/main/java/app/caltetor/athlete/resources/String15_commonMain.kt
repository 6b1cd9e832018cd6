/*
 * Declares lazily built German and default-language string resources for the strength, subtype,
 * synced-titles, team, tpiece and trace groups, and fills a lookup map with them. The collect
 * function takes a map supplied by the caller and puts each resource under its key. Reading each
 * property runs its lazy initializer, so one call to the collect function builds every resource
 * declared here. Each StringResource holds two items: one qualified for German and one unqualified
 * fallback. Each item names a .cvr file under MD and a byte offset and length inside it, and the
 * Compose resources library picks the item that matches the current locale. The map key, the part
 * of the id after "string:" and the key field all repeat the property name, and they must stay
 * identical.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * This prefix is joined in front of every item path. For example,
 * "${MD}values-de/strings_team.commonMain.cvr" becomes
 * composeResources/app.caltetor.athlete.resources/values-de/strings_team.commonMain.cvr. Changing
 * it points every item in this file at another directory, so it has to match where the .cvr files
 * are packaged.
 */
private const val MD: String = "composeResources/app.caltetor.athlete.resources/"
/**
 * This is an opt-in marker from the Compose resources library: any caller must opt in to
 * InternalResourceApi or the call does not compile. The function only adds entries. It neither
 * clears the map nor checks existing keys, so MutableMap.put replaces a key that is already
 * present and leaves entries added by other collectors in place.
 */
@InternalResourceApi
internal fun _collectCommonMainString15Resources(map: MutableMap<String, StringResource>) {
  // Each put reads the extension property on the right, which constructs its StringResource on
  // first access. Calling this function twice reuses the cached instances and simply overwrites
  // each key with the same object.
  map.put("strength_start_empty", Res.string.strength_start_empty)
  map.put("strength_start_set", Res.string.strength_start_set)
  map.put("strength_start_workout", Res.string.strength_start_workout)
  map.put("strength_started_at", Res.string.strength_started_at)
  map.put("strength_summary_duration", Res.string.strength_summary_duration)
  map.put("strength_summary_exercise_time", Res.string.strength_summary_exercise_time)
  map.put("strength_summary_exercises", Res.string.strength_summary_exercises)
  map.put("strength_summary_muscles", Res.string.strength_summary_muscles)
  map.put("strength_summary_reps", Res.string.strength_summary_reps)
  map.put("strength_summary_rest", Res.string.strength_summary_rest)
  map.put("strength_summary_sets", Res.string.strength_summary_sets)
  // The map order is alphabetical, but the files store sets_value before sets: German 7926 against
  // 7982, default 7222 against 7274. Offsets, not declaration order, locate each entry.
  map.put("strength_summary_sets_value", Res.string.strength_summary_sets_value)
  map.put("strength_summary_volume", Res.string.strength_summary_volume)
  map.put("strength_summary_work", Res.string.strength_summary_work)
  map.put("strength_title", Res.string.strength_title)
  map.put("strength_type_all", Res.string.strength_type_all)
  map.put("strength_type_core", Res.string.strength_type_core)
  map.put("strength_type_mobility", Res.string.strength_type_mobility)
  map.put("strength_type_plyometrics", Res.string.strength_type_plyometrics)
  map.put("strength_type_strength", Res.string.strength_type_strength)
  map.put("strength_type_yoga", Res.string.strength_type_yoga)
  // These three wait keys are stored in the strength files in reverse order: hint_running at 8417,
  // hint at 8662, then wait_exercises at 8875 in German. Reordering these puts has no effect on
  // lookup.
  map.put("strength_wait_exercises", Res.string.strength_wait_exercises)
  map.put("strength_wait_exercises_hint", Res.string.strength_wait_exercises_hint)
  map.put("strength_wait_exercises_hint_running", Res.string.strength_wait_exercises_hint_running)
  map.put("strength_wait_sets", Res.string.strength_wait_sets)
  map.put("strength_wait_sets_hint", Res.string.strength_wait_sets_hint)
  map.put("strength_workouts", Res.string.strength_workouts)
  // The subtype keys resolve into the strings_subtypes files. In both the German and the default
  // file, their first entry starts at byte 10.
  map.put("subtype_backcountry_skiing", Res.string.subtype_backcountry_skiing)
  map.put("subtype_cyclocross", Res.string.subtype_cyclocross)
  map.put("subtype_e_bike", Res.string.subtype_e_bike)
  map.put("subtype_gravel_cycling", Res.string.subtype_gravel_cycling)
  map.put("subtype_indoor_cycling", Res.string.subtype_indoor_cycling)
  map.put("subtype_indoor_running", Res.string.subtype_indoor_running)
  map.put("subtype_indoor_sport", Res.string.subtype_indoor_sport)
  map.put("subtype_lap_swimming", Res.string.subtype_lap_swimming)
  map.put("subtype_mountain_biking", Res.string.subtype_mountain_biking)
  map.put("subtype_obstacle_run", Res.string.subtype_obstacle_run)
  map.put("subtype_open_water", Res.string.subtype_open_water)
  map.put("subtype_resort_skiing", Res.string.subtype_resort_skiing)
  map.put("subtype_road_cycling", Res.string.subtype_road_cycling)
  map.put("subtype_road_running", Res.string.subtype_road_running)
  map.put("subtype_track_cycling", Res.string.subtype_track_cycling)
  map.put("subtype_track_running", Res.string.subtype_track_running)
  map.put("subtype_treadmill", Res.string.subtype_treadmill)
  map.put("subtype_virtual_running", Res.string.subtype_virtual_running)
  map.put("subtype_virtual_sport", Res.string.subtype_virtual_sport)
  // The synced-title keys read from the strings_synced_titles files, where confirm_title is stored
  // before confirm: German 717 against 789, default 581 against 641.
  map.put("synced_titles_confirm", Res.string.synced_titles_confirm)
  map.put("synced_titles_confirm_title", Res.string.synced_titles_confirm_title)
  map.put("synced_titles_failed", Res.string.synced_titles_failed)
  map.put("synced_titles_hide", Res.string.synced_titles_hide)
  map.put("synced_titles_hiding_past", Res.string.synced_titles_hiding_past)
  map.put("synced_titles_hint", Res.string.synced_titles_hint)
  // The team keys read from the strings_team files. The entry for marked_absent_excuse_declined
  // sits before marked_absent in both files, although it is put after it here.
  map.put("team_answer_by", Res.string.team_answer_by)
  map.put("team_cancelled", Res.string.team_cancelled)
  map.put("team_cant_make_it", Res.string.team_cant_make_it)
  map.put("team_change_accepted", Res.string.team_change_accepted)
  map.put("team_change_comment_quoted", Res.string.team_change_comment_quoted)
  map.put("team_change_declined", Res.string.team_change_declined)
  map.put("team_change_new_answer", Res.string.team_change_new_answer)
  map.put("team_change_pending", Res.string.team_change_pending)
  map.put("team_change_prompt", Res.string.team_change_prompt)
  map.put("team_change_reason", Res.string.team_change_reason)
  map.put("team_change_send", Res.string.team_change_send)
  map.put("team_change_withdraw", Res.string.team_change_withdraw)
  map.put("team_deadline_passed", Res.string.team_deadline_passed)
  map.put("team_empty", Res.string.team_empty)
  map.put("team_going", Res.string.team_going)
  map.put("team_leave_waiting_list", Res.string.team_leave_waiting_list)
  map.put("team_marked_absent", Res.string.team_marked_absent)
  map.put("team_marked_absent_excuse_declined", Res.string.team_marked_absent_excuse_declined)
  map.put("team_marked_attended", Res.string.team_marked_attended)
  map.put("team_marked_excused", Res.string.team_marked_excused)
  map.put("team_marked_late", Res.string.team_marked_late)
  map.put("team_my_workout", Res.string.team_my_workout)
  map.put("team_no_club", Res.string.team_no_club)
  map.put("team_places_taken", Res.string.team_places_taken)
  map.put("team_request_change", Res.string.team_request_change)
  map.put("team_rsvp_closed", Res.string.team_rsvp_closed)
  map.put("team_rsvp_going", Res.string.team_rsvp_going)
  map.put("team_rsvp_none", Res.string.team_rsvp_none)
  map.put("team_rsvp_not_going", Res.string.team_rsvp_not_going)
  map.put("team_title", Res.string.team_title)
  map.put("team_type_cross", Res.string.team_type_cross)
  map.put("team_type_erg", Res.string.team_type_erg)
  map.put("team_type_meeting", Res.string.team_type_meeting)
  map.put("team_type_other", Res.string.team_type_other)
  map.put("team_type_water", Res.string.team_type_water)
  map.put("team_type_weights", Res.string.team_type_weights)
  map.put("team_waiting_position", Res.string.team_waiting_position)
  // The tpiece keys read from the strings_tpiece files, whose first entry starts at byte 10 in
  // both languages.
  map.put("tpiece_audience_private", Res.string.tpiece_audience_private)
  map.put("tpiece_audience_public", Res.string.tpiece_audience_public)
  map.put("tpiece_audience_squad", Res.string.tpiece_audience_squad)
  map.put("tpiece_empty", Res.string.tpiece_empty)
  map.put("tpiece_gmt", Res.string.tpiece_gmt)
  map.put("tpiece_in_history", Res.string.tpiece_in_history)
  map.put("tpiece_seat_race_place", Res.string.tpiece_seat_race_place)
  map.put("tpiece_seat_race_unseparated", Res.string.tpiece_seat_race_unseparated)
  map.put("tpiece_title", Res.string.tpiece_title)
  // The trace keys read from the strings_trace files. trace_accuracy_value is stored first, at
  // byte 10, and trace_accuracy follows at 51, the reverse of the order here.
  map.put("trace_accuracy", Res.string.trace_accuracy)
  map.put("trace_accuracy_value", Res.string.trace_accuracy_value)
}

/**
 * Kotlin's lazy synchronizes initialization by default, so concurrent first reads still share one
 * instance. The German bytes run 7442 through 7501 and the default bytes 6750 through 6805. The
 * next entries start one byte past each end, at 7503 and 6807.
 */
internal val Res.string.strength_start_empty: StringResource by lazy {
  // The id is "string:" followed by the key. The set holds two distinct items because their
  // qualifier sets differ. When the German qualifier does not match the current locale, the
  // library falls back to the unqualified item.
  StringResource(
  id = "string:strength_start_empty", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7442, 60), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6750, 56)),
  key = "strength_start_empty"
)
}

/**
 * German bytes 7503 through 7536 and default bytes 6807 through 6840; both entries are 34 bytes
 * long.
 */
internal val Res.string.strength_start_set: StringResource by lazy {
  StringResource(
  id = "string:strength_start_set", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7503, 34), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6807, 34)),
  key = "strength_start_set"
)
}

/**
 * German bytes 7538 through 7591 (54 long) and default bytes 6842 through 6891 (50 long). The two
 * languages drift apart because each file has its own offsets.
 */
internal val Res.string.strength_start_workout: StringResource by lazy {
  StringResource(
  id = "string:strength_start_workout", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7538, 54), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6842, 50)),
  key = "strength_start_workout"
)
}

/**
 * German bytes 7593 through 7639 and default bytes 6893 through 6935. The next entries, for
 * summary_duration, begin at 7641 and 6937.
 */
internal val Res.string.strength_started_at: StringResource by lazy {
  StringResource(
  id = "string:strength_started_at", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7593, 47), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6893, 43)),
  key = "strength_started_at"
)
}

/**
 * The German entry is the shorter one here: 41 bytes, 7641 through 7681, against 45 default bytes,
 * 6937 through 6981.
 */
internal val Res.string.strength_summary_duration: StringResource by lazy {
  StringResource(
  id = "string:strength_summary_duration", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7641, 41), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6937, 45)),
  key = "strength_summary_duration"
)
}

/**
 * Equal 62-byte entries: German bytes 7683 through 7744 and default bytes 6983 through 7044.
 */
internal val Res.string.strength_summary_exercise_time: StringResource by lazy {
  StringResource(
  id = "string:strength_summary_exercise_time", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7683, 62), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 6983, 62)),
  key = "strength_summary_exercise_time"
)
}

/**
 * German bytes 7746 through 7791 and default bytes 7046 through 7091. Each is 46 long, and muscles
 * follows at 7793 and 7093.
 */
internal val Res.string.strength_summary_exercises: StringResource by lazy {
  StringResource(
  id = "string:strength_summary_exercises", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7746, 46), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7046, 46)),
  key = "strength_summary_exercises"
)
}

/**
 * German bytes 7793 through 7848 and default bytes 7093 through 7144. A change in size shifts
 * every later offset in that file.
 */
internal val Res.string.strength_summary_muscles: StringResource by lazy {
  StringResource(
  id = "string:strength_summary_muscles", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7793, 56), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7093, 52)),
  key = "strength_summary_muscles"
)
}

/**
 * German bytes 7850 through 7886 and default bytes 7146 through 7182, both 37 bytes long.
 */
internal val Res.string.strength_summary_reps: StringResource by lazy {
  StringResource(
  id = "string:strength_summary_reps", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7850, 37), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7146, 37)),
  key = "strength_summary_reps"
)
}

/**
 * German bytes 7888 through 7924 and default bytes 7184 through 7220. In both files, sets_value
 * comes next rather than sets.
 */
internal val Res.string.strength_summary_rest: StringResource by lazy {
  StringResource(
  id = "string:strength_summary_rest", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7888, 37), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7184, 37)),
  key = "strength_summary_rest"
)
}

/**
 * German bytes 7982 through 8018 and default bytes 7274 through 7310. The entry sits after
 * sets_value even though it is declared before it.
 */
internal val Res.string.strength_summary_sets: StringResource by lazy {
  StringResource(
  id = "string:strength_summary_sets", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7982, 37), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7274, 37)),
  key = "strength_summary_sets"
)
}

/**
 * German bytes 7926 through 7980 and default bytes 7222 through 7272. The end plus two gives the
 * start of sets, 7982 and 7274.
 */
internal val Res.string.strength_summary_sets_value: StringResource by lazy {
  StringResource(
  id = "string:strength_summary_sets_value", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 7926, 55), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7222, 51)),
  key = "strength_summary_sets_value"
)
}

/**
 * German bytes 8020 through 8058 and default bytes 7312 through 7350; each entry is 39 bytes long.
 */
internal val Res.string.strength_summary_volume: StringResource by lazy {
  StringResource(
  id = "string:strength_summary_volume", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 8020, 39), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7312, 39)),
  key = "strength_summary_volume"
)
}

/**
 * German bytes 8060 through 8100 (41 long) and default bytes 7352 through 7388 (37 long).
 */
internal val Res.string.strength_summary_work: StringResource by lazy {
  StringResource(
  id = "string:strength_summary_work", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 8060, 41), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7352, 37)),
  key = "strength_summary_work"
)
}

/**
 * German bytes 8102 through 8131 and default bytes 7390 through 7423. The German entry is 4 bytes
 * shorter than the default one.
 */
internal val Res.string.strength_title: StringResource by lazy {
  StringResource(
  id = "string:strength_title", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 8102, 30), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7390, 34)),
  key = "strength_title"
)
}

/**
 * German bytes 8133 through 8165 and default bytes 7425 through 7453. type_core follows at 8167
 * and 7455.
 */
internal val Res.string.strength_type_all: StringResource by lazy {
  StringResource(
  id = "string:strength_type_all", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 8133, 33), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7425, 29)),
  key = "strength_type_all"
)
}

/**
 * German bytes 8167 through 8220 and default bytes 7455 through 7504.
 */
internal val Res.string.strength_type_core: StringResource by lazy {
  StringResource(
  id = "string:strength_type_core", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 8167, 54), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7455, 50)),
  key = "strength_type_core"
)
}

/**
 * 58-byte entries in both languages: German bytes 8222 through 8279 and default bytes 7506 through
 * 7563.
 */
internal val Res.string.strength_type_mobility: StringResource by lazy {
  StringResource(
  id = "string:strength_type_mobility", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 8222, 58), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7506, 58)),
  key = "strength_type_mobility"
)
}

/**
 * German bytes 8281 through 8329 and default bytes 7565 through 7613, both 49 long.
 */
internal val Res.string.strength_type_plyometrics: StringResource by lazy {
  StringResource(
  id = "string:strength_type_plyometrics", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 8281, 49), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7565, 49)),
  key = "strength_type_plyometrics"
)
}

/**
 * German bytes 8331 through 8368 and default bytes 7615 through 7656. Here the default entry is
 * the longer one.
 */
internal val Res.string.strength_type_strength: StringResource by lazy {
  StringResource(
  id = "string:strength_type_strength", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 8331, 38), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7615, 42)),
  key = "strength_type_strength"
)
}

/**
 * German bytes 8370 through 8415 and default bytes 7658 through 7703. Next in the file comes
 * hint_running, at 8417 and 7705.
 */
internal val Res.string.strength_type_yoga: StringResource by lazy {
  StringResource(
  id = "string:strength_type_yoga", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 8370, 46), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7658, 46)),
  key = "strength_type_yoga"
)
}

/**
 * German bytes 8875 through 8953 and default bytes 8115 through 8189. In both files this entry is
 * stored after both of its hint entries.
 */
internal val Res.string.strength_wait_exercises: StringResource by lazy {
  StringResource(
  id = "string:strength_wait_exercises", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 8875, 79), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 8115, 75)),
  key = "strength_wait_exercises"
)
}

/**
 * German bytes 8662 through 8873 (212 long) and default bytes 7926 through 8113 (188 long). This
 * default range overlaps the German offsets of other keys only numerically, because the files
 * differ.
 */
internal val Res.string.strength_wait_exercises_hint: StringResource by lazy {
  StringResource(
  id = "string:strength_wait_exercises_hint", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 8662, 212), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7926, 188)),
  key = "strength_wait_exercises_hint"
)
}

/**
 * The largest strength entries: German bytes 8417 through 8660 and default bytes 7705 through
 * 7924.
 */
internal val Res.string.strength_wait_exercises_hint_running: StringResource by lazy {
  StringResource(
  id = "string:strength_wait_exercises_hint_running", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 8417, 244), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 7705, 220)),
  key = "strength_wait_exercises_hint_running"
)
}

/**
 * German bytes 9083 through 9152 and default bytes 8315 through 8376. In the files it follows
 * wait_sets_hint.
 */
internal val Res.string.strength_wait_sets: StringResource by lazy {
  StringResource(
  id = "string:strength_wait_sets", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 9083, 70), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 8315, 62)),
  key = "strength_wait_sets"
)
}

/**
 * German bytes 8955 through 9081 and default bytes 8191 through 8313. Both are stored before
 * wait_sets.
 */
internal val Res.string.strength_wait_sets_hint: StringResource by lazy {
  StringResource(
  id = "string:strength_wait_sets_hint", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 8955, 127), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 8191, 123)),
  key = "strength_wait_sets_hint"
)
}

/**
 * German bytes 9154 through 9198 and default bytes 8378 through 8426, the highest strength offsets
 * used here.
 */
internal val Res.string.strength_workouts: StringResource by lazy {
  StringResource(
  id = "string:strength_workouts", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 9154, 45), ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 8378, 49)),
  key = "strength_workouts"
)
}

/**
 * Both items start at byte 10 of their subtype file: German runs through byte 71, default through
 * byte 67.
 */
internal val Res.string.subtype_backcountry_skiing: StringResource by lazy {
  StringResource(
  id = "string:subtype_backcountry_skiing", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 10, 62), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 10, 58)),
  key = "subtype_backcountry_skiing"
)
}

/**
 * German bytes 73 through 114 and default bytes 69 through 110. The 4-byte lead from the previous
 * German entry carries into these offsets.
 */
internal val Res.string.subtype_cyclocross: StringResource by lazy {
  StringResource(
  id = "string:subtype_cyclocross", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 73, 42), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 69, 42)),
  key = "subtype_cyclocross"
)
}

/**
 * German bytes 116 through 145 and default bytes 112 through 141; each is 30 long.
 */
internal val Res.string.subtype_e_bike: StringResource by lazy {
  StringResource(
  id = "string:subtype_e_bike", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 116, 30), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 112, 30)),
  key = "subtype_e_bike"
)
}

/**
 * German bytes 147 through 200 and default bytes 143 through 192. The German lead grows to 8 bytes
 * from here on.
 */
internal val Res.string.subtype_gravel_cycling: StringResource by lazy {
  StringResource(
  id = "string:subtype_gravel_cycling", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 147, 54), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 143, 50)),
  key = "subtype_gravel_cycling"
)
}

/**
 * German bytes 202 through 251 and default bytes 194 through 243, both 50 long.
 */
internal val Res.string.subtype_indoor_cycling: StringResource by lazy {
  StringResource(
  id = "string:subtype_indoor_cycling", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 202, 50), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 194, 50)),
  key = "subtype_indoor_cycling"
)
}

/**
 * German bytes 253 through 302 and default bytes 245 through 294.
 */
internal val Res.string.subtype_indoor_running: StringResource by lazy {
  StringResource(
  id = "string:subtype_indoor_running", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 253, 50), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 245, 50)),
  key = "subtype_indoor_running"
)
}

/**
 * German bytes 304 through 347 and default bytes 296 through 339. lap_swimming follows at 349 and
 * 341.
 */
internal val Res.string.subtype_indoor_sport: StringResource by lazy {
  StringResource(
  id = "string:subtype_indoor_sport", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 304, 44), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 296, 44)),
  key = "subtype_indoor_sport"
)
}

/**
 * German bytes 349 through 396 (48 long) and default bytes 341 through 384 (44 long).
 */
internal val Res.string.subtype_lap_swimming: StringResource by lazy {
  StringResource(
  id = "string:subtype_lap_swimming", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 349, 48), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 341, 44)),
  key = "subtype_lap_swimming"
)
}

/**
 * German bytes 398 through 448 and default bytes 386 through 436, each 51 long.
 */
internal val Res.string.subtype_mountain_biking: StringResource by lazy {
  StringResource(
  id = "string:subtype_mountain_biking", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 398, 51), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 386, 51)),
  key = "subtype_mountain_biking"
)
}

/**
 * German bytes 450 through 497 and default bytes 438 through 481. The German entry is 4 bytes
 * longer.
 */
internal val Res.string.subtype_obstacle_run: StringResource by lazy {
  StringResource(
  id = "string:subtype_obstacle_run", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 450, 48), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 438, 44)),
  key = "subtype_obstacle_run"
)
}

/**
 * German bytes 499 through 552 and default bytes 483 through 536, both 54 long.
 */
internal val Res.string.subtype_open_water: StringResource by lazy {
  StringResource(
  id = "string:subtype_open_water", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 499, 54), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 483, 54)),
  key = "subtype_open_water"
)
}

/**
 * German bytes 554 through 602 and default bytes 538 through 586.
 */
internal val Res.string.subtype_resort_skiing: StringResource by lazy {
  StringResource(
  id = "string:subtype_resort_skiing", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 554, 49), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 538, 49)),
  key = "subtype_resort_skiing"
)
}

/**
 * German bytes 604 through 651 and default bytes 588 through 631.
 */
internal val Res.string.subtype_road_cycling: StringResource by lazy {
  StringResource(
  id = "string:subtype_road_cycling", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 604, 48), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 588, 44)),
  key = "subtype_road_cycling"
)
}

/**
 * German bytes 653 through 696 and default bytes 633 through 676, each 44 long.
 */
internal val Res.string.subtype_road_running: StringResource by lazy {
  StringResource(
  id = "string:subtype_road_running", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 653, 44), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 633, 44)),
  key = "subtype_road_running"
)
}

/**
 * German bytes 698 through 742 and default bytes 678 through 726. Here the default entry is the
 * longer one, by 4 bytes.
 */
internal val Res.string.subtype_track_cycling: StringResource by lazy {
  StringResource(
  id = "string:subtype_track_cycling", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 698, 45), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 678, 49)),
  key = "subtype_track_cycling"
)
}

/**
 * German bytes 744 through 784 (41 long) and default bytes 728 through 776 (49 long).
 */
internal val Res.string.subtype_track_running: StringResource by lazy {
  StringResource(
  id = "string:subtype_track_running", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 744, 41), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 728, 49)),
  key = "subtype_track_running"
)
}

/**
 * German bytes 786 through 822 and default bytes 778 through 814, both 37 long.
 */
internal val Res.string.subtype_treadmill: StringResource by lazy {
  StringResource(
  id = "string:subtype_treadmill", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 786, 37), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 778, 37)),
  key = "subtype_treadmill"
)
}

/**
 * German bytes 824 through 878 and default bytes 816 through 866.
 */
internal val Res.string.subtype_virtual_running: StringResource by lazy {
  StringResource(
  id = "string:subtype_virtual_running", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 824, 55), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 816, 51)),
  key = "subtype_virtual_running"
)
}

/**
 * German bytes 880 through 928 and default bytes 868 through 912, the last subtype entries used
 * here.
 */
internal val Res.string.subtype_virtual_sport: StringResource by lazy {
  StringResource(
  id = "string:subtype_virtual_sport", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_subtypes.commonMain.cvr", 880, 49), ResourceItem(setOf(), "${MD}values/strings_subtypes.commonMain.cvr", 868, 45)),
  key = "subtype_virtual_sport"
)
}

/**
 * German bytes 789 through 841 and default bytes 641 through 685. It sits directly after
 * confirm_title in both files.
 */
internal val Res.string.synced_titles_confirm: StringResource by lazy {
  StringResource(
  id = "string:synced_titles_confirm", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_synced_titles.commonMain.cvr", 789, 53), ResourceItem(setOf(), "${MD}values/strings_synced_titles.commonMain.cvr", 641, 45)),
  key = "synced_titles_confirm"
)
}

/**
 * German bytes 717 through 787 and default bytes 581 through 639. Adding 2 to each end gives the
 * start of confirm.
 */
internal val Res.string.synced_titles_confirm_title: StringResource by lazy {
  StringResource(
  id = "string:synced_titles_confirm_title", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_synced_titles.commonMain.cvr", 717, 71), ResourceItem(setOf(), "${MD}values/strings_synced_titles.commonMain.cvr", 581, 59)),
  key = "synced_titles_confirm_title"
)
}

/**
 * German bytes 843 through 978 (136 long) and default bytes 687 through 790 (104 long).
 */
internal val Res.string.synced_titles_failed: StringResource by lazy {
  StringResource(
  id = "string:synced_titles_failed", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_synced_titles.commonMain.cvr", 843, 136), ResourceItem(setOf(), "${MD}values/strings_synced_titles.commonMain.cvr", 687, 104)),
  key = "synced_titles_failed"
)
}

/**
 * German bytes 980 through 1057 and default bytes 792 through 861.
 */
internal val Res.string.synced_titles_hide: StringResource by lazy {
  StringResource(
  id = "string:synced_titles_hide", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_synced_titles.commonMain.cvr", 980, 78), ResourceItem(setOf(), "${MD}values/strings_synced_titles.commonMain.cvr", 792, 70)),
  key = "synced_titles_hide"
)
}

/**
 * German bytes 1059 through 1195 and default bytes 863 through 975.
 */
internal val Res.string.synced_titles_hiding_past: StringResource by lazy {
  StringResource(
  id = "string:synced_titles_hiding_past", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_synced_titles.commonMain.cvr", 1059, 137), ResourceItem(setOf(), "${MD}values/strings_synced_titles.commonMain.cvr", 863, 113)),
  key = "synced_titles_hiding_past"
)
}

/**
 * German bytes 1197 through 1410 and default bytes 977 through 1150, the highest synced-title
 * offsets here.
 */
internal val Res.string.synced_titles_hint: StringResource by lazy {
  StringResource(
  id = "string:synced_titles_hint", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_synced_titles.commonMain.cvr", 1197, 214), ResourceItem(setOf(), "${MD}values/strings_synced_titles.commonMain.cvr", 977, 174)),
  key = "synced_titles_hint"
)
}

/**
 * German bytes 174 through 219 and default bytes 142 through 183. cancelled follows at 221 and
 * 185.
 */
internal val Res.string.team_answer_by: StringResource by lazy {
  StringResource(
  id = "string:team_answer_by", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 174, 46), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 142, 42)),
  key = "team_answer_by"
)
}

/**
 * German bytes 221 through 254 and default bytes 185 through 218, both 34 long.
 */
internal val Res.string.team_cancelled: StringResource by lazy {
  StringResource(
  id = "string:team_cancelled", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 221, 34), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 185, 34)),
  key = "team_cancelled"
)
}

/**
 * German bytes 256 through 296 (41 long) and default bytes 220 through 264 (45 long).
 */
internal val Res.string.team_cant_make_it: StringResource by lazy {
  StringResource(
  id = "string:team_cant_make_it", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 256, 41), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 220, 45)),
  key = "team_cant_make_it"
)
}

/**
 * German bytes 298 through 353 and default bytes 266 through 313.
 */
internal val Res.string.team_change_accepted: StringResource by lazy {
  StringResource(
  id = "string:team_change_accepted", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 298, 56), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 266, 48)),
  key = "team_change_accepted"
)
}

/**
 * German bytes 355 through 404 and default bytes 315 through 364, each 50 long.
 */
internal val Res.string.team_change_comment_quoted: StringResource by lazy {
  StringResource(
  id = "string:team_change_comment_quoted", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 355, 50), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 315, 50)),
  key = "team_change_comment_quoted"
)
}

/**
 * German bytes 406 through 461 and default bytes 366 through 413.
 */
internal val Res.string.team_change_declined: StringResource by lazy {
  StringResource(
  id = "string:team_change_declined", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 406, 56), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 366, 48)),
  key = "team_change_declined"
)
}

/**
 * German bytes 463 through 508 and default bytes 415 through 460, both 46 long.
 */
internal val Res.string.team_change_new_answer: StringResource by lazy {
  StringResource(
  id = "string:team_change_new_answer", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 463, 46), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 415, 46)),
  key = "team_change_new_answer"
)
}

/**
 * German bytes 510 through 600 and default bytes 462 through 552, each 91 long.
 */
internal val Res.string.team_change_pending: StringResource by lazy {
  StringResource(
  id = "string:team_change_pending", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 510, 91), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 462, 91)),
  key = "team_change_pending"
)
}

/**
 * German bytes 602 through 731 (130 long) and default bytes 554 through 667 (114 long).
 */
internal val Res.string.team_change_prompt: StringResource by lazy {
  StringResource(
  id = "string:team_change_prompt", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 602, 130), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 554, 114)),
  key = "team_change_prompt"
)
}

/**
 * German bytes 733 through 774 and default bytes 669 through 702.
 */
internal val Res.string.team_change_reason: StringResource by lazy {
  StringResource(
  id = "string:team_change_reason", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 733, 42), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 669, 34)),
  key = "team_change_reason"
)
}

/**
 * German bytes 776 through 807 and default bytes 704 through 735, both 32 long.
 */
internal val Res.string.team_change_send: StringResource by lazy {
  StringResource(
  id = "string:team_change_send", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 776, 32), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 704, 32)),
  key = "team_change_send"
)
}

/**
 * German bytes 809 through 856 and default bytes 737 through 776.
 */
internal val Res.string.team_change_withdraw: StringResource by lazy {
  StringResource(
  id = "string:team_change_withdraw", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 809, 48), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 737, 40)),
  key = "team_change_withdraw"
)
}

/**
 * German bytes 858 through 917 and default bytes 778 through 825.
 */
internal val Res.string.team_deadline_passed: StringResource by lazy {
  StringResource(
  id = "string:team_deadline_passed", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 858, 60), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 778, 48)),
  key = "team_deadline_passed"
)
}

/**
 * German bytes 919 through 1016 and default bytes 827 through 908.
 */
internal val Res.string.team_empty: StringResource by lazy {
  StringResource(
  id = "string:team_empty", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 919, 98), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 827, 82)),
  key = "team_empty"
)
}

/**
 * The shortest team entries: 26 bytes each, German 1018 through 1043 and default 910 through 935.
 */
internal val Res.string.team_going: StringResource by lazy {
  StringResource(
  id = "string:team_going", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1018, 26), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 910, 26)),
  key = "team_going"
)
}

/**
 * German bytes 1045 through 1103 and default bytes 937 through 991. The next stored entry is
 * excuse_declined.
 */
internal val Res.string.team_leave_waiting_list: StringResource by lazy {
  StringResource(
  id = "string:team_leave_waiting_list", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1045, 59), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 937, 55)),
  key = "team_leave_waiting_list"
)
}

/**
 * German bytes 1192 through 1245 and default bytes 1072 through 1117. These follow the
 * excuse_declined entry in both files.
 */
internal val Res.string.team_marked_absent: StringResource by lazy {
  StringResource(
  id = "string:team_marked_absent", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1192, 54), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1072, 46)),
  key = "team_marked_absent"
)
}

/**
 * German bytes 1105 through 1190 and default bytes 993 through 1070. The end plus two gives
 * marked_absent's starts, 1192 and 1072.
 */
internal val Res.string.team_marked_absent_excuse_declined: StringResource by lazy {
  StringResource(
  id = "string:team_marked_absent_excuse_declined", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1105, 86), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 993, 78)),
  key = "team_marked_absent_excuse_declined"
)
}

/**
 * German bytes 1247 through 1302 and default bytes 1119 through 1166.
 */
internal val Res.string.team_marked_attended: StringResource by lazy {
  StringResource(
  id = "string:team_marked_attended", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1247, 56), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1119, 48)),
  key = "team_marked_attended"
)
}

/**
 * German bytes 1304 through 1366 (63 long) and default bytes 1168 through 1214 (47 long).
 */
internal val Res.string.team_marked_excused: StringResource by lazy {
  StringResource(
  id = "string:team_marked_excused", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1304, 63), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1168, 47)),
  key = "team_marked_excused"
)
}

/**
 * German bytes 1368 through 1423 and default bytes 1216 through 1255.
 */
internal val Res.string.team_marked_late: StringResource by lazy {
  StringResource(
  id = "string:team_marked_late", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1368, 56), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1216, 40)),
  key = "team_marked_late"
)
}

/**
 * German bytes 1425 through 1471 and default bytes 1257 through 1303, both 47 long.
 */
internal val Res.string.team_my_workout: StringResource by lazy {
  StringResource(
  id = "string:team_my_workout", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1425, 47), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1257, 47)),
  key = "team_my_workout"
)
}

/**
 * German bytes 1473 through 1600 and default bytes 1305 through 1416.
 */
internal val Res.string.team_no_club: StringResource by lazy {
  StringResource(
  id = "string:team_no_club", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1473, 128), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1305, 112)),
  key = "team_no_club"
)
}

/**
 * German bytes 1602 through 1666 and default bytes 1418 through 1478.
 */
internal val Res.string.team_places_taken: StringResource by lazy {
  StringResource(
  id = "string:team_places_taken", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1602, 65), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1418, 61)),
  key = "team_places_taken"
)
}

/**
 * German bytes 1668 through 1718 and default bytes 1480 through 1526.
 */
internal val Res.string.team_request_change: StringResource by lazy {
  StringResource(
  id = "string:team_request_change", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1668, 51), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1480, 47)),
  key = "team_request_change"
)
}

/**
 * German bytes 1720 through 1771 and default bytes 1528 through 1571.
 */
internal val Res.string.team_rsvp_closed: StringResource by lazy {
  StringResource(
  id = "string:team_rsvp_closed", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1720, 52), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1528, 44)),
  key = "team_rsvp_closed"
)
}

/**
 * German bytes 1773 through 1819 and default bytes 1573 through 1615.
 */
internal val Res.string.team_rsvp_going: StringResource by lazy {
  StringResource(
  id = "string:team_rsvp_going", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1773, 47), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1573, 43)),
  key = "team_rsvp_going"
)
}

/**
 * German bytes 1821 through 1866 and default bytes 1617 through 1658.
 */
internal val Res.string.team_rsvp_none: StringResource by lazy {
  StringResource(
  id = "string:team_rsvp_none", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1821, 46), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1617, 42)),
  key = "team_rsvp_none"
)
}

/**
 * German bytes 1868 through 1918 and default bytes 1660 through 1710, each 51 long.
 */
internal val Res.string.team_rsvp_not_going: StringResource by lazy {
  StringResource(
  id = "string:team_rsvp_not_going", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1868, 51), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1660, 51)),
  key = "team_rsvp_not_going"
)
}

/**
 * German bytes 1920 through 1957 and default bytes 1712 through 1749, both 38 long.
 */
internal val Res.string.team_title: StringResource by lazy {
  StringResource(
  id = "string:team_title", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1920, 38), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1712, 38)),
  key = "team_title"
)
}

/**
 * German bytes 1959 through 2001 and default bytes 1751 through 1793.
 */
internal val Res.string.team_type_cross: StringResource by lazy {
  StringResource(
  id = "string:team_type_cross", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 1959, 43), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1751, 43)),
  key = "team_type_cross"
)
}

/**
 * German bytes 2003 through 2035 (33 long) and default bytes 1795 through 1819 (25 long).
 */
internal val Res.string.team_type_erg: StringResource by lazy {
  StringResource(
  id = "string:team_type_erg", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 2003, 33), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1795, 25)),
  key = "team_type_erg"
)
}

/**
 * German bytes 2037 through 2077 and default bytes 1821 through 1857.
 */
internal val Res.string.team_type_meeting: StringResource by lazy {
  StringResource(
  id = "string:team_type_meeting", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 2037, 41), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1821, 37)),
  key = "team_type_meeting"
)
}

/**
 * German bytes 2079 through 2113 and default bytes 1859 through 1889.
 */
internal val Res.string.team_type_other: StringResource by lazy {
  StringResource(
  id = "string:team_type_other", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 2079, 35), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1859, 31)),
  key = "team_type_other"
)
}

/**
 * German bytes 2115 through 2157 and default bytes 1891 through 1929.
 */
internal val Res.string.team_type_water: StringResource by lazy {
  StringResource(
  id = "string:team_type_water", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 2115, 43), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1891, 39)),
  key = "team_type_water"
)
}

/**
 * German bytes 2159 through 2191 and default bytes 1931 through 1967. Here the default entry is
 * the longer one.
 */
internal val Res.string.team_type_weights: StringResource by lazy {
  StringResource(
  id = "string:team_type_weights", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 2159, 33), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1931, 37)),
  key = "team_type_weights"
)
}

/**
 * German bytes 2193 through 2253 and default bytes 1969 through 2033, the highest team offsets
 * used here.
 */
internal val Res.string.team_waiting_position: StringResource by lazy {
  StringResource(
  id = "string:team_waiting_position", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_team.commonMain.cvr", 2193, 61), ResourceItem(setOf(), "${MD}values/strings_team.commonMain.cvr", 1969, 65)),
  key = "team_waiting_position"
)
}

/**
 * Both items start at byte 10 of their tpiece file: German runs through byte 88, default through
 * byte 84.
 */
internal val Res.string.tpiece_audience_private: StringResource by lazy {
  StringResource(
  id = "string:tpiece_audience_private", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_tpiece.commonMain.cvr", 10, 79), ResourceItem(setOf(), "${MD}values/strings_tpiece.commonMain.cvr", 10, 75)),
  key = "tpiece_audience_private"
)
}

/**
 * German bytes 90 through 187 (98 long) and default bytes 86 through 163 (78 long).
 */
internal val Res.string.tpiece_audience_public: StringResource by lazy {
  StringResource(
  id = "string:tpiece_audience_public", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_tpiece.commonMain.cvr", 90, 98), ResourceItem(setOf(), "${MD}values/strings_tpiece.commonMain.cvr", 86, 78)),
  key = "tpiece_audience_public"
)
}

/**
 * German bytes 189 through 289 and default bytes 165 through 245.
 */
internal val Res.string.tpiece_audience_squad: StringResource by lazy {
  StringResource(
  id = "string:tpiece_audience_squad", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_tpiece.commonMain.cvr", 189, 101), ResourceItem(setOf(), "${MD}values/strings_tpiece.commonMain.cvr", 165, 81)),
  key = "tpiece_audience_squad"
)
}

/**
 * German bytes 291 through 450 and default bytes 247 through 378, the largest tpiece entries.
 */
internal val Res.string.tpiece_empty: StringResource by lazy {
  StringResource(
  id = "string:tpiece_empty", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_tpiece.commonMain.cvr", 291, 160), ResourceItem(setOf(), "${MD}values/strings_tpiece.commonMain.cvr", 247, 132)),
  key = "tpiece_empty"
)
}

/**
 * German bytes 452 through 477 and default bytes 380 through 405, both 26 long.
 */
internal val Res.string.tpiece_gmt: StringResource by lazy {
  StringResource(
  id = "string:tpiece_gmt", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_tpiece.commonMain.cvr", 452, 26), ResourceItem(setOf(), "${MD}values/strings_tpiece.commonMain.cvr", 380, 26)),
  key = "tpiece_gmt"
)
}

/**
 * German bytes 479 through 535 and default bytes 407 through 459.
 */
internal val Res.string.tpiece_in_history: StringResource by lazy {
  StringResource(
  id = "string:tpiece_in_history", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_tpiece.commonMain.cvr", 479, 57), ResourceItem(setOf(), "${MD}values/strings_tpiece.commonMain.cvr", 407, 53)),
  key = "tpiece_in_history"
)
}

/**
 * German bytes 537 through 594 and default bytes 461 through 514.
 */
internal val Res.string.tpiece_seat_race_place: StringResource by lazy {
  StringResource(
  id = "string:tpiece_seat_race_place", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_tpiece.commonMain.cvr", 537, 58), ResourceItem(setOf(), "${MD}values/strings_tpiece.commonMain.cvr", 461, 54)),
  key = "tpiece_seat_race_place"
)
}

/**
 * German bytes 596 through 651 and default bytes 516 through 571, each 56 long.
 */
internal val Res.string.tpiece_seat_race_unseparated: StringResource by lazy {
  StringResource(
  id = "string:tpiece_seat_race_unseparated", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_tpiece.commonMain.cvr", 596, 56), ResourceItem(setOf(), "${MD}values/strings_tpiece.commonMain.cvr", 516, 56)),
  key = "tpiece_seat_race_unseparated"
)
}

/**
 * German bytes 653 through 696 and default bytes 573 through 608.
 */
internal val Res.string.tpiece_title: StringResource by lazy {
  StringResource(
  id = "string:tpiece_title", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_tpiece.commonMain.cvr", 653, 44), ResourceItem(setOf(), "${MD}values/strings_tpiece.commonMain.cvr", 573, 36)),
  key = "tpiece_title"
)
}

/**
 * Both items start at byte 51, just after accuracy_value's 40 bytes plus one. The German entry
 * runs to 88 and the default entry to 84.
 */
internal val Res.string.trace_accuracy: StringResource by lazy {
  StringResource(
  id = "string:trace_accuracy", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 51, 38), ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 51, 34)),
  key = "trace_accuracy"
)
}

/**
 * The same range in both languages, bytes 10 through 49, although the items point at different
 * files. It is stored ahead of trace_accuracy.
 */
internal val Res.string.trace_accuracy_value: StringResource by lazy {
  StringResource(
  id = "string:trace_accuracy_value", 
  items = setOf(ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 10, 40), ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 10, 40)),
  key = "trace_accuracy_value"
)
}
