/*
 * Connects string keys to Compose Multiplatform StringResource objects, each of which finds its
 * text as a byte range inside compiled .cvr string files. Every extension property on Res.string
 * builds its StringResource lazily on first read and then returns that same object. Each holds two
 * ResourceItems: one qualified for German and one with no qualifiers that acts as the default for
 * other languages. _collectCommonMainString5Resources reads each property once and stores it in a
 * map the caller supplies, under the same name, so one call forces all of these lazy values to be
 * built. The hrv_ keys read from strings_hrv, the hub_ keys from strings_pm5, the injury_ keys
 * from strings_injury and lang_de from strings_more, each under both the values and values-de
 * folders.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix shared by every ResourceItem below. Interpolated as
 * "${MD}values-de/strings_hrv.commonMain.cvr", it gives
 * composeResources/app.caltetor.athlete.resources/values-de/strings_hrv.commonMain.cvr. Changing
 * it moves every lookup in this file at once. Nothing here checks that the resulting paths exist,
 * so a mismatch with the packaged files shows up only when text is loaded, not at compile time.
 */
private const val MD = "composeResources/app.caltetor.athlete.resources/"
/**
 * Copies this file's 100 resources into the given map, one put per property, each keyed by that
 * property's name. It only adds: it never clears or reads the map, so entries the caller stored
 * earlier survive unless a key collides, and then MutableMap.put replaces the old value. Each
 * right-hand side reads a lazy property, so after one call all 100 StringResource objects exist.
 * InternalResourceApi is an opt-in marker, so any caller must opt in to that API before calling
 * this.
 */
