/*
 * Declares string resources as lazily built extension properties on Res.string. Each property
 * pairs an id and a key with two ResourceItem entries: a German one qualified by
 * LanguageQualifier("de") and a default one with no qualifiers. Each ResourceItem names a .cvr
 * file under the MD prefix and gives a byte offset and a byte size, so reading a string touches
 * only that slice of the file. When the Compose resources library resolves a StringResource, it
 * picks the item that matches the current language and otherwise uses the unqualified item.
 * _collectCommonMainString18Resources registers all 81 properties in a caller's map by key, which
 * forces each lazy value to be built.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix shared by all 162 ResourceItem paths in this file. For example, MD plus
 * "values-de/strings_wdetail.commonMain.cvr" gives
 * composeResources/app.caltetor.athlete.resources/values-de/strings_wdetail.commonMain.cvr.
 * Changing it moves every lookup at once, so it must match where the resource files are packaged.
 */
private const val MD = "composeResources/app.caltetor.athlete.resources/"
/**
 * by lazy builds the StringResource on the first read and returns the same instance after that.
 * The default lazy mode is synchronized, so concurrent first reads still share one object.
 */
val Res.string.wdetail_start_on_treadmill: StringResource by lazy {
      // The first argument is the id with a "string:" prefix; the second is the bare key that
      // _collectCommonMainString18Resources uses as its map key. The German slice covers bytes
      // 2566 up to 2632 (2566 + 66) and the default slice covers 2358 up to 2424. The two files
      // lay out their entries separately, so their offsets differ.
      StringResource("string:wdetail_start_on_treadmill", "wdetail_start_on_treadmill", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2566, 66),
        ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 2358, 66),
      ))
    }

/**
 * The German text takes 32 bytes and the default text 28, so each ResourceItem carries its own
 * size instead of sharing one per key.
 */
val Res.string.wdetail_step: StringResource by lazy {
      // German offset 2633 is one byte past the end of the previous German slice (2566 + 66 =
      // 2632). Default offset 2425 likewise follows 2358 + 66 = 2424. These numbers are fixed
      // here, so they are only correct while the .cvr files keep exactly this layout.
      StringResource("string:wdetail_step", "wdetail_step", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2633, 32),
        ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 2425, 28),
      ))
    }

/**
 * Both slices are 35 bytes. German 2666 follows 2633 + 32 = 2665, and default 2454 follows 2425 +
 * 28 = 2453.
 */
val Res.string.wdetail_targets: StringResource by lazy {
      StringResource("string:wdetail_targets", "wdetail_targets", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2666, 35),
        ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 2454, 35),
      ))
    }

/**
 * The German slice (2702, 50 bytes) is 8 bytes longer than the default one (2490, 42 bytes), which
 * is why offsets in the two files drift further apart with each entry.
 */
val Res.string.wdetail_week_later: StringResource by lazy {
      StringResource("string:wdetail_week_later", "wdetail_week_later", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2702, 50),
        ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 2490, 42),
      ))
    }

/**
 * The default slice ends at 2533 + 48 = 2581, and the next default entry, wdetail_withdraw, starts
 * at 2582.
 */
val Res.string.wdetail_why_optional: StringResource by lazy {
      StringResource("string:wdetail_why_optional", "wdetail_why_optional", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2753, 52),
        ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 2533, 48),
      ))
    }

/**
 * This is the last strings_wdetail entry in this file. Its German slice ends at 2806 + 44 = 2850
 * and its default slice at 2582 + 36 = 2618.
 */
val Res.string.wdetail_withdraw: StringResource by lazy {
      StringResource("string:wdetail_withdraw", "wdetail_withdraw", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2806, 44),
        ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 2582, 36),
      ))
    }

/**
 * This is the first strings_wellness entry. Its slice starts at byte 10 in both the German and the
 * default file, not at 0. The zones files below start at 10 as well.
 */
val Res.string.wellness_done_hint: StringResource by lazy {
      StringResource("string:wellness_done_hint", "wellness_done_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 10, 110),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 10, 106),
      ))
    }

/**
 * German 121 = 10 + 110 + 1 and default 117 = 10 + 106 + 1. Each slice starts one byte after the
 * previous one in its own file ends.
 */
val Res.string.wellness_done_today: StringResource by lazy {
      StringResource("string:wellness_done_today", "wellness_done_today", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 121, 63),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 117, 63),
      ))
    }

/**
 * The slice is 61 bytes in German and 53 bytes by default. The offsets 185 and 181 follow the
 * 63-byte slices that end at 184 and 180.
 */
