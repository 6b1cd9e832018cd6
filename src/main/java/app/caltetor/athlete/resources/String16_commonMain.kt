/*
 * Declares string resources for the trace, trainer, treadmill, trim and water screens, each one a
 * byte range inside a German file and a default file, and registers every one of them in a lookup
 * map by key. Each property builds one StringResource whose id is "string:" plus its key, with two
 * ResourceItems that each carry a qualifier set, a path under MD, a byte offset and a byte size.
 * At lookup the resource library reads only the chosen item's range, so offsets and sizes must
 * match the .cvr bytes exactly. Nothing is built until a property is first read, and
 * _collectCommonMainString16Resources reads all of them.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared prefix for all 200 item paths below. Each path adds either "values-de/" or "values/" and
 * a .cvr file name. Because the constant is private, only this file can see it.
 */
private const val MD = "composeResources/app.caltetor.athlete.resources/"

/**
 * The default synchronized lazy delegate builds this once, on first read, and returns the cached
 * instance after that. The German text is bytes 90–129 of its file (offset 90, size 40), and the
 * default text is bytes 86–125. The de item applies when the language is German; the empty
 * qualifier set is the fallback for every other language.
 */
val Res.string.trace_boat_class: StringResource by lazy {
  StringResource("string:trace_boat_class", "trace_boat_class", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 90, 40),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 86, 40),
  ))
}

/**
 * In each file, an item ends one byte before the next item starts. Here the German range before
 * this one ends at 129 and this one starts at 131, leaving byte 130 between them. If one size
 * changes without moving the later offsets, every following read shifts.
 */
val Res.string.trace_delete_text: StringResource by lazy {
  StringResource("string:trace_delete_text", "trace_delete_text", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 131, 65),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 127, 69),
  ))
}

/**
 * Both locales start at offset 197 only because the earlier texts happen to end at 196 in each
 * file. The sizes here differ (66 versus 50), so from this point on the two files use different
 * offsets.
 */
val Res.string.trace_delete_title: StringResource by lazy {
  StringResource("string:trace_delete_title", "trace_delete_title", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 197, 66),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 197, 50),
  ))
}

/**
 * German bytes 264–293 and default bytes 248–281. The default text is four bytes longer (34 versus
 * 30), which is less common in this set.
 */
val Res.string.trace_duration: StringResource by lazy {
  StringResource("string:trace_duration", "trace_duration", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 264, 30),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 248, 34),
  ))
}

/**
 * The size is 29 in both locales, but the offsets differ (295 versus 283), because each offset
 * adds up the lengths of all earlier entries in that file.
 */
val Res.string.trace_elapsed: StringResource by lazy {
  StringResource("string:trace_elapsed", "trace_elapsed", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 295, 29),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 283, 29),
  ))
}

/**
 * German bytes 325–404. In byte order the next German item is trace_files at 406, not trace_file,
 * so position in the file does not follow the order of the keys.
 */
val Res.string.trace_failed: StringResource by lazy {
  StringResource("string:trace_failed", "trace_failed", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 325, 80),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 313, 64),
  ))
}

/**
 * This entry comes after trace_files in both files: offset 470 after 406 (de) and 426 after 378
 * (default). Do not work out an item's position from the order of the properties.
 */
val Res.string.trace_file: StringResource by lazy {
  StringResource("string:trace_file", "trace_file", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 470, 26),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 426, 26),
  ))
}

/**
 * German bytes 406–468 and default bytes 378–424. In both files trace_file follows directly, at
 * 470 and 426.
 */
val Res.string.trace_files: StringResource by lazy {
  StringResource("string:trace_files", "trace_files", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 406, 63),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 378, 47),
  ))
}

/**
 * German bytes 497–550 and default bytes 453–494. These follow trace_file, which ends at 495 and
 * 451.
 */
val Res.string.trace_finished: StringResource by lazy {
  StringResource("string:trace_finished", "trace_finished", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 497, 54),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 453, 42),
  ))
}

/**
 * German bytes 552–606 (size 55) and default bytes 496–546 (size 51).
 */
val Res.string.trace_first_fix: StringResource by lazy {
  StringResource("string:trace_first_fix", "trace_first_fix", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 552, 55),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 496, 51),
  ))
}

/**
 * German bytes 608–646 and default bytes 548–578. The German entry is eight bytes longer.
 */
val Res.string.trace_fixes: StringResource by lazy {
  StringResource("string:trace_fixes", "trace_fixes", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 608, 39),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 548, 31),
  ))
}

/**
 * German bytes 648–704 and default bytes 580–632. The next item in each file is trace_gap_motion.
 */
val Res.string.trace_gap_fix: StringResource by lazy {
  StringResource("string:trace_gap_fix", "trace_gap_fix", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 648, 57),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 580, 53),
  ))
}

/**
 * German bytes 706–773 (size 68) and default bytes 634–693 (size 60).
 */
val Res.string.trace_gap_motion: StringResource by lazy {
  StringResource("string:trace_gap_motion", "trace_gap_motion", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 706, 68),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 634, 60),
  ))
}