@InternalResourceApi
internal fun _collectCommonMainString5Resources(map: MutableMap<String, StringResource>) {
  // The map key is the bare name (hrv_offline), not the StringResource id (string:hrv_offline), so
  // lookups against this map must use the bare form. When adding an entry, keep the key and the
  // property name identical, because nothing checks that the two agree.
  map.put("hrv_offline", Res.string.hrv_offline)
  map.put("hrv_position", Res.string.hrv_position)
  map.put("hrv_provisional", Res.string.hrv_provisional)
  map.put("hrv_range_above", Res.string.hrv_range_above)
  map.put("hrv_range_below", Res.string.hrv_range_below)
  map.put("hrv_range_building", Res.string.hrv_range_building)
  map.put("hrv_range_within", Res.string.hrv_range_within)
  map.put("hrv_reason_artefacts", Res.string.hrv_reason_artefacts)
  map.put("hrv_reason_contact", Res.string.hrv_reason_contact)
  map.put("hrv_reason_quantised", Res.string.hrv_reason_quantised)
  map.put("hrv_reason_short", Res.string.hrv_reason_short)
  map.put("hrv_reason_unsettled", Res.string.hrv_reason_unsettled)
  map.put("hrv_recording", Res.string.hrv_recording)
  map.put("hrv_reminder", Res.string.hrv_reminder)
  map.put("hrv_reminder_sub", Res.string.hrv_reminder_sub)
  map.put("hrv_resting_hr", Res.string.hrv_resting_hr)
  map.put("hrv_rmssd", Res.string.hrv_rmssd)
  map.put("hrv_settling", Res.string.hrv_settling)
  map.put("hrv_settling_text", Res.string.hrv_settling_text)
  map.put("hrv_signal_bad", Res.string.hrv_signal_bad)
  map.put("hrv_signal_good", Res.string.hrv_signal_good)
  map.put("hrv_sitting", Res.string.hrv_sitting)
  map.put("hrv_standing", Res.string.hrv_standing)
  map.put("hrv_start", Res.string.hrv_start)
  map.put("hrv_strap_connected", Res.string.hrv_strap_connected)
  map.put("hrv_strap_connecting", Res.string.hrv_strap_connecting)
  map.put("hrv_strap_search", Res.string.hrv_strap_search)
  map.put("hrv_switch", Res.string.hrv_switch)
  map.put("hrv_switch_sub", Res.string.hrv_switch_sub)
  map.put("hrv_syncing", Res.string.hrv_syncing)
  map.put("hrv_tag_alarm", Res.string.hrv_tag_alarm)
  map.put("hrv_tag_alcohol", Res.string.hrv_tag_alcohol)
  map.put("hrv_tag_ill", Res.string.hrv_tag_ill)
  map.put("hrv_tag_not_first_thing", Res.string.hrv_tag_not_first_thing)
  map.put("hrv_tag_poor_sleep", Res.string.hrv_tag_poor_sleep)
  map.put("hrv_tags_title", Res.string.hrv_tags_title)
  map.put("hrv_title", Res.string.hrv_title)
  map.put("hrv_to_checkin", Res.string.hrv_to_checkin)
  map.put("hrv_today_card", Res.string.hrv_today_card)
  map.put("hrv_today_card_sub", Res.string.hrv_today_card_sub)
  map.put("hrv_today_result", Res.string.hrv_today_result)
  map.put("hrv_try_again", Res.string.hrv_try_again)
  map.put("hrv_unusable", Res.string.hrv_unusable)
  map.put("hrv_upload_again", Res.string.hrv_upload_again)
  map.put("hrv_use_for_day", Res.string.hrv_use_for_day)
  // From here the hub_ entries point into strings_pm5 rather than strings_hrv. The map records
  // only the name and the object, so the source file is visible only inside each StringResource's
  // items.
  map.put("hub_empty_assigned_cycling", Res.string.hub_empty_assigned_cycling)
  map.put("hub_empty_assigned_running", Res.string.hub_empty_assigned_running)
  map.put("hub_just_ride", Res.string.hub_just_ride)
  map.put("hub_just_ride_hint", Res.string.hub_just_ride_hint)
  map.put("hub_just_run", Res.string.hub_just_run)
  map.put("hub_just_run_hint", Res.string.hub_just_run_hint)
  map.put("hub_planned_outdoor_ride", Res.string.hub_planned_outdoor_ride)
  map.put("hub_planned_outdoor_run", Res.string.hub_planned_outdoor_run)
  map.put("hub_ride", Res.string.hub_ride)
  map.put("hub_ride_without", Res.string.hub_ride_without)
  map.put("hub_run", Res.string.hub_run)
  map.put("hub_run_without", Res.string.hub_run_without)
  map.put("hub_start_ride", Res.string.hub_start_ride)
  map.put("hub_start_row", Res.string.hub_start_row)
  map.put("hub_start_run", Res.string.hub_start_run)
  map.put("hub_title_cycling", Res.string.hub_title_cycling)
  map.put("hub_title_running", Res.string.hub_title_running)
  // The injury_ entries resolve against strings_injury. The puts run in key order, but lookups by
  // name in a map do not depend on the order of insertion.
  map.put("injury_action_monitor_pain", Res.string.injury_action_monitor_pain)
  map.put("injury_action_reduce_load", Res.string.injury_action_reduce_load)
  map.put("injury_action_rest_day", Res.string.injury_action_rest_day)
  map.put("injury_action_vary_training", Res.string.injury_action_vary_training)
  map.put("injury_acute_load", Res.string.injury_acute_load)
  map.put("injury_acute_sub", Res.string.injury_acute_sub)
  map.put("injury_acwr_caption", Res.string.injury_acwr_caption)
  map.put("injury_acwr_caution", Res.string.injury_acwr_caution)
  map.put("injury_acwr_high_risk", Res.string.injury_acwr_high_risk)
  map.put("injury_acwr_label", Res.string.injury_acwr_label)
  map.put("injury_acwr_optimal", Res.string.injury_acwr_optimal)
  map.put("injury_acwr_undertraining", Res.string.injury_acwr_undertraining)
  map.put("injury_chronic_load", Res.string.injury_chronic_load)
  map.put("injury_chronic_sub", Res.string.injury_chronic_sub)
  map.put("injury_empty", Res.string.injury_empty)
  map.put("injury_factor_high_acwr", Res.string.injury_factor_high_acwr)
  map.put("injury_factor_high_monotony", Res.string.injury_factor_high_monotony)
  map.put("injury_factor_load_spike", Res.string.injury_factor_load_spike)
  map.put("injury_factor_low_acwr", Res.string.injury_factor_low_acwr)
  map.put("injury_factor_rebound_spike", Res.string.injury_factor_rebound_spike)
  map.put("injury_level_critical", Res.string.injury_level_critical)
  map.put("injury_level_high", Res.string.injury_level_high)
  map.put("injury_level_low", Res.string.injury_level_low)
  map.put("injury_level_moderate", Res.string.injury_level_moderate)
  map.put("injury_monotony", Res.string.injury_monotony)
  map.put("injury_monotony_sub", Res.string.injury_monotony_sub)
  map.put("injury_reason_monitor_pain", Res.string.injury_reason_monitor_pain)
  map.put("injury_reason_reduce_load", Res.string.injury_reason_reduce_load)
  map.put("injury_reason_rest_day", Res.string.injury_reason_rest_day)
  map.put("injury_reason_vary_training", Res.string.injury_reason_vary_training)
  map.put("injury_recommendations", Res.string.injury_recommendations)
  map.put("injury_risk_factors", Res.string.injury_risk_factors)
  map.put("injury_risk_word", Res.string.injury_risk_word)
  map.put("injury_spike_warning", Res.string.injury_spike_warning)
  map.put("injury_strain", Res.string.injury_strain)
  map.put("injury_strain_sub", Res.string.injury_strain_sub)
  map.put("injury_title", Res.string.injury_title)
  // lang_de is the only key in this function whose resource reads from strings_more.
  map.put("lang_de", Res.string.lang_de)
}