val Res.string.wellness_fatigue_hint: StringResource by lazy {
      StringResource("string:wellness_fatigue_hint", "wellness_fatigue_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 185, 61),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 181, 53),
      ))
    }

/**
 * Both translations are 64 bytes, yet the offsets differ by 12 (247 against 235) because earlier
 * wellness entries differ in length.
 */
val Res.string.wellness_how_feeling: StringResource by lazy {
      StringResource("string:wellness_how_feeling", "wellness_how_feeling", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 247, 64),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 235, 64),
      ))
    }

/**
 * German 312 = 247 + 64 + 1 and default 300 = 235 + 64 + 1.
 */
val Res.string.wellness_injured: StringResource by lazy {
      StringResource("string:wellness_injured", "wellness_injured", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 312, 48),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 300, 44),
      ))
    }

/**
 * The offsets 523 and 499 are larger than those of the _hint (361) and _record (459) entries that
 * follow. The .cvr files therefore order entries differently from this file, and each slice must
 * be located by its own offset and never inferred from its position here.
 */
val Res.string.wellness_low_reasons: StringResource by lazy {
      StringResource("string:wellness_low_reasons", "wellness_low_reasons", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 523, 68),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 499, 64),
      ))
    }

/**
 * German 361 = 312 + 48 + 1, so in the files this hint comes straight after wellness_injured, even
 * though wellness_low_reasons sits between them here.
 */
val Res.string.wellness_low_reasons_hint: StringResource by lazy {
      StringResource("string:wellness_low_reasons_hint", "wellness_low_reasons_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 361, 97),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 345, 89),
      ))
    }

/**
 * The German slice ends at 459 + 63 = 522, and wellness_low_reasons starts at 523. The default
 * slice ends at 498, one byte before 499.
 */
val Res.string.wellness_low_reasons_record: StringResource by lazy {
      StringResource("string:wellness_low_reasons_record", "wellness_low_reasons_record", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 459, 63),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 435, 63),
      ))
    }

/**
 * As with wellness_low_reasons, this entry is stored after its _hint entry: German 647 = 592 + 54
 * + 1 and default 615 = 564 + 50 + 1.
 */
val Res.string.wellness_mood: StringResource by lazy {
      StringResource("string:wellness_mood", "wellness_mood", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 647, 33),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 615, 29),
      ))
    }

/**
 * German 592 = 523 + 68 + 1 and default 564 = 499 + 64 + 1, so in the files this follows
 * wellness_low_reasons.
 */
val Res.string.wellness_mood_hint: StringResource by lazy {
      StringResource("string:wellness_mood_hint", "wellness_mood_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 592, 54),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 564, 50),
      ))
    }

/**
 * German 742 = 681 + 60 + 1. The default offset 698 likewise follows the _hint slice that ends at
 * 697.
 */
val Res.string.wellness_motivation: StringResource by lazy {
      StringResource("string:wellness_motivation", "wellness_motivation", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 742, 43),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 698, 43),
      ))
    }

/**
 * The German slice is 60 bytes and the default 52. It starts after wellness_mood, at 647 + 33 + 1
 * = 681.
 */
val Res.string.wellness_motivation_hint: StringResource by lazy {
      StringResource("string:wellness_motivation_hint", "wellness_motivation_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 681, 60),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 645, 52),
      ))
    }

/**
 * This entry is stored after wellness_note_share in both files: German 1190 = 1110 + 79 + 1 and
 * default 1082 = 1014 + 67 + 1.
 */
val Res.string.wellness_note: StringResource by lazy {
      StringResource("string:wellness_note", "wellness_note", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1190, 45),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1082, 41),
      ))
    }

/**
 * German 786 = 742 + 43 + 1, right after wellness_motivation.
 */
val Res.string.wellness_note_not_shared: StringResource by lazy {
      StringResource("string:wellness_note_not_shared", "wellness_note_not_shared", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 786, 52),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 742, 48),
      ))
    }

/**
 * The German placeholder is 101 bytes against 81 by default, a 20-byte difference that shifts
 * every later German offset in this file.
 */
val Res.string.wellness_note_placeholder: StringResource by lazy {
      StringResource("string:wellness_note_placeholder", "wellness_note_placeholder", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 839, 101),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 791, 81),
      ))
    }

/**
 * German 1110 = 941 + 168 + 1, so in the files the share text follows its much longer hint.
 */