/**
 * German bytes 775–804 and default bytes 695–720. The German size of 30 exceeds the default's 26.
 */
val Res.string.trace_gaps: StringResource by lazy {
  StringResource("string:trace_gaps", "trace_gaps", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 775, 30),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 695, 26),
  ))
}

/**
 * The German text is shorter here: 32 bytes at 806 against 40 bytes at 722.
 */
val Res.string.trace_heart_rate: StringResource by lazy {
  StringResource("string:trace_heart_rate", "trace_heart_rate", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 806, 32),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 722, 40),
  ))
}

/**
 * One of the longer entries: 155 German bytes (839–993) and 139 default bytes (763–901).
 */
val Res.string.trace_intro: StringResource by lazy {
  StringResource("string:trace_intro", "trace_intro", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 839, 155),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 763, 139),
  ))
}

/**
 * The largest trace entry: 284 German bytes (995–1278) and 236 default bytes (903–1138).
 * Everything after it in each file is offset by these lengths.
 */
val Res.string.trace_location_rationale: StringResource by lazy {
  StringResource("string:trace_location_rationale", "trace_location_rationale", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 995, 284),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 903, 236),
  ))
}

/**
 * This entry sits after trace_mounting_hint in both files: German bytes 1380–1429 and default
 * bytes 1244–1301. Again, byte order is not key order.
 */
val Res.string.trace_mounting: StringResource by lazy {
  StringResource("string:trace_mounting", "trace_mounting", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 1380, 50),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1244, 58),
  ))
}

/**
 * German bytes 1280–1378, directly after trace_location_rationale ends at 1278. Default bytes
 * 1140–1242. The default text is longer (103 versus 99).
 */
val Res.string.trace_mounting_hint: StringResource by lazy {
  StringResource("string:trace_mounting_hint", "trace_mounting_hint", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 1280, 99),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1140, 103),
  ))
}

/**
 * German bytes 1431–1471 and default bytes 1303–1335. These start just after trace_mounting, not
 * after trace_mounting_hint.
 */
val Res.string.trace_new: StringResource by lazy {
  StringResource("string:trace_new", "trace_new", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 1431, 41),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1303, 33),
  ))
}

/**
 * German bytes 1473–1513 and default bytes 1337–1369. Both locales use the same sizes as trace_new
 * (41 and 33).
 */
val Res.string.trace_no_gaps: StringResource by lazy {
  StringResource("string:trace_no_gaps", "trace_no_gaps", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 1473, 41),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1337, 33),
  ))
}

/**
 * German bytes 1515–1610 (size 96) and default bytes 1371–1446 (size 76).
 */
val Res.string.trace_no_gps: StringResource by lazy {
  StringResource("string:trace_no_gps", "trace_no_gps", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 1515, 96),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1371, 76),
  ))
}

/**
 * In both files this comes after trace_notes_hint: German bytes 1709–1755 and default bytes
 * 1541–1587. The size is 47 in each.
 */
val Res.string.trace_notes: StringResource by lazy {
  StringResource("string:trace_notes", "trace_notes", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 1709, 47),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1541, 47),
  ))
}

/**
 * German bytes 1612–1707, placed directly after trace_no_gps, which ends at 1610. Default bytes
 * 1448–1539.
 */
val Res.string.trace_notes_hint: StringResource by lazy {
  StringResource("string:trace_notes_hint", "trace_notes_hint", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 1612, 96),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1448, 92),
  ))
}

/**
 * The last of the four position entries in byte order: German bytes 1900–1949 and default bytes
 * 1732–1773. The _boat, _body and _cox entries come before it.
 */
val Res.string.trace_position: StringResource by lazy {
  StringResource("string:trace_position", "trace_position", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 1900, 50),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1732, 42),
  ))
}

/**
 * German bytes 1757–1807, right after trace_notes ends at 1755. Default bytes 1589–1643, where the
 * default text is four bytes longer.
 */
val Res.string.trace_position_boat: StringResource by lazy {
  StringResource("string:trace_position_boat", "trace_position_boat", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 1757, 51),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1589, 55),
  ))
}

/**
 * The size is 43 in both locales: German bytes 1809–1851 and default bytes 1645–1687.
 */
val Res.string.trace_position_body: StringResource by lazy {
  StringResource("string:trace_position_body", "trace_position_body", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 1809, 43),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1645, 43),
  ))
}

/**
 * German bytes 1853–1898 and default bytes 1689–1730. These are followed by trace_position, not
 * trace_rate.
 */
val Res.string.trace_position_cox: StringResource by lazy {
  StringResource("string:trace_position_cox", "trace_position_cox", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 1853, 46),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1689, 42),
  ))
}

/**
 * German bytes 1988–2021 and default bytes 1812–1845. These come after trace_rate_value in both
 * files.
 */
val Res.string.trace_rate: StringResource by lazy {
  StringResource("string:trace_rate", "trace_rate", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 1988, 34),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1812, 34),
  ))
}