/**
 * by lazy builds the StringResource on first read and caches it. The default lazy mode
 * synchronizes that first build, so concurrent first reads still share one instance. Worked
 * numbers for the item layout: the German item reads 107 bytes from offset 1777 of
 * values-de/strings_hrv, covering bytes 1777 through 1883. The default item reads 91 bytes from
 * offset 1645 of values/strings_hrv, covering bytes 1645 through 1735. Offsets and sizes belong to
 * one file only, so they must be regenerated together with the .cvr files, or reads land in the
 * wrong span.
 */
public val Res.string.hrv_offline: StringResource by lazy { 
      // The first argument is the id with a "string:" prefix and the second is the key. The set
      // holds the candidates, and the library chooses among them by the current environment's
      // qualifiers, using the empty-qualifier item when no language qualifier matches.
      StringResource("string:hrv_offline", "hrv_offline", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1777, 107),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1645, 91),
      ))
}

/**
 * The offsets form a chain. The previous German span ends at 1777 + 107 = 1884 (exclusive) and
 * this one starts at 1885, one byte later. The default side steps the same way: 1645 + 91 = 1736,
 * then 1737. If one entry's text grew, every later entry in the same file would need new offsets.
 */
public val Res.string.hrv_position: StringResource by lazy { 
      StringResource("string:hrv_position", "hrv_position", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1885, 32),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1737, 32),
      ))
}

/**
 * Both languages use 39 bytes here, yet the offsets differ by 148 (1918 against 1770). Each file
 * builds up different lengths before this point.
 */
public val Res.string.hrv_provisional: StringResource by lazy { 
      StringResource("string:hrv_provisional", "hrv_provisional", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1918, 39),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1770, 39),
      ))
}

/**
 * The German span is 51 bytes against 47 for the default. Its start, 1958, equals 1918 + 39 + 1
 * from the entry above.
 */
public val Res.string.hrv_range_above: StringResource by lazy { 
      StringResource("string:hrv_range_above", "hrv_range_above", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1958, 51),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1810, 47),
      ))
}

/**
 * 2010 = 1958 + 51 + 1 in German, and 1858 = 1810 + 47 + 1 in the default file, so this entry
 * directly follows hrv_range_above in both.
 */
public val Res.string.hrv_range_below: StringResource by lazy { 
      StringResource("string:hrv_range_below", "hrv_range_below", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2010, 51),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1858, 47),
      ))
}

/**
 * Both items are 94 bytes: German bytes 2062 through 2155 and default bytes 1906 through 1999.
 */
public val Res.string.hrv_range_building: StringResource by lazy { 
      StringResource("string:hrv_range_building", "hrv_range_building", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2062, 94),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1906, 94),
      ))
}

/**
 * Here the German span is shorter than the default (48 against 52), so neither file is longer
 * entry by entry.
 */
public val Res.string.hrv_range_within: StringResource by lazy { 
      StringResource("string:hrv_range_within", "hrv_range_within", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2157, 48),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2001, 52),
      ))
}

/**
 * 2206 = 2157 + 48 + 1 and 2054 = 2001 + 52 + 1, so each start follows from the previous entry's
 * size in the same file.
 */
public val Res.string.hrv_reason_artefacts: StringResource by lazy { 
      StringResource("string:hrv_reason_artefacts", "hrv_reason_artefacts", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2206, 56),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2054, 56),
      ))
}

public val Res.string.hrv_reason_contact: StringResource by lazy { 
      StringResource("string:hrv_reason_contact", "hrv_reason_contact", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2263, 50),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2111, 46),
      ))
}

/**
 * German 96 bytes against default 80. The German offset 2314 sits 156 bytes past the default's
 * 2158 because of the gaps built up in the entries before it.
 */
public val Res.string.hrv_reason_quantised: StringResource by lazy { 
      StringResource("string:hrv_reason_quantised", "hrv_reason_quantised", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2314, 96),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2158, 80),
      ))
}

public val Res.string.hrv_reason_short: StringResource by lazy { 
      StringResource("string:hrv_reason_short", "hrv_reason_short", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2411, 36),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2239, 36),
      ))
}

/**
 * German 72 bytes from 2448, default 60 bytes from 2276. Each span ends one byte before
 * hrv_recording starts in its file (2520 and 2336).
 */
