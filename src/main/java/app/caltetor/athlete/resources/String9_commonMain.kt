/*
 * Declares lazily built Compose Multiplatform StringResource accessors for 100 string keys and a
 * function that registers them all by key. Each accessor holds two ResourceItems: one tagged with
 * LanguageQualifier("de") that points into a values-de .cvr file, and one with no qualifiers that
 * points into the matching values file. The library picks the German item when the environment
 * language matches and falls back to the unqualified one otherwise. Offsets and sizes are byte
 * positions inside the named file, so an accessor reads the right text only while its numbers
 * match that file. _collectCommonMainString9Resources reads every accessor, which runs each lazy
 * initializer, and stores the results in the caller's map.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Directory prefix that every path literal below begins with, for both the values and the
 * values-de folders.
 */
private const val MD: String = "composeResources/app.caltetor.athlete.resources/"

/**
 * The opt-in is required because the StringResource and ResourceItem constructors below are marked
 * InternalResourceApi; by lazy builds the object on the first read of the property and returns
 * that same instance on every later read.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_meters: StringResource by lazy {
      // Each ResourceItem gives qualifiers, file path, byte offset and byte size. The German
      // pm5_meters text is 26 bytes starting at 3888, ending before 3914, and the default is 26
      // bytes starting at 3560, ending before 3586.
      StringResource(
  id = "string:pm5_meters", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 3888, 26), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 3560, 26), 
    ),
  key = "pm5_meters"
)
}

/**
 * pm5_new_workout is 39 bytes at 3915 German and 39 at 3587 default, each starting one byte after
 * pm5_meters ends (3914, 3586). Every consecutive strings_pm5 entry here keeps this one-byte
 * spacing.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_new_workout: StringResource by lazy {
      // id is the key prefixed with "string:", and key repeats the literal the collector below
      // uses for this accessor.
      StringResource(
  id = "string:pm5_new_workout", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 3915, 39), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 3587, 39), 
    ),
  key = "pm5_new_workout"
)
}

/**
 * pm5_no_bluetooth is German 172 bytes from 3955 to before 4127 and default 144 bytes from 3627 to
 * before 3771, so the locales differ by 28 bytes and each needs its own offset.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_no_bluetooth: StringResource by lazy {
      StringResource(
  id = "string:pm5_no_bluetooth", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 3955, 172), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 3627, 144), 
    ),
  key = "pm5_no_bluetooth"
)
}

/**
 * pm5_not_programmable is German 56 bytes at 4128 and default 52 at 3772. The ranges end at 4184
 * and 3824, and pm5_notes begins one byte later, so a larger size here would overlap it.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_not_programmable: StringResource by lazy {
      StringResource(
  id = "string:pm5_not_programmable", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4128, 56), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 3772, 52), 
    ),
  key = "pm5_not_programmable"
)
}

/**
 * pm5_notes is 25 bytes in both locales, at 4185 and 3825, ending before 4210 and 3850.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_notes: StringResource by lazy {
      StringResource(
  id = "string:pm5_notes", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4185, 25), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 3825, 25), 
    ),
  key = "pm5_notes"
)
}

/**
 * pm5_on_pm5 is 34 bytes in both files, at 4211 and 3851, one past the ends of pm5_notes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_on_pm5: StringResource by lazy {
      StringResource(
  id = "string:pm5_on_pm5", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4211, 34), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 3851, 34), 
    ),
  key = "pm5_on_pm5"
)
}

/**
 * pm5_open_rest is German 37 bytes at 4246 and default 33 at 3886, ending before 4283 and 3919;
 * pm5_over begins at 4284 and 3920.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_open_rest: StringResource by lazy {
      StringResource(
  id = "string:pm5_open_rest", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4246, 37), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 3886, 33), 
    ),
  key = "pm5_open_rest"
)
}

/**
 * pm5_over is German 36 bytes at 4284 and default 32 at 3920. The bytes stored next, at 4321 and
 * 3953, belong to pm5_pace_1000, not to pm5_pace, which is declared right after.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_over: StringResource by lazy {
      StringResource(
  id = "string:pm5_over", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4284, 36), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 3920, 32), 
    ),
  key = "pm5_over"
)
}

/**
 * pm5_pace is declared before the suffixed pace keys but stored after them: 24 bytes at 4428
 * German and 4060 default, one past pm5_pace_km's ends (4396 + 31 = 4427, 4028 + 31 = 4059).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_pace: StringResource by lazy {
      StringResource(
  id = "string:pm5_pace", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4428, 24), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 4060, 24), 
    ),
  key = "pm5_pace"
)
}

/**
 * pm5_pace_1000 is 37 bytes in both locales, at 4321 and 3953, directly after pm5_over (4284 + 36
 * = 4320, 3920 + 32 = 3952).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_pace_1000: StringResource by lazy {
      StringResource(
  id = "string:pm5_pace_1000", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4321, 37), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 3953, 37), 
    ),
  key = "pm5_pace_1000"
)
}

/**
 * pm5_pace_500 is 36 bytes at 4359 German and 3991 default; 4321 + 37 = 4358 and 3953 + 37 = 3990
 * place it one byte after pm5_pace_1000.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_pace_500: StringResource by lazy {
      StringResource(
  id = "string:pm5_pace_500", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4359, 36), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 3991, 36), 
    ),
  key = "pm5_pace_500"
)
}

/**
 * pm5_pace_km is 31 bytes at 4396 and 4028, ending before 4427 and 4059, where pm5_pace starts one
 * byte later.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_pace_km: StringResource by lazy {
      StringResource(
  id = "string:pm5_pace_km", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4396, 31), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 4028, 31), 
    ),
  key = "pm5_pace_km"
)
}

/**
 * pm5_planned_on_water is German 60 bytes at 4453 and default 56 at 4085. The bytes that follow,
 * at 4514 and 4142, are pm5_programming, which is stored ahead of pm5_program.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_planned_on_water: StringResource by lazy {
      StringResource(
  id = "string:pm5_planned_on_water", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4453, 60), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 4085, 56), 
    ),
  key = "pm5_planned_on_water"
)
}

/**
 * pm5_program is German 43 bytes at 4566 and default 39 at 4194, stored after pm5_programming ends
 * (4514 + 51 = 4565, 4142 + 51 = 4193).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_program: StringResource by lazy {
      StringResource(
  id = "string:pm5_program", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4566, 43), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 4194, 39), 
    ),
  key = "pm5_program"
)
}

/**
 * pm5_programming is 51 bytes in both locales, at 4514 and 4142. It is declared after pm5_program,
 * but its bytes come first in both files.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_programming: StringResource by lazy {
      StringResource(
  id = "string:pm5_programming", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4514, 51), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 4142, 51), 
    ),
  key = "pm5_programming"
)
}

/**
 * pm5_rate is German 36 bytes at 4700 and default 24 at 4300, stored after pm5_rate_to (4656 + 43
 * = 4699, 4268 + 31 = 4299). As with pm5_pace, the plain key trails its suffixed variants.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_rate: StringResource by lazy {
      StringResource(
  id = "string:pm5_rate", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4700, 36), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 4300, 24), 
    ),
  key = "pm5_rate"
)
}

/**
 * pm5_rate_from is German 45 bytes at 4610 and default 33 at 4234, one byte after pm5_program ends
 * at 4609 and 4233.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_rate_from: StringResource by lazy {
      StringResource(
  id = "string:pm5_rate_from", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4610, 45), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 4234, 33), 
    ),
  key = "pm5_rate_from"
)
}

/**
 * pm5_rate_to is German 43 bytes at 4656 and default 31 at 4268, ending before 4699 and 4299.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_rate_to: StringResource by lazy {
      StringResource(
  id = "string:pm5_rate_to", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4656, 43), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 4268, 31), 
    ),
  key = "pm5_rate_to"
)
}

/**
 * pm5_ready is German 57 bytes at 4737 and default 53 at 4325, one past pm5_rate's ends at 4736
 * and 4324.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_ready: StringResource by lazy {
      StringResource(
  id = "string:pm5_ready", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4737, 57), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 4325, 53), 
    ),
  key = "pm5_ready"
)
}

/**
 * pm5_reason_missing_duration is German 75 bytes at 4795 and default 67 at 4379. It is the first
 * of the pm5_reason_ keys, which are stored back to back in declaration order through
 * pm5_reason_two_rests.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_reason_missing_duration: StringResource by lazy {
      StringResource(
  id = "string:pm5_reason_missing_duration", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4795, 75), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 4379, 67), 
    ),
  key = "pm5_reason_missing_duration"
)
}

/**
 * pm5_reason_no_ftp is German 213 bytes at 4871 and default 181 at 4447, ending before 5084 and
 * 4628.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_reason_no_ftp: StringResource by lazy {
      StringResource(
  id = "string:pm5_reason_no_ftp", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 4871, 213), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 4447, 181), 
    ),
  key = "pm5_reason_no_ftp"
)
}

/**
 * pm5_reason_no_threshold_pace is German 236 bytes at 5085 and default 208 at 4629, the longest
 * strings_pm5 ranges in this file; the German text is 28 bytes longer.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_reason_no_threshold_pace: StringResource by lazy {
      StringResource(
  id = "string:pm5_reason_no_threshold_pace", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 5085, 236), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 4629, 208), 
    ),
  key = "pm5_reason_no_threshold_pace"
)
}

/**
 * pm5_reason_not_erg_sport is German 108 bytes at 5322 and default 104 at 4838, one byte after the
 * ranges above end at 5321 and 4837.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_reason_not_erg_sport: StringResource by lazy {
      StringResource(
  id = "string:pm5_reason_not_erg_sport", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 5322, 108), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 4838, 104), 
    ),
  key = "pm5_reason_not_erg_sport"
)
}

/**
 * pm5_reason_open_work_step is German 133 bytes at 5431 and default 129 at 4943, following 5322 +
 * 108 = 5430 and 4838 + 104 = 4942.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_reason_open_work_step: StringResource by lazy {
      StringResource(
  id = "string:pm5_reason_open_work_step", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 5431, 133), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 4943, 129), 
    ),
  key = "pm5_reason_open_work_step"
)
}

/**
 * pm5_reason_other is German 84 bytes at 5565 and default 64 at 5073, a 20-byte difference between
 * the locales.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_reason_other: StringResource by lazy {
      StringResource(
  id = "string:pm5_reason_other", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 5565, 84), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 5073, 64), 
    ),
  key = "pm5_reason_other"
)
}

/**
 * pm5_reason_rest_not_time is German 124 bytes at 5650 and default 108 at 5138, continuing from
 * pm5_reason_other's ends at 5649 and 5137.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_reason_rest_not_time: StringResource by lazy {
      StringResource(
  id = "string:pm5_reason_rest_not_time", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 5650, 124), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 5138, 108), 
    ),
  key = "pm5_reason_rest_not_time"
)
}

/**
 * pm5_reason_rest_too_long is German 92 bytes at 5775 and default 88 at 5247, ending before 5867
 * and 5335.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_reason_rest_too_long: StringResource by lazy {
      StringResource(
  id = "string:pm5_reason_rest_too_long", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 5775, 92), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 5247, 88), 
    ),
  key = "pm5_reason_rest_too_long"
)
}

/**
 * pm5_reason_rest_without_work is German 104 bytes at 5868 and default 84 at 5336, following 5775
 * + 92 = 5867 and 5247 + 88 = 5335.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_reason_rest_without_work: StringResource by lazy {
      StringResource(
  id = "string:pm5_reason_rest_without_work", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 5868, 104), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 5336, 84), 
    ),
  key = "pm5_reason_rest_without_work"
)
}

/**
 * pm5_reason_segments is German 151 bytes at 5973 and default 123 at 5421, ending before 6124 and
 * 5544.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_reason_segments: StringResource by lazy {
      StringResource(
  id = "string:pm5_reason_segments", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 5973, 151), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 5421, 123), 
    ),
  key = "pm5_reason_segments"
)
}

/**
 * pm5_reason_step is German 47 bytes at 6125 and default 43 at 5545, one past the segment ranges.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_reason_step: StringResource by lazy {
      StringResource(
  id = "string:pm5_reason_step", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 6125, 47), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 5545, 43), 
    ),
  key = "pm5_reason_step"
)
}

/**
 * pm5_reason_too_long is German 95 bytes at 6173 and default 83 at 5589, following 6125 + 47 =
 * 6172 and 5545 + 43 = 5588.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_reason_too_long: StringResource by lazy {
      StringResource(
  id = "string:pm5_reason_too_long", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 6173, 95), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 5589, 83), 
    ),
  key = "pm5_reason_too_long"
)
}

/**
 * pm5_reason_too_many_intervals is German 101 bytes at 6269 and default 97 at 5673.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_reason_too_many_intervals: StringResource by lazy {
      StringResource(
  id = "string:pm5_reason_too_many_intervals", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 6269, 101), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 5673, 97), 
    ),
  key = "pm5_reason_too_many_intervals"
)
}

/**
 * pm5_reason_too_short is German 96 bytes at 6371 and default 84 at 5771, following 6269 + 101 =
 * 6370 and 5673 + 97 = 5770.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_reason_too_short: StringResource by lazy {
      StringResource(
  id = "string:pm5_reason_too_short", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 6371, 96), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 5771, 84), 
    ),
  key = "pm5_reason_too_short"
)
}

/**
 * pm5_reason_two_rests is German 104 bytes at 6468 and default 84 at 5856. It is the last reason
 * key, ending before 6572 and 5940.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_reason_two_rests: StringResource by lazy {
      StringResource(
  id = "string:pm5_reason_two_rests", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 6468, 104), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 5856, 84), 
    ),
  key = "pm5_reason_two_rests"
)
}

/**
 * pm5_recovery_value is 46 bytes in both locales, at 6573 and 5941, one past pm5_reason_two_rests.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_recovery_value: StringResource by lazy {
      StringResource(
  id = "string:pm5_recovery_value", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 6573, 46), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 5941, 46), 
    ),
  key = "pm5_recovery_value"
)
}

/**
 * pm5_rejected is German 176 bytes at 6620 and default 164 at 5988, following 6573 + 46 = 6619 and
 * 5941 + 46 = 5987.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_rejected: StringResource by lazy {
      StringResource(
  id = "string:pm5_rejected", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 6620, 176), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 5988, 164), 
    ),
  key = "pm5_rejected"
)
}

/**
 * pm5_remove_step is German 55 bytes at 6797 and default 47 at 6153, ending before 6852 and 6200.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_remove_step: StringResource by lazy {
      StringResource(
  id = "string:pm5_remove_step", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 6797, 55), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6153, 47), 
    ),
  key = "pm5_remove_step"
)
}

/**
 * pm5_repeat_times is German 40 bytes at 6853 and default 32 at 6201. The bytes stored next, at
 * 6894 and 6234, are pm5_rest_value, which comes ahead of pm5_rest.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_repeat_times: StringResource by lazy {
      StringResource(
  id = "string:pm5_repeat_times", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 6853, 40), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6201, 32), 
    ),
  key = "pm5_repeat_times"
)
}

/**
 * pm5_rest is 24 bytes at 6933 and 6269, stored after pm5_rest_value (6894 + 38 = 6932, 6234 + 34
 * = 6268).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_rest: StringResource by lazy {
      StringResource(
  id = "string:pm5_rest", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 6933, 24), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6269, 24), 
    ),
  key = "pm5_rest"
)
}

/**
 * pm5_rest_value is German 38 bytes at 6894 and default 34 at 6234.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_rest_value: StringResource by lazy {
      StringResource(
  id = "string:pm5_rest_value", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 6894, 38), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6234, 34), 
    ),
  key = "pm5_rest_value"
)
}

/**
 * pm5_rest_watts is the only accessor here that reads strings_machines instead of strings_pm5. Its
 * 66-byte ranges at 5617 German and 5265 default are positions in that other file and bear no
 * relation to the neighbouring strings_pm5 offsets.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_rest_watts: StringResource by lazy {
      StringResource(
  id = "string:pm5_rest_watts", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_machines.commonMain.cvr", 5617, 66), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_machines.commonMain.cvr", 5265, 66), 
    ),
  key = "pm5_rest_watts"
)
}

/**
 * pm5_retry is German 41 bytes at 6958 and default 29 at 6294, continuing after pm5_rest (6933 +
 * 24 = 6957, 6269 + 24 = 6293).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_retry: StringResource by lazy {
      StringResource(
  id = "string:pm5_retry", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 6958, 41), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6294, 29), 
    ),
  key = "pm5_retry"
)
}

/**
 * pm5_row_on_pm5 is 42 bytes in both locales, at 7000 and 6324.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_row_on_pm5: StringResource by lazy {
      StringResource(
  id = "string:pm5_row_on_pm5", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7000, 42), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6324, 42), 
    ),
  key = "pm5_row_on_pm5"
)
}

/**
 * pm5_row_without is German 51 bytes at 7043 and default 55 at 6367. With pm5_spm_max and
 * pm5_target, it is one of three keys here where the default range is longer than the German one.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_row_without: StringResource by lazy {
      StringResource(
  id = "string:pm5_row_without", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7043, 51), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6367, 55), 
    ),
  key = "pm5_row_without"
)
}

/**
 * pm5_save is German 28 bytes at 7347 and default 24 at 6635, stored after pm5_saved_to_library
 * (7278 + 68 = 7346, 6574 + 60 = 6634).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_save: StringResource by lazy {
      StringResource(
  id = "string:pm5_save", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7347, 28), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6635, 24), 
    ),
  key = "pm5_save"
)
}

/**
 * pm5_save_error is German 114 bytes at 7095 and default 94 at 6423, following pm5_row_without
 * (7043 + 51 = 7094, 6367 + 55 = 6422).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_save_error: StringResource by lazy {
      StringResource(
  id = "string:pm5_save_error", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7095, 114), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6423, 94), 
    ),
  key = "pm5_save_error"
)
}

/**
 * pm5_save_to_library is German 67 bytes at 7210 and default 55 at 6518, ending before 7277 and
 * 6573.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_save_to_library: StringResource by lazy {
      StringResource(
  id = "string:pm5_save_to_library", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7210, 67), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6518, 55), 
    ),
  key = "pm5_save_to_library"
)
}

/**
 * pm5_saved_to_library is German 68 bytes at 7278 and default 60 at 6574, following 7210 + 67 =
 * 7277 and 6518 + 55 = 6573.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_saved_to_library: StringResource by lazy {
      StringResource(
  id = "string:pm5_saved_to_library", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7278, 68), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6574, 60), 
    ),
  key = "pm5_saved_to_library"
)
}

/**
 * pm5_scanning is 48 bytes in both locales, at 7376 and 6660, one past pm5_save.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_scanning: StringResource by lazy {
      StringResource(
  id = "string:pm5_scanning", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7376, 48), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6660, 48), 
    ),
  key = "pm5_scanning"
)
}

/**
 * pm5_single_summary is German 86 bytes at 7425 and default 78 at 6709. The bytes stored next, at
 * 7512 and 6788, are pm5_spm_max, not pm5_spm.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_single_summary: StringResource by lazy {
      StringResource(
  id = "string:pm5_single_summary", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7425, 86), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6709, 78), 
    ),
  key = "pm5_single_summary"
)
}

/**
 * pm5_spm is 27 bytes at 7622 and 6902, stored after pm5_spm_range (7580 + 41 = 7621, 6860 + 41 =
 * 6901).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_spm: StringResource by lazy {
      StringResource(
  id = "string:pm5_spm", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7622, 27), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6902, 27), 
    ),
  key = "pm5_spm"
)
}

/**
 * pm5_spm_max is German 35 bytes at 7512 and default 39 at 6788, so the default text is 4 bytes
 * longer.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_spm_max: StringResource by lazy {
      StringResource(
  id = "string:pm5_spm_max", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7512, 35), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6788, 39), 
    ),
  key = "pm5_spm_max"
)
}

/**
 * pm5_spm_min is 31 bytes at 7548 and 6828, following 7512 + 35 = 7547 and 6788 + 39 = 6827.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_spm_min: StringResource by lazy {
      StringResource(
  id = "string:pm5_spm_min", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7548, 31), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6828, 31), 
    ),
  key = "pm5_spm_min"
)
}

/**
 * pm5_spm_range is 41 bytes in both locales, at 7580 and 6860.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_spm_range: StringResource by lazy {
      StringResource(
  id = "string:pm5_spm_range", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7580, 41), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6860, 41), 
    ),
  key = "pm5_spm_range"
)
}

/**
 * pm5_step_cooldown is 37 bytes at 7650 and 6930, one past pm5_spm's ends at 7649 and 6929.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_step_cooldown: StringResource by lazy {
      StringResource(
  id = "string:pm5_step_cooldown", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7650, 37), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6930, 37), 
    ),
  key = "pm5_step_cooldown"
)
}

/**
 * pm5_step_rest is 29 bytes at 7688 and 6968, ending before 7717 and 6997.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_step_rest: StringResource by lazy {
      StringResource(
  id = "string:pm5_step_rest", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7688, 29), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6968, 29), 
    ),
  key = "pm5_step_rest"
)
}

/**
 * pm5_step_warmup is German 39 bytes at 7718 and default 35 at 6998, following 7688 + 29 = 7717
 * and 6968 + 29 = 6997.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_step_warmup: StringResource by lazy {
      StringResource(
  id = "string:pm5_step_warmup", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7718, 39), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 6998, 35), 
    ),
  key = "pm5_step_warmup"
)
}

/**
 * pm5_step_work is German 33 bytes at 7758 and default 29 at 7034.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_step_work: StringResource by lazy {
      StringResource(
  id = "string:pm5_step_work", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7758, 33), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7034, 29), 
    ),
  key = "pm5_step_work"
)
}

/**
 * pm5_sum_avg_cadence is German 51 bytes at 7792 and default 43 at 7064. It is the first of the
 * pm5_sum_ keys, which are stored back to back in declaration order through pm5_sum_w_kg.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_sum_avg_cadence: StringResource by lazy {
      StringResource(
  id = "string:pm5_sum_avg_cadence", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7792, 51), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7064, 43), 
    ),
  key = "pm5_sum_avg_cadence"
)
}

/**
 * pm5_sum_avg_hr is 42 bytes at 7844 and 7108, following 7792 + 51 = 7843 and 7064 + 43 = 7107.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_sum_avg_hr: StringResource by lazy {
      StringResource(
  id = "string:pm5_sum_avg_hr", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7844, 42), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7108, 42), 
    ),
  key = "pm5_sum_avg_hr"
)
}

/**
 * pm5_sum_avg_pace is 36 bytes in both locales, at 7887 and 7151.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_sum_avg_pace: StringResource by lazy {
      StringResource(
  id = "string:pm5_sum_avg_pace", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7887, 36), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7151, 36), 
    ),
  key = "pm5_sum_avg_pace"
)
}

/**
 * pm5_sum_avg_power is German 41 bytes at 7924 and default 37 at 7188, following 7887 + 36 = 7923
 * and 7151 + 36 = 7187.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_sum_avg_power: StringResource by lazy {
      StringResource(
  id = "string:pm5_sum_avg_power", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7924, 41), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7188, 37), 
    ),
  key = "pm5_sum_avg_power"
)
}

/**
 * pm5_sum_avg_rate is 44 bytes at 7966 and 7226.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_sum_avg_rate: StringResource by lazy {
      StringResource(
  id = "string:pm5_sum_avg_rate", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 7966, 44), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7226, 44), 
    ),
  key = "pm5_sum_avg_rate"
)
}

/**
 * pm5_sum_avg_speed is German 49 bytes at 8011 and default 37 at 7271, following 7966 + 44 = 8010
 * and 7226 + 44 = 7270.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_sum_avg_speed: StringResource by lazy {
      StringResource(
  id = "string:pm5_sum_avg_speed", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8011, 49), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7271, 37), 
    ),
  key = "pm5_sum_avg_speed"
)
}

/**
 * pm5_sum_calories is 36 bytes in both locales, at 8061 and 7309.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_sum_calories: StringResource by lazy {
      StringResource(
  id = "string:pm5_sum_calories", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8061, 36), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7309, 36), 
    ),
  key = "pm5_sum_calories"
)
}

/**
 * pm5_sum_distance is 36 bytes at 8098 and 7346, following 8061 + 36 = 8097 and 7309 + 36 = 7345.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_sum_distance: StringResource by lazy {
      StringResource(
  id = "string:pm5_sum_distance", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8098, 36), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7346, 36), 
    ),
  key = "pm5_sum_distance"
)
}

/**
 * pm5_sum_how_it_went is 43 bytes at 8135 and 7383.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_sum_how_it_went: StringResource by lazy {
      StringResource(
  id = "string:pm5_sum_how_it_went", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8135, 43), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7383, 43), 
    ),
  key = "pm5_sum_how_it_went"
)
}

/**
 * pm5_sum_intervals is German 41 bytes at 8179 and default 37 at 7427, following 8135 + 43 = 8178
 * and 7383 + 43 = 7426.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_sum_intervals: StringResource by lazy {
      StringResource(
  id = "string:pm5_sum_intervals", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8179, 41), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7427, 37), 
    ),
  key = "pm5_sum_intervals"
)
}

/**
 * pm5_sum_max_hr is German 46 bytes at 8221 and default 42 at 7465.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_sum_max_hr: StringResource by lazy {
      StringResource(
  id = "string:pm5_sum_max_hr", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8221, 46), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7465, 42), 
    ),
  key = "pm5_sum_max_hr"
)
}

/**
 * pm5_sum_max_power is German 45 bytes at 8268 and default 37 at 7508, following 8221 + 46 = 8267
 * and 7465 + 42 = 7507.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_sum_max_power: StringResource by lazy {
      StringResource(
  id = "string:pm5_sum_max_power", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8268, 45), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7508, 37), 
    ),
  key = "pm5_sum_max_power"
)
}

/**
 * pm5_sum_time is 28 bytes at 8314 and 7546.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_sum_time: StringResource by lazy {
      StringResource(
  id = "string:pm5_sum_time", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8314, 28), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7546, 28), 
    ),
  key = "pm5_sum_time"
)
}

/**
 * pm5_sum_w_kg is 32 bytes at 8343 and 7575, following 8314 + 28 = 8342 and 7546 + 28 = 7574.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_sum_w_kg: StringResource by lazy {
      StringResource(
  id = "string:pm5_sum_w_kg", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8343, 32), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7575, 32), 
    ),
  key = "pm5_sum_w_kg"
)
}

/**
 * pm5_summary_title is 45 bytes at 8376 and 7608. The bytes stored next, at 8422 and 7654, are
 * pm5_target_pace, which comes ahead of pm5_target.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_summary_title: StringResource by lazy {
      StringResource(
  id = "string:pm5_summary_title", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8376, 45), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7608, 45), 
    ),
  key = "pm5_summary_title"
)
}

/**
 * pm5_target is German 30 bytes at 8474 and default 34 at 7702, stored after pm5_target_pace (8422
 * + 51 = 8473, 7654 + 47 = 7701).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_target: StringResource by lazy {
      StringResource(
  id = "string:pm5_target", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8474, 30), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7702, 34), 
    ),
  key = "pm5_target"
)
}

/**
 * pm5_target_pace is German 51 bytes at 8422 and default 47 at 7654.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_target_pace: StringResource by lazy {
      StringResource(
  id = "string:pm5_target_pace", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8422, 51), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7654, 47), 
    ),
  key = "pm5_target_pace"
)
}

/**
 * pm5_time is 24 bytes at 8573 and 7805, stored after pm5_time_minutes (8536 + 36 = 8572, 7768 +
 * 36 = 7804).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_time: StringResource by lazy {
      StringResource(
  id = "string:pm5_time", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8573, 24), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7805, 24), 
    ),
  key = "pm5_time"
)
}

/**
 * pm5_time_hours is 30 bytes at 8505 and 7737, directly after pm5_target (8474 + 30 = 8504, 7702 +
 * 34 = 7736).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_time_hours: StringResource by lazy {
      StringResource(
  id = "string:pm5_time_hours", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8505, 30), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7737, 30), 
    ),
  key = "pm5_time_hours"
)
}

/**
 * pm5_time_minutes is 36 bytes in both locales, at 8536 and 7768.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_time_minutes: StringResource by lazy {
      StringResource(
  id = "string:pm5_time_minutes", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8536, 36), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7768, 36), 
    ),
  key = "pm5_time_minutes"
)
}

/**
 * pm5_today is 25 bytes at 8598 and 7830, one past pm5_time's ends at 8597 and 7829.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_today: StringResource by lazy {
      StringResource(
  id = "string:pm5_today", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8598, 25), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7830, 25), 
    ),
  key = "pm5_today"
)
}

/**
 * pm5_under is German 37 bytes at 8624 and default 33 at 7856, following 8598 + 25 = 8623 and 7830
 * + 25 = 7855.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_under: StringResource by lazy {
      StringResource(
  id = "string:pm5_under", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8624, 37), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7856, 33), 
    ),
  key = "pm5_under"
)
}

/**
 * pm5_unsaved is German 75 bytes at 8662 and default 59 at 7890, a 16-byte difference.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_unsaved: StringResource by lazy {
      StringResource(
  id = "string:pm5_unsaved", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8662, 75), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7890, 59), 
    ),
  key = "pm5_unsaved"
)
}

/**
 * pm5_value_calories is 38 bytes at 8738 and 7950, following 8662 + 75 = 8737 and 7890 + 59 =
 * 7949.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_value_calories: StringResource by lazy {
      StringResource(
  id = "string:pm5_value_calories", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8738, 38), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7950, 38), 
    ),
  key = "pm5_value_calories"
)
}

/**
 * pm5_value_meters is 32 bytes in both locales, at 8777 and 7989.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_value_meters: StringResource by lazy {
      StringResource(
  id = "string:pm5_value_meters", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8777, 32), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 7989, 32), 
    ),
  key = "pm5_value_meters"
)
}

/**
 * pm5_value_time is 38 bytes at 8810 and 8022, following 8777 + 32 = 8809 and 7989 + 32 = 8021.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_value_time: StringResource by lazy {
      StringResource(
  id = "string:pm5_value_time", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8810, 38), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 8022, 38), 
    ),
  key = "pm5_value_time"
)
}

/**
 * pm5_verification_code is 69 bytes at 8849 and 8061, following 8810 + 38 = 8848 and 8022 + 38 =
 * 8060.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_verification_code: StringResource by lazy {
      StringResource(
  id = "string:pm5_verification_code", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8849, 69), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 8061, 69), 
    ),
  key = "pm5_verification_code"
)
}

/**
 * pm5_verification_hint is German 157 bytes at 8919 and default 145 at 8131, ending before 9076
 * and 8276.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_verification_hint: StringResource by lazy {
      StringResource(
  id = "string:pm5_verification_hint", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 8919, 157), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 8131, 145), 
    ),
  key = "pm5_verification_hint"
)
}

/**
 * pm5_warmup_value is German 44 bytes at 9077 and default 40 at 8277. The bytes stored next, at
 * 9122 and 8318, are pm5_watts_value, which comes ahead of pm5_watts.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_warmup_value: StringResource by lazy {
      StringResource(
  id = "string:pm5_warmup_value", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 9077, 44), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 8277, 40), 
    ),
  key = "pm5_warmup_value"
)
}

/**
 * pm5_watts is 25 bytes at 9154 and 8350, stored after pm5_watts_value (9122 + 31 = 9153, 8318 +
 * 31 = 8349).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_watts: StringResource by lazy {
      StringResource(
  id = "string:pm5_watts", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 9154, 25), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 8350, 25), 
    ),
  key = "pm5_watts"
)
}

/**
 * pm5_watts_value is 31 bytes in both locales, at 9122 and 8318.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_watts_value: StringResource by lazy {
      StringResource(
  id = "string:pm5_watts_value", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 9122, 31), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 8318, 31), 
    ),
  key = "pm5_watts_value"
)
}

/**
 * pm5_workout_hash is 48 bytes at 9180 and 8376, the highest strings_pm5 offsets referenced here,
 * ending before 9228 and 8424.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_workout_hash: StringResource by lazy {
      StringResource(
  id = "string:pm5_workout_hash", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_pm5.commonMain.cvr", 9180, 48), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_pm5.commonMain.cvr", 8376, 48), 
    ),
  key = "pm5_workout_hash"
)
}

/**
 * privacy_zones_add switches to strings_privacy_zones, where offsets count from that file's own
 * start: German 49 bytes at 57, default 37 at 49.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.privacy_zones_add: StringResource by lazy {
      StringResource(
  id = "string:privacy_zones_add", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 57, 49), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 49, 37), 
    ),
  key = "privacy_zones_add"
)
}

/**
 * privacy_zones_banner is German 172 bytes at 183 and default 144 at 151, stored after
 * privacy_zones_banner_action (107 + 75 = 182, 87 + 63 = 150).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.privacy_zones_banner: StringResource by lazy {
      StringResource(
  id = "string:privacy_zones_banner", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 183, 172), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 151, 144), 
    ),
  key = "privacy_zones_banner"
)
}

/**
 * privacy_zones_banner_action is German 75 bytes at 107 and default 63 at 87, following
 * privacy_zones_add (57 + 49 = 106, 49 + 37 = 86).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.privacy_zones_banner_action: StringResource by lazy {
      StringResource(
  id = "string:privacy_zones_banner_action", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 107, 75), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 87, 63), 
    ),
  key = "privacy_zones_banner_action"
)
}

/**
 * privacy_zones_delete_body is German 153 bytes at 356 and default 121 at 296, following 183 + 172
 * = 355 and 151 + 144 = 295.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.privacy_zones_delete_body: StringResource by lazy {
      StringResource(
  id = "string:privacy_zones_delete_body", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 356, 153), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 296, 121), 
    ),
  key = "privacy_zones_delete_body"
)
}

/**
 * privacy_zones_delete_title is German 62 bytes at 510 and default 58 at 418.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.privacy_zones_delete_title: StringResource by lazy {
      StringResource(
  id = "string:privacy_zones_delete_title", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 510, 62), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 418, 58), 
    ),
  key = "privacy_zones_delete_title"
)
}

/**
 * privacy_zones_edit is German 42 bytes at 573 and default 34 at 477, following 510 + 62 = 572 and
 * 418 + 58 = 476.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.privacy_zones_edit: StringResource by lazy {
      StringResource(
  id = "string:privacy_zones_edit", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 573, 42), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 477, 34), 
    ),
  key = "privacy_zones_edit"
)
}

/**
 * privacy_zones_empty is German 67 bytes at 616 and default 55 at 512.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.privacy_zones_empty: StringResource by lazy {
      StringResource(
  id = "string:privacy_zones_empty", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 616, 67), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 512, 55), 
    ),
  key = "privacy_zones_empty"
)
}

/**
 * privacy_zones_failed is German 128 bytes at 684 and default 100 at 568, following 616 + 67 = 683
 * and 512 + 55 = 567.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.privacy_zones_failed: StringResource by lazy {
      StringResource(
  id = "string:privacy_zones_failed", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 684, 128), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 568, 100), 
    ),
  key = "privacy_zones_failed"
)
}

/**
 * privacy_zones_intro has the largest ranges in this file: German 403 bytes at 813 and default 343
 * at 669, ending before 1216 and 1012.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.privacy_zones_intro: StringResource by lazy {
      StringResource(
  id = "string:privacy_zones_intro", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 813, 403), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 669, 343), 
    ),
  key = "privacy_zones_intro"
)
}

/**
 * privacy_zones_label is 47 bytes in both locales, at 1274 German and 1066 default, ending before
 * 1321 and 1113.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.privacy_zones_label: StringResource by lazy {
      StringResource(
  id = "string:privacy_zones_label", 
    items = setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_privacy_zones.commonMain.cvr", 1274, 47), 
    ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_privacy_zones.commonMain.cvr", 1066, 47), 
    ),
  key = "privacy_zones_label"
)
}

/**
 * Marking the function with InternalResourceApi, instead of opting in, passes the opt-in
 * requirement on to every caller.
 */
