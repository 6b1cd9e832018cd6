/*
 * Points 100 string keys at byte ranges inside compact string files, with one German range and one
 * default range per key. Each Res.string extension property lazily builds a StringResource from a
 * shared path prefix, the key and two ResourceItem entries. The Compose resources library later
 * reads whichever range fits the current language. The collector function at the end reads every
 * property and stores it in a caller-supplied map under its key string, so a string can be found
 * by name as well as by property. Nothing here checks offsets or lengths, so they must agree with
 * the packaged files.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Every item path starts with this prefix. For example,
 * "${MD}values/strings_raceplan.commonMain.cvr" becomes
 * "composeResources/app.caltetor.athlete.resources/values/strings_raceplan.commonMain.cvr". It is
 * a private compile-time constant, so changing it moves all 200 item paths in this file at once
 * and affects no other file.
 */
private const val MD: String = "composeResources/app.caltetor.athlete.resources/"

/**
 * Kotlin's lazy uses synchronized mode by default. The StringResource is therefore built once, on
 * the first read from any thread, and the same instance comes back on every later read. Direct
 * reads in UI code and the collector below share that one instance.
 */
public val Res.string.raceplan_fuel_aid_station: StringResource by lazy {
      // The arguments are an id made of "string:" plus the key, the bare key, and the set of
      // ResourceItem entries. In Compose resources a ResourceItem takes qualifiers, a path, a byte
      // offset and a byte size. Here the German text is the 69 bytes starting at 1213 of the
      // German race plan file, and the default text is the 57 bytes starting at 1149 of the
      // default one. The item with an empty qualifier set is the fallback when the German
      // qualifier does not match.
      StringResource("string:raceplan_fuel_aid_station", "raceplan_fuel_aid_station", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 1213, 69), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1149, 57)
      ))
}

public val Res.string.raceplan_fuel_carbs: StringResource by lazy {
      // Ranges follow each other with one byte between them. The German aid-station range ends at
      // 1213 + 69 = 1282, and this one starts at 1283. On the default side, 1149 + 57 = 1206, and
      // this one starts at 1207. Because each item reads only its own range, a change in one
      // file's text means every later offset for that file must be updated to match.
      StringResource("string:raceplan_fuel_carbs", "raceplan_fuel_carbs", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 1283, 31), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1207, 35)
      ))
}

public val Res.string.raceplan_fuel_finish: StringResource by lazy {
      // German and default lengths are separate values, because the two files hold different text.
      // Here both happen to be 36, while the carbs entry above uses 31 and 35. Never copy a length
      // from one language to the other.
      StringResource("string:raceplan_fuel_finish", "raceplan_fuel_finish", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 1315, 36), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1243, 36)
      ))
}

public val Res.string.raceplan_fuel_fluid: StringResource by lazy {
      // The German fluid range starts at 1352, which is 1315 + 36 + 1 after the finish entry. The
      // default range starts at 1280, which is 1243 + 36 + 1. The two sides advance by different
      // amounts, so equal keys never share an offset across these two files.
      StringResource("string:raceplan_fuel_fluid", "raceplan_fuel_fluid", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 1352, 43), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1280, 35)
      ))
}

public val Res.string.raceplan_fuel_in_bottle: StringResource by lazy {
      // The German and default lengths are both 47, yet the offsets differ by 80 (1396 against
      // 1316). That gap is the sum of the length differences of the earlier entries in the two
      // race plan files.
      StringResource("string:raceplan_fuel_in_bottle", "raceplan_fuel_in_bottle", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 1396, 47), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1316, 47)
      ))
}

public val Res.string.raceplan_fuel_leaving_with: StringResource by lazy {
      // This entry starts at 1444 = 1396 + 47 + 1 in the German file and at 1364 = 1316 + 47 + 1
      // in the default file. The chain is intact on both sides.
      StringResource("string:raceplan_fuel_leaving_with", "raceplan_fuel_leaving_with", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 1444, 58), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1364, 58)
      ))
}

public val Res.string.raceplan_fuel_leftover: StringResource by lazy {
      // Here the default text (62 bytes) is longer than the German text (50 bytes). The next
      // default entry, plain water, starts at 1423 + 62 + 1 = 1486.
      StringResource("string:raceplan_fuel_leftover", "raceplan_fuel_leftover", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 1503, 50), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1423, 62)
      ))
}

public val Res.string.raceplan_fuel_plain_water: StringResource by lazy {
      StringResource("string:raceplan_fuel_plain_water", "raceplan_fuel_plain_water", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 1554, 41), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1486, 41)
      ))
}

public val Res.string.raceplan_fuel_refill: StringResource by lazy {
      // The German refill range runs from 1596 for 44 bytes, ending at 1640. The next German range
      // in the file is 1641, and that belongs to raceplan_fuel_reserve_short, not to
      // raceplan_fuel_reserve.
      StringResource("string:raceplan_fuel_refill", "raceplan_fuel_refill", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 1596, 44), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1528, 36)
      ))
}