public val Res.string.hrv_reason_unsettled: StringResource by lazy { 
      StringResource("string:hrv_reason_unsettled", "hrv_reason_unsettled", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2448, 72),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2276, 60),
      ))
}

/**
 * The German span ends at 2521 + 41 = 2562. The next start after that is 2563, which belongs to
 * hrv_reminder_sub below, not hrv_reminder.
 */
public val Res.string.hrv_recording: StringResource by lazy { 
      StringResource("string:hrv_recording", "hrv_recording", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2521, 41),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2337, 33),
      ))
}

/**
 * This entry starts at 2696 (German) and 2496 (default), after hrv_reminder_sub's spans end at
 * 2563 + 132 = 2695 and 2371 + 124 = 2495. So inside each .cvr file this entry comes after its
 * _sub sibling, even though it is declared first here. Offsets must be taken from the files, not
 * inferred from the order of these properties.
 */
public val Res.string.hrv_reminder: StringResource by lazy { 
      StringResource("string:hrv_reminder", "hrv_reminder", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2696, 72),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2496, 72),
      ))
}

/**
 * At 132 German bytes and 124 default bytes, this is one of the longer hrv spans; 124 is the
 * largest default size among the hrv_ entries.
 */
public val Res.string.hrv_reminder_sub: StringResource by lazy { 
      StringResource("string:hrv_reminder_sub", "hrv_reminder_sub", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2563, 132),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2371, 124),
      ))
}

/**
 * 2769 = 2696 + 72 + 1, so this entry follows hrv_reminder, the last of the pair in file order.
 */
public val Res.string.hrv_resting_hr: StringResource by lazy { 
      StringResource("string:hrv_resting_hr", "hrv_resting_hr", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2769, 46),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2569, 50),
      ))
}

/**
 * The German span ends at 2816 + 37 = 2853, and the next start in that file is 2854, which belongs
 * to hrv_settling_text.
 */
public val Res.string.hrv_rmssd: StringResource by lazy { 
      StringResource("string:hrv_rmssd", "hrv_rmssd", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2816, 37),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2620, 37),
      ))
}

/**
 * This follows the same order as hrv_reminder. hrv_settling_text ends at 2854 + 61 = 2915 and this
 * entry begins at 2916; in the default file it is 2658 + 65 = 2723, then 2724.
 */
public val Res.string.hrv_settling: StringResource by lazy { 
      StringResource("string:hrv_settling", "hrv_settling", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2916, 32),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2724, 32),
      ))
}

/**
 * German 61 bytes against default 65, another entry where the default span is the longer one.
 */
public val Res.string.hrv_settling_text: StringResource by lazy { 
      StringResource("string:hrv_settling_text", "hrv_settling_text", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2854, 61),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2658, 65),
      ))
}

/**
 * 2949 = 2916 + 32 + 1 and 2757 = 2724 + 32 + 1, continuing after hrv_settling in both files.
 */
public val Res.string.hrv_signal_bad: StringResource by lazy { 
      StringResource("string:hrv_signal_bad", "hrv_signal_bad", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2949, 46),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2757, 50),
      ))
}

public val Res.string.hrv_signal_good: StringResource by lazy { 
      StringResource("string:hrv_signal_good", "hrv_signal_good", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 2996, 39),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2808, 39),
      ))
}

/**
 * 31 bytes in each language. hrv_standing then starts at 3036 + 31 + 1 = 3068 in German and 2848 +
 * 31 + 1 = 2880 in the default file.
 */
public val Res.string.hrv_sitting: StringResource by lazy { 
      StringResource("string:hrv_sitting", "hrv_sitting", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3036, 31),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2848, 31),
      ))
}

public val Res.string.hrv_standing: StringResource by lazy { 
      StringResource("string:hrv_standing", "hrv_standing", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3068, 32),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2880, 32),
      ))
}

/**
 * German 37 bytes against default 41.
 */
public val Res.string.hrv_start: StringResource by lazy { 
      StringResource("string:hrv_start", "hrv_start", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3101, 37),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2913, 41),
      ))
}

/**
 * Both items are 63 bytes: German 3139 through 3201 and default 2955 through 3017.
 */
public val Res.string.hrv_strap_connected: StringResource by lazy { 
      StringResource("string:hrv_strap_connected", "hrv_strap_connected", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3139, 63),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 2955, 63),
      ))
}

public val Res.string.hrv_strap_connecting: StringResource by lazy { 
      StringResource("string:hrv_strap_connecting", "hrv_strap_connecting", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3203, 44),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3019, 48),
      ))
}

/**
 * The German span ends at 3248 + 48 = 3296, and the next start is 3297, which belongs to
 * hrv_switch_sub rather than hrv_switch. The default span, 3068 + 60 = 3128, likewise leads to
 * 3129.
 */
