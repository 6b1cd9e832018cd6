/*
 * Declares the plural string resources of the common source set as lazily built
 * PluralStringResource values and exposes each of them as an extension property on Res.plurals.
 * Each of the 32 resources pairs two ResourceItem entries: one qualified with
 * LanguageQualifier("de") and one with an empty qualifier set. Each entry points at a byte range,
 * given as offset then size, inside a .cvr file under the MD prefix. A private Lazy delegate
 * builds a resource the first time its getter is read, and later reads return that same instance.
 * _collectCommonMainPlurals0Resources reads every getter and stores each result under its bare
 * key, so calling it builds every delegate in this file.
 */
package app.caltetor.athlete.resources

/**
 * Prefix joined to every item path below. It ends with a slash, so the folder name follows
 * directly, as in "${MD}values/strings_feed.commonMain.cvr". Changing it moves all 64 paths at
 * once, so it must match the folder where the resource files are packaged.
 */
private const val MD: String = "composeResources/app.caltetor.athlete.resources/"

/**
 * The German item covers bytes 10 through 89 (offset 10, size 80) of its file, and the default
 * item covers bytes 10 through 85 (size 76). Sizes are measured per language, so the two ranges
 * for one key need not match.
 */
private val activities_countDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      // The first argument is the key with a "plurals:" prefix. The second is the bare key, which
      // is also the map key used by the collect function at the bottom of this file.
      org.jetbrains.compose.resources.PluralStringResource("plurals:activities_count", "activities_count",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_activities.commonMain.cvr", 10, 80),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_activities.commonMain.cvr", 10, 76),
    )
  )
}

/**
 * Reading .value runs the lazy block only on the first access. Kotlin's default lazy mode is
 * synchronized, so concurrent first reads still produce one shared instance.
 */
public val Res.plurals.activities_count: org.jetbrains.compose.resources.PluralStringResource
  get() = activities_countDelegate.value

/**
 * The ranges in one .cvr file sit back to back, with one byte between them. The German
 * activities_count ends at 10+80=90, so this entry starts at 91. The default one ends at 10+76=86,
 * so this entry starts at 87. If a text in a file changes length, every later offset in that file
 * must shift by the same amount.
 */
private val activities_newDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:activities_new", "activities_new",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_activities.commonMain.cvr", 91, 94),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_activities.commonMain.cvr", 87, 86),
    )
  )
}

public val Res.plurals.activities_new: org.jetbrains.compose.resources.PluralStringResource
  get() = activities_newDelegate.value

/**
 * This German text is shorter than the default (90 bytes against 98). Nothing requires the sizes
 * for one key to match across languages.
 */
private val activity_edit_club_choicesDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:activity_edit_club_choices",
    "activity_edit_club_choices",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_activity_edit.commonMain.cvr", 10, 90),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_activity_edit.commonMain.cvr", 10, 98),
    )
  )
}

public val Res.plurals.activity_edit_club_choices: org.jetbrains.compose.resources.PluralStringResource
  get() = activity_edit_club_choicesDelegate.value

/**
 * When the current language is German, the item with LanguageQualifier("de") matches. For any
 * other language, the item with the empty qualifier set is the fallback. A missing default item
 * would leave those locales without a text.
 */
private val course_passesDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:course_passes", "course_passes",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_courses.commonMain.cvr", 10, 65),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_courses.commonMain.cvr", 10, 61),
    )
  )
}

public val Res.plurals.course_passes: org.jetbrains.compose.resources.PluralStringResource
  get() = course_passesDelegate.value

/**
 * Both items start at offset 10, as the first range of each strings_feed file does here. Their
 * sizes, 78 and 74, end the ranges at bytes 87 and 83.
 */
private val feed_comment_countDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:feed_comment_count", "feed_comment_count",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_feed.commonMain.cvr", 10, 78),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_feed.commonMain.cvr", 10, 74),
    )
  )
}

public val Res.plurals.feed_comment_count: org.jetbrains.compose.resources.PluralStringResource
  get() = feed_comment_countDelegate.value

/**
 * The German range is bytes 10 through 255 (size 246), and the default range is bytes 10 through
 * 243 (size 234). The next entry in these files depends on where these ranges end.
 */
private val follow_accept_all_bodyDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:follow_accept_all_body",
    "follow_accept_all_body",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_follow.commonMain.cvr", 10, 246),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_follow.commonMain.cvr", 10, 234),
    )
  )
}