/**
 * German bytes 1951–1986 and default bytes 1775–1810. In each file this sits between
 * trace_position and trace_rate.
 */
val Res.string.trace_rate_value: StringResource by lazy {
  StringResource("string:trace_rate_value", "trace_rate_value", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 1951, 36),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1775, 36),
  ))
}

/**
 * German bytes 2023–2073 (size 51) and default bytes 1847–1881 (size 35). That gap of sixteen
 * bytes is among the widest in the trace group.
 */
val Res.string.trace_recording: StringResource by lazy {
  StringResource("string:trace_recording", "trace_recording", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 2023, 51),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1847, 35),
  ))
}

/**
 * Size 41 in both locales: German bytes 2075–2115 and default bytes 1883–1923.
 */
val Res.string.trace_samples: StringResource by lazy {
  StringResource("string:trace_samples", "trace_samples", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 2075, 41),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1883, 41),
  ))
}

/**
 * German bytes 2117–2236 (size 120) and default bytes 1925–2020 (size 96).
 */
val Res.string.trace_screen_off: StringResource by lazy {
  StringResource("string:trace_screen_off", "trace_screen_off", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 2117, 120),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 1925, 96),
  ))
}

/**
 * Size 26 in both locales: German bytes 2238–2263 and default bytes 2022–2047.
 */
val Res.string.trace_seat: StringResource by lazy {
  StringResource("string:trace_seat", "trace_seat", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 2238, 26),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 2022, 26),
  ))
}

/**
 * Size 27 in both locales: German bytes 2265–2291 and default bytes 2049–2075.
 */
val Res.string.trace_share: StringResource by lazy {
  StringResource("string:trace_share", "trace_share", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 2265, 27),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 2049, 27),
  ))
}

/**
 * German bytes 2293–2339 and default bytes 2077–2115. In both files the next item is
 * trace_stop_text, not trace_stop.
 */
val Res.string.trace_start: StringResource by lazy {
  StringResource("string:trace_start", "trace_start", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 2293, 47),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 2077, 39),
  ))
}

/**
 * Placed after trace_stop_text and trace_stop_title: German bytes 2498–2543 and default bytes
 * 2250–2283.
 */
val Res.string.trace_stop: StringResource by lazy {
  StringResource("string:trace_stop", "trace_stop", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 2498, 46),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 2250, 34),
  ))
}

/**
 * German bytes 2341–2443 (size 103) and default bytes 2117–2199 (size 83).
 */
val Res.string.trace_stop_text: StringResource by lazy {
  StringResource("string:trace_stop_text", "trace_stop_text", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 2341, 103),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 2117, 83),
  ))
}

/**
 * German bytes 2445–2496 and default bytes 2201–2248. In each file these sit just before
 * trace_stop.
 */
val Res.string.trace_stop_title: StringResource by lazy {
  StringResource("string:trace_stop_title", "trace_stop_title", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 2445, 52),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 2201, 48),
  ))
}

/**
 * The last of the strap entries in byte order: German bytes 2693–2723 and default bytes 2433–2475.
 * The default text is twelve bytes longer.
 */
val Res.string.trace_strap: StringResource by lazy {
  StringResource("string:trace_strap", "trace_strap", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 2693, 31),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 2433, 43),
  ))
}

/**
 * Size 49 in both locales: German bytes 2545–2593 and default bytes 2285–2333. These follow
 * trace_stop.
 */
val Res.string.trace_strap_connected: StringResource by lazy {
  StringResource("string:trace_strap_connected", "trace_strap_connected", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 2545, 49),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 2285, 49),
  ))
}

/**
 * German bytes 2595–2650 (size 56) and default bytes 2335–2382 (size 48).
 */
val Res.string.trace_strap_none: StringResource by lazy {
  StringResource("string:trace_strap_none", "trace_strap_none", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 2595, 56),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 2335, 48),
  ))
}

/**
 * German bytes 2652–2691 and default bytes 2384–2431. The default text is longer here (48 versus
 * 40).
 */
val Res.string.trace_strap_scan: StringResource by lazy {
  StringResource("string:trace_strap_scan", "trace_strap_scan", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 2652, 40),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 2384, 48),
  ))
}

/**
 * German bytes 2725–2767 and default bytes 2477–2515.
 */
val Res.string.trace_title: StringResource by lazy {
  StringResource("string:trace_title", "trace_title", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 2725, 43),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 2477, 39),
  ))
}

/**
 * The final trace entry: German bytes 2769–2877 and default bytes 2517–2593. No other item in this
 * file starts after these ranges.
 */
val Res.string.trace_unavailable: StringResource by lazy {
  StringResource("string:trace_unavailable", "trace_unavailable", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trace.commonMain.cvr", 2769, 109),
    ResourceItem(setOf(), "${MD}values/strings_trace.commonMain.cvr", 2517, 77),
  ))
}

/**
 * The trainer and treadmill items read from strings_machines rather than strings_trace. German
 * bytes 10568–10608 and default bytes 9968–10004.
 */