public val Res.string.hrv_strap_search: StringResource by lazy { 
      StringResource("string:hrv_strap_search", "hrv_strap_search", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3248, 48),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3068, 60),
      ))
}

/**
 * This entry starts after hrv_switch_sub: 3297 + 138 = 3435, then 3436; and 3129 + 118 = 3247,
 * then 3248. The default offset 3248 equals hrv_strap_search's German offset. The two numbers
 * refer to different files and have no link.
 */
public val Res.string.hrv_switch: StringResource by lazy { 
      StringResource("string:hrv_switch", "hrv_switch", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3436, 42),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3248, 46),
      ))
}

/**
 * At 138 bytes this is the largest German span among the hrv_ entries; its default span is 118.
 */
public val Res.string.hrv_switch_sub: StringResource by lazy { 
      StringResource("string:hrv_switch_sub", "hrv_switch_sub", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3297, 138),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3129, 118),
      ))
}

/**
 * 3479 = 3436 + 42 + 1 and 3295 = 3248 + 46 + 1, so this entry follows hrv_switch in both files.
 */
public val Res.string.hrv_syncing: StringResource by lazy { 
      StringResource("string:hrv_syncing", "hrv_syncing", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3479, 67),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3295, 63),
      ))
}

public val Res.string.hrv_tag_alarm: StringResource by lazy { 
      StringResource("string:hrv_tag_alarm", "hrv_tag_alarm", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3547, 45),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3359, 41),
      ))
}

public val Res.string.hrv_tag_alcohol: StringResource by lazy { 
      StringResource("string:hrv_tag_alcohol", "hrv_tag_alcohol", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3593, 51),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3401, 59),
      ))
}

/**
 * This is the smallest hrv span: 27 German bytes and 23 default bytes, from 3645 and 3461.
 */
public val Res.string.hrv_tag_ill: StringResource by lazy { 
      StringResource("string:hrv_tag_ill", "hrv_tag_ill", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3645, 27),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3461, 23),
      ))
}

/**
 * German 75 bytes against default 63. hrv_tag_poor_sleep follows at 3673 + 75 + 1 = 3749 and 3485
 * + 63 + 1 = 3549.
 */
public val Res.string.hrv_tag_not_first_thing: StringResource by lazy { 
      StringResource("string:hrv_tag_not_first_thing", "hrv_tag_not_first_thing", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3673, 75),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3485, 63),
      ))
}

public val Res.string.hrv_tag_poor_sleep: StringResource by lazy { 
      StringResource("string:hrv_tag_poor_sleep", "hrv_tag_poor_sleep", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3749, 54),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3549, 42),
      ))
}

public val Res.string.hrv_tags_title: StringResource by lazy { 
      StringResource("string:hrv_tags_title", "hrv_tags_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3804, 62),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3592, 62),
      ))
}

public val Res.string.hrv_title: StringResource by lazy { 
      StringResource("string:hrv_title", "hrv_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3867, 33),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3655, 33),
      ))
}

public val Res.string.hrv_to_checkin: StringResource by lazy { 
      StringResource("string:hrv_to_checkin", "hrv_to_checkin", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3901, 50),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3689, 50),
      ))
}

/**
 * In each file this entry comes after hrv_today_card_sub. That entry ends at 3952 + 86 = 4038 and
 * 3740 + 90 = 3830, and this one starts at 4039 and 3831.
 */
public val Res.string.hrv_today_card: StringResource by lazy { 
      StringResource("string:hrv_today_card", "hrv_today_card", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 4039, 46),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3831, 50),
      ))
}

public val Res.string.hrv_today_card_sub: StringResource by lazy { 
      StringResource("string:hrv_today_card_sub", "hrv_today_card_sub", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 3952, 86),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3740, 90),
      ))
}

/**
 * 4086 = 4039 + 46 + 1 and 3882 = 3831 + 50 + 1, continuing after hrv_today_card.
 */
public val Res.string.hrv_today_result: StringResource by lazy { 
      StringResource("string:hrv_today_result", "hrv_today_result", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 4086, 48),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3882, 52),
      ))
}

public val Res.string.hrv_try_again: StringResource by lazy { 
      StringResource("string:hrv_try_again", "hrv_try_again", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 4135, 45),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3935, 33),
      ))
}

public val Res.string.hrv_unusable: StringResource by lazy { 
      StringResource("string:hrv_unusable", "hrv_unusable", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 4181, 44),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 3969, 36),
      ))
}

public val Res.string.hrv_upload_again: StringResource by lazy { 
      StringResource("string:hrv_upload_again", "hrv_upload_again", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 4226, 48),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 4006, 40),
      ))
}