public val Res.plurals.follow_accept_all_body: org.jetbrains.compose.resources.PluralStringResource
  get() = follow_accept_all_bodyDelegate.value

/**
 * Following the one-byte gap, the ranges start at 257 (10+246+1) in German and at 245 (10+234+1)
 * in the default file. The same key can therefore sit at different offsets per language, although
 * both sizes here are 119.
 */
private val follow_accepted_allDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:follow_accepted_all",
    "follow_accepted_all",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_follow.commonMain.cvr", 257, 119),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_follow.commonMain.cvr", 245, 119),
    )
  )
}

public val Res.plurals.follow_accepted_all: org.jetbrains.compose.resources.PluralStringResource
  get() = follow_accepted_allDelegate.value

/**
 * In both strings_injury files this range comes after the other three injury ranges, even though
 * it is declared first here. German chain: race_training 10+285 gives race at 296, then 296+236
 * gives training at 533, then 533+240 gives this entry at 774. Declaration order in this file does
 * not tell you the byte order.
 */
private val injury_factor_reported_painDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:injury_factor_reported_pain",
    "injury_factor_reported_pain",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_injury.commonMain.cvr", 774, 175),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_injury.commonMain.cvr", 650, 147),
    )
  )
}

public val Res.plurals.injury_factor_reported_pain: org.jetbrains.compose.resources.PluralStringResource
  get() = injury_factor_reported_painDelegate.value

/**
 * The default chain gives race_training 10+237, so this range starts at 248 and runs for 192
 * bytes, through byte 439.
 */
private val injury_factor_reported_pain_raceDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:injury_factor_reported_pain_race",
    "injury_factor_reported_pain_race",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_injury.commonMain.cvr", 296, 236),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_injury.commonMain.cvr", 248, 192),
    )
  )
}

public val Res.plurals.injury_factor_reported_pain_race: org.jetbrains.compose.resources.PluralStringResource
  get() = injury_factor_reported_pain_raceDelegate.value

/**
 * This range comes first in both strings_injury files, which is why both items start at offset 10
 * while its siblings start later.
 */
private val injury_factor_reported_pain_race_trainingDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:injury_factor_reported_pain_race_training",
    "injury_factor_reported_pain_race_training",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_injury.commonMain.cvr", 10, 285),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_injury.commonMain.cvr", 10, 237),
    )
  )
}

public val Res.plurals.injury_factor_reported_pain_race_training: org.jetbrains.compose.resources.PluralStringResource
  get() = injury_factor_reported_pain_race_trainingDelegate.value

/**
 * The default range starts at 441 (248+192+1) and spans 208 bytes, through 648. That places the
 * next range, reported_pain, at 650.
 */
private val injury_factor_reported_pain_trainingDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:injury_factor_reported_pain_training",
    "injury_factor_reported_pain_training",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_injury.commonMain.cvr", 533, 240),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_injury.commonMain.cvr", 441, 208),
    )
  )
}

public val Res.plurals.injury_factor_reported_pain_training: org.jetbrains.compose.resources.PluralStringResource
  get() = injury_factor_reported_pain_trainingDelegate.value

/**
 * Sizes are equal in both languages (67 bytes), so the strings_plan offsets stay aligned. In both
 * files the plan entries start at 10, 78 and 153.
 */
private val plan_combined_partsDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:plan_combined_parts",
    "plan_combined_parts",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_plan.commonMain.cvr", 10, 67),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_plan.commonMain.cvr", 10, 67),
    )
  )
}

public val Res.plurals.plan_combined_parts: org.jetbrains.compose.resources.PluralStringResource
  get() = plan_combined_partsDelegate.value

/**
 * This entry starts at 78, from 10+67+1. It spans 74 bytes in both languages, ending at 151 and
 * placing plan_weeks at 153.
 */
private val plan_load_days_agoDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:plan_load_days_ago",
    "plan_load_days_ago",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_plan.commonMain.cvr", 78, 74),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_plan.commonMain.cvr", 78, 74),
    )
  )
}

public val Res.plurals.plan_load_days_ago: org.jetbrains.compose.resources.PluralStringResource
  get() = plan_load_days_agoDelegate.value

/**
 * The sizes differ only here (62 in German, 58 in the default). Because this is the last plan
 * range shown, no later offset in these items depends on the difference.
 */