public val Res.string.raceplan_fuel_reserve: StringResource by lazy {
      // This entry sits at 1757 in the German file, after raceplan_fuel_reserve_short at 1641. The
      // file therefore orders these two keys the opposite way from these declarations. Never work
      // out an offset from the property declared just above or below.
      StringResource("string:raceplan_fuel_reserve", "raceplan_fuel_reserve", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 1757, 93), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1669, 81)
      ))
}

public val Res.string.raceplan_fuel_reserve_short: StringResource by lazy {
      // The short reserve text sits before the plain reserve text in both files. In the German
      // file, 1641 + 115 = 1756, and reserve starts at 1757. In the default file, 1565 + 103 =
      // 1668, and reserve starts at 1669.
      StringResource("string:raceplan_fuel_reserve_short", "raceplan_fuel_reserve_short", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 1641, 115), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1565, 103)
      ))
}

public val Res.string.raceplan_fuel_schedule: StringResource by lazy {
      // The schedule entry continues after the plain reserve entry, not after the short one. In
      // the German file, 1757 + 93 = 1850, giving 1851. In the default file, 1669 + 81 = 1750,
      // giving 1751. Reading the offsets in declaration order would suggest a break here that is
      // not in the file.
      StringResource("string:raceplan_fuel_schedule", "raceplan_fuel_schedule", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 1851, 54), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1751, 50)
      ))
}

public val Res.string.raceplan_fuel_sodium: StringResource by lazy {
      // The German sodium range starts at 1851 + 54 + 1 = 1906. The default range starts at 1751 +
      // 50 + 1 = 1802.
      StringResource("string:raceplan_fuel_sodium", "raceplan_fuel_sodium", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 1906, 40), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1802, 36)
      ))
}

public val Res.string.raceplan_fuel_start: StringResource by lazy {
      StringResource("string:raceplan_fuel_start", "raceplan_fuel_start", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 1947, 35), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1839, 35)
      ))
}

public val Res.string.raceplan_fuel_unplaced: StringResource by lazy {
      // This holds the longest race plan texts in this part of the file: 126 German bytes and 110
      // default bytes. The next German entry, vest, starts at 1983 + 126 + 1 = 2110.
      StringResource("string:raceplan_fuel_unplaced", "raceplan_fuel_unplaced", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 1983, 126), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1875, 110)
      ))
}

public val Res.string.raceplan_fuel_vest: StringResource by lazy {
      StringResource("string:raceplan_fuel_vest", "raceplan_fuel_vest", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2110, 58), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 1986, 58)
      ))
}

public val Res.string.raceplan_fuel_water_ml: StringResource by lazy {
      StringResource("string:raceplan_fuel_water_ml", "raceplan_fuel_water_ml", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2169, 50), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2045, 50)
      ))
}

public val Res.string.raceplan_handover: StringResource by lazy {
      // The German handover range starts at 2169 + 50 + 1 = 2220. It is followed in the file by
      // raceplan_kit_whole_race at 2220 + 37 + 1 = 2258, not by raceplan_kit.
      StringResource("string:raceplan_handover", "raceplan_handover", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2220, 37), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2096, 41)
      ))
}

public val Res.string.raceplan_kit: StringResource by lazy {
      // In both files this entry comes after raceplan_kit_whole_race: 2258 + 75 + 1 = 2334 in
      // German, and 2138 + 63 + 1 = 2202 in the default file.
      StringResource("string:raceplan_kit", "raceplan_kit", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2334, 44), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2202, 32)
      ))
}

public val Res.string.raceplan_kit_whole_race: StringResource by lazy {
      // Declared after raceplan_kit but stored before it. The German range 2258 to 2332 sits
      // between handover and kit.
      StringResource("string:raceplan_kit_whole_race", "raceplan_kit_whole_race", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2258, 75), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2138, 63)
      ))
}

public val Res.string.raceplan_legs: StringResource by lazy {
      // The German legs range starts at 2334 + 44 + 1 = 2379. The default range starts at 2202 +
      // 32 + 1 = 2235. This confirms kit is the entry stored just before legs.
      StringResource("string:raceplan_legs", "raceplan_legs", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2379, 37), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2235, 29)
      ))
}

public val Res.string.raceplan_mental: StringResource by lazy {
      StringResource("string:raceplan_mental", "raceplan_mental", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2417, 47), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2265, 39)
      ))
}

public val Res.string.raceplan_no_plan: StringResource by lazy {
      // The German no-plan range starts at 2417 + 47 + 1 = 2465. The default range starts at 2265
      // + 39 + 1 = 2305.
      StringResource("string:raceplan_no_plan", "raceplan_no_plan", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2465, 64), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2305, 56)
      ))
}

public val Res.string.raceplan_nutrition: StringResource by lazy {
      StringResource("string:raceplan_nutrition", "raceplan_nutrition", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2530, 42), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2362, 38)
      ))
}