/**
 * This is the last hrv span declared here: German bytes 4275 through 4329 and default bytes 4047
 * through 4097.
 */
public val Res.string.hrv_use_for_day: StringResource by lazy { 
      StringResource("string:hrv_use_for_day", "hrv_use_for_day", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 4275, 55),
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 4047, 51),
      ))
}

/**
 * This is the first entry here read from strings_pm5. Its offsets are low (227 and 195) because
 * they count from the start of a different file.
 */
public val Res.string.hub_empty_assigned_cycling: StringResource by lazy { 
      StringResource("string:hub_empty_assigned_cycling", "hub_empty_assigned_cycling", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 227, 106),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 195, 86),
      ))
}

/**
 * 334 = 227 + 106 + 1 and 282 = 195 + 86 + 1, following hub_empty_assigned_cycling in both files.
 */
public val Res.string.hub_empty_assigned_running: StringResource by lazy { 
      StringResource("string:hub_empty_assigned_running", "hub_empty_assigned_running", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 334, 122),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 282, 98),
      ))
}

/**
 * This entry starts where hub_just_ride_hint ends: 457 + 110 = 567, then 568; and 381 + 90 = 471,
 * then 472. So in the file it comes after the hint.
 */
public val Res.string.hub_just_ride: StringResource by lazy { 
      StringResource("string:hub_just_ride", "hub_just_ride", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 568, 37),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 472, 33),
      ))
}

public val Res.string.hub_just_ride_hint: StringResource by lazy { 
      StringResource("string:hub_just_ride_hint", "hub_just_ride_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 457, 110),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 381, 90),
      ))
}

/**
 * This entry follows its hint in the same way: 606 + 109 = 715, then 716; and 506 + 85 = 591, then
 * 592.
 */
public val Res.string.hub_just_run: StringResource by lazy { 
      StringResource("string:hub_just_run", "hub_just_run", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 716, 36),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 592, 32),
      ))
}

public val Res.string.hub_just_run_hint: StringResource by lazy { 
      StringResource("string:hub_just_run_hint", "hub_just_run_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 606, 109),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 506, 85),
      ))
}

/**
 * 753 = 716 + 36 + 1 and 625 = 592 + 32 + 1, after hub_just_run in both files.
 */
public val Res.string.hub_planned_outdoor_ride: StringResource by lazy { 
      StringResource("string:hub_planned_outdoor_ride", "hub_planned_outdoor_ride", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 753, 72),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 625, 68),
      ))
}

public val Res.string.hub_planned_outdoor_run: StringResource by lazy { 
      StringResource("string:hub_planned_outdoor_run", "hub_planned_outdoor_run", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 826, 67),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 694, 67),
      ))
}

/**
 * This entry follows hub_ride_without in the file: 894 + 52 = 946, then 947; and 762 + 56 = 818,
 * then 819.
 */
public val Res.string.hub_ride: StringResource by lazy { 
      StringResource("string:hub_ride", "hub_ride", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 947, 24),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 819, 24),
      ))
}

public val Res.string.hub_ride_without: StringResource by lazy { 
      StringResource("string:hub_ride_without", "hub_ride_without", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 894, 52),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 762, 56),
      ))
}

/**
 * The default item is 19 bytes, the smallest span in this file. It starts right after
 * hub_run_without, at 972 + 51 + 1 = 1024 and 844 + 55 + 1 = 900.
 */
public val Res.string.hub_run: StringResource by lazy { 
      StringResource("string:hub_run", "hub_run", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1024, 23),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 900, 19),
      ))
}

public val Res.string.hub_run_without: StringResource by lazy { 
      StringResource("string:hub_run_without", "hub_run_without", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 972, 51),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 844, 55),
      ))
}

/**
 * 1048 = 1024 + 23 + 1 and 920 = 900 + 19 + 1, after hub_run.
 */
public val Res.string.hub_start_ride: StringResource by lazy { 
      StringResource("string:hub_start_ride", "hub_start_ride", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1048, 42),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 920, 38),
      ))
}

/**
 * German 41 bytes from 1091 and default 37 bytes from 959. Each starts one byte after
 * hub_start_ride's span ends.
 */
public val Res.string.hub_start_row: StringResource by lazy { 
      StringResource("string:hub_start_row", "hub_start_row", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1091, 41),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 959, 37),
      ))
}

public val Res.string.hub_start_run: StringResource by lazy { 
      StringResource("string:hub_start_run", "hub_start_run", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1133, 37),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 997, 33),
      ))
}

public val Res.string.hub_title_cycling: StringResource by lazy { 
      StringResource("string:hub_title_cycling", "hub_title_cycling", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1171, 45),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1031, 41),
      ))
}