val Res.string.wellness_note_share: StringResource by lazy {
      StringResource("string:wellness_note_share", "wellness_note_share", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1110, 79),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1014, 67),
      ))
    }

/**
 * This is the largest wellness slice: 168 bytes in German and 140 by default. The size counts
 * bytes of the .cvr file and can differ from the visible text length.
 */
val Res.string.wellness_note_share_hint: StringResource by lazy {
      StringResource("string:wellness_note_share_hint", "wellness_note_share_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 941, 168),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 873, 140),
      ))
    }

/**
 * German 1236 = 1190 + 45 + 1 and default 1124 = 1082 + 41 + 1, so the reason entries follow
 * wellness_note in both files.
 */
val Res.string.wellness_reason_heat_cold: StringResource by lazy {
      StringResource("string:wellness_reason_heat_cold", "wellness_reason_heat_cold", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1236, 57),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1124, 49),
      ))
    }

/**
 * Same 43-byte size in both languages, at German 1294 and default 1174.
 */
val Res.string.wellness_reason_illness: StringResource by lazy {
      StringResource("string:wellness_reason_illness", "wellness_reason_illness", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1294, 43),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1174, 43),
      ))
    }

/**
 * German takes 71 bytes and default 55 bytes, so the German run of offsets moves another 16 bytes
 * ahead.
 */
val Res.string.wellness_reason_injury_pain: StringResource by lazy {
      StringResource("string:wellness_reason_injury_pain", "wellness_reason_injury_pain", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1338, 71),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1218, 55),
      ))
    }

/**
 * Here the default slice (59 bytes) is longer than the German one (47), so neither language's
 * slice is always the larger.
 */
val Res.string.wellness_reason_menstrual_cycle: StringResource by lazy {
      StringResource("string:wellness_reason_menstrual_cycle", "wellness_reason_menstrual_cycle", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1410, 47),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1274, 59),
      ))
    }

/**
 * German 1458 = 1410 + 47 + 1 and default 1334 = 1274 + 59 + 1.
 */
val Res.string.wellness_reason_other: StringResource by lazy {
      StringResource("string:wellness_reason_other", "wellness_reason_other", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1458, 41),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1334, 37),
      ))
    }

/**
 * Both slices are 44 bytes. They start at 1500 and 1372, and the two offsets are 128 apart.
 */
val Res.string.wellness_reason_personal: StringResource by lazy {
      StringResource("string:wellness_reason_personal", "wellness_reason_personal", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1500, 44),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1372, 44),
      ))
    }

/**
 * German 1545 = 1500 + 44 + 1. The German slice is 62 bytes against 50 by default.
 */
val Res.string.wellness_reason_poor_sleep: StringResource by lazy {
      StringResource("string:wellness_reason_poor_sleep", "wellness_reason_poor_sleep", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1545, 62),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1417, 50),
      ))
    }

/**
 * German 1608 = 1545 + 62 + 1 and default 1468 = 1417 + 50 + 1.
 */
val Res.string.wellness_reason_school_work: StringResource by lazy {
      StringResource("string:wellness_reason_school_work", "wellness_reason_school_work", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1608, 75),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1468, 63),
      ))
    }

/**
 * Both slices are 38 bytes. They end at 1722 in German and 1570 by default.
 */
val Res.string.wellness_reason_travel: StringResource by lazy {
      StringResource("string:wellness_reason_travel", "wellness_reason_travel", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1684, 38),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1532, 38),
      ))
    }

/**
 * German 1723 = 1684 + 38 + 1 and default 1571 = 1532 + 38 + 1.
 */
val Res.string.wellness_sick: StringResource by lazy {
      StringResource("string:wellness_sick", "wellness_sick", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1723, 41),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1571, 37),
      ))
    }

/**
 * This entry is stored after wellness_sleep_hint: German 1821 = 1765 + 55 + 1 and default 1661 =
 * 1609 + 51 + 1.
 */
val Res.string.wellness_sleep: StringResource by lazy {
      StringResource("string:wellness_sleep", "wellness_sleep", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1821, 42),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1661, 42),
      ))
    }

/**
 * German 1765 = 1723 + 41 + 1, right after wellness_sick.
 */
val Res.string.wellness_sleep_hint: StringResource by lazy {
      StringResource("string:wellness_sleep_hint", "wellness_sleep_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1765, 55),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1609, 51),
      ))
    }

/**
 * This entry follows its _hint entry in the files: German 1923 = 1864 + 58 + 1 and default 1759 =
 * 1704 + 54 + 1.
 */