val Res.string.trainer_calibrate: StringResource by lazy {
  StringResource("string:trainer_calibrate", "trainer_calibrate", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10568, 41),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 9968, 37),
  ))
}

/**
 * Size 40 in both locales: German bytes 10610–10649 and default bytes 10006–10045.
 */
val Res.string.trainer_gear: StringResource by lazy {
  StringResource("string:trainer_gear", "trainer_gear", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10610, 40),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10006, 40),
  ))
}

/**
 * Placed after the _less and _more variants: German bytes 10789–10837 and default bytes
 * 10173–10221. The size is 49 in each.
 */
val Res.string.trainer_intensity: StringResource by lazy {
  StringResource("string:trainer_intensity", "trainer_intensity", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10789, 49),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10173, 49),
  ))
}

/**
 * German bytes 10651–10720 (size 70) and default bytes 10047–10108 (size 62). These follow
 * trainer_gear directly.
 */
val Res.string.trainer_intensity_less: StringResource by lazy {
  StringResource("string:trainer_intensity_less", "trainer_intensity_less", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10651, 70),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10047, 62),
  ))
}

/**
 * German bytes 10722–10787 and default bytes 10110–10171. They end two bytes before
 * trainer_intensity starts in each file.
 */
val Res.string.trainer_intensity_more: StringResource by lazy {
  StringResource("string:trainer_intensity_more", "trainer_intensity_more", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10722, 66),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10110, 62),
  ))
}

/**
 * German bytes 10839–10870 (size 32) and default bytes 10223–10250 (size 28).
 */
val Res.string.trainer_less: StringResource by lazy {
  StringResource("string:trainer_less", "trainer_less", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10839, 32),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10223, 28),
  ))
}

/**
 * Size 47 in both locales: German bytes 10872–10918 and default bytes 10252–10298.
 */
val Res.string.trainer_mode_choose: StringResource by lazy {
  StringResource("string:trainer_mode_choose", "trainer_mode_choose", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10872, 47),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10252, 47),
  ))
}

/**
 * Size 28 in both locales: German bytes 10920–10947 and default bytes 10300–10327.
 */
val Res.string.trainer_mode_erg: StringResource by lazy {
  StringResource("string:trainer_mode_erg", "trainer_mode_erg", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10920, 28),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10300, 28),
  ))
}

/**
 * Size 34 in both locales: German bytes 10949–10982 and default bytes 10329–10362.
 */
val Res.string.trainer_mode_level: StringResource by lazy {
  StringResource("string:trainer_mode_level", "trainer_mode_level", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10949, 34),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10329, 34),
  ))
}

/**
 * German bytes 10984–11032 (size 49) and default bytes 10364–10404 (size 41).
 */
val Res.string.trainer_mode_pick: StringResource by lazy {
  StringResource("string:trainer_mode_pick", "trainer_mode_pick", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10984, 49),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10364, 41),
  ))
}

/**
 * German bytes 11034–11076 and default bytes 10406–10444.
 */
val Res.string.trainer_mode_simulation: StringResource by lazy {
  StringResource("string:trainer_mode_simulation", "trainer_mode_simulation", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 11034, 43),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10406, 39),
  ))
}

/**
 * Size 28 in both locales: German bytes 11078–11105 and default bytes 10446–10473.
 */
val Res.string.trainer_more: StringResource by lazy {
  StringResource("string:trainer_more", "trainer_more", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 11078, 28),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10446, 28),
  ))
}

/**
 * German bytes 11107–11244 (size 138) and default bytes 10475–10592 (size 118).
 */
val Res.string.trainer_not_controlled: StringResource by lazy {
  StringResource("string:trainer_not_controlled", "trainer_not_controlled", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 11107, 138),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10475, 118),
  ))
}

/**
 * Size 50 in both locales: German bytes 11246–11295 and default bytes 10594–10643.
 */
val Res.string.trainer_settings_title: StringResource by lazy {
  StringResource("string:trainer_settings_title", "trainer_settings_title", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 11246, 50),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10594, 50),
  ))
}

/**
 * German bytes 11297–11344 and default bytes 10645–10688. The sizes, 48 and 44, match
 * trainer_shift_harder.
 */
val Res.string.trainer_shift_easier: StringResource by lazy {
  StringResource("string:trainer_shift_easier", "trainer_shift_easier", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 11297, 48),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10645, 44),
  ))
}

/**
 * German bytes 11346–11393 and default bytes 10690–10733.
 */
val Res.string.trainer_shift_harder: StringResource by lazy {
  StringResource("string:trainer_shift_harder", "trainer_shift_harder", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 11346, 48),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10690, 44),
  ))
}

/**
 * The largest trainer entry: German bytes 11395–11551 (size 157) and default bytes 10735–10887
 * (size 153).
 */
val Res.string.trainer_simulation_weight: StringResource by lazy {
  StringResource("string:trainer_simulation_weight", "trainer_simulation_weight", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 11395, 157),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10735, 153),
  ))
}