public val Res.string.raceplan_pack_bag: StringResource by lazy {
      StringResource("string:raceplan_pack_bag", "raceplan_pack_bag", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2573, 45), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2401, 45)
      ))
}

public val Res.string.raceplan_pack_capacity: StringResource by lazy {
      // The capacity text is stored after the capacity-required text: 2619 + 91 + 1 = 2711 in
      // German, and 2447 + 91 + 1 = 2539 in the default file. The same reversed order applies as
      // for the reserve and kit pairs.
      StringResource("string:raceplan_pack_capacity", "raceplan_pack_capacity", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2711, 58), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2539, 62)
      ))
}

public val Res.string.raceplan_pack_capacity_required: StringResource by lazy {
      // Both languages use 91 bytes here. The German range starts at 2573 + 45 + 1 = 2619,
      // directly after the pack bag entry.
      StringResource("string:raceplan_pack_capacity_required", "raceplan_pack_capacity_required", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2619, 91), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2447, 91)
      ))
}

public val Res.string.raceplan_pack_empty: StringResource by lazy {
      // This continues from raceplan_pack_capacity, not from the required variant. In German, 2711
      // + 58 + 1 = 2770. In the default file, 2539 + 62 + 1 = 2602.
      StringResource("string:raceplan_pack_empty", "raceplan_pack_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2770, 59), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2602, 55)
      ))
}

public val Res.string.raceplan_pack_equipment: StringResource by lazy {
      StringResource("string:raceplan_pack_equipment", "raceplan_pack_equipment", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2830, 47), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2658, 43)
      ))
}

public val Res.string.raceplan_pack_in_bag: StringResource by lazy {
      StringResource("string:raceplan_pack_in_bag", "raceplan_pack_in_bag", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2878, 44), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2702, 44)
      ))
}

public val Res.string.raceplan_pack_nutrition: StringResource by lazy {
      StringResource("string:raceplan_pack_nutrition", "raceplan_pack_nutrition", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2923, 47), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2747, 43)
      ))
}

public val Res.string.raceplan_pack_required: StringResource by lazy {
      StringResource("string:raceplan_pack_required", "raceplan_pack_required", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 2971, 42), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2791, 42)
      ))
}

public val Res.string.raceplan_pack_reserve: StringResource by lazy {
      // The German reserve range covers 69 bytes from 3014. The default range covers 57 bytes from
      // 2834. The pack start entry then follows at 3084 and 2892.
      StringResource("string:raceplan_pack_reserve", "raceplan_pack_reserve", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3014, 69), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2834, 57)
      ))
}

public val Res.string.raceplan_pack_start: StringResource by lazy {
      StringResource("string:raceplan_pack_start", "raceplan_pack_start", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3084, 47), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2892, 51)
      ))
}

public val Res.string.raceplan_planned: StringResource by lazy {
      StringResource("string:raceplan_planned", "raceplan_planned", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3132, 40), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2944, 40)
      ))
}

public val Res.string.raceplan_postrace: StringResource by lazy {
      StringResource("string:raceplan_postrace", "raceplan_postrace", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3173, 45), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 2985, 37)
      ))
}

public val Res.string.raceplan_priority: StringResource by lazy {
      StringResource("string:raceplan_priority", "raceplan_priority", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3219, 41), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 3023, 37)
      ))
}

public val Res.string.raceplan_race_day: StringResource by lazy {
      StringResource("string:raceplan_race_day", "raceplan_race_day", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3261, 37), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 3061, 37)
      ))
}

public val Res.string.raceplan_rate_carbs: StringResource by lazy {
      // The three rate entries have equal German lengths of 59, 59 and 52 bytes, and their German
      // offsets rise by 60 each time (3299, 3359, 3419), with one byte between ranges.
      StringResource("string:raceplan_rate_carbs", "raceplan_rate_carbs", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3299, 59), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 3099, 47)
      ))
}

public val Res.string.raceplan_rate_fluid: StringResource by lazy {
      StringResource("string:raceplan_rate_fluid", "raceplan_rate_fluid", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3359, 59), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 3147, 47)
      ))
}

public val Res.string.raceplan_rate_sodium: StringResource by lazy {
      StringResource("string:raceplan_rate_sodium", "raceplan_rate_sodium", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3419, 52), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 3195, 52)
      ))
}

public val Res.string.raceplan_rest_day: StringResource by lazy {
      // The German rest-day range ends at 3472 + 37 = 3509. The next German range, 3510, is
      // raceplan_stage_start, stored before raceplan_stage.
      StringResource("string:raceplan_rest_day", "raceplan_rest_day", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3472, 37), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 3248, 37)
      ))
}

public val Res.string.raceplan_stage: StringResource by lazy {
      // The stage entry comes after stage start in both files: 3510 + 44 + 1 = 3555 in German, and
      // 3286 + 44 + 1 = 3331 in the default file.
      StringResource("string:raceplan_stage", "raceplan_stage", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3555, 38), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 3331, 38)
      ))
}