val Res.string.wellness_soreness: StringResource by lazy {
      StringResource("string:wellness_soreness", "wellness_soreness", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1923, 41),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1759, 37),
      ))
    }

/**
 * German 1864 = 1821 + 42 + 1 and default 1704 = 1661 + 42 + 1.
 */
val Res.string.wellness_soreness_hint: StringResource by lazy {
      StringResource("string:wellness_soreness_hint", "wellness_soreness_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1864, 58),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1704, 54),
      ))
    }

/**
 * It follows wellness_stress_hint: German 2026 = 1965 + 60 + 1 and default 1854 = 1797 + 56 + 1.
 */
val Res.string.wellness_stress: StringResource by lazy {
      StringResource("string:wellness_stress", "wellness_stress", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 2026, 31),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1854, 31),
      ))
    }

/**
 * German 1965 = 1923 + 41 + 1, after wellness_soreness.
 */
val Res.string.wellness_stress_hint: StringResource by lazy {
      StringResource("string:wellness_stress_hint", "wellness_stress_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 1965, 60),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1797, 56),
      ))
    }

/**
 * Both slices are 43 bytes. German 2058 = 2026 + 31 + 1.
 */
val Res.string.wellness_submit: StringResource by lazy {
      StringResource("string:wellness_submit", "wellness_submit", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 2058, 43),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1886, 43),
      ))
    }

/**
 * This is the last wellness entry. The default slice (46 bytes) is longer than the German one
 * (42), and they end at 1976 and 2144.
 */
val Res.string.wellness_title: StringResource by lazy {
      StringResource("string:wellness_title", "wellness_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wellness.commonMain.cvr", 2102, 42),
        ResourceItem(setOf(), "${MD}values/strings_wellness.commonMain.cvr", 1930, 46),
      ))
    }

/**
 * This is the first entry read from strings_conditions. Its slices start at 531 in German and 503
 * by default, and the rest of the group continues from there.
 */
val Res.string.wmo_clear: StringResource by lazy {
      StringResource("string:wmo_clear", "wmo_clear", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_conditions.commonMain.cvr", 531, 37),
        ResourceItem(setOf(), "${MD}values/strings_conditions.commonMain.cvr", 503, 29),
      ))
    }

/**
 * German 569 = 531 + 37 + 1 and default 533 = 503 + 29 + 1.
 */
val Res.string.wmo_drizzle: StringResource by lazy {
      StringResource("string:wmo_drizzle", "wmo_drizzle", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_conditions.commonMain.cvr", 569, 35),
        ResourceItem(setOf(), "${MD}values/strings_conditions.commonMain.cvr", 533, 31),
      ))
    }

/**
 * This is the smallest slice in the conditions group: 23 bytes in German and 19 by default.
 */
val Res.string.wmo_fog: StringResource by lazy {
      StringResource("string:wmo_fog", "wmo_fog", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_conditions.commonMain.cvr", 605, 23),
        ResourceItem(setOf(), "${MD}values/strings_conditions.commonMain.cvr", 565, 19),
      ))
    }

/**
 * German 629 = 605 + 23 + 1 and default 585 = 565 + 19 + 1.
 */
val Res.string.wmo_mainly_clear: StringResource by lazy {
      StringResource("string:wmo_mainly_clear", "wmo_mainly_clear", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_conditions.commonMain.cvr", 629, 48),
        ResourceItem(setOf(), "${MD}values/strings_conditions.commonMain.cvr", 585, 40),
      ))
    }

/**
 * Same 32-byte size in both languages, at German 678 and default 626.
 */
val Res.string.wmo_overcast: StringResource by lazy {
      StringResource("string:wmo_overcast", "wmo_overcast", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_conditions.commonMain.cvr", 678, 32),
        ResourceItem(setOf(), "${MD}values/strings_conditions.commonMain.cvr", 626, 32),
      ))
    }

/**
 * German 711 = 678 + 32 + 1. The slices are 49 and 45 bytes.
 */
val Res.string.wmo_partly_cloudy: StringResource by lazy {
      StringResource("string:wmo_partly_cloudy", "wmo_partly_cloudy", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_conditions.commonMain.cvr", 711, 49),
        ResourceItem(setOf(), "${MD}values/strings_conditions.commonMain.cvr", 659, 45),
      ))
    }

/**
 * This entry is stored after wmo_rain_showers: German 802 = 761 + 40 + 1 and default 746 = 705 +
 * 40 + 1.
 */