/**
 * German bytes 11553–11654 (size 102) and default bytes 10889–10958 (size 70). That 32-byte gap is
 * the widest in the trainer group.
 */
val Res.string.trainer_spindown_error: StringResource by lazy {
  StringResource("string:trainer_spindown_error", "trainer_spindown_error", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 11553, 102),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10889, 70),
  ))
}

/**
 * German bytes 11656–11761 and default bytes 10960–11061.
 */
val Res.string.trainer_spindown_requested: StringResource by lazy {
  StringResource("string:trainer_spindown_requested", "trainer_spindown_requested", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 11656, 106),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10960, 102),
  ))
}

/**
 * German bytes 11763–11827 and default bytes 11063–11119.
 */
val Res.string.trainer_spindown_stop: StringResource by lazy {
  StringResource("string:trainer_spindown_stop", "trainer_spindown_stop", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 11763, 65),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 11063, 57),
  ))
}

/**
 * German bytes 11829–11896 (size 68) and default bytes 11121–11176 (size 56).
 */
val Res.string.trainer_spindown_success: StringResource by lazy {
  StringResource("string:trainer_spindown_success", "trainer_spindown_success", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 11829, 68),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 11121, 56),
  ))
}

/**
 * Placed after trainer_watts_less_one: German bytes 11945–11990 and default bytes 11221–11262.
 */
val Res.string.trainer_watts_less: StringResource by lazy {
  StringResource("string:trainer_watts_less", "trainer_watts_less", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 11945, 46),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 11221, 42),
  ))
}

/**
 * German bytes 11898–11943 and default bytes 11178–11219. In each file this comes before
 * trainer_watts_less.
 */
val Res.string.trainer_watts_less_one: StringResource by lazy {
  StringResource("string:trainer_watts_less_one", "trainer_watts_less_one", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 11898, 46),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 11178, 42),
  ))
}

/**
 * Size 42 in both locales: German bytes 12035–12076 and default bytes 11307–11348. These come
 * after trainer_watts_more_one.
 */
val Res.string.trainer_watts_more: StringResource by lazy {
  StringResource("string:trainer_watts_more", "trainer_watts_more", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 12035, 42),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 11307, 42),
  ))
}

/**
 * German bytes 11992–12033 and default bytes 11264–11305. Both sizes are 42, the same as
 * trainer_watts_more.
 */
val Res.string.trainer_watts_more_one: StringResource by lazy {
  StringResource("string:trainer_watts_more_one", "trainer_watts_more_one", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 11992, 42),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 11264, 42),
  ))
}

/**
 * German bytes 12078–12118 (size 41) and default bytes 11350–11402 (size 53). This is one of the
 * few entries where the default text is longer.
 */
val Res.string.trainer_wheel: StringResource by lazy {
  StringResource("string:trainer_wheel", "trainer_wheel", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 12078, 41),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 11350, 53),
  ))
}

/**
 * Treadmill entries share the machines file and continue straight on from trainer_wheel. German
 * bytes 12120–12171 and default bytes 11404–11451.
 */
val Res.string.treadmill_faster: StringResource by lazy {
  StringResource("string:treadmill_faster", "treadmill_faster", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 12120, 52),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 11404, 48),
  ))
}

/**
 * Placed after both incline variants: German bytes 12279–12323 and default bytes 11547–11591. The
 * size is 45 in each.
 */
val Res.string.treadmill_incline: StringResource by lazy {
  StringResource("string:treadmill_incline", "treadmill_incline", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 12279, 45),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 11547, 45),
  ))
}

/**
 * German bytes 12173–12226 and default bytes 11453–11498.
 */
val Res.string.treadmill_incline_less: StringResource by lazy {
  StringResource("string:treadmill_incline_less", "treadmill_incline_less", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 12173, 54),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 11453, 46),
  ))
}

/**
 * German bytes 12228–12277 and default bytes 11500–11545. The default size of 46 matches
 * treadmill_incline_less.
 */
val Res.string.treadmill_incline_more: StringResource by lazy {
  StringResource("string:treadmill_incline_more", "treadmill_incline_more", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 12228, 50),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 11500, 46),
  ))
}

/**
 * German bytes 12325–12464 (size 140) and default bytes 11593–11716 (size 124).
 */
val Res.string.treadmill_not_controlled: StringResource by lazy {
  StringResource("string:treadmill_not_controlled", "treadmill_not_controlled", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 12325, 140),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 11593, 124),
  ))
}

/**
 * The last machines entry here: German bytes 12466–12517 and default bytes 11718–11765.
 */
val Res.string.treadmill_slower: StringResource by lazy {
  StringResource("string:treadmill_slower", "treadmill_slower", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 12466, 52),
    ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 11718, 48),
  ))
}

/**
 * Trim items read from strings_trim. Both locales start at offset 10: German bytes 10–40 and
 * default bytes 10–36.
 */