public val Res.string.raceplan_stage_start: StringResource by lazy {
      // Both languages use 44 bytes. The default range starts at 3248 + 37 + 1 = 3286, right after
      // the rest-day entry.
      StringResource("string:raceplan_stage_start", "raceplan_stage_start", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3510, 44), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 3286, 44)
      ))
}

public val Res.string.raceplan_tab_packlist: StringResource by lazy {
      // The pack-list tab continues after raceplan_stage: 3555 + 38 + 1 = 3594 in German, and 3331
      // + 38 + 1 = 3370 in the default file.
      StringResource("string:raceplan_tab_packlist", "raceplan_tab_packlist", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3594, 41), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 3370, 41)
      ))
}

public val Res.string.raceplan_tab_plan: StringResource by lazy {
      StringResource("string:raceplan_tab_plan", "raceplan_tab_plan", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3636, 33), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 3412, 33)
      ))
}

public val Res.string.raceplan_temp_typical: StringResource by lazy {
      StringResource("string:raceplan_temp_typical", "raceplan_temp_typical", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3670, 45), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 3446, 45)
      ))
}

public val Res.string.raceplan_title: StringResource by lazy {
      StringResource("string:raceplan_title", "raceplan_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3716, 38), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 3492, 38)
      ))
}

public val Res.string.raceplan_warmup: StringResource by lazy {
      StringResource("string:raceplan_warmup", "raceplan_warmup", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3755, 39), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 3531, 35)
      ))
}

public val Res.string.raceplan_weather: StringResource by lazy {
      // The German weather text (48 bytes) is shorter than the default one (52 bytes). The notes
      // entry therefore starts at 3844 in German and 3620 in the default file.
      StringResource("string:raceplan_weather", "raceplan_weather", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3795, 48), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 3567, 52)
      ))
}

public val Res.string.raceplan_your_notes: StringResource by lazy {
      // This is the last race plan entry declared here. Its German range ends at 3844 + 47 = 3891,
      // and its default range ends at 3620 + 43 = 3663.
      StringResource("string:raceplan_your_notes", "raceplan_your_notes", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_raceplan.commonMain.cvr", 3844, 47), 
      ResourceItem(setOf(), "${MD}values/strings_raceplan.commonMain.cvr", 3620, 43)
      ))
}

public val Res.string.readiness_good: StringResource by lazy {
      // From here the items read the common strings files. The offset 1846 counts from the start
      // of that file and has no relation to the race plan offsets above.
      StringResource("string:readiness_good", "readiness_good", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1846, 26), 
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1698, 30)
      ))
}

public val Res.string.readiness_high: StringResource by lazy {
      // The German good range ends at 1846 + 26 = 1872, and this one starts at 1873. The default
      // good range ends at 1698 + 30 = 1728, and this one starts at 1729.
      StringResource("string:readiness_high", "readiness_high", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1873, 30), 
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1729, 30)
      ))
}

public val Res.string.readiness_low: StringResource by lazy {
      StringResource("string:readiness_low", "readiness_low", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1904, 33), 
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1760, 25)
      ))
}

public val Res.string.readiness_moderate: StringResource by lazy {
      StringResource("string:readiness_moderate", "readiness_moderate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1938, 38), 
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1786, 38)
      ))
}

public val Res.string.readiness_perfect: StringResource by lazy {
      StringResource("string:readiness_perfect", "readiness_perfect", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1977, 37), 
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1825, 37)
      ))
}

public val Res.string.readiness_poor: StringResource by lazy {
      // The German poor range starts at 1977 + 37 + 1 = 2015. The default range starts at 1825 +
      // 37 + 1 = 1863. This closes the readiness group in the common files.
      StringResource("string:readiness_poor", "readiness_poor", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2015, 34), 
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1863, 30)
      ))
}

public val Res.string.recording_add_rest: StringResource by lazy {
      // These items read the recording files, where offsets start much lower (331 German, 303
      // default). Only the pairing of path, offset and length inside one ResourceItem matters.
      StringResource("string:recording_add_rest", "recording_add_rest", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_recording.commonMain.cvr", 331, 34), 
      ResourceItem(setOf(), "${MD}values/strings_recording.commonMain.cvr", 303, 34)
      ))
}

public val Res.string.recording_left: StringResource by lazy {
      StringResource("string:recording_left", "recording_left", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_recording.commonMain.cvr", 366, 34), 
      ResourceItem(setOf(), "${MD}values/strings_recording.commonMain.cvr", 338, 34)
      ))
}

public val Res.string.recording_rest_end: StringResource by lazy {
      // The rest-end text is stored after the rest-end-next text: 401 + 51 + 1 = 453 in German,
      // and 373 + 47 + 1 = 421 in the default file.
      StringResource("string:recording_rest_end", "recording_rest_end", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_recording.commonMain.cvr", 453, 42), 
      ResourceItem(setOf(), "${MD}values/strings_recording.commonMain.cvr", 421, 42)
      ))
}