val Res.string.wmo_rain: StringResource by lazy {
      StringResource("string:wmo_rain", "wmo_rain", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_conditions.commonMain.cvr", 802, 24),
        ResourceItem(setOf(), "${MD}values/strings_conditions.commonMain.cvr", 746, 24),
      ))
    }

/**
 * German 761 = 711 + 49 + 1 and default 705 = 659 + 45 + 1.
 */
val Res.string.wmo_rain_showers: StringResource by lazy {
      StringResource("string:wmo_rain_showers", "wmo_rain_showers", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_conditions.commonMain.cvr", 761, 40),
        ResourceItem(setOf(), "${MD}values/strings_conditions.commonMain.cvr", 705, 40),
      ))
    }

/**
 * It follows wmo_snow_showers: German 872 = 827 + 44 + 1 and default 812 = 771 + 40 + 1.
 */
val Res.string.wmo_snow: StringResource by lazy {
      StringResource("string:wmo_snow", "wmo_snow", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_conditions.commonMain.cvr", 872, 24),
        ResourceItem(setOf(), "${MD}values/strings_conditions.commonMain.cvr", 812, 24),
      ))
    }

/**
 * German 827 = 802 + 24 + 1, right after wmo_rain.
 */
val Res.string.wmo_snow_showers: StringResource by lazy {
      StringResource("string:wmo_snow_showers", "wmo_snow_showers", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_conditions.commonMain.cvr", 827, 44),
        ResourceItem(setOf(), "${MD}values/strings_conditions.commonMain.cvr", 771, 40),
      ))
    }

/**
 * The default slice (40 bytes) is longer than the German one (36). It starts at 897 = 872 + 24 + 1
 * in German.
 */
val Res.string.wmo_thunderstorm: StringResource by lazy {
      StringResource("string:wmo_thunderstorm", "wmo_thunderstorm", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_conditions.commonMain.cvr", 897, 36),
        ResourceItem(setOf(), "${MD}values/strings_conditions.commonMain.cvr", 837, 40),
      ))
    }

/**
 * This is the first entry read from strings_common, at German 2648 and default 2496. Both slices
 * are 37 bytes.
 */
val Res.string.workout_status_active: StringResource by lazy {
      StringResource("string:workout_status_active", "workout_status_active", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2648, 37),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2496, 37),
      ))
    }

/**
 * German 2686 = 2648 + 37 + 1 and default 2534 = 2496 + 37 + 1. The sizes are 52 and 44.
 */
val Res.string.workout_status_completed: StringResource by lazy {
      StringResource("string:workout_status_completed", "workout_status_completed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2686, 52),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2534, 44),
      ))
    }

/**
 * Both slices are 42 bytes. German 2739 = 2686 + 52 + 1.
 */
val Res.string.workout_status_injured: StringResource by lazy {
      StringResource("string:workout_status_injured", "workout_status_injured", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2739, 42),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2579, 42),
      ))
    }

/**
 * German 2782 = 2739 + 42 + 1 and default 2622 = 2579 + 42 + 1.
 */
val Res.string.workout_status_open: StringResource by lazy {
      StringResource("string:workout_status_open", "workout_status_open", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2782, 35),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2622, 35),
      ))
    }

/**
 * German 46 bytes and default 42, at 2818 and 2658.
 */
val Res.string.workout_status_pending: StringResource by lazy {
      StringResource("string:workout_status_pending", "workout_status_pending", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2818, 46),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2658, 42),
      ))
    }

/**
 * German 2865 = 2818 + 46 + 1 and default 2701 = 2658 + 42 + 1.
 */
val Res.string.workout_status_sick: StringResource by lazy {
      StringResource("string:workout_status_sick", "workout_status_sick", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2865, 35),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2701, 35),
      ))
    }

/**
 * This is the last strings_common entry. It ends at 2901 + 50 = 2951 in German and 2737 + 42 =
 * 2779 by default.
 */
val Res.string.workout_status_skipped: StringResource by lazy {
      StringResource("string:workout_status_skipped", "workout_status_skipped", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2901, 50),
        ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2737, 42),
      ))
    }

/**
 * This is the first strings_zones entry and starts at byte 10 in both files. The default slice (42
 * bytes) is longer than the German one (30).
 */
val Res.string.zones_aerobic_base: StringResource by lazy {
      StringResource("string:zones_aerobic_base", "zones_aerobic_base", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 10, 30),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 10, 42),
      ))
    }