private val plan_weeksDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:plan_weeks", "plan_weeks",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_plan.commonMain.cvr", 153, 62),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_plan.commonMain.cvr", 153, 58),
    )
  )
}

public val Res.plurals.plan_weeks: org.jetbrains.compose.resources.PluralStringResource
  get() = plan_weeksDelegate.value

/**
 * Both languages use 77 bytes from offset 10, so the next strings_pm5 entry starts at 88 in each
 * file.
 */
private val pm5_intervals_summaryDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:pm5_intervals_summary",
    "pm5_intervals_summary",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_pm5.commonMain.cvr", 10, 77),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_pm5.commonMain.cvr", 10, 77),
    )
  )
}

public val Res.plurals.pm5_intervals_summary: org.jetbrains.compose.resources.PluralStringResource
  get() = pm5_intervals_summaryDelegate.value

/**
 * The sizes differ (138 in German, 106 in the default), but the offsets match because the entry
 * before it had equal sizes.
 */
private val pm5_waiting_uploadDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:pm5_waiting_upload",
    "pm5_waiting_upload",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_pm5.commonMain.cvr", 88, 138),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_pm5.commonMain.cvr", 88, 106),
    )
  )
}

public val Res.plurals.pm5_waiting_upload: org.jetbrains.compose.resources.PluralStringResource
  get() = pm5_waiting_uploadDelegate.value

/**
 * The German text takes 103 bytes against 87 in the default, and both start at offset 10 of their
 * strings_quick file.
 */
private val quick_totalDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:quick_total", "quick_total",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_quick.commonMain.cvr", 10, 103),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_quick.commonMain.cvr", 10, 87),
    )
  )
}

public val Res.plurals.quick_total: org.jetbrains.compose.resources.PluralStringResource
  get() = quick_totalDelegate.value

/**
 * The German item is 4 bytes shorter than the default (155 against 159). Each language keeps its
 * own size.
 */
private val raceplan_fuel_shortDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:raceplan_fuel_short",
    "raceplan_fuel_short",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_raceplan.commonMain.cvr", 10, 155),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_raceplan.commonMain.cvr", 10, 159),
    )
  )
}

public val Res.plurals.raceplan_fuel_short: org.jetbrains.compose.resources.PluralStringResource
  get() = raceplan_fuel_shortDelegate.value

/**
 * The strength chain starts here with equal sizes, 10+69. The next range therefore starts at 80 in
 * both strings_strength files.
 */
private val strength_drops_spokenDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:strength_drops_spoken",
    "strength_drops_spoken",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_strength.commonMain.cvr", 10, 69),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_strength.commonMain.cvr", 10, 69),
    )
  )
}

public val Res.plurals.strength_drops_spoken: org.jetbrains.compose.resources.PluralStringResource
  get() = strength_drops_spokenDelegate.value

/**
 * Both items start at 80, but the sizes differ (80 in German, 84 in the default). From here on the
 * offsets of the two strength files diverge by 4 bytes.
 */
private val strength_exercises_countDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:strength_exercises_count",
    "strength_exercises_count",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_strength.commonMain.cvr", 80, 80),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_strength.commonMain.cvr", 80, 84),
    )
  )
}

public val Res.plurals.strength_exercises_count: org.jetbrains.compose.resources.PluralStringResource
  get() = strength_exercises_countDelegate.value

/**
 * The German range starts at 161 (80+80+1) and the default at 165 (80+84+1). The sizes, 316 and
 * 260, widen the gap for every later strength entry.
 */
private val strength_offline_pendingDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:strength_offline_pending",
    "strength_offline_pending",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_strength.commonMain.cvr", 161, 316),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_strength.commonMain.cvr", 165, 260),
    )
  )
}

public val Res.plurals.strength_offline_pending: org.jetbrains.compose.resources.PluralStringResource
  get() = strength_offline_pendingDelegate.value

/**
 * The German range starts at 478 (161+316+1) and the default at 426 (165+260+1). Both ranges span
 * 97 bytes.
 */
private val strength_reverse_drops_spokenDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:strength_reverse_drops_spoken",
    "strength_reverse_drops_spoken",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_strength.commonMain.cvr", 478, 97),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_strength.commonMain.cvr", 426, 97),
    )
  )
}

public val Res.plurals.strength_reverse_drops_spoken: org.jetbrains.compose.resources.PluralStringResource
  get() = strength_reverse_drops_spokenDelegate.value

