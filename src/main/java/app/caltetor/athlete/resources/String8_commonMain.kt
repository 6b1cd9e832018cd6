/*
 * Declares the localized text handles for the pairing, plan and PM5 screens as extension
 * properties on Res.string. Each property lazily builds one StringResource whose items point at a
 * byte range in a German (de) .cvr file and in a default .cvr file under the MD prefix. When text
 * is requested, the resources library picks the item whose qualifiers match the current language
 * and falls back to the item with the empty qualifier set, then reads that slice of the file.
 * Three file pairs back the keys: strings_machines for the pair_ and plain_bike_ keys,
 * strings_plan for plan_ and strings_pm5 for pm5_. _collectCommonMainString8Resources puts every
 * handle into a caller-supplied map under its bare key; reading the properties there builds any
 * lazy value not yet built.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Prefix that every ResourceItem path starts with, joined directly to values/ or values-de/ and
 * the file name. The trailing slash is needed for that join, and changing the prefix moves every
 * lookup in this list at once, so it has to match where the .cvr files sit among the packaged
 * resources.
 */
private const val MD: String = "composeResources/app.caltetor.athlete.resources/"

@OptIn(InternalResourceApi::class)
internal val Res.string.pair_core_temperature: StringResource by lazy {
      // The id is the key with a string: prefix, and the set holds one ResourceItem per language
      // variant. The two numbers in each item are the offset and size of the entry inside its .cvr
      // file: the German text comes from the 49 bytes starting at 4220, and the default text from
      // the 53 bytes starting at 3924. They are valid only while the file's bytes stay where they
      // are.
      StringResource("string:pair_core_temperature", "pair_core_temperature", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4220, 49),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 3924, 53)
      ))
    }