@InternalResourceApi
internal fun _collectCommonMainString9Resources(map: MutableMap<String, StringResource>) {
  // Each put reads its accessor, so this line runs the lazy initializer for pm5_meters if nothing
  // has read it yet. put replaces any value already stored under the same key in the caller's map.
  map.put("pm5_meters", Res.string.pm5_meters)
  map.put("pm5_new_workout", Res.string.pm5_new_workout)
  map.put("pm5_no_bluetooth", Res.string.pm5_no_bluetooth)
  map.put("pm5_not_programmable", Res.string.pm5_not_programmable)
  map.put("pm5_notes", Res.string.pm5_notes)
  map.put("pm5_on_pm5", Res.string.pm5_on_pm5)
  map.put("pm5_open_rest", Res.string.pm5_open_rest)
  map.put("pm5_over", Res.string.pm5_over)
  map.put("pm5_pace", Res.string.pm5_pace)
  map.put("pm5_pace_1000", Res.string.pm5_pace_1000)
  map.put("pm5_pace_500", Res.string.pm5_pace_500)
  map.put("pm5_pace_km", Res.string.pm5_pace_km)
  map.put("pm5_planned_on_water", Res.string.pm5_planned_on_water)
  map.put("pm5_program", Res.string.pm5_program)
  map.put("pm5_programming", Res.string.pm5_programming)
  map.put("pm5_rate", Res.string.pm5_rate)
  map.put("pm5_rate_from", Res.string.pm5_rate_from)
  map.put("pm5_rate_to", Res.string.pm5_rate_to)
  map.put("pm5_ready", Res.string.pm5_ready)
  // The fifteen pm5_reason_ keys are registered in the same order in which their bytes are stored.
  map.put("pm5_reason_missing_duration", Res.string.pm5_reason_missing_duration)
  map.put("pm5_reason_no_ftp", Res.string.pm5_reason_no_ftp)
  map.put("pm5_reason_no_threshold_pace", Res.string.pm5_reason_no_threshold_pace)
  map.put("pm5_reason_not_erg_sport", Res.string.pm5_reason_not_erg_sport)
  map.put("pm5_reason_open_work_step", Res.string.pm5_reason_open_work_step)
  map.put("pm5_reason_other", Res.string.pm5_reason_other)
  map.put("pm5_reason_rest_not_time", Res.string.pm5_reason_rest_not_time)
  map.put("pm5_reason_rest_too_long", Res.string.pm5_reason_rest_too_long)
  map.put("pm5_reason_rest_without_work", Res.string.pm5_reason_rest_without_work)
  map.put("pm5_reason_segments", Res.string.pm5_reason_segments)
  map.put("pm5_reason_step", Res.string.pm5_reason_step)
  map.put("pm5_reason_too_long", Res.string.pm5_reason_too_long)
  map.put("pm5_reason_too_many_intervals", Res.string.pm5_reason_too_many_intervals)
  map.put("pm5_reason_too_short", Res.string.pm5_reason_too_short)
  map.put("pm5_reason_two_rests", Res.string.pm5_reason_two_rests)
  map.put("pm5_recovery_value", Res.string.pm5_recovery_value)
  map.put("pm5_rejected", Res.string.pm5_rejected)
  map.put("pm5_remove_step", Res.string.pm5_remove_step)
  map.put("pm5_repeat_times", Res.string.pm5_repeat_times)
  map.put("pm5_rest", Res.string.pm5_rest)
  map.put("pm5_rest_value", Res.string.pm5_rest_value)
  // This entry is registered in the same map as the others, even though its bytes come from
  // strings_machines rather than strings_pm5.
  map.put("pm5_rest_watts", Res.string.pm5_rest_watts)
  map.put("pm5_retry", Res.string.pm5_retry)
  map.put("pm5_row_on_pm5", Res.string.pm5_row_on_pm5)
  map.put("pm5_row_without", Res.string.pm5_row_without)
  map.put("pm5_save", Res.string.pm5_save)
  map.put("pm5_save_error", Res.string.pm5_save_error)
  map.put("pm5_save_to_library", Res.string.pm5_save_to_library)
  map.put("pm5_saved_to_library", Res.string.pm5_saved_to_library)
  map.put("pm5_scanning", Res.string.pm5_scanning)
  map.put("pm5_single_summary", Res.string.pm5_single_summary)
  map.put("pm5_spm", Res.string.pm5_spm)
  map.put("pm5_spm_max", Res.string.pm5_spm_max)
  map.put("pm5_spm_min", Res.string.pm5_spm_min)
  map.put("pm5_spm_range", Res.string.pm5_spm_range)
  map.put("pm5_step_cooldown", Res.string.pm5_step_cooldown)
  map.put("pm5_step_rest", Res.string.pm5_step_rest)
  map.put("pm5_step_warmup", Res.string.pm5_step_warmup)
  map.put("pm5_step_work", Res.string.pm5_step_work)
  map.put("pm5_sum_avg_cadence", Res.string.pm5_sum_avg_cadence)
  map.put("pm5_sum_avg_hr", Res.string.pm5_sum_avg_hr)
  map.put("pm5_sum_avg_pace", Res.string.pm5_sum_avg_pace)
  map.put("pm5_sum_avg_power", Res.string.pm5_sum_avg_power)
  map.put("pm5_sum_avg_rate", Res.string.pm5_sum_avg_rate)
  map.put("pm5_sum_avg_speed", Res.string.pm5_sum_avg_speed)
  map.put("pm5_sum_calories", Res.string.pm5_sum_calories)
  map.put("pm5_sum_distance", Res.string.pm5_sum_distance)
  map.put("pm5_sum_how_it_went", Res.string.pm5_sum_how_it_went)
  map.put("pm5_sum_intervals", Res.string.pm5_sum_intervals)
  map.put("pm5_sum_max_hr", Res.string.pm5_sum_max_hr)
  map.put("pm5_sum_max_power", Res.string.pm5_sum_max_power)
  map.put("pm5_sum_time", Res.string.pm5_sum_time)
  map.put("pm5_sum_w_kg", Res.string.pm5_sum_w_kg)
  map.put("pm5_summary_title", Res.string.pm5_summary_title)
  map.put("pm5_target", Res.string.pm5_target)
  map.put("pm5_target_pace", Res.string.pm5_target_pace)
  map.put("pm5_time", Res.string.pm5_time)
  map.put("pm5_time_hours", Res.string.pm5_time_hours)
  map.put("pm5_time_minutes", Res.string.pm5_time_minutes)
  map.put("pm5_today", Res.string.pm5_today)
  map.put("pm5_under", Res.string.pm5_under)
  map.put("pm5_unsaved", Res.string.pm5_unsaved)
  map.put("pm5_value_calories", Res.string.pm5_value_calories)
  map.put("pm5_value_meters", Res.string.pm5_value_meters)
  map.put("pm5_value_time", Res.string.pm5_value_time)
  map.put("pm5_verification_code", Res.string.pm5_verification_code)
  map.put("pm5_verification_hint", Res.string.pm5_verification_hint)
  map.put("pm5_warmup_value", Res.string.pm5_warmup_value)
  map.put("pm5_watts", Res.string.pm5_watts)
  map.put("pm5_watts_value", Res.string.pm5_watts_value)
  // This is the ninetieth and last pm5_ key registered; all ninety pm5_ puts come before any
  // privacy_zones_ put.
  map.put("pm5_workout_hash", Res.string.pm5_workout_hash)
  // From here on, the entries read strings_privacy_zones, whose offsets are unrelated to the pm5
  // offsets above.
  map.put("privacy_zones_add", Res.string.privacy_zones_add)
  map.put("privacy_zones_banner", Res.string.privacy_zones_banner)
  map.put("privacy_zones_banner_action", Res.string.privacy_zones_banner_action)
  map.put("privacy_zones_delete_body", Res.string.privacy_zones_delete_body)
  map.put("privacy_zones_delete_title", Res.string.privacy_zones_delete_title)
  map.put("privacy_zones_edit", Res.string.privacy_zones_edit)
  map.put("privacy_zones_empty", Res.string.privacy_zones_empty)
  map.put("privacy_zones_failed", Res.string.privacy_zones_failed)
  map.put("privacy_zones_intro", Res.string.privacy_zones_intro)
  // With this line the function has written 100 distinct keys, one for each accessor declared
  // above, and has built all 100 lazy objects.
  map.put("privacy_zones_label", Res.string.privacy_zones_label)
}