/**
 * The ranges start at 576 (478+97+1) in German and at 524 (426+97+1) in the default. The sizes are
 * 90 and 78.
 */
private val strength_sets_doneDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:strength_sets_done",
    "strength_sets_done",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_strength.commonMain.cvr", 576, 90),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_strength.commonMain.cvr", 524, 78),
    )
  )
}

public val Res.plurals.strength_sets_done: org.jetbrains.compose.resources.PluralStringResource
  get() = strength_sets_doneDelegate.value

/**
 * The ranges start at 667 (576+90+1) in German and at 603 (524+78+1) in the default.
 */
private val strength_summary_sets_ofDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:strength_summary_sets_of",
    "strength_summary_sets_of",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_strength.commonMain.cvr", 667, 96),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_strength.commonMain.cvr", 603, 92),
    )
  )
}

public val Res.plurals.strength_summary_sets_of: org.jetbrains.compose.resources.PluralStringResource
  get() = strength_summary_sets_ofDelegate.value

/**
 * The ranges start at 764 (667+96+1) in German and at 696 (603+92+1) in the default. Both span 121
 * bytes.
 */
private val strength_superset_headingDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:strength_superset_heading",
    "strength_superset_heading",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_strength.commonMain.cvr", 764, 121),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_strength.commonMain.cvr", 696, 121),
    )
  )
}

public val Res.plurals.strength_superset_heading: org.jetbrains.compose.resources.PluralStringResource
  get() = strength_superset_headingDelegate.value

/**
 * This is the last strength range. It starts at 886 (764+121+1) in German and at 818 (696+121+1)
 * in the default, ending at bytes 980 and 908.
 */
private val strength_warmups_spokenDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:strength_warmups_spoken",
    "strength_warmups_spoken",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_strength.commonMain.cvr", 886, 95),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_strength.commonMain.cvr", 818, 91),
    )
  )
}

public val Res.plurals.strength_warmups_spoken: org.jetbrains.compose.resources.PluralStringResource
  get() = strength_warmups_spokenDelegate.value

/**
 * This entry shares the strings_mainscaffold files with syncing_updates and comes first in them.
 * Its ranges end at 314 in German (10+305−1) and at 234 in the default.
 */
private val sync_rejectedDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:sync_rejected", "sync_rejected",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_mainscaffold.commonMain.cvr", 10, 305),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_mainscaffold.commonMain.cvr", 10, 225),
    )
  )
}

public val Res.plurals.sync_rejected: org.jetbrains.compose.resources.PluralStringResource
  get() = sync_rejectedDelegate.value

/**
 * This is the longest entry here: 514 bytes in German and 410 in the default, both from offset 10.
 */
private val synced_titles_confirm_bodyDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:synced_titles_confirm_body",
    "synced_titles_confirm_body",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_synced_titles.commonMain.cvr", 10, 514),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_synced_titles.commonMain.cvr", 10, 410),
    )
  )
}

public val Res.plurals.synced_titles_confirm_body: org.jetbrains.compose.resources.PluralStringResource
  get() = synced_titles_confirm_bodyDelegate.value

/**
 * The ranges start at 525 (10+514+1) in German and at 421 (10+410+1) in the default, with sizes
 * 191 and 159.
 */
private val synced_titles_hide_pastDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> =
    lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:synced_titles_hide_past",
    "synced_titles_hide_past",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_synced_titles.commonMain.cvr", 525, 191),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_synced_titles.commonMain.cvr", 421, 159),
    )
  )
}

public val Res.plurals.synced_titles_hide_past: org.jetbrains.compose.resources.PluralStringResource
  get() = synced_titles_hide_pastDelegate.value

/**
 * The ranges start at 316 (10+305+1) in German and at 236 (10+225+1) in the default, one byte past
 * the ends of sync_rejected.
 */
private val syncing_updatesDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:syncing_updates", "syncing_updates",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_mainscaffold.commonMain.cvr", 316, 155),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_mainscaffold.commonMain.cvr", 236, 99),
    )
  )
}

public val Res.plurals.syncing_updates: org.jetbrains.compose.resources.PluralStringResource
  get() = syncing_updatesDelegate.value

/**
 * Both languages use 64 bytes from offset 10, so the next strings_team range starts at 75 in each
 * file.
 */
private val team_going_countDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:team_going_count",
    "team_going_count",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_team.commonMain.cvr", 10, 64),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_team.commonMain.cvr", 10, 64),
    )
  )
}