val Res.string.trim_action: StringResource by lazy {
  StringResource("string:trim_action", "trim_action", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trim.commonMain.cvr", 10, 31),
    ResourceItem(setOf(), "${MD}values/strings_trim.commonMain.cvr", 10, 27),
  ))
}

/**
 * German bytes 42–84 and default bytes 38–72. The German text is eight bytes longer (43 versus
 * 35).
 */
val Res.string.trim_change: StringResource by lazy {
  StringResource("string:trim_change", "trim_change", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trim.commonMain.cvr", 42, 43),
    ResourceItem(setOf(), "${MD}values/strings_trim.commonMain.cvr", 38, 35),
  ))
}

/**
 * German bytes 86–211 (size 126) and default bytes 74–183 (size 110).
 */
val Res.string.trim_chart: StringResource by lazy {
  StringResource("string:trim_chart", "trim_chart", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trim.commonMain.cvr", 86, 126),
    ResourceItem(setOf(), "${MD}values/strings_trim.commonMain.cvr", 74, 110),
  ))
}

/**
 * German bytes 213–295 (size 83) and default bytes 185–243 (size 59).
 */
val Res.string.trim_failed: StringResource by lazy {
  StringResource("string:trim_failed", "trim_failed", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trim.commonMain.cvr", 213, 83),
    ResourceItem(setOf(), "${MD}values/strings_trim.commonMain.cvr", 185, 59),
  ))
}

/**
 * Size 29 in both locales: German bytes 297–325 and default bytes 245–273.
 */
val Res.string.trim_from: StringResource by lazy {
  StringResource("string:trim_from", "trim_from", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trim.commonMain.cvr", 297, 29),
    ResourceItem(setOf(), "${MD}values/strings_trim.commonMain.cvr", 245, 29),
  ))
}

/**
 * The largest entry in this set: German bytes 327–743 (size 417) and default bytes 275–615 (size
 * 341). Every later trim offset includes these lengths.
 */
val Res.string.trim_hint: StringResource by lazy {
  StringResource("string:trim_hint", "trim_hint", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trim.commonMain.cvr", 327, 417),
    ResourceItem(setOf(), "${MD}values/strings_trim.commonMain.cvr", 275, 341),
  ))
}

/**
 * Size 32 in both locales: German bytes 745–776 and default bytes 617–648.
 */
val Res.string.trim_kept_of: StringResource by lazy {
  StringResource("string:trim_kept_of", "trim_kept_of", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trim.commonMain.cvr", 745, 32),
    ResourceItem(setOf(), "${MD}values/strings_trim.commonMain.cvr", 617, 32),
  ))
}

/**
 * German bytes 778–845 and default bytes 650–701.
 */
val Res.string.trim_restore: StringResource by lazy {
  StringResource("string:trim_restore", "trim_restore", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trim.commonMain.cvr", 778, 68),
    ResourceItem(setOf(), "${MD}values/strings_trim.commonMain.cvr", 650, 52),
  ))
}

/**
 * German bytes 847–887 (size 41) and default bytes 703–731 (size 29).
 */
val Res.string.trim_save: StringResource by lazy {
  StringResource("string:trim_save", "trim_save", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trim.commonMain.cvr", 847, 41),
    ResourceItem(setOf(), "${MD}values/strings_trim.commonMain.cvr", 703, 29),
  ))
}

/**
 * German bytes 889–930 and default bytes 733–770.
 */
val Res.string.trim_title: StringResource by lazy {
  StringResource("string:trim_title", "trim_title", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trim.commonMain.cvr", 889, 42),
    ResourceItem(setOf(), "${MD}values/strings_trim.commonMain.cvr", 733, 38),
  ))
}

/**
 * Size 27 in both locales: German bytes 932–958 and default bytes 772–798.
 */
val Res.string.trim_to: StringResource by lazy {
  StringResource("string:trim_to", "trim_to", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trim.commonMain.cvr", 932, 27),
    ResourceItem(setOf(), "${MD}values/strings_trim.commonMain.cvr", 772, 27),
  ))
}

/**
 * German bytes 960–1051 (size 92) and default bytes 800–875 (size 76).
 */
val Res.string.trim_trimmed: StringResource by lazy {
  StringResource("string:trim_trimmed", "trim_trimmed", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trim.commonMain.cvr", 960, 92),
    ResourceItem(setOf(), "${MD}values/strings_trim.commonMain.cvr", 800, 76),
  ))
}

/**
 * German bytes 1053–1196 (size 144) and default bytes 877–988 (size 112).
 */
val Res.string.trim_unavailable: StringResource by lazy {
  StringResource("string:trim_unavailable", "trim_unavailable", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trim.commonMain.cvr", 1053, 144),
    ResourceItem(setOf(), "${MD}values/strings_trim.commonMain.cvr", 877, 112),
  ))
}

/**
 * The last trim entry: German bytes 1198–1255 and default bytes 990–1039.
 */
val Res.string.trim_whole: StringResource by lazy {
  StringResource("string:trim_whole", "trim_whole", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_trim.commonMain.cvr", 1198, 58),
    ResourceItem(setOf(), "${MD}values/strings_trim.commonMain.cvr", 990, 50),
  ))
}