/**
 * This is the last strings_pm5 span declared here: German bytes 1217 through 1265 and default
 * bytes 1073 through 1117.
 */
public val Res.string.hub_title_running: StringResource by lazy { 
      StringResource("string:hub_title_running", "hub_title_running", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1217, 49),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1073, 45),
      ))
}

/**
 * The strings_injury spans declared here begin at offsets 950 and 798. This entry uses 66 bytes in
 * both languages.
 */
public val Res.string.injury_action_monitor_pain: StringResource by lazy { 
      StringResource("string:injury_action_monitor_pain", "injury_action_monitor_pain", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 950, 66),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 798, 66),
      ))
}

public val Res.string.injury_action_reduce_load: StringResource by lazy { 
      StringResource("string:injury_action_reduce_load", "injury_action_reduce_load", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1017, 73),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 865, 61),
      ))
}

public val Res.string.injury_action_rest_day: StringResource by lazy { 
      StringResource("string:injury_action_rest_day", "injury_action_rest_day", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1091, 54),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 927, 50),
      ))
}

/**
 * German 87 bytes against default 59. At 28 bytes, this is the widest language gap among the
 * injury_ entries.
 */
public val Res.string.injury_action_vary_training: StringResource by lazy { 
      StringResource("string:injury_action_vary_training", "injury_action_vary_training", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1146, 87),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 978, 59),
      ))
}

public val Res.string.injury_acute_load: StringResource by lazy { 
      StringResource("string:injury_acute_load", "injury_acute_load", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1234, 41),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1038, 41),
      ))
}

public val Res.string.injury_acute_sub: StringResource by lazy { 
      StringResource("string:injury_acute_sub", "injury_acute_sub", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1276, 44),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1080, 44),
      ))
}

/**
 * German 99 bytes against default 103, one of the injury_ entries where the default span is
 * longer.
 */
public val Res.string.injury_acwr_caption: StringResource by lazy { 
      StringResource("string:injury_acwr_caption", "injury_acwr_caption", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1321, 99),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1125, 103),
      ))
}

public val Res.string.injury_acwr_caution: StringResource by lazy { 
      StringResource("string:injury_acwr_caution", "injury_acwr_caution", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1421, 39),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1229, 39),
      ))
}

public val Res.string.injury_acwr_high_risk: StringResource by lazy { 
      StringResource("string:injury_acwr_high_risk", "injury_acwr_high_risk", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1461, 45),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1269, 41),
      ))
}

public val Res.string.injury_acwr_label: StringResource by lazy { 
      StringResource("string:injury_acwr_label", "injury_acwr_label", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1507, 73),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1311, 65),
      ))
}

public val Res.string.injury_acwr_optimal: StringResource by lazy { 
      StringResource("string:injury_acwr_optimal", "injury_acwr_optimal", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1581, 39),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1377, 39),
      ))
}

public val Res.string.injury_acwr_undertraining: StringResource by lazy { 
      StringResource("string:injury_acwr_undertraining", "injury_acwr_undertraining", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1621, 53),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1417, 53),
      ))
}

public val Res.string.injury_chronic_load: StringResource by lazy { 
      StringResource("string:injury_chronic_load", "injury_chronic_load", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1675, 47),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1471, 43),
      ))
}

public val Res.string.injury_chronic_sub: StringResource by lazy { 
      StringResource("string:injury_chronic_sub", "injury_chronic_sub", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1723, 46),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1515, 46),
      ))
}

/**
 * German 132 bytes from 1770, default 112 bytes from 1562. The next entry starts at 1770 + 132 + 1
 * = 1903 and 1562 + 112 + 1 = 1675.
 */
public val Res.string.injury_empty: StringResource by lazy { 
      StringResource("string:injury_empty", "injury_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1770, 132),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1562, 112),
      ))
}

public val Res.string.injury_factor_high_acwr: StringResource by lazy { 
      StringResource("string:injury_factor_high_acwr", "injury_factor_high_acwr", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1903, 79),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1675, 71),
      ))
}

public val Res.string.injury_factor_high_monotony: StringResource by lazy { 
      StringResource("string:injury_factor_high_monotony", "injury_factor_high_monotony", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 1983, 79),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1747, 67),
      ))
}

public val Res.string.injury_factor_load_spike: StringResource by lazy { 
      StringResource("string:injury_factor_load_spike", "injury_factor_load_spike", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2063, 92),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1815, 76),
      ))
}

public val Res.string.injury_factor_low_acwr: StringResource by lazy { 
      StringResource("string:injury_factor_low_acwr", "injury_factor_low_acwr", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2156, 78),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1892, 70),
      ))
}

/**
 * German 115 bytes against default 95. injury_level_critical follows at 2235 + 115 + 1 = 2351 and
 * 1963 + 95 + 1 = 2059.
 */