public val Res.plurals.team_going_count: org.jetbrains.compose.resources.PluralStringResource
  get() = team_going_countDelegate.value

/**
 * The offsets match (75) because the previous team entry had equal sizes. The sizes then differ,
 * 98 against 66.
 */
private val team_waiting_countDelegate: Lazy<org.jetbrains.compose.resources.PluralStringResource> = lazy {
      org.jetbrains.compose.resources.PluralStringResource("plurals:team_waiting_count",
    "team_waiting_count",
    setOf(
      org.jetbrains.compose.resources.ResourceItem(setOf(org.jetbrains.compose.resources.LanguageQualifier("de")),
    "${MD}values-de/strings_team.commonMain.cvr", 75, 98),
      org.jetbrains.compose.resources.ResourceItem(emptySet(),
    "${MD}values/strings_team.commonMain.cvr", 75, 66),
    )
  )
}

/**
 * Like every getter above, this returns the single instance held by its delegate rather than
 * building a new one.
 */
public val Res.plurals.team_waiting_count: org.jetbrains.compose.resources.PluralStringResource
  get() = team_waiting_countDelegate.value

/**
 * Callers must opt in to InternalResourceApi. The function adds entries to the caller's map and
 * never clears it. map.put replaces any value already stored under the same key, so keys from this
 * file overwrite earlier ones.
 */
@org.jetbrains.compose.resources.InternalResourceApi
internal fun _collectCommonMainPlurals0Resources(map: MutableMap<String,
    org.jetbrains.compose.resources.PluralStringResource>) {
  // Each call reads a getter, so running this function forces every lazy delegate above to build.
  // The keys are the bare names given as the second constructor argument.
  map.put("activities_count", Res.plurals.activities_count)
  map.put("activities_new", Res.plurals.activities_new)
  map.put("activity_edit_club_choices", Res.plurals.activity_edit_club_choices)
  map.put("course_passes", Res.plurals.course_passes)
  map.put("feed_comment_count", Res.plurals.feed_comment_count)
  map.put("follow_accept_all_body", Res.plurals.follow_accept_all_body)
  map.put("follow_accepted_all", Res.plurals.follow_accepted_all)
  map.put("injury_factor_reported_pain", Res.plurals.injury_factor_reported_pain)
  map.put("injury_factor_reported_pain_race", Res.plurals.injury_factor_reported_pain_race)
  map.put("injury_factor_reported_pain_race_training", Res.plurals.injury_factor_reported_pain_race_training)
  map.put("injury_factor_reported_pain_training", Res.plurals.injury_factor_reported_pain_training)
  map.put("plan_combined_parts", Res.plurals.plan_combined_parts)
  map.put("plan_load_days_ago", Res.plurals.plan_load_days_ago)
  map.put("plan_weeks", Res.plurals.plan_weeks)
  map.put("pm5_intervals_summary", Res.plurals.pm5_intervals_summary)
  map.put("pm5_waiting_upload", Res.plurals.pm5_waiting_upload)
  map.put("quick_total", Res.plurals.quick_total)
  map.put("raceplan_fuel_short", Res.plurals.raceplan_fuel_short)
  map.put("strength_drops_spoken", Res.plurals.strength_drops_spoken)
  map.put("strength_exercises_count", Res.plurals.strength_exercises_count)
  map.put("strength_offline_pending", Res.plurals.strength_offline_pending)
  map.put("strength_reverse_drops_spoken", Res.plurals.strength_reverse_drops_spoken)
  map.put("strength_sets_done", Res.plurals.strength_sets_done)
  map.put("strength_summary_sets_of", Res.plurals.strength_summary_sets_of)
  map.put("strength_superset_heading", Res.plurals.strength_superset_heading)
  map.put("strength_warmups_spoken", Res.plurals.strength_warmups_spoken)
  map.put("sync_rejected", Res.plurals.sync_rejected)
  map.put("synced_titles_confirm_body", Res.plurals.synced_titles_confirm_body)
  map.put("synced_titles_hide_past", Res.plurals.synced_titles_hide_past)
  map.put("syncing_updates", Res.plurals.syncing_updates)
  map.put("team_going_count", Res.plurals.team_going_count)
  // Any plural declared above must also get a put line here, or it will be absent from the
  // collected map.
  map.put("team_waiting_count", Res.plurals.team_waiting_count)
}