/**
 * German 41 = 10 + 30 + 1 and default 53 = 10 + 42 + 1, so the default file runs ahead of the
 * German one in this group.
 */
val Res.string.zones_anaerobic: StringResource by lazy {
      StringResource("string:zones_anaerobic", "zones_anaerobic", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 41, 35),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 53, 35),
      ))
    }

/**
 * German 77 = 41 + 35 + 1 and default 89 = 53 + 35 + 1.
 */
val Res.string.zones_cp_change: StringResource by lazy {
      StringResource("string:zones_cp_change", "zones_cp_change", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 77, 55),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 89, 51),
      ))
    }

/**
 * The German slice ends at 133 + 48 = 181 and the default at 141 + 40 = 181, so both files reach
 * the same byte here.
 */
val Res.string.zones_cp_fit: StringResource by lazy {
      StringResource("string:zones_cp_fit", "zones_cp_fit", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 133, 48),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 141, 40),
      ))
    }

/**
 * Both offsets are 182 only because the previous slices both end at 181. The files stay
 * independent, and the sizes here already differ (54 and 46).
 */
val Res.string.zones_cp_tests: StringResource by lazy {
      StringResource("string:zones_cp_tests", "zones_cp_tests", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 182, 54),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 182, 46),
      ))
    }

/**
 * This is one of the larger zones slices: 108 bytes in German and 96 by default, starting at 237 =
 * 182 + 54 + 1 and 229 = 182 + 46 + 1.
 */
val Res.string.zones_critical_power: StringResource by lazy {
      StringResource("string:zones_critical_power", "zones_critical_power", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 237, 108),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 229, 96),
      ))
    }

/**
 * German 346 = 237 + 108 + 1 and default 326 = 229 + 96 + 1.
 */
val Res.string.zones_empty: StringResource by lazy {
      StringResource("string:zones_empty", "zones_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 346, 103),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 326, 99),
      ))
    }

/**
 * Same 35-byte size in both languages, at German 450 and default 426.
 */
val Res.string.zones_endurance: StringResource by lazy {
      StringResource("string:zones_endurance", "zones_endurance", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 450, 35),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 426, 35),
      ))
    }

/**
 * Both slices are 21 bytes. German 486 = 450 + 35 + 1.
 */
val Res.string.zones_gap: StringResource by lazy {
      StringResource("string:zones_gap", "zones_gap", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 486, 21),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 462, 21),
      ))
    }

/**
 * The slices are 179 bytes in German and 163 by default, starting right after zones_gap at 486 +
 * 21 + 1 = 508 and 462 + 21 + 1 = 484.
 */
val Res.string.zones_missing_trail: StringResource by lazy {
      StringResource("string:zones_missing_trail", "zones_missing_trail", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 508, 179),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 484, 163),
      ))
    }

/**
 * This is the largest slice in this file: 195 bytes in German and 167 by default. German 688 = 508
 * + 179 + 1.
 */
val Res.string.zones_missing_water: StringResource by lazy {
      StringResource("string:zones_missing_water", "zones_missing_water", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 688, 195),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 648, 167),
      ))
    }

/**
 * German 884 = 688 + 195 + 1 and default 816 = 648 + 167 + 1.
 */
val Res.string.zones_neuromuscular: StringResource by lazy {
      StringResource("string:zones_neuromuscular", "zones_neuromuscular", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 884, 47),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 816, 47),
      ))
    }

/**
 * German 932 = 884 + 47 + 1. The slices are 43 and 39 bytes.
 */
val Res.string.zones_pace_road: StringResource by lazy {
      StringResource("string:zones_pace_road", "zones_pace_road", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 932, 43),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 864, 39),
      ))
    }

/**
 * Both slices are 52 bytes, at 976 and 904.
 */
val Res.string.zones_pace_trail: StringResource by lazy {
      StringResource("string:zones_pace_trail", "zones_pace_trail", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 976, 52),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 904, 52),
      ))
    }

/**
 * German 1029 = 976 + 52 + 1 and default 957 = 904 + 52 + 1.
 */
val Res.string.zones_recovery: StringResource by lazy {
      StringResource("string:zones_recovery", "zones_recovery", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 1029, 34),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 957, 34),
      ))
    }

/**
 * German 1064 = 1029 + 34 + 1. The German slice is 47 bytes against 39 by default.
 */
val Res.string.zones_split_erg: StringResource by lazy {
      StringResource("string:zones_split_erg", "zones_split_erg", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 1064, 47),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 992, 39),
      ))
    }