public val Res.string.recording_rest_end_next: StringResource by lazy {
      // Declared after rest end but read from earlier bytes. The German range starts at 366 + 34 +
      // 1 = 401, right after the left entry.
      StringResource("string:recording_rest_end_next", "recording_rest_end_next", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_recording.commonMain.cvr", 401, 51), 
      ResourceItem(setOf(), "${MD}values/strings_recording.commonMain.cvr", 373, 47)
      ))
}

public val Res.string.recording_set_done: StringResource by lazy {
      // This continues after rest end, not after rest-end-next: 453 + 42 + 1 = 496 in German, and
      // 421 + 42 + 1 = 464 in the default file.
      StringResource("string:recording_set_done", "recording_set_done", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_recording.commonMain.cvr", 496, 42), 
      ResourceItem(setOf(), "${MD}values/strings_recording.commonMain.cvr", 464, 38)
      ))
}

public val Res.string.recording_settings: StringResource by lazy {
      StringResource("string:recording_settings", "recording_settings", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_recording.commonMain.cvr", 539, 46), 
      ResourceItem(setOf(), "${MD}values/strings_recording.commonMain.cvr", 503, 38)
      ))
}

public val Res.string.ride_baseline: StringResource by lazy {
      // The ride entries read the machines files. The German offset 5684 and the default offset
      // 5332 count from the start of those files.
      StringResource("string:ride_baseline", "ride_baseline", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 5684, 61), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 5332, 53)
      ))
}

public val Res.string.ride_chainring: StringResource by lazy {
      StringResource("string:ride_chainring", "ride_chainring", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 5746, 58), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 5386, 62)
      ))
}

public val Res.string.ride_cog: StringResource by lazy {
      // The cog entry is 84 bytes in both languages. The German range starts at 5746 + 58 + 1 =
      // 5805. The next German range, the climbing gear entry, starts at 5805 + 84 + 1 = 5890.
      StringResource("string:ride_cog", "ride_cog", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 5805, 84), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 5449, 84)
      ))
}

public val Res.string.ride_gear_climbing: StringResource by lazy {
      StringResource("string:ride_gear_climbing", "ride_gear_climbing", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 5890, 54), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 5534, 58)
      ))
}

public val Res.string.ride_gear_flat: StringResource by lazy {
      StringResource("string:ride_gear_flat", "ride_gear_flat", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 5945, 50), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 5593, 50)
      ))
}

public val Res.string.ride_gear_gravel: StringResource by lazy {
      StringResource("string:ride_gear_gravel", "ride_gear_gravel", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 5996, 48), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 5644, 48)
      ))
}

public val Res.string.ride_gear_mechanical: StringResource by lazy {
      StringResource("string:ride_gear_mechanical", "ride_gear_mechanical", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 6045, 64), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 5693, 56)
      ))
}

public val Res.string.ride_gear_mtb: StringResource by lazy {
      StringResource("string:ride_gear_mtb", "ride_gear_mtb", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 6110, 41), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 5750, 41)
      ))
}

public val Res.string.ride_gear_road: StringResource by lazy {
      StringResource("string:ride_gear_road", "ride_gear_road", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 6152, 54), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 5792, 50)
      ))
}

public val Res.string.ride_gear_set: StringResource by lazy {
      // This is one of the shortest entries, 29 bytes in both files. The German range starts at
      // 6152 + 54 + 1 = 6207, and the default range at 5792 + 50 + 1 = 5843.
      StringResource("string:ride_gear_set", "ride_gear_set", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 6207, 29), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 5843, 29)
      ))
}

public val Res.string.ride_gear_zwift_cog: StringResource by lazy {
      StringResource("string:ride_gear_zwift_cog", "ride_gear_zwift_cog", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 6237, 55), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 5873, 55)
      ))
}

public val Res.string.ride_gears_title: StringResource by lazy {
      StringResource("string:ride_gears_title", "ride_gears_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 6293, 64), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 5929, 60)
      ))
}

public val Res.string.ride_layout: StringResource by lazy {
      // The plain layout text comes after both layout variants: 6441 + 74 + 1 = 6516 in German,
      // and 6069 + 66 + 1 = 6136 in the default file.
      StringResource("string:ride_layout", "ride_layout", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 6516, 39), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 6136, 39)
      ))
}

public val Res.string.ride_layout_levers: StringResource by lazy {
      // The levers text is stored directly after the gears title: 6293 + 64 + 1 = 6358 in German,
      // and 5929 + 60 + 1 = 5990 in the default file.
      StringResource("string:ride_layout_levers", "ride_layout_levers", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 6358, 82), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 5990, 78)
      ))
}

public val Res.string.ride_layout_sequential: StringResource by lazy {
      // The sequential layout text follows the levers text: 6358 + 82 + 1 = 6441 in German, and
      // 5990 + 78 + 1 = 6069 in the default file.
      StringResource("string:ride_layout_sequential", "ride_layout_sequential", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 6441, 74), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 6069, 66)
      ))
}