/**
 * Water items read from strings_water. As with the trim file, both locales start at offset 10:
 * German bytes 10–66 and default bytes 10–58.
 */
val Res.string.water_auto_paused: StringResource by lazy {
  StringResource("string:water_auto_paused", "water_auto_paused", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 10, 57),
    ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 10, 49),
  ))
}

/**
 * Size 35 in both locales: German bytes 68–102 and default bytes 60–94.
 */
val Res.string.water_avg_split: StringResource by lazy {
  StringResource("string:water_avg_split", "water_avg_split", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 68, 35),
    ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 60, 35),
  ))
}

/**
 * German bytes 104–133 (size 30) and default bytes 96–121 (size 26).
 */
val Res.string.water_back: StringResource by lazy {
  StringResource("string:water_back", "water_back", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 104, 30),
    ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 96, 26),
  ))
}

/**
 * Size 40 in both locales, as with trace_boat_class, but in a different file: German bytes 135–174
 * and default bytes 123–162.
 */
val Res.string.water_boat_class: StringResource by lazy {
  StringResource("string:water_boat_class", "water_boat_class", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 135, 40),
    ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 123, 40),
  ))
}

/**
 * German bytes 176–217 and default bytes 164–201.
 */
val Res.string.water_boat_unknown: StringResource by lazy {
  StringResource("string:water_boat_unknown", "water_boat_unknown", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 176, 42),
    ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 164, 38),
  ))
}

/**
 * German bytes 219–300 (size 82) and default bytes 203–276 (size 74).
 */
val Res.string.water_coaches_note: StringResource by lazy {
  StringResource("string:water_coaches_note", "water_coaches_note", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 219, 82),
    ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 203, 74),
  ))
}

/**
 * Size 55 in both locales: German bytes 302–356 and default bytes 278–332.
 */
val Res.string.water_detecting: StringResource by lazy {
  StringResource("string:water_detecting", "water_detecting", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 302, 55),
    ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 278, 55),
  ))
}

/**
 * Placed after water_discard_confirm: German bytes 476–508 and default bytes 432–464. The size is
 * 33 in each.
 */
val Res.string.water_discard: StringResource by lazy {
  StringResource("string:water_discard", "water_discard", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 476, 33),
    ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 432, 33),
  ))
}

/**
 * German bytes 358–474 (size 117) and default bytes 334–430 (size 97). These come just before
 * water_discard in both files.
 */
val Res.string.water_discard_confirm: StringResource by lazy {
  StringResource("string:water_discard_confirm", "water_discard_confirm", setOf(
    ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 358, 117),
    ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 334, 97),
  ))
}

/**
 * Fills the caller's map from key to resource, one entry per property above, 100 in all. Reading
 * each property runs its lazy block, so after this call every resource here exists. Map assignment
 * replaces any earlier value under the same key. The annotation is the library's opt-in marker, so
 * callers must opt in to use it.
 */