public val Res.string.injury_factor_rebound_spike: StringResource by lazy { 
      StringResource("string:injury_factor_rebound_spike", "injury_factor_rebound_spike", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2235, 115),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 1963, 95),
      ))
}

/**
 * The four level_ spans sit back to back in German: 2351, 2393, 2427 and 2464. Each start is the
 * previous start plus its size plus one.
 */
public val Res.string.injury_level_critical: StringResource by lazy { 
      StringResource("string:injury_level_critical", "injury_level_critical", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2351, 41),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2059, 41),
      ))
}

public val Res.string.injury_level_high: StringResource by lazy { 
      StringResource("string:injury_level_high", "injury_level_high", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2393, 33),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2101, 33),
      ))
}

public val Res.string.injury_level_low: StringResource by lazy { 
      StringResource("string:injury_level_low", "injury_level_low", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2427, 36),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2135, 28),
      ))
}

public val Res.string.injury_level_moderate: StringResource by lazy { 
      StringResource("string:injury_level_moderate", "injury_level_moderate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2464, 41),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2164, 41),
      ))
}

/**
 * This entry follows injury_monotony_sub in the file: 2506 + 59 = 2565, then 2566; and 2206 + 47 =
 * 2253, then 2254.
 */
public val Res.string.injury_monotony: StringResource by lazy { 
      StringResource("string:injury_monotony", "injury_monotony", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2566, 35),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2254, 35),
      ))
}

public val Res.string.injury_monotony_sub: StringResource by lazy { 
      StringResource("string:injury_monotony_sub", "injury_monotony_sub", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2506, 59),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2206, 47),
      ))
}

public val Res.string.injury_reason_monitor_pain: StringResource by lazy { 
      StringResource("string:injury_reason_monitor_pain", "injury_reason_monitor_pain", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2602, 86),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2290, 70),
      ))
}

public val Res.string.injury_reason_reduce_load: StringResource by lazy { 
      StringResource("string:injury_reason_reduce_load", "injury_reason_reduce_load", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2689, 49),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2361, 53),
      ))
}

public val Res.string.injury_reason_rest_day: StringResource by lazy { 
      StringResource("string:injury_reason_rest_day", "injury_reason_rest_day", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2739, 70),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2415, 58),
      ))
}

public val Res.string.injury_reason_vary_training: StringResource by lazy { 
      StringResource("string:injury_reason_vary_training", "injury_reason_vary_training", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2810, 87),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2474, 71),
      ))
}

public val Res.string.injury_recommendations: StringResource by lazy { 
      StringResource("string:injury_recommendations", "injury_recommendations", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2898, 46),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2546, 50),
      ))
}

public val Res.string.injury_risk_factors: StringResource by lazy { 
      StringResource("string:injury_risk_factors", "injury_risk_factors", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2945, 47),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2597, 43),
      ))
}

public val Res.string.injury_risk_word: StringResource by lazy { 
      StringResource("string:injury_risk_word", "injury_risk_word", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 2993, 32),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2641, 32),
      ))
}

/**
 * This is the largest injury_ span in each language: 148 German bytes from 3026 and 132 default
 * bytes from 2674.
 */
public val Res.string.injury_spike_warning: StringResource by lazy { 
      StringResource("string:injury_spike_warning", "injury_spike_warning", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 3026, 148),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2674, 132),
      ))
}

/**
 * This entry follows injury_strain_sub: 3175 + 49 = 3224, then 3225; and 2807 + 49 = 2856, then
 * 2857.
 */
public val Res.string.injury_strain: StringResource by lazy { 
      StringResource("string:injury_strain", "injury_strain", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 3225, 33),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2857, 29),
      ))
}

public val Res.string.injury_strain_sub: StringResource by lazy { 
      StringResource("string:injury_strain_sub", "injury_strain_sub", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 3175, 49),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2807, 49),
      ))
}

/**
 * 3259 = 3225 + 33 + 1 and 2887 = 2857 + 29 + 1, so this entry follows injury_strain in both
 * files.
 */
public val Res.string.injury_title: StringResource by lazy { 
      StringResource("string:injury_title", "injury_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_injury.commonMain.cvr", 3259, 44),
      ResourceItem(setOf(), "${MD}values/strings_injury.commonMain.cvr", 2887, 36),
      ))
}

/**
 * 27 bytes in both files, from 125 (German) and 121 (default) in strings_more. It goes through the
 * same qualifier selection as every other entry, so the German item is used only when the
 * environment's language is German.
 */
public val Res.string.lang_de: StringResource by lazy { 
      StringResource("string:lang_de", "lang_de", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 125, 27),
      ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 121, 27),
      ))
}