public val Res.string.ride_measure: StringResource by lazy {
      // The measure text follows its hint in both files: 6556 + 133 + 1 = 6690 in German, and 6176
      // + 129 + 1 = 6306 in the default file.
      StringResource("string:ride_measure", "ride_measure", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 6690, 48), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 6306, 52)
      ))
}

public val Res.string.ride_measure_hint: StringResource by lazy {
      // The German hint range starts at 6516 + 39 + 1 = 6556, right after the plain layout entry.
      // It spans 133 bytes.
      StringResource("string:ride_measure_hint", "ride_measure_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 6556, 133), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 6176, 129)
      ))
}

public val Res.string.ride_start_simulation: StringResource by lazy {
      // The start-simulation text follows its hint: 6739 + 162 + 1 = 6902 in German, and 6359 +
      // 130 + 1 = 6490 in the default file.
      StringResource("string:ride_start_simulation", "ride_start_simulation", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 6902, 65), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 6490, 57)
      ))
}

public val Res.string.ride_start_simulation_hint: StringResource by lazy {
      // The German hint is 32 bytes longer than the default one (162 against 130). This widens the
      // gap between German and default offsets for every later entry in the machines files.
      StringResource("string:ride_start_simulation_hint", "ride_start_simulation_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 6739, 162), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 6359, 130)
      ))
}

public val Res.string.route_difficulty: StringResource by lazy {
      // The route entries share the machines files with the ride entries. Difficulty comes after
      // both of its variants: 7110 + 58 + 1 = 7169 in German, and 6690 + 54 + 1 = 6745 in the
      // default file.
      StringResource("string:route_difficulty", "route_difficulty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 7169, 48), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 6745, 40)
      ))
}

public val Res.string.route_difficulty_hint: StringResource by lazy {
      // The hint is 141 bytes in both languages. The German range starts at 6902 + 65 + 1 = 6968,
      // and the default range at 6490 + 57 + 1 = 6548.
      StringResource("string:route_difficulty_hint", "route_difficulty_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 6968, 141), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 6548, 141)
      ))
}

public val Res.string.route_difficulty_short: StringResource by lazy {
      // The short difficulty text sits between the hint and the plain text: 6968 + 141 + 1 = 7110
      // in German, and 6548 + 141 + 1 = 6690 in the default file.
      StringResource("string:route_difficulty_short", "route_difficulty_short", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 7110, 58), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 6690, 54)
      ))
}

public val Res.string.route_distance: StringResource by lazy {
      StringResource("string:route_distance", "route_distance", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 7218, 46), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 6786, 42)
      ))
}

public val Res.string.route_free: StringResource by lazy {
      StringResource("string:route_free", "route_free", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 7265, 34), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 6829, 30)
      ))
}

public val Res.string.route_grade_ahead: StringResource by lazy {
      StringResource("string:route_grade_ahead", "route_grade_ahead", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 7300, 53), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 6860, 49)
      ))
}

public val Res.string.route_lap: StringResource by lazy {
      StringResource("string:route_lap", "route_lap", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 7354, 33), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 6910, 29)
      ))
}

public val Res.string.route_loading: StringResource by lazy {
      StringResource("string:route_loading", "route_loading", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 7388, 53), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 6940, 49)
      ))
}

public val Res.string.route_none_hint: StringResource by lazy {
      // The German range covers 163 bytes from 7442. The default range covers 147 bytes from 6990.
      // The percent entry then follows at 7606 and 7138.
      StringResource("string:route_none_hint", "route_none_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 7442, 163), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 6990, 147)
      ))
}

public val Res.string.route_percent: StringResource by lazy {
      StringResource("string:route_percent", "route_percent", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 7606, 29), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7138, 29)
      ))
}

public val Res.string.route_section: StringResource by lazy {
      StringResource("string:route_section", "route_section", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 7636, 33), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7168, 29)
      ))
}

public val Res.string.route_summary: StringResource by lazy {
      StringResource("string:route_summary", "route_summary", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 7670, 45), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7198, 49)
      ))
}

public val Res.string.route_unavailable: StringResource by lazy {
      // This is the last machines entry here. The German range ends at 7716 + 161 = 7877, and the
      // default range ends at 7248 + 157 = 7405.
      StringResource("string:route_unavailable", "route_unavailable", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 7716, 161), 
      ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7248, 157)
      ))
}

public val Res.string.rows_ahead_m: StringResource by lazy {
      // The rows entries read the rowscreens files. Here the German and default items have the
      // same offset (10) and the same length (36), yet they still name different paths, so each
      // language reads its own file.
      StringResource("string:rows_ahead_m", "rows_ahead_m", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 10, 36), 
      ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 10, 36)
      ))
}

public val Res.string.rows_ahead_s: StringResource by lazy {
      // The offset 47 is 10 + 36 + 1 in both files. It stays equal across languages only because
      // every earlier length in these two files is equal too.
      StringResource("string:rows_ahead_s", "rows_ahead_s", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 47, 36), 
      ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 47, 36)
      ))
}