@InternalResourceApi
internal fun _collectCommonMainString16Resources(map: MutableMap<String, StringResource>) {
  // Each map key equals the second constructor argument of its resource. Looking up by name and
  // reading the property therefore return the same cached instance. The first 45 entries are trace
  // keys.
  map["trace_boat_class"] = Res.string.trace_boat_class
  map["trace_delete_text"] = Res.string.trace_delete_text
  map["trace_delete_title"] = Res.string.trace_delete_title
  map["trace_duration"] = Res.string.trace_duration
  map["trace_elapsed"] = Res.string.trace_elapsed
  map["trace_failed"] = Res.string.trace_failed
  map["trace_file"] = Res.string.trace_file
  map["trace_files"] = Res.string.trace_files
  map["trace_finished"] = Res.string.trace_finished
  map["trace_first_fix"] = Res.string.trace_first_fix
  map["trace_fixes"] = Res.string.trace_fixes
  map["trace_gap_fix"] = Res.string.trace_gap_fix
  map["trace_gap_motion"] = Res.string.trace_gap_motion
  map["trace_gaps"] = Res.string.trace_gaps
  map["trace_heart_rate"] = Res.string.trace_heart_rate
  map["trace_intro"] = Res.string.trace_intro
  map["trace_location_rationale"] = Res.string.trace_location_rationale
  map["trace_mounting"] = Res.string.trace_mounting
  map["trace_mounting_hint"] = Res.string.trace_mounting_hint
  map["trace_new"] = Res.string.trace_new
  map["trace_no_gaps"] = Res.string.trace_no_gaps
  map["trace_no_gps"] = Res.string.trace_no_gps
  map["trace_notes"] = Res.string.trace_notes
  map["trace_notes_hint"] = Res.string.trace_notes_hint
  map["trace_position"] = Res.string.trace_position
  map["trace_position_boat"] = Res.string.trace_position_boat
  map["trace_position_body"] = Res.string.trace_position_body
  map["trace_position_cox"] = Res.string.trace_position_cox
  map["trace_rate"] = Res.string.trace_rate
  map["trace_rate_value"] = Res.string.trace_rate_value
  map["trace_recording"] = Res.string.trace_recording
  map["trace_samples"] = Res.string.trace_samples
  map["trace_screen_off"] = Res.string.trace_screen_off
  map["trace_seat"] = Res.string.trace_seat
  map["trace_share"] = Res.string.trace_share
  map["trace_start"] = Res.string.trace_start
  map["trace_stop"] = Res.string.trace_stop
  map["trace_stop_text"] = Res.string.trace_stop_text
  map["trace_stop_title"] = Res.string.trace_stop_title
  map["trace_strap"] = Res.string.trace_strap
  map["trace_strap_connected"] = Res.string.trace_strap_connected
  map["trace_strap_none"] = Res.string.trace_strap_none
  map["trace_strap_scan"] = Res.string.trace_strap_scan
  map["trace_title"] = Res.string.trace_title
  map["trace_unavailable"] = Res.string.trace_unavailable
  // From here on the resources point at strings_machines: 26 trainer keys, then 6 treadmill keys.
  map["trainer_calibrate"] = Res.string.trainer_calibrate
  map["trainer_gear"] = Res.string.trainer_gear
  map["trainer_intensity"] = Res.string.trainer_intensity
  map["trainer_intensity_less"] = Res.string.trainer_intensity_less
  map["trainer_intensity_more"] = Res.string.trainer_intensity_more
  map["trainer_less"] = Res.string.trainer_less
  map["trainer_mode_choose"] = Res.string.trainer_mode_choose
  map["trainer_mode_erg"] = Res.string.trainer_mode_erg
  map["trainer_mode_level"] = Res.string.trainer_mode_level
  map["trainer_mode_pick"] = Res.string.trainer_mode_pick
  map["trainer_mode_simulation"] = Res.string.trainer_mode_simulation
  map["trainer_more"] = Res.string.trainer_more
  map["trainer_not_controlled"] = Res.string.trainer_not_controlled
  map["trainer_settings_title"] = Res.string.trainer_settings_title
  map["trainer_shift_easier"] = Res.string.trainer_shift_easier
  map["trainer_shift_harder"] = Res.string.trainer_shift_harder
  map["trainer_simulation_weight"] = Res.string.trainer_simulation_weight
  map["trainer_spindown_error"] = Res.string.trainer_spindown_error
  map["trainer_spindown_requested"] = Res.string.trainer_spindown_requested
  map["trainer_spindown_stop"] = Res.string.trainer_spindown_stop
  map["trainer_spindown_success"] = Res.string.trainer_spindown_success
  map["trainer_watts_less"] = Res.string.trainer_watts_less
  map["trainer_watts_less_one"] = Res.string.trainer_watts_less_one
  map["trainer_watts_more"] = Res.string.trainer_watts_more
  map["trainer_watts_more_one"] = Res.string.trainer_watts_more_one
  map["trainer_wheel"] = Res.string.trainer_wheel
  // The treadmill keys share the trainer file but are registered under their own prefix.
  map["treadmill_faster"] = Res.string.treadmill_faster
  map["treadmill_incline"] = Res.string.treadmill_incline
  map["treadmill_incline_less"] = Res.string.treadmill_incline_less
  map["treadmill_incline_more"] = Res.string.treadmill_incline_more
  map["treadmill_not_controlled"] = Res.string.treadmill_not_controlled
  map["treadmill_slower"] = Res.string.treadmill_slower
  // The 14 trim keys, all read from strings_trim.
  map["trim_action"] = Res.string.trim_action
  map["trim_change"] = Res.string.trim_change
  map["trim_chart"] = Res.string.trim_chart
  map["trim_failed"] = Res.string.trim_failed
  map["trim_from"] = Res.string.trim_from
  map["trim_hint"] = Res.string.trim_hint
  map["trim_kept_of"] = Res.string.trim_kept_of
  map["trim_restore"] = Res.string.trim_restore
  map["trim_save"] = Res.string.trim_save
  map["trim_title"] = Res.string.trim_title
  map["trim_to"] = Res.string.trim_to
  map["trim_trimmed"] = Res.string.trim_trimmed
  map["trim_unavailable"] = Res.string.trim_unavailable
  map["trim_whole"] = Res.string.trim_whole
  // The 9 water keys, all read from strings_water.
  map["water_auto_paused"] = Res.string.water_auto_paused
  map["water_avg_split"] = Res.string.water_avg_split
  map["water_back"] = Res.string.water_back
  map["water_boat_class"] = Res.string.water_boat_class
  map["water_boat_unknown"] = Res.string.water_boat_unknown
  map["water_coaches_note"] = Res.string.water_coaches_note
  map["water_detecting"] = Res.string.water_detecting
  map["water_discard"] = Res.string.water_discard
  // This is the last assignment. The map grows by 100 only if none of these keys were already
  // present.
  map["water_discard_confirm"] = Res.string.water_discard_confirm
}