/**
 * German 1112 = 1064 + 47 + 1 and default 1032 = 992 + 39 + 1.
 */
val Res.string.zones_split_water: StringResource by lazy {
      StringResource("string:zones_split_water", "zones_split_water", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 1112, 57),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 1032, 49),
      ))
    }

/**
 * German 1170 = 1112 + 57 + 1 and default 1082 = 1032 + 49 + 1.
 */
val Res.string.zones_tempo: StringResource by lazy {
      StringResource("string:zones_tempo", "zones_tempo", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 1170, 27),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 1082, 27),
      ))
    }

/**
 * This entry is stored after zones_threshold_hr: German 1253 = 1198 + 54 + 1 and default 1165 =
 * 1110 + 54 + 1.
 */
val Res.string.zones_threshold: StringResource by lazy {
      StringResource("string:zones_threshold", "zones_threshold", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 1253, 35),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 1165, 35),
      ))
    }

/**
 * German 1198 = 1170 + 27 + 1, right after zones_tempo.
 */
val Res.string.zones_threshold_hr: StringResource by lazy {
      StringResource("string:zones_threshold_hr", "zones_threshold_hr", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 1198, 54),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 1110, 54),
      ))
    }

/**
 * German 1289 = 1253 + 35 + 1 and default 1201 = 1165 + 35 + 1.
 */
val Res.string.zones_title: StringResource by lazy {
      StringResource("string:zones_title", "zones_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 1289, 39),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 1201, 39),
      ))
    }

/**
 * This is the last entry in the file. Its slices end at 1329 + 32 = 1361 in German and 1241 + 32 =
 * 1273 by default.
 */
val Res.string.zones_vo2max: StringResource by lazy {
      StringResource("string:zones_vo2max", "zones_vo2max", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_zones.commonMain.cvr", 1329, 32),
        ResourceItem(setOf(), "${MD}values/strings_zones.commonMain.cvr", 1241, 32),
      ))
    }

/**
 * Copies each property into the caller's map under its bare key. Reading Res.string.x inside put
 * runs that property's lazy initializer, so after one call all 81 StringResource objects exist.
 * MutableMap.put replaces any value already stored under the same key, so a key that is already
 * present ends up holding the value set here. Callers must opt in to InternalResourceApi to use
 * this.
 */