public val Res.string.rows_behind_m: StringResource by lazy {
      StringResource("string:rows_behind_m", "rows_behind_m", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 84, 41), 
      ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 84, 41)
      ))
}

public val Res.string.rows_behind_s: StringResource by lazy {
      // The offset 126 is 84 + 41 + 1 in both files. The behind entries are 41 bytes, five more
      // than the ahead entries.
      StringResource("string:rows_behind_s", "rows_behind_s", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 126, 41), 
      ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 126, 41)
      ))
}

public val Res.string.rows_bpm_field: StringResource by lazy {
      // The offset 168 is 126 + 41 + 1 in both files. This is the last declaration that the
      // collector below registers.
      StringResource("string:rows_bpm_field", "rows_bpm_field", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_rowscreens.commonMain.cvr", 168, 46), 
      ResourceItem(setOf(), "${MD}values/strings_rowscreens.commonMain.cvr", 168, 46)
      ))
}

/**
 * The InternalResourceApi opt-in marker means any caller must opt in to that API to use this
 * function. The function returns nothing and only adds to the map it is given, leaving entries
 * under other keys in place. Each put reads a property, which forces its lazy initialisation, so
 * after one call all 100 StringResource objects exist. Because put replaces the value for a key
 * that is already present, a later registration of the same key in the same map wins.
 */