/**
 * Slices in one file sit one byte apart. pair_core_temperature's German offset plus size gives
 * 4220+49=4269, and this key's German slice starts at 4270. In the default file, 3924+53=3977
 * leads to 3978. A slice that starts or ends in the wrong place would return the wrong text, so
 * any change to an entry's length moves every later offset in that file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_done: StringResource by lazy {
      StringResource("string:pair_done", "pair_done", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4270, 25),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 3978, 25)
      ))
    }

/**
 * The German variant is 62 bytes and the default is 54, so the two variants of one key are
 * separate slices and may differ in length. The German offset 4296 follows pair_done's
 * 4270+25=4295, and the default offset 4004 follows 3978+25=4003.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_found: StringResource by lazy {
      StringResource("string:pair_found", "pair_found", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4296, 62),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4004, 54)
      ))
    }

/**
 * Declaration order is not file order. This key's German slice starts at 4430, after the slice for
 * pair_from_trainer_or_meter at 4359, and the default slice starts at 4138, after 4059. Where one
 * key is a prefix of another, as here, the longer key is stored first in both files. Walking these
 * declarations top to bottom therefore does not walk the file in order.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_from_trainer: StringResource by lazy {
      StringResource("string:pair_from_trainer", "pair_from_trainer", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4430, 41),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4138, 49)
      ))
    }

/**
 * Stored directly after pair_found: 4296+62=4358 leads to this German slice at 4359, and its 70
 * bytes give 4429, so pair_from_trainer follows at 4430. In the default file, 4004+54=4058 leads
 * to 4059, and 4059+78=4137 leads to 4138.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_from_trainer_or_meter: StringResource by lazy {
      StringResource("string:pair_from_trainer_or_meter", "pair_from_trainer_or_meter", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4359, 70),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4059, 78)
      ))
    }

/**
 * Resumes the file order after pair_from_trainer. German 4430+41=4471 leads to 4472, and default
 * 4138+49=4187 leads to 4188. Both variants here are 39 bytes long.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_heart_rate: StringResource by lazy {
      StringResource("string:pair_heart_rate", "pair_heart_rate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4472, 39),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4188, 39)
      ))
    }

/**
 * Both variants are 48 bytes long, and they start 40 bytes past the previous key's start in each
 * file, because pair_heart_rate's 39-byte slices are each followed by a one-byte gap.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_machine_cycling: StringResource by lazy {
      StringResource("string:pair_machine_cycling", "pair_machine_cycling", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4512, 48),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4228, 48)
      ))
    }

/**
 * The German variant is 39 bytes and the default 47. Both follow the cycling slices: 4512+48=4560
 * leads to 4561, and 4228+48=4276 leads to 4277.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_machine_rowing: StringResource by lazy {
      StringResource("string:pair_machine_rowing", "pair_machine_rowing", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4561, 39),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4277, 47)
      ))
    }

/**
 * German 4561+39=4600 leads to 4601, and default 4277+47=4324 leads to 4325. Both variants are 40
 * bytes long.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_machine_running: StringResource by lazy {
      StringResource("string:pair_machine_running", "pair_machine_running", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4601, 40),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4325, 40)
      ))
    }

/**
 * The German variant is 37 bytes and the default 33, so from here the German offsets move four
 * bytes further ahead of the default ones: 4642 against 4366 here, then 4680 against 4400 for the
 * next key.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_none: StringResource by lazy {
      StringResource("string:pair_none", "pair_none", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4642, 37),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4366, 33)
      ))
    }

/**
 * One of the longer entries, with 160 bytes in German and 152 in the default file. Sizes count
 * bytes in the file, not characters on screen, so a length derived by counting the displayed text
 * need not match these numbers.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_plain_bike_hint: StringResource by lazy {
      StringResource("string:pair_plain_bike_hint", "pair_plain_bike_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4680, 160),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4400, 152)
      ))
    }

/**
 * Follows the long hint: 4680+160=4840 leads to 4841, and 4400+152=4552 leads to 4553. The German
 * variant is 30 bytes and the default 26.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_power: StringResource by lazy {
      StringResource("string:pair_power", "pair_power", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4841, 30),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4553, 26)
      ))
    }

/**
 * German 4841+30=4871 leads to 4872, and default 4553+26=4579 leads to 4580.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_searching: StringResource by lazy {
      StringResource("string:pair_searching", "pair_searching", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4872, 46),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4580, 38)
      ))
    }

/**
 * The three signal levels are three separate keys, each with its own pair of slices, stored in the
 * order medium, strong, weak. This one starts at 4919 in German and 4619 in the default file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_signal_medium: StringResource by lazy {
      StringResource("string:pair_signal_medium", "pair_signal_medium", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4919, 50),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4619, 46)
      ))
    }

/**
 * Both variants are 46 bytes. German 4919+50=4969 leads to 4970, and default 4619+46=4665 leads to
 * 4666.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_signal_strong: StringResource by lazy {
      StringResource("string:pair_signal_strong", "pair_signal_strong", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4970, 46),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4666, 46)
      ))
    }

/**
 * German 4970+46=5016 leads to 5017, and default 4666+46=4712 leads to 4713. The weak level is 48
 * bytes in German and 40 in the default file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_signal_weak: StringResource by lazy {
      StringResource("string:pair_signal_weak", "pair_signal_weak", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 5017, 48),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4713, 40)
      ))
    }

/**
 * Another prefix group stored longest first. In the German file pair_start_hint_cycling runs from
 * 5066 (5066+135=5201), pair_start_hint from 5202 (5202+59=5261), and then this key at 5262. The
 * default file follows the same order: 4754, 4866, 4926.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_start: StringResource by lazy {
      StringResource("string:pair_start", "pair_start", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 5262, 46),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4926, 42)
      ))
    }

/**
 * Sits between the two keys it shares a prefix with. In the default file 4754+111=4865 leads to
 * this slice at 4866, and 4866+59=4925 leads to pair_start at 4926.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_start_hint: StringResource by lazy {
      StringResource("string:pair_start_hint", "pair_start_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 5202, 59),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4866, 59)
      ))
    }

/**
 * Stored right after pair_signal_weak: German 5017+48=5065 leads to 5066, and default 4713+40=4753
 * leads to 4754. At 135 bytes in German and 111 in the default file, it is the longest of the
 * pair_start group.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_start_hint_cycling: StringResource by lazy {
      StringResource("string:pair_start_hint_cycling", "pair_start_hint_cycling", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 5066, 135),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4754, 111)
      ))
    }

/**
 * File order returns to normal after pair_start: German 5262+46=5308 leads to 5309, and default
 * 4926+42=4968 leads to 4969.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pair_without_trainer: StringResource by lazy {
      StringResource("string:pair_without_trainer", "pair_without_trainer", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 5309, 44),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 4969, 52)
      ))
    }

/**
 * German 5309+44=5353 leads to 5354, and default 4969+52=5021 leads to 5022. The German variant is
 * the shorter one here, 67 bytes against 75.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plain_bike_no_strap: StringResource by lazy {
      StringResource("string:plain_bike_no_strap", "plain_bike_no_strap", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 5354, 67),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 5022, 75)
      ))
    }

/**
 * The last key read from strings_machines in this list. Its German slice runs 194 bytes from 5422
 * and its default slice 166 bytes from 5098.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plain_bike_records: StringResource by lazy {
      StringResource("string:plain_bike_records", "plain_bike_records", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 5422, 194),
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 5098, 166)
      ))
    }

/**
 * The first key read from strings_plan. Its offsets, 216 in German and 212 in the default file,
 * index into that file only, so an offset means something only together with the path beside it.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_coach_name: StringResource by lazy {
      StringResource("string:plan_coach_name", "plan_coach_name", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 216, 39),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 212, 39)
      ))
    }

/**
 * German 216+39=255 leads to 256, and default 212+39=251 leads to 252. The German variant is four
 * bytes longer, so the lead of the German offsets grows from 4 to 8 at the next key.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_combined_session: StringResource by lazy {
      StringResource("string:plan_combined_session", "plan_combined_session", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 256, 57),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 252, 53)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_drag: StringResource by lazy {
      StringResource("string:plan_drag", "plan_drag", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 314, 29),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 306, 29)
      ))
    }

/**
 * The German variant is 41 bytes and the default 33, so the German offsets now run 16 ahead: 386
 * against 370 for plan_hide_details.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_finished: StringResource by lazy {
      StringResource("string:plan_finished", "plan_finished", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 344, 41),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 336, 33)
      ))
    }

/**
 * German 344+41=385 leads to 386, and default 336+33=369 leads to 370. Eight more bytes in German
 * push plan_load_best to 436 against 412.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_hide_details: StringResource by lazy {
      StringResource("string:plan_hide_details", "plan_hide_details", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 386, 49),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 370, 41)
      ))
    }

/**
 * plan_load_best, _last, _suggested and _today are four separate keys, stored here in alphabetical
 * order. This one starts at 436 in German and 412 in the default file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_load_best: StringResource by lazy {
      StringResource("string:plan_load_best", "plan_load_best", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 436, 58),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 412, 50)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_load_last: StringResource by lazy {
      StringResource("string:plan_load_last", "plan_load_last", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 495, 54),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 463, 50)
      ))
    }

/**
 * Both variants are 47 bytes. German 495+54=549 leads to 550, and default 463+50=513 leads to 514.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_load_suggested: StringResource by lazy {
      StringResource("string:plan_load_suggested", "plan_load_suggested", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 550, 47),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 514, 47)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_load_today: StringResource by lazy {
      StringResource("string:plan_load_today", "plan_load_today", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 598, 31),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 562, 31)
      ))
    }

/**
 * One of the few keys whose German variant is shorter than the default, 108 bytes against 112. The
 * lead of the German offsets therefore shrinks from 36 to 32: 630+108=738 leads to 739 and
 * 594+112=706 leads to 707 for plan_not_started.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_no_upcoming: StringResource by lazy {
      StringResource("string:plan_no_upcoming", "plan_no_upcoming", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 630, 108),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 594, 112)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_not_started: StringResource by lazy {
      StringResource("string:plan_not_started", "plan_not_started", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 739, 52),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 707, 40)
      ))
    }

/**
 * Both variants are 58 bytes, so the gap between the two files stays at 44: 792 against 748.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_nothing_scheduled: StringResource by lazy {
      StringResource("string:plan_nothing_scheduled", "plan_nothing_scheduled", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 792, 58),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 748, 58)
      ))
    }

/**
 * German 792+58=850 leads to 851, and default 748+58=806 leads to 807.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_progress_done: StringResource by lazy {
      StringResource("string:plan_progress_done", "plan_progress_done", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 851, 62),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 807, 58)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_progress_skipped: StringResource by lazy {
      StringResource("string:plan_progress_skipped", "plan_progress_skipped", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 914, 53),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 866, 45)
      ))
    }

/**
 * Stored after the longer key it prefixes. plan_rest_between_rounds occupies German 968 with 72
 * bytes, so 968+72=1040 leads to this slice at 1041; in the default file 912+64=976 leads to 977.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_rest: StringResource by lazy {
      StringResource("string:plan_rest", "plan_rest", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1041, 33),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 977, 29)
      ))
    }

/**
 * Directly follows plan_progress_skipped: German 914+53=967 leads to 968, and default 866+45=911
 * leads to 912.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_rest_between_rounds: StringResource by lazy {
      StringResource("string:plan_rest_between_rounds", "plan_rest_between_rounds", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 968, 72),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 912, 64)
      ))
    }

/**
 * Resumes after plan_rest: German 1041+33=1074 leads to 1075, and default 977+29=1006 leads to
 * 1007.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_rpe: StringResource by lazy {
      StringResource("string:plan_rpe", "plan_rpe", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1075, 28),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1007, 28)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_show_details: StringResource by lazy {
      StringResource("string:plan_show_details", "plan_show_details", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1104, 49),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1036, 41)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_split: StringResource by lazy {
      StringResource("string:plan_split", "plan_split", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1154, 34),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1078, 34)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_superset: StringResource by lazy {
      StringResource("string:plan_superset", "plan_superset", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1189, 41),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1113, 41)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_tss_per_week: StringResource by lazy {
      StringResource("string:plan_tss_per_week", "plan_tss_per_week", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1231, 45),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1155, 45)
      ))
    }

/**
 * The widest length difference among the plan keys: 202 bytes in German against 166 in the default
 * file. The lead of the German offsets grows from 76 to 112, as plan_unmarked_title's 1480 against
 * 1368 shows.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_unmarked_hint: StringResource by lazy {
      StringResource("string:plan_unmarked_hint", "plan_unmarked_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1277, 202),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1201, 166)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_unmarked_title: StringResource by lazy {
      StringResource("string:plan_unmarked_title", "plan_unmarked_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1480, 55),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1368, 47)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_week_current: StringResource by lazy {
      StringResource("string:plan_week_current", "plan_week_current", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1536, 61),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1416, 57)
      ))
    }

/**
 * Sits between plan_week_current and plan_week_of. German 1536+61=1597 leads to 1598, and
 * 1598+35=1633 leads to 1634 for plan_week_of.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_week_n: StringResource by lazy {
      StringResource("string:plan_week_n", "plan_week_n", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1598, 35),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1474, 31)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_week_of: StringResource by lazy {
      StringResource("string:plan_week_of", "plan_week_of", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1634, 48),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1506, 44)
      ))
    }

/**
 * The seven weekday keys are stored in alphabetical order (fri, mon, sat, sun, thu, tue, wed), not
 * in week order. Each slice is 28 bytes in both files, so consecutive starts are 29 apart: 1683,
 * 1712, 1741, 1770, 1799, 1828, 1857 in German.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_weekday_fri: StringResource by lazy {
      StringResource("string:plan_weekday_fri", "plan_weekday_fri", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1683, 28),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1551, 28)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_weekday_mon: StringResource by lazy {
      StringResource("string:plan_weekday_mon", "plan_weekday_mon", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1712, 28),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1580, 28)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_weekday_sat: StringResource by lazy {
      StringResource("string:plan_weekday_sat", "plan_weekday_sat", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1741, 28),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1609, 28)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_weekday_sun: StringResource by lazy {
      StringResource("string:plan_weekday_sun", "plan_weekday_sun", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1770, 28),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1638, 28)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_weekday_thu: StringResource by lazy {
      StringResource("string:plan_weekday_thu", "plan_weekday_thu", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1799, 28),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1667, 28)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.plan_weekday_tue: StringResource by lazy {
      StringResource("string:plan_weekday_tue", "plan_weekday_tue", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1828, 28),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1696, 28)
      ))
    }

/**
 * The last plan key. Its German slice runs from 1857 to 1857+28=1885 and its default slice from
 * 1725 to 1753.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.plan_weekday_wed: StringResource by lazy {
      StringResource("string:plan_weekday_wed", "plan_weekday_wed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_plan.commonMain.cvr", 1857, 28),
      ResourceItem(setOf(), "${MD}values/strings_plan.commonMain.cvr", 1725, 28)
      ))
    }

/**
 * The first key read from strings_pm5. Its offsets, 1267 in German and 1119 in the default file,
 * count from the start of that file, not the plan or machines file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_add_block: StringResource by lazy {
      StringResource("string:pm5_add_block", "pm5_add_block", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1267, 33),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1119, 33)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_add_rest: StringResource by lazy {
      StringResource("string:pm5_add_rest", "pm5_add_rest", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1301, 32),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1153, 28)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_add_work: StringResource by lazy {
      StringResource("string:pm5_add_work", "pm5_add_work", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1334, 36),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1182, 28)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_assigned: StringResource by lazy {
      StringResource("string:pm5_assigned", "pm5_assigned", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1371, 44),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1211, 40)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_builder_name: StringResource by lazy {
      StringResource("string:pm5_builder_name", "pm5_builder_name", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1416, 32),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1252, 32)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_builder_title: StringResource by lazy {
      StringResource("string:pm5_builder_title", "pm5_builder_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1449, 41),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1285, 41)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_calories: StringResource by lazy {
      StringResource("string:pm5_calories", "pm5_calories", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1491, 32),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1327, 32)
      ))
    }

/**
 * A long hint of 179 bytes in German and 159 in the default file. Together with the 40- and
 * 44-byte title that follows, it shows that lengths vary freely between the languages and in
 * either direction.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_choose_hint: StringResource by lazy {
      StringResource("string:pm5_choose_hint", "pm5_choose_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1524, 179),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1360, 159)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_choose_title: StringResource by lazy {
      StringResource("string:pm5_choose_title", "pm5_choose_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1704, 40),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1520, 44)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_connected: StringResource by lazy {
      StringResource("string:pm5_connected", "pm5_connected", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1745, 45),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1565, 45)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_connecting: StringResource by lazy {
      StringResource("string:pm5_connecting", "pm5_connecting", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1791, 46),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1611, 46)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_cooldown_value: StringResource by lazy {
      StringResource("string:pm5_cooldown_value", "pm5_cooldown_value", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1838, 46),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1658, 46)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_delete_workout: StringResource by lazy {
      StringResource("string:pm5_delete_workout", "pm5_delete_workout", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1885, 50),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1705, 46)
      ))
    }

/**
 * Stored after pm5_discard_confirm, the longer key it prefixes. German 1936+59=1995 leads to 1996,
 * and default 1752+59=1811 leads to 1812.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_discard: StringResource by lazy {
      StringResource("string:pm5_discard", "pm5_discard", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1996, 31),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1812, 31)
      ))
    }

/**
 * Directly follows pm5_delete_workout: German 1885+50=1935 leads to 1936, and default 1705+46=1751
 * leads to 1752.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_discard_confirm: StringResource by lazy {
      StringResource("string:pm5_discard_confirm", "pm5_discard_confirm", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 1936, 59),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1752, 59)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_distance: StringResource by lazy {
      StringResource("string:pm5_distance", "pm5_distance", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 2028, 32),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1844, 32)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_drag_factor: StringResource by lazy {
      StringResource("string:pm5_drag_factor", "pm5_drag_factor", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 2061, 39),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1877, 39)
      ))
    }

/**
 * Stored after pm5_drag_target_unknown. German 2101+131=2232 leads to 2233, and default
 * 1917+123=2040 leads to 2041.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_drag_target: StringResource by lazy {
      StringResource("string:pm5_drag_target", "pm5_drag_target", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 2233, 71),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2041, 71)
      ))
    }

/**
 * Directly follows pm5_drag_factor: German 2061+39=2100 leads to 2101, and default 1877+39=1916
 * leads to 1917.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_drag_target_unknown: StringResource by lazy {
      StringResource("string:pm5_drag_target_unknown", "pm5_drag_target_unknown", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 2101, 131),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 1917, 123)
      ))
    }

/**
 * The four duration keys (calories, distance, open, time) are separate handles with equal German
 * and default lengths (41, 41, 33, 33), so the offset gap of 192 between the files stays the same
 * across them.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_duration_calories: StringResource by lazy {
      StringResource("string:pm5_duration_calories", "pm5_duration_calories", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 2305, 41),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2113, 41)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_duration_distance: StringResource by lazy {
      StringResource("string:pm5_duration_distance", "pm5_duration_distance", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 2347, 41),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2155, 41)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_duration_open: StringResource by lazy {
      StringResource("string:pm5_duration_open", "pm5_duration_open", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 2389, 33),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2197, 33)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_duration_time: StringResource by lazy {
      StringResource("string:pm5_duration_time", "pm5_duration_time", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 2423, 33),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2231, 33)
      ))
    }

/**
 * The German variant is 106 bytes and the default 86, which widens the offset gap from 192 to 212,
 * as pm5_empty_library's 2564 against 2352 shows.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_empty_assigned: StringResource by lazy {
      StringResource("string:pm5_empty_assigned", "pm5_empty_assigned", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 2457, 106),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2265, 86)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_empty_library: StringResource by lazy {
      StringResource("string:pm5_empty_library", "pm5_empty_library", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 2564, 65),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2352, 65)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_ended_early: StringResource by lazy {
      StringResource("string:pm5_ended_early", "pm5_ended_early", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 2630, 135),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2418, 103)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_failed: StringResource by lazy {
      StringResource("string:pm5_failed", "pm5_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 2766, 74),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2522, 62)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_finish: StringResource by lazy {
      StringResource("string:pm5_finish", "pm5_finish", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 2841, 30),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2585, 26)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_firmware: StringResource by lazy {
      StringResource("string:pm5_firmware", "pm5_firmware", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 2872, 40),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2612, 40)
      ))
    }

/**
 * Stored after pm5_followers_live_hint. German 2913+155=3068 leads to 3069, and default
 * 2653+135=2788 leads to 2789.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_followers_live: StringResource by lazy {
      StringResource("string:pm5_followers_live", "pm5_followers_live", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 3069, 66),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2789, 58)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_followers_live_hint: StringResource by lazy {
      StringResource("string:pm5_followers_live_hint", "pm5_followers_live_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 2913, 155),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2653, 135)
      ))
    }

/**
 * Stored after pm5_force_curve_none. German 3136+112=3248 leads to 3249, and default 2848+104=2952
 * leads to 2953.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_force_curve: StringResource by lazy {
      StringResource("string:pm5_force_curve", "pm5_force_curve", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 3249, 39),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2953, 39)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_force_curve_none: StringResource by lazy {
      StringResource("string:pm5_force_curve_none", "pm5_force_curve_none", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 3136, 112),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2848, 104)
      ))
    }

/**
 * The shortest slice here, 23 bytes in both files. German 3249+39=3288 leads to 3289, and default
 * 2953+39=2992 leads to 2993.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_gmt: StringResource by lazy {
      StringResource("string:pm5_gmt", "pm5_gmt", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 3289, 23),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 2993, 23)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_heart_rate: StringResource by lazy {
      StringResource("string:pm5_heart_rate", "pm5_heart_rate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 3313, 38),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 3017, 38)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_hit: StringResource by lazy {
      StringResource("string:pm5_hit", "pm5_hit", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 3352, 27),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 3056, 27)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_hr_connected: StringResource by lazy {
      StringResource("string:pm5_hr_connected", "pm5_hr_connected", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 3380, 56),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 3084, 52)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_hub_title: StringResource by lazy {
      StringResource("string:pm5_hub_title", "pm5_hub_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 3437, 41),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 3137, 37)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_interval_of: StringResource by lazy {
      StringResource("string:pm5_interval_of", "pm5_interval_of", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 3479, 55),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 3175, 51)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_intervals: StringResource by lazy {
      StringResource("string:pm5_intervals", "pm5_intervals", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 3535, 37),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 3227, 33)
      ))
    }

/**
 * Stored after pm5_just_row_summary. German 3573+96=3669 leads to 3670, and default 3261+88=3349
 * leads to 3350.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_just_row: StringResource by lazy {
      StringResource("string:pm5_just_row", "pm5_just_row", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 3670, 36),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 3350, 32)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_just_row_summary: StringResource by lazy {
      StringResource("string:pm5_just_row_summary", "pm5_just_row_summary", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 3573, 96),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 3261, 88)
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_library: StringResource by lazy {
      StringResource("string:pm5_library", "pm5_library", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 3707, 39),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 3383, 39)
      ))
    }

/**
 * The last German slice in strings_pm5 among these keys, stored after pm5_machine_mismatch:
 * 3747+112=3859 leads to 3860. In the default file 3423+104=3527 leads to 3528. The German variant
 * is the shorter one, 27 bytes against 31.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_machine: StringResource by lazy {
      StringResource("string:pm5_machine", "pm5_machine", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 3860, 27),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 3528, 31)
      ))
    }

/**
 * Directly follows pm5_library: German 3707+39=3746 leads to 3747, and default 3383+39=3422 leads
 * to 3423.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.pm5_machine_mismatch: StringResource by lazy {
      StringResource("string:pm5_machine_mismatch", "pm5_machine_mismatch", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pm5.commonMain.cvr", 3747, 112),
      ResourceItem(setOf(), "${MD}values/strings_pm5.commonMain.cvr", 3423, 104)
      ))
    }

@InternalResourceApi
internal fun _collectCommonMainString8Resources(map: MutableMap<String, StringResource>) {
  // Each key string has to match the property name exactly. A misspelled key leaves a map entry
  // that lookups by the real name will not find, while the property itself still works when
  // referenced directly.
  map.put("pair_core_temperature", Res.string.pair_core_temperature)
  map.put("pair_done", Res.string.pair_done)
  map.put("pair_found", Res.string.pair_found)
  map.put("pair_from_trainer", Res.string.pair_from_trainer)
  map.put("pair_from_trainer_or_meter", Res.string.pair_from_trainer_or_meter)
  map.put("pair_heart_rate", Res.string.pair_heart_rate)
  map.put("pair_machine_cycling", Res.string.pair_machine_cycling)
  map.put("pair_machine_rowing", Res.string.pair_machine_rowing)
  map.put("pair_machine_running", Res.string.pair_machine_running)
  map.put("pair_none", Res.string.pair_none)
  map.put("pair_plain_bike_hint", Res.string.pair_plain_bike_hint)
  map.put("pair_power", Res.string.pair_power)
  map.put("pair_searching", Res.string.pair_searching)
  map.put("pair_signal_medium", Res.string.pair_signal_medium)
  map.put("pair_signal_strong", Res.string.pair_signal_strong)
  map.put("pair_signal_weak", Res.string.pair_signal_weak)
  map.put("pair_start", Res.string.pair_start)
  map.put("pair_start_hint", Res.string.pair_start_hint)
  map.put("pair_start_hint_cycling", Res.string.pair_start_hint_cycling)
  map.put("pair_without_trainer", Res.string.pair_without_trainer)
  // The last two strings_machines keys. Their handles read from the same file as the pair_ keys,
  // but the map records only key and handle, not which file backs them.
  map.put("plain_bike_no_strap", Res.string.plain_bike_no_strap)
  map.put("plain_bike_records", Res.string.plain_bike_records)
  // The plan_ keys begin here, in the same alphabetical order as their declarations. The order of
  // these calls has no effect on the map's contents, because each key appears once in this list.
  map.put("plan_coach_name", Res.string.plan_coach_name)
  map.put("plan_combined_session", Res.string.plan_combined_session)
  map.put("plan_drag", Res.string.plan_drag)
  map.put("plan_finished", Res.string.plan_finished)
  map.put("plan_hide_details", Res.string.plan_hide_details)
  map.put("plan_load_best", Res.string.plan_load_best)
  map.put("plan_load_last", Res.string.plan_load_last)
  map.put("plan_load_suggested", Res.string.plan_load_suggested)
  map.put("plan_load_today", Res.string.plan_load_today)
  map.put("plan_no_upcoming", Res.string.plan_no_upcoming)
  map.put("plan_not_started", Res.string.plan_not_started)
  map.put("plan_nothing_scheduled", Res.string.plan_nothing_scheduled)
  map.put("plan_progress_done", Res.string.plan_progress_done)
  map.put("plan_progress_skipped", Res.string.plan_progress_skipped)
  // plan_rest is put before plan_rest_between_rounds even though the files store it after; the map
  // keys and the file offsets are independent of each other.
  map.put("plan_rest", Res.string.plan_rest)
  map.put("plan_rest_between_rounds", Res.string.plan_rest_between_rounds)
  map.put("plan_rpe", Res.string.plan_rpe)
  map.put("plan_show_details", Res.string.plan_show_details)
  map.put("plan_split", Res.string.plan_split)
  map.put("plan_superset", Res.string.plan_superset)
  map.put("plan_tss_per_week", Res.string.plan_tss_per_week)
  map.put("plan_unmarked_hint", Res.string.plan_unmarked_hint)
  map.put("plan_unmarked_title", Res.string.plan_unmarked_title)
  map.put("plan_week_current", Res.string.plan_week_current)
  map.put("plan_week_n", Res.string.plan_week_n)
  map.put("plan_week_of", Res.string.plan_week_of)
  // The weekday keys go in alphabetically, like their declarations and their file slices, so the
  // week order is not carried by this map.
  map.put("plan_weekday_fri", Res.string.plan_weekday_fri)
  map.put("plan_weekday_mon", Res.string.plan_weekday_mon)
  map.put("plan_weekday_sat", Res.string.plan_weekday_sat)
  map.put("plan_weekday_sun", Res.string.plan_weekday_sun)
  map.put("plan_weekday_thu", Res.string.plan_weekday_thu)
  map.put("plan_weekday_tue", Res.string.plan_weekday_tue)
  map.put("plan_weekday_wed", Res.string.plan_weekday_wed)
  // The pm5_ keys begin here, each backed by strings_pm5 slices in both languages.
  map.put("pm5_add_block", Res.string.pm5_add_block)
  map.put("pm5_add_rest", Res.string.pm5_add_rest)
  map.put("pm5_add_work", Res.string.pm5_add_work)
  map.put("pm5_assigned", Res.string.pm5_assigned)
  map.put("pm5_builder_name", Res.string.pm5_builder_name)
  map.put("pm5_builder_title", Res.string.pm5_builder_title)
  map.put("pm5_calories", Res.string.pm5_calories)
  map.put("pm5_choose_hint", Res.string.pm5_choose_hint)
  map.put("pm5_choose_title", Res.string.pm5_choose_title)
  map.put("pm5_connected", Res.string.pm5_connected)
  map.put("pm5_connecting", Res.string.pm5_connecting)
  map.put("pm5_cooldown_value", Res.string.pm5_cooldown_value)
  map.put("pm5_delete_workout", Res.string.pm5_delete_workout)
  map.put("pm5_discard", Res.string.pm5_discard)
  map.put("pm5_discard_confirm", Res.string.pm5_discard_confirm)
  map.put("pm5_distance", Res.string.pm5_distance)
  map.put("pm5_drag_factor", Res.string.pm5_drag_factor)
  // pm5_drag_target and pm5_drag_target_unknown are distinct keys; a lookup by one never returns
  // the other, even though one name is a prefix of the other.
  map.put("pm5_drag_target", Res.string.pm5_drag_target)
  map.put("pm5_drag_target_unknown", Res.string.pm5_drag_target_unknown)
  map.put("pm5_duration_calories", Res.string.pm5_duration_calories)
  map.put("pm5_duration_distance", Res.string.pm5_duration_distance)
  map.put("pm5_duration_open", Res.string.pm5_duration_open)
  map.put("pm5_duration_time", Res.string.pm5_duration_time)
  map.put("pm5_empty_assigned", Res.string.pm5_empty_assigned)
  map.put("pm5_empty_library", Res.string.pm5_empty_library)
  map.put("pm5_ended_early", Res.string.pm5_ended_early)
  map.put("pm5_failed", Res.string.pm5_failed)
  map.put("pm5_finish", Res.string.pm5_finish)
  map.put("pm5_firmware", Res.string.pm5_firmware)
  map.put("pm5_followers_live", Res.string.pm5_followers_live)
  map.put("pm5_followers_live_hint", Res.string.pm5_followers_live_hint)
  // Like the other prefix pairs, pm5_force_curve and pm5_force_curve_none are separate map entries
  // whose order here does not follow their order in the file.
  map.put("pm5_force_curve", Res.string.pm5_force_curve)
  map.put("pm5_force_curve_none", Res.string.pm5_force_curve_none)
  map.put("pm5_gmt", Res.string.pm5_gmt)
  map.put("pm5_heart_rate", Res.string.pm5_heart_rate)
  map.put("pm5_hit", Res.string.pm5_hit)
  map.put("pm5_hr_connected", Res.string.pm5_hr_connected)
  map.put("pm5_hub_title", Res.string.pm5_hub_title)
  map.put("pm5_interval_of", Res.string.pm5_interval_of)
  map.put("pm5_intervals", Res.string.pm5_intervals)
  map.put("pm5_just_row", Res.string.pm5_just_row)
  map.put("pm5_just_row_summary", Res.string.pm5_just_row_summary)
  map.put("pm5_library", Res.string.pm5_library)
  map.put("pm5_machine", Res.string.pm5_machine)
  // The final entry. A key declared above but left out of this list could still be used through
  // Res.string, but it would be missing from the map.
  map.put("pm5_machine_mismatch", Res.string.pm5_machine_mismatch)
}