@InternalResourceApi
internal fun _collectCommonMainString18Resources(map: MutableMap<String, StringResource>) {
  // Keys are the same bare strings passed as the second StringResource argument, for example
  // "wdetail_start_on_treadmill" and not "string:wdetail_start_on_treadmill".
  map.put("wdetail_start_on_treadmill", Res.string.wdetail_start_on_treadmill)
  map.put("wdetail_step", Res.string.wdetail_step)
  map.put("wdetail_targets", Res.string.wdetail_targets)
  map.put("wdetail_week_later", Res.string.wdetail_week_later)
  map.put("wdetail_why_optional", Res.string.wdetail_why_optional)
  map.put("wdetail_withdraw", Res.string.wdetail_withdraw)
  // From here through wellness_title, the values resolve to slices of the strings_wellness files.
  map.put("wellness_done_hint", Res.string.wellness_done_hint)
  map.put("wellness_done_today", Res.string.wellness_done_today)
  map.put("wellness_fatigue_hint", Res.string.wellness_fatigue_hint)
  map.put("wellness_how_feeling", Res.string.wellness_how_feeling)
  map.put("wellness_injured", Res.string.wellness_injured)
  map.put("wellness_low_reasons", Res.string.wellness_low_reasons)
  map.put("wellness_low_reasons_hint", Res.string.wellness_low_reasons_hint)
  map.put("wellness_low_reasons_record", Res.string.wellness_low_reasons_record)
  map.put("wellness_mood", Res.string.wellness_mood)
  map.put("wellness_mood_hint", Res.string.wellness_mood_hint)
  map.put("wellness_motivation", Res.string.wellness_motivation)
  map.put("wellness_motivation_hint", Res.string.wellness_motivation_hint)
  map.put("wellness_note", Res.string.wellness_note)
  map.put("wellness_note_not_shared", Res.string.wellness_note_not_shared)
  map.put("wellness_note_placeholder", Res.string.wellness_note_placeholder)
  map.put("wellness_note_share", Res.string.wellness_note_share)
  map.put("wellness_note_share_hint", Res.string.wellness_note_share_hint)
  map.put("wellness_reason_heat_cold", Res.string.wellness_reason_heat_cold)
  map.put("wellness_reason_illness", Res.string.wellness_reason_illness)
  map.put("wellness_reason_injury_pain", Res.string.wellness_reason_injury_pain)
  map.put("wellness_reason_menstrual_cycle", Res.string.wellness_reason_menstrual_cycle)
  map.put("wellness_reason_other", Res.string.wellness_reason_other)
  map.put("wellness_reason_personal", Res.string.wellness_reason_personal)
  map.put("wellness_reason_poor_sleep", Res.string.wellness_reason_poor_sleep)
  map.put("wellness_reason_school_work", Res.string.wellness_reason_school_work)
  map.put("wellness_reason_travel", Res.string.wellness_reason_travel)
  map.put("wellness_sick", Res.string.wellness_sick)
  map.put("wellness_sleep", Res.string.wellness_sleep)
  map.put("wellness_sleep_hint", Res.string.wellness_sleep_hint)
  map.put("wellness_soreness", Res.string.wellness_soreness)
  map.put("wellness_soreness_hint", Res.string.wellness_soreness_hint)
  map.put("wellness_stress", Res.string.wellness_stress)
  map.put("wellness_stress_hint", Res.string.wellness_stress_hint)
  map.put("wellness_submit", Res.string.wellness_submit)
  map.put("wellness_title", Res.string.wellness_title)
  // The wmo_ keys resolve to slices of the strings_conditions files.
  map.put("wmo_clear", Res.string.wmo_clear)
  map.put("wmo_drizzle", Res.string.wmo_drizzle)
  map.put("wmo_fog", Res.string.wmo_fog)
  map.put("wmo_mainly_clear", Res.string.wmo_mainly_clear)
  map.put("wmo_overcast", Res.string.wmo_overcast)
  map.put("wmo_partly_cloudy", Res.string.wmo_partly_cloudy)
  map.put("wmo_rain", Res.string.wmo_rain)
  map.put("wmo_rain_showers", Res.string.wmo_rain_showers)
  map.put("wmo_snow", Res.string.wmo_snow)
  map.put("wmo_snow_showers", Res.string.wmo_snow_showers)
  map.put("wmo_thunderstorm", Res.string.wmo_thunderstorm)
  // The workout_status_ keys resolve to slices of the strings_common files.
  map.put("workout_status_active", Res.string.workout_status_active)
  map.put("workout_status_completed", Res.string.workout_status_completed)
  map.put("workout_status_injured", Res.string.workout_status_injured)
  map.put("workout_status_open", Res.string.workout_status_open)
  map.put("workout_status_pending", Res.string.workout_status_pending)
  map.put("workout_status_sick", Res.string.workout_status_sick)
  map.put("workout_status_skipped", Res.string.workout_status_skipped)
  // From here to the end, the zones_ keys resolve to slices of the strings_zones files.
  map.put("zones_aerobic_base", Res.string.zones_aerobic_base)
  map.put("zones_anaerobic", Res.string.zones_anaerobic)
  map.put("zones_cp_change", Res.string.zones_cp_change)
  map.put("zones_cp_fit", Res.string.zones_cp_fit)
  map.put("zones_cp_tests", Res.string.zones_cp_tests)
  map.put("zones_critical_power", Res.string.zones_critical_power)
  map.put("zones_empty", Res.string.zones_empty)
  map.put("zones_endurance", Res.string.zones_endurance)
  map.put("zones_gap", Res.string.zones_gap)
  map.put("zones_missing_trail", Res.string.zones_missing_trail)
  map.put("zones_missing_water", Res.string.zones_missing_water)
  map.put("zones_neuromuscular", Res.string.zones_neuromuscular)
  map.put("zones_pace_road", Res.string.zones_pace_road)
  map.put("zones_pace_trail", Res.string.zones_pace_trail)
  map.put("zones_recovery", Res.string.zones_recovery)
  map.put("zones_split_erg", Res.string.zones_split_erg)
  map.put("zones_split_water", Res.string.zones_split_water)
  map.put("zones_tempo", Res.string.zones_tempo)
  map.put("zones_threshold", Res.string.zones_threshold)
  map.put("zones_threshold_hr", Res.string.zones_threshold_hr)
  map.put("zones_title", Res.string.zones_title)
  // After this final put, the map holds one entry for each of the 81 properties, unless the map
  // already had other keys.
  map.put("zones_vo2max", Res.string.zones_vo2max)
}