@InternalResourceApi
internal fun _collectCommonMainString11Resources(map: MutableMap<String, StringResource>) {
  // Each map key repeats the second StringResource argument of its property. If a key here were
  // mistyped, a lookup by the real key would not find the resource, even though the property still
  // works when used directly.
  map.put("raceplan_fuel_aid_station", Res.string.raceplan_fuel_aid_station)
  map.put("raceplan_fuel_carbs", Res.string.raceplan_fuel_carbs)
  map.put("raceplan_fuel_finish", Res.string.raceplan_fuel_finish)
  map.put("raceplan_fuel_fluid", Res.string.raceplan_fuel_fluid)
  map.put("raceplan_fuel_in_bottle", Res.string.raceplan_fuel_in_bottle)
  map.put("raceplan_fuel_leaving_with", Res.string.raceplan_fuel_leaving_with)
  map.put("raceplan_fuel_leftover", Res.string.raceplan_fuel_leftover)
  map.put("raceplan_fuel_plain_water", Res.string.raceplan_fuel_plain_water)
  map.put("raceplan_fuel_refill", Res.string.raceplan_fuel_refill)
  map.put("raceplan_fuel_reserve", Res.string.raceplan_fuel_reserve)
  map.put("raceplan_fuel_reserve_short", Res.string.raceplan_fuel_reserve_short)
  map.put("raceplan_fuel_schedule", Res.string.raceplan_fuel_schedule)
  map.put("raceplan_fuel_sodium", Res.string.raceplan_fuel_sodium)
  map.put("raceplan_fuel_start", Res.string.raceplan_fuel_start)
  map.put("raceplan_fuel_unplaced", Res.string.raceplan_fuel_unplaced)
  map.put("raceplan_fuel_vest", Res.string.raceplan_fuel_vest)
  map.put("raceplan_fuel_water_ml", Res.string.raceplan_fuel_water_ml)
  map.put("raceplan_handover", Res.string.raceplan_handover)
  map.put("raceplan_kit", Res.string.raceplan_kit)
  map.put("raceplan_kit_whole_race", Res.string.raceplan_kit_whole_race)
  map.put("raceplan_legs", Res.string.raceplan_legs)
  map.put("raceplan_mental", Res.string.raceplan_mental)
  map.put("raceplan_no_plan", Res.string.raceplan_no_plan)
  map.put("raceplan_nutrition", Res.string.raceplan_nutrition)
  map.put("raceplan_pack_bag", Res.string.raceplan_pack_bag)
  map.put("raceplan_pack_capacity", Res.string.raceplan_pack_capacity)
  map.put("raceplan_pack_capacity_required", Res.string.raceplan_pack_capacity_required)
  map.put("raceplan_pack_empty", Res.string.raceplan_pack_empty)
  map.put("raceplan_pack_equipment", Res.string.raceplan_pack_equipment)
  map.put("raceplan_pack_in_bag", Res.string.raceplan_pack_in_bag)
  map.put("raceplan_pack_nutrition", Res.string.raceplan_pack_nutrition)
  map.put("raceplan_pack_required", Res.string.raceplan_pack_required)
  map.put("raceplan_pack_reserve", Res.string.raceplan_pack_reserve)
  map.put("raceplan_pack_start", Res.string.raceplan_pack_start)
  map.put("raceplan_planned", Res.string.raceplan_planned)
  map.put("raceplan_postrace", Res.string.raceplan_postrace)
  map.put("raceplan_priority", Res.string.raceplan_priority)
  map.put("raceplan_race_day", Res.string.raceplan_race_day)
  map.put("raceplan_rate_carbs", Res.string.raceplan_rate_carbs)
  map.put("raceplan_rate_fluid", Res.string.raceplan_rate_fluid)
  map.put("raceplan_rate_sodium", Res.string.raceplan_rate_sodium)
  map.put("raceplan_rest_day", Res.string.raceplan_rest_day)
  map.put("raceplan_stage", Res.string.raceplan_stage)
  map.put("raceplan_stage_start", Res.string.raceplan_stage_start)
  map.put("raceplan_tab_packlist", Res.string.raceplan_tab_packlist)
  map.put("raceplan_tab_plan", Res.string.raceplan_tab_plan)
  map.put("raceplan_temp_typical", Res.string.raceplan_temp_typical)
  map.put("raceplan_title", Res.string.raceplan_title)
  map.put("raceplan_warmup", Res.string.raceplan_warmup)
  map.put("raceplan_weather", Res.string.raceplan_weather)
  map.put("raceplan_your_notes", Res.string.raceplan_your_notes)
  // The readiness keys point at items in the common files. Registering them in the same map as the
  // race plan keys is fine, because lookups use only the key string and never the file.
  map.put("readiness_good", Res.string.readiness_good)
  map.put("readiness_high", Res.string.readiness_high)
  map.put("readiness_low", Res.string.readiness_low)
  map.put("readiness_moderate", Res.string.readiness_moderate)
  map.put("readiness_perfect", Res.string.readiness_perfect)
  map.put("readiness_poor", Res.string.readiness_poor)
  // The recording keys are registered in declaration order, which differs from their byte order in
  // the recording files. Order has no effect on a map, so either order gives the same result.
  map.put("recording_add_rest", Res.string.recording_add_rest)
  map.put("recording_left", Res.string.recording_left)
  map.put("recording_rest_end", Res.string.recording_rest_end)
  map.put("recording_rest_end_next", Res.string.recording_rest_end_next)
  map.put("recording_set_done", Res.string.recording_set_done)
  map.put("recording_settings", Res.string.recording_settings)
  // The ride keys start here. Together with the route keys below they cover every entry declared
  // above that reads the machines files.
  map.put("ride_baseline", Res.string.ride_baseline)
  map.put("ride_chainring", Res.string.ride_chainring)
  map.put("ride_cog", Res.string.ride_cog)
  map.put("ride_gear_climbing", Res.string.ride_gear_climbing)
  map.put("ride_gear_flat", Res.string.ride_gear_flat)
  map.put("ride_gear_gravel", Res.string.ride_gear_gravel)
  map.put("ride_gear_mechanical", Res.string.ride_gear_mechanical)
  map.put("ride_gear_mtb", Res.string.ride_gear_mtb)
  map.put("ride_gear_road", Res.string.ride_gear_road)
  map.put("ride_gear_set", Res.string.ride_gear_set)
  map.put("ride_gear_zwift_cog", Res.string.ride_gear_zwift_cog)
  map.put("ride_gears_title", Res.string.ride_gears_title)
  map.put("ride_layout", Res.string.ride_layout)
  map.put("ride_layout_levers", Res.string.ride_layout_levers)
  map.put("ride_layout_sequential", Res.string.ride_layout_sequential)
  map.put("ride_measure", Res.string.ride_measure)
  map.put("ride_measure_hint", Res.string.ride_measure_hint)
  map.put("ride_start_simulation", Res.string.ride_start_simulation)
  map.put("ride_start_simulation_hint", Res.string.ride_start_simulation_hint)
  // The route keys follow the ride keys. Their properties still read the machines files, so both
  // groups must be kept in step with those files.
  map.put("route_difficulty", Res.string.route_difficulty)
  map.put("route_difficulty_hint", Res.string.route_difficulty_hint)
  map.put("route_difficulty_short", Res.string.route_difficulty_short)
  map.put("route_distance", Res.string.route_distance)
  map.put("route_free", Res.string.route_free)
  map.put("route_grade_ahead", Res.string.route_grade_ahead)
  map.put("route_lap", Res.string.route_lap)
  map.put("route_loading", Res.string.route_loading)
  map.put("route_none_hint", Res.string.route_none_hint)
  map.put("route_percent", Res.string.route_percent)
  map.put("route_section", Res.string.route_section)
  map.put("route_summary", Res.string.route_summary)
  map.put("route_unavailable", Res.string.route_unavailable)
  // The rows keys are the only ones whose German and default items share offsets. This changes
  // nothing for registration.
  map.put("rows_ahead_m", Res.string.rows_ahead_m)
  map.put("rows_ahead_s", Res.string.rows_ahead_s)
  map.put("rows_behind_m", Res.string.rows_behind_m)
  map.put("rows_behind_s", Res.string.rows_behind_s)
  // After this last put the function has added exactly 100 keys, one per property declared above.
  // Any property added above must also get a put here to be findable by name.
  map.put("rows_bpm_field", Res.string.rows_bpm_field)
}
