/*
 * Declares lazily built string resource handles for the Compose Multiplatform resources library,
 * plus a function that registers them by key. Each handle pairs a German-qualified item with an
 * unqualified item. Each item names a .cvr file under the shared path prefix, with a byte offset
 * and a length inside it. When text is requested, the library picks the item whose qualifiers
 * match the current environment, falling back to the unqualified one, and reads that range. The
 * accessors can be read one at a time. The collector reads all of them, which initializes every
 * handle and fills the caller's map from key to handle.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Path prefix placed in front of every item's file name through string templates, so all 200 items
 * (two per accessor) depend on it. For example, "${MD}values/strings_more.commonMain.cvr" expands
 * to this prefix followed by values/strings_more.commonMain.cvr. The items are read from the
 * expanded paths, so the prefix has to name the folder where the .cvr files actually sit. It is
 * private, so only this file sees it.
 */
private const val MD = "composeResources/app.caltetor.athlete.resources/"
/**
 * Opting in to InternalResourceApi allows the StringResource and ResourceItem constructor calls
 * inside the lazy body. Every accessor below repeats the same opt-in. With `by lazy`, the handle
 * is built on the first read and that same instance is returned afterwards. The default
 * synchronized mode makes concurrent first reads agree on one instance.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.lang_en: StringResource by lazy {
      // The id is the key with a "string:" prefix, and every accessor here keeps that pattern, so
      // edit both together. The German item spans 27 bytes from offset 153 of
      // values-de/strings_more, ending at 180. The default item spans 27 bytes from offset 149,
      // ending at 176.
      StringResource("string:lang_en", "lang_en", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 153, 27),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 149, 27),
      ))
}

/**
 * The ranges start one byte after lang_en's ranges end. German: 153+27=180, so this starts at 181
 * and runs 39 bytes to 220. Default: 149+27=176, so this starts at 177.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.lang_system: StringResource by lazy {
      StringResource("string:lang_system", "lang_system", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 181, 39),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 177, 39),
      ))
}

/**
 * This range follows the longer key machine_calories_refused_workout in the same file. Default:
 * 10+176=186, so this starts at 187. German: 10+208=218, so this starts at 219. The German text is
 * 200 bytes and the default is 164, so each item carries its own length.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_calories_refused: StringResource by lazy {
      StringResource("string:machine_calories_refused", "machine_calories_refused", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 219, 200),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 187, 164),
      ))
}

/**
 * Offset 10 is where the first entry starts in both machine files. The same offset is used by the
 * first entries of strings_messages and strings_privacy_zones below. Although its key is longer,
 * this entry is stored before machine_calories_refused.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_calories_refused_workout: StringResource by lazy {
      StringResource("string:machine_calories_refused_workout", "machine_calories_refused_workout", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10, 208),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 10, 176),
      ))
}

/**
 * Stored after machine_capture_hint rather than before it. Default: 352+164=516, so this starts at
 * 517. German: 420+156=576, so this starts at 577.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_capture: StringResource by lazy {
      StringResource("string:machine_capture", "machine_capture", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 577, 51),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 517, 47),
      ))
}

/**
 * The German range (156 bytes) is shorter than the default (164 bytes). A length copied from one
 * language into the other would cut off or overrun the text. Default: 187+164=351, so this starts
 * at 352.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_capture_hint: StringResource by lazy {
      StringResource("string:machine_capture_hint", "machine_capture_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 420, 156),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 352, 164),
      ))
}

/**
 * The default range runs 157 bytes from 565 to 722. The next stored entry,
 * machine_distance_refused_workout, begins at 723.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_counts_pieces: StringResource by lazy {
      StringResource("string:machine_counts_pieces", "machine_counts_pieces", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 629, 181),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 565, 157),
      ))
}

/**
 * This range follows its _workout variant. Default: 723+156=879, so this starts at 880. German:
 * 811+156=967, so this starts at 968.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_distance_refused: StringResource by lazy {
      StringResource("string:machine_distance_refused", "machine_distance_refused", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 968, 148),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 880, 144),
      ))
}

/**
 * Both languages use 156 bytes, yet the offsets are 811 and 723. Matching lengths do not mean
 * matching positions, so each item needs its own offset.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_distance_refused_workout: StringResource by lazy {
      StringResource("string:machine_distance_refused_workout", "machine_distance_refused_workout", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 811, 156),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 723, 156),
      ))
}

/**
 * Stored after the three machine_failed_* entries. Default: 1239+84=1323, so this starts at 1324.
 * German: 1379+96=1475, so this starts at 1476.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_failed: StringResource by lazy {
      StringResource("string:machine_failed", "machine_failed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 1476, 86),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 1324, 82),
      ))
}

/**
 * The first of the failed group in storage order. Default: 880+144=1024, so this starts at 1025
 * and runs 122 bytes. The German text is 158 bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_failed_sensors: StringResource by lazy {
      StringResource("string:machine_failed_sensors", "machine_failed_sensors", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 1117, 158),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 1025, 122),
      ))
}

/**
 * German: 1117+158=1275, so this range starts at 1276 and runs 102 bytes. The default runs 90
 * bytes from 1148.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_failed_trainer: StringResource by lazy {
      StringResource("string:machine_failed_trainer", "machine_failed_trainer", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 1276, 102),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 1148, 90),
      ))
}

/**
 * Default: 1148+90=1238, so this starts at 1239. German: 1276+102=1378, so this starts at 1379.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_failed_treadmill: StringResource by lazy {
      StringResource("string:machine_failed_treadmill", "machine_failed_treadmill", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 1379, 96),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 1239, 84),
      ))
}

/**
 * A short range of 33 German bytes and 29 default bytes. German: 1476+86=1562, so this starts at
 * 1563. Default: 1324+82=1406, so this starts at 1407.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_grade: StringResource by lazy {
      StringResource("string:machine_grade", "machine_grade", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 1563, 33),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 1407, 29),
      ))
}

/**
 * Stored after its _hint variant. Default: 1437+148=1585, so this starts at 1586. German:
 * 1597+164=1761, so this starts at 1762.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_in_test: StringResource by lazy {
      StringResource("string:machine_in_test", "machine_in_test", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 1762, 35),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 1586, 35),
      ))
}

/**
 * Default: 1407+29=1436, so this starts at 1437. German: 1563+33=1596, so this starts at 1597.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_in_test_hint: StringResource by lazy {
      StringResource("string:machine_in_test_hint", "machine_in_test_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 1597, 164),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 1437, 148),
      ))
}

/**
 * German: 1762+35=1797, so this starts at 1798 and runs 67 bytes. Default: 1586+35=1621, so this
 * starts at 1622 and runs 63 bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_is_mine_cycling: StringResource by lazy {
      StringResource("string:machine_is_mine_cycling", "machine_is_mine_cycling", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 1798, 67),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 1622, 63),
      ))
}

/**
 * German: 1798+67=1865, so this starts at 1866. Default: 1622+63=1685, so this starts at 1686.
 * Both languages use 66 bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_is_mine_rowing: StringResource by lazy {
      StringResource("string:machine_is_mine_rowing", "machine_is_mine_rowing", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 1866, 66),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 1686, 66),
      ))
}

/**
 * German: 1866+66=1932, so this starts at 1933. Default: 1686+66=1752, so this starts at 1753.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_is_mine_running: StringResource by lazy {
      StringResource("string:machine_is_mine_running", "machine_is_mine_running", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 1933, 59),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 1753, 59),
      ))
}

/**
 * From here the German offset runs exactly 180 bytes ahead of the default: 1993 minus 1813. Both
 * come from the previous entry's 59-byte ranges: 1933+59+1 and 1753+59+1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_k_factor: StringResource by lazy {
      StringResource("string:machine_k_factor", "machine_k_factor", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 1993, 36),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 1813, 36),
      ))
}

/**
 * The 180-byte lead holds here: 2030 and 1850. Each is the previous start plus 36 plus one.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_kind_cadence: StringResource by lazy {
      StringResource("string:machine_kind_cadence", "machine_kind_cadence", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 2030, 56),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 1850, 56),
      ))
}

/**
 * German: 2030+56=2086, so this starts at 2087. Default: 1850+56=1906, so this starts at 1907.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_kind_ftms_rower: StringResource by lazy {
      StringResource("string:machine_kind_ftms_rower", "machine_kind_ftms_rower", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 2087, 59),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 1907, 59),
      ))
}

/**
 * Here the German text (55 bytes) is shorter than the default (63 bytes). This narrows the German
 * lead from 180 to 172 for the entries that follow. For example, the next entry starts at 2203 in
 * German versus 2031 in the default file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_kind_plain_bike: StringResource by lazy {
      StringResource("string:machine_kind_plain_bike", "machine_kind_plain_bike", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 2147, 55),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 1967, 63),
      ))
}

/**
 * German: 2147+55=2202, so this starts at 2203. Default: 1967+63=2030, so this starts at 2031.
 * Both ranges are 28 bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_kind_pm5: StringResource by lazy {
      StringResource("string:machine_kind_pm5", "machine_kind_pm5", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 2203, 28),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 2031, 28),
      ))
}

/**
 * German: 2203+28=2231, so this starts at 2232. Default: 2031+28=2059, so this starts at 2060.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_kind_power: StringResource by lazy {
      StringResource("string:machine_kind_power", "machine_kind_power", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 2232, 42),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 2060, 42),
      ))
}

/**
 * German: 2232+42=2274, so this starts at 2275. Default: 2060+42=2102, so this starts at 2103.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_kind_rp3: StringResource by lazy {
      StringResource("string:machine_kind_rp3", "machine_kind_rp3", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 2275, 28),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 2103, 28),
      ))
}

/**
 * German: 2275+28=2303, so this starts at 2304. Default: 2103+28=2131, so this starts at 2132.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_kind_trainer: StringResource by lazy {
      StringResource("string:machine_kind_trainer", "machine_kind_trainer", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 2304, 48),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 2132, 48),
      ))
}

/**
 * German: 2304+48=2352, so this starts at 2353. Default: 2132+48=2180, so this starts at 2181.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_kind_treadmill: StringResource by lazy {
      StringResource("string:machine_kind_treadmill", "machine_kind_treadmill", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 2353, 42),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 2181, 42),
      ))
}

/**
 * The lengths diverge again, 133 German bytes against 117 default bytes. Starts: 2353+42+1=2396
 * and 2181+42+1=2224.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_not_rower: StringResource by lazy {
      StringResource("string:machine_not_rower", "machine_not_rower", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 2396, 133),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 2224, 117),
      ))
}

/**
 * German: 2396+133=2529, so this starts at 2530. Default: 2224+117=2341, so this starts at 2342.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_not_treadmill: StringResource by lazy {
      StringResource("string:machine_not_treadmill", "machine_not_treadmill", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 2530, 85),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 2342, 81),
      ))
}

/**
 * German: 2530+85=2615, so this starts at 2616. Default: 2342+81=2423, so this starts at 2424.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_other_workout: StringResource by lazy {
      StringResource("string:machine_other_workout", "machine_other_workout", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 2616, 85),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 2424, 77),
      ))
}

/**
 * German: 2616+85=2701, so this starts at 2702 and runs 152 bytes. Default: 2424+77=2501, so this
 * starts at 2502 and runs 132 bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_rp3_busy: StringResource by lazy {
      StringResource("string:machine_rp3_busy", "machine_rp3_busy", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 2702, 152),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 2502, 132),
      ))
}

/**
 * Both ranges are 172 bytes. Starts: 2702+152+1=2855 and 2502+132+1=2635.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_rp3_help: StringResource by lazy {
      StringResource("string:machine_rp3_help", "machine_rp3_help", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 2855, 172),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 2635, 172),
      ))
}

/**
 * German: 2855+172=3027, so this starts at 3028. Default: 2635+172=2807, so this starts at 2808.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_speed: StringResource by lazy {
      StringResource("string:machine_speed", "machine_speed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 3028, 29),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 2808, 29),
      ))
}

/**
 * German: 3028+29=3057, so this starts at 3058. Default: 2808+29=2837, so this starts at 2838.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_start: StringResource by lazy {
      StringResource("string:machine_start", "machine_start", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 3058, 29),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 2838, 29),
      ))
}

/**
 * German: 3058+29=3087, so this starts at 3088. Default: 2838+29=2867, so this starts at 2868.
 * Both ranges are 44 bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machine_target_watts: StringResource by lazy {
      StringResource("string:machine_target_watts", "machine_target_watts", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 3088, 44),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 2868, 44),
      ))
}

/**
 * Stored after its _cycling and _running variants. German: 3358+248=3606, so this starts at 3607.
 * Default: 3094+236=3330, so this starts at 3331.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machines_choose_hint: StringResource by lazy {
      StringResource("string:machines_choose_hint", "machines_choose_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 3607, 176),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 3331, 164),
      ))
}

/**
 * The machines_ keys continue the same file right after machine_target_watts. German:
 * 3088+44=3132, so this starts at 3133. Default: 2868+44=2912, so this starts at 2913.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machines_choose_hint_cycling: StringResource by lazy {
      StringResource("string:machines_choose_hint_cycling", "machines_choose_hint_cycling", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 3133, 224),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 2913, 180),
      ))
}

/**
 * German: 3133+224=3357, so this starts at 3358. Default: 2913+180=3093, so this starts at 3094.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machines_choose_hint_running: StringResource by lazy {
      StringResource("string:machines_choose_hint_running", "machines_choose_hint_running", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 3358, 248),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 3094, 236),
      ))
}

/**
 * Stored after both title variants. German: 3850+57=3907, so this starts at 3908. Default:
 * 3566+65=3631, so this starts at 3632.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machines_choose_title: StringResource by lazy {
      StringResource("string:machines_choose_title", "machines_choose_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 3908, 53),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 3632, 61),
      ))
}

/**
 * German: 3607+176=3783, so this starts at 3784. Default: 3331+164=3495, so this starts at 3496.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machines_choose_title_cycling: StringResource by lazy {
      StringResource("string:machines_choose_title_cycling", "machines_choose_title_cycling", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 3784, 65),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 3496, 69),
      ))
}

/**
 * German: 3784+65=3849, so this starts at 3850. Default: 3496+69=3565, so this starts at 3566.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machines_choose_title_running: StringResource by lazy {
      StringResource("string:machines_choose_title_running", "machines_choose_title_running", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 3850, 57),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 3566, 65),
      ))
}

/**
 * Stored after machines_other_hide. German: 3962+63=4025, so this starts at 4026. Default:
 * 3694+51=3745, so this starts at 3746.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machines_other: StringResource by lazy {
      StringResource("string:machines_other", "machines_other", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4026, 70),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 3746, 58),
      ))
}

/**
 * German: 3908+53=3961, so this starts at 3962. Default: 3632+61=3693, so this starts at 3694.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machines_other_hide: StringResource by lazy {
      StringResource("string:machines_other_hide", "machines_other_hide", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 3962, 63),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 3694, 51),
      ))
}

/**
 * The last machine range used here. The German range ends at 4097+47=4144 and the default at
 * 3805+47=3852. If any earlier machine text changes length, every later offset in that file, up to
 * this one, shifts with it.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.machines_tested: StringResource by lazy {
      StringResource("string:machines_tested", "machines_tested", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4097, 47),
            ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 3805, 47),
      ))
}

/**
 * Back in strings_more, this range follows lang_system. German: 181+39=220, so this starts at 221.
 * Default: 177+39=216, so this starts at 217.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.map_style_auto: StringResource by lazy {
      StringResource("string:map_style_auto", "map_style_auto", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 221, 50),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 217, 50),
      ))
}

/**
 * German: 221+50=271, so this starts at 272. Default: 217+50=267, so this starts at 268.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.map_style_dark: StringResource by lazy {
      StringResource("string:map_style_dark", "map_style_dark", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 272, 30),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 268, 30),
      ))
}

/**
 * German: 272+30=302, so this starts at 303. Default: 268+30=298, so this starts at 299.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.map_style_light: StringResource by lazy {
      StringResource("string:map_style_light", "map_style_light", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 303, 31),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 299, 31),
      ))
}

/**
 * The first entry of the messages files, starting at offset 10 in both languages. It runs 55
 * German bytes and 47 default bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.messages_card_empty: StringResource by lazy {
      StringResource("string:messages_card_empty", "messages_card_empty", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_messages.commonMain.cvr", 10, 55),
            ResourceItem(setOf(), "${MD}values/strings_messages.commonMain.cvr", 10, 47),
      ))
}

/**
 * German: 10+55=65, so this starts at 66. Default: 10+47=57, so this starts at 58.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.messages_card_title: StringResource by lazy {
      StringResource("string:messages_card_title", "messages_card_title", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_messages.commonMain.cvr", 66, 51),
            ResourceItem(setOf(), "${MD}values/strings_messages.commonMain.cvr", 58, 47),
      ))
}

/**
 * German: 66+51=117, so this starts at 118. Default: 58+47=105, so this starts at 106.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.messages_dismiss: StringResource by lazy {
      StringResource("string:messages_dismiss", "messages_dismiss", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_messages.commonMain.cvr", 118, 52),
            ResourceItem(setOf(), "${MD}values/strings_messages.commonMain.cvr", 106, 48),
      ))
}

/**
 * German: 118+52=170, so this starts at 171. Default: 106+48=154, so this starts at 155.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.messages_metric: StringResource by lazy {
      StringResource("string:messages_metric", "messages_metric", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_messages.commonMain.cvr", 171, 39),
            ResourceItem(setOf(), "${MD}values/strings_messages.commonMain.cvr", 155, 35),
      ))
}

/**
 * Stored after all three messages_mode_* entries. German: 315+43=358, so this starts at 359.
 * Default: 291+47=338, so this starts at 339.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.messages_mode: StringResource by lazy {
      StringResource("string:messages_mode", "messages_mode", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_messages.commonMain.cvr", 359, 45),
            ResourceItem(setOf(), "${MD}values/strings_messages.commonMain.cvr", 339, 41),
      ))
}

/**
 * German: 171+39=210, so this starts at 211. Default: 155+35=190, so this starts at 191.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.messages_mode_show: StringResource by lazy {
      StringResource("string:messages_mode_show", "messages_mode_show", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_messages.commonMain.cvr", 211, 42),
            ResourceItem(setOf(), "${MD}values/strings_messages.commonMain.cvr", 191, 38),
      ))
}

/**
 * Stored after messages_mode_speak_show, though its key is shorter. German: 254+60=314, so this
 * starts at 315. Default: 230+60=290, so this starts at 291.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.messages_mode_speak: StringResource by lazy {
      StringResource("string:messages_mode_speak", "messages_mode_speak", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_messages.commonMain.cvr", 315, 43),
            ResourceItem(setOf(), "${MD}values/strings_messages.commonMain.cvr", 291, 47),
      ))
}

/**
 * German: 211+42=253, so this starts at 254. Default: 191+38=229, so this starts at 230. Both
 * ranges are 60 bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.messages_mode_speak_show: StringResource by lazy {
      StringResource("string:messages_mode_speak_show", "messages_mode_speak_show", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_messages.commonMain.cvr", 254, 60),
            ResourceItem(setOf(), "${MD}values/strings_messages.commonMain.cvr", 230, 60),
      ))
}

/**
 * Stored after its _value variant. German: 405+38=443, so this starts at 444. Default: 381+38=419,
 * so this starts at 420.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.messages_seconds: StringResource by lazy {
      StringResource("string:messages_seconds", "messages_seconds", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_messages.commonMain.cvr", 444, 44),
            ResourceItem(setOf(), "${MD}values/strings_messages.commonMain.cvr", 420, 36),
      ))
}

/**
 * German: 359+45=404, so this starts at 405. Default: 339+41=380, so this starts at 381.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.messages_seconds_value: StringResource by lazy {
      StringResource("string:messages_seconds_value", "messages_seconds_value", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_messages.commonMain.cvr", 405, 38),
            ResourceItem(setOf(), "${MD}values/strings_messages.commonMain.cvr", 381, 38),
      ))
}

/**
 * The metric_ accessors read from strings_common, not from a metric-specific file. This range
 * starts at 1263 in German (30 bytes) and at 1123 in the default file (34 bytes).
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.metric_cadence: StringResource by lazy {
      StringResource("string:metric_cadence", "metric_cadence", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1263, 30),
            ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1123, 34),
      ))
}

/**
 * German: 1263+30=1293, so this starts at 1294. Default: 1123+34=1157, so this starts at 1158.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.metric_distance: StringResource by lazy {
      StringResource("string:metric_distance", "metric_distance", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1294, 35),
            ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1158, 35),
      ))
}

/**
 * German: 1294+35=1329, so this starts at 1330. Default: 1158+35=1193, so this starts at 1194.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.metric_duration: StringResource by lazy {
      StringResource("string:metric_duration", "metric_duration", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1330, 31),
            ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1194, 35),
      ))
}

/**
 * German: 1330+31=1361, so this starts at 1362. Default: 1194+35=1229, so this starts at 1230.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.metric_elevation: StringResource by lazy {
      StringResource("string:metric_elevation", "metric_elevation", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1362, 32),
            ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1230, 36),
      ))
}

/**
 * German: 1362+32=1394, so this starts at 1395. Default: 1230+36=1266, so this starts at 1267.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.metric_fatigue: StringResource by lazy {
      StringResource("string:metric_fatigue", "metric_fatigue", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1395, 34),
            ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1267, 34),
      ))
}

/**
 * German: 1395+34=1429, so this starts at 1430. Default: 1267+34=1301, so this starts at 1302.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.metric_fitness: StringResource by lazy {
      StringResource("string:metric_fitness", "metric_fitness", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1430, 34),
            ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1302, 34),
      ))
}

/**
 * German: 1430+34=1464, so this starts at 1465. Default: 1302+34=1336, so this starts at 1337.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.metric_form: StringResource by lazy {
      StringResource("string:metric_form", "metric_form", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1465, 27),
            ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1337, 27),
      ))
}

/**
 * German: 1465+27=1492, so this starts at 1493. Default: 1337+27=1364, so this starts at 1365.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.metric_heart_rate: StringResource by lazy {
      StringResource("string:metric_heart_rate", "metric_heart_rate", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1493, 41),
            ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1365, 41),
      ))
}

/**
 * German: 1493+41=1534, so this starts at 1535. Default: 1365+41=1406, so this starts at 1407.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.metric_pace: StringResource by lazy {
      StringResource("string:metric_pace", "metric_pace", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1535, 27),
            ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1407, 27),
      ))
}

/**
 * German: 1535+27=1562, so this starts at 1563. Default: 1407+27=1434, so this starts at 1435.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.metric_power: StringResource by lazy {
      StringResource("string:metric_power", "metric_power", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1563, 32),
            ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1435, 28),
      ))
}

/**
 * The German text (40 bytes) is longer than the default (28 bytes). Starts: 1563+32+1=1596 and
 * 1435+28+1=1464.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.metric_speed: StringResource by lazy {
      StringResource("string:metric_speed", "metric_speed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1596, 40),
            ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1464, 28),
      ))
}

/**
 * German: 1596+40=1636, so this starts at 1637. Default: 1464+28=1492, so this starts at 1493.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.metric_split: StringResource by lazy {
      StringResource("string:metric_split", "metric_split", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1637, 28),
            ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1493, 28),
      ))
}

/**
 * German: 1637+28=1665, so this starts at 1666. Default: 1493+28=1521, so this starts at 1522.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.metric_time: StringResource by lazy {
      StringResource("string:metric_time", "metric_time", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1666, 27),
            ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1522, 27),
      ))
}

/**
 * The strings_more sequence resumes after map_style_light. German: 303+31=334, so this starts at
 * 335. Default: 299+31=330, so this starts at 331.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_account: StringResource by lazy {
      StringResource("string:more_account", "more_account", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 335, 28),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 331, 32),
      ))
}

/**
 * Both languages start this range at 364. German: 335+28+1. Default: 331+32+1. Equal offsets here
 * come from the arithmetic, not from sharing one item.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_app_version: StringResource by lazy {
      StringResource("string:more_app_version", "more_app_version", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 364, 40),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 364, 40),
      ))
}

/**
 * Both start at 405, which is 364+40+1 in each file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_appearance: StringResource by lazy {
      StringResource("string:more_appearance", "more_appearance", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 405, 39),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 405, 39),
      ))
}

/**
 * Both start at 445, then differ in length: 45 German bytes and 41 default bytes.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_availability: StringResource by lazy {
      StringResource("string:more_availability", "more_availability", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 445, 45),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 445, 41),
      ))
}

/**
 * German: 445+45=490, so this starts at 491. Default: 445+41=486, so this starts at 487.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_calendar: StringResource by lazy {
      StringResource("string:more_calendar", "more_calendar", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 491, 33),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 487, 33),
      ))
}

/**
 * The key has a more_ prefix, but this accessor reads strings_coach_access, not strings_more. The
 * ranges start at 1371 in German and 1235 in the default file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_coach_access: StringResource by lazy {
      StringResource("string:more_coach_access", "more_coach_access", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_coach_access.commonMain.cvr", 1371, 53),
            ResourceItem(setOf(), "${MD}values/strings_coach_access.commonMain.cvr", 1235, 53),
      ))
}

/**
 * Picks up strings_more right after more_calendar. German: 491+33=524, so this starts at 525.
 * Default: 487+33=520, so this starts at 521.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_connections: StringResource by lazy {
      StringResource("string:more_connections", "more_connections", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 525, 40),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 521, 40),
      ))
}

/**
 * German: 525+40=565, so this starts at 566. Default: 521+40=561, so this starts at 562.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_courses: StringResource by lazy {
      StringResource("string:more_courses", "more_courses", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 566, 32),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 562, 32),
      ))
}

/**
 * German: 566+32=598, so this starts at 599. Default: 562+32=594, so this starts at 595.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_erg_tests: StringResource by lazy {
      StringResource("string:more_erg_tests", "more_erg_tests", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 599, 42),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 595, 34),
      ))
}

/**
 * German: 599+42=641, so this starts at 642. Default: 595+34=629, so this starts at 630.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_feed: StringResource by lazy {
      StringResource("string:more_feed", "more_feed", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 642, 25),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 630, 25),
      ))
}

/**
 * German: 642+25=667, so this starts at 668. Default: 630+25=655, so this starts at 656.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_fitness_tests: StringResource by lazy {
      StringResource("string:more_fitness_tests", "more_fitness_tests", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 668, 42),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 656, 38),
      ))
}

/**
 * German: 668+42=710, so this starts at 711. Default: 656+38=694, so this starts at 695.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_goals: StringResource by lazy {
      StringResource("string:more_goals", "more_goals", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 711, 26),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 695, 26),
      ))
}

/**
 * German: 711+26=737, so this starts at 738. Default: 695+26=721, so this starts at 722.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_indoor_cycling: StringResource by lazy {
      StringResource("string:more_indoor_cycling", "more_indoor_cycling", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 738, 71),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 722, 63),
      ))
}

/**
 * German: 738+71=809, so this starts at 810. Default: 722+63=785, so this starts at 786.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_indoor_rowing: StringResource by lazy {
      StringResource("string:more_indoor_rowing", "more_indoor_rowing", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 810, 54),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 786, 50),
      ))
}

/**
 * German: 810+54=864, so this starts at 865. Default: 786+50=836, so this starts at 837.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_indoor_running: StringResource by lazy {
      StringResource("string:more_indoor_running", "more_indoor_running", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 865, 59),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 837, 59),
      ))
}

/**
 * German: 865+59=924, so this starts at 925. Default: 837+59=896, so this starts at 897.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_injury_risk: StringResource by lazy {
      StringResource("string:more_injury_risk", "more_injury_risk", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 925, 48),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 897, 40),
      ))
}

/**
 * German: 925+48=973, so this starts at 974. Default: 897+40=937, so this starts at 938.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_language: StringResource by lazy {
      StringResource("string:more_language", "more_language", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 974, 33),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 938, 33),
      ))
}

/**
 * German: 974+33=1007, so this starts at 1008. Default: 938+33=971, so this starts at 972.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_log_out: StringResource by lazy {
      StringResource("string:more_log_out", "more_log_out", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1008, 32),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 972, 32),
      ))
}

/**
 * Stored after more_map_relief_hint. German: 1041+76=1117, so this starts at 1118. Default:
 * 1005+64=1069, so this starts at 1070.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_map_relief: StringResource by lazy {
      StringResource("string:more_map_relief", "more_map_relief", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1118, 43),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1070, 43),
      ))
}

/**
 * German: 1008+32=1040, so this starts at 1041. Default: 972+32=1004, so this starts at 1005.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_map_relief_hint: StringResource by lazy {
      StringResource("string:more_map_relief_hint", "more_map_relief_hint", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1041, 76),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1005, 64),
      ))
}

/**
 * German: 1118+43=1161, so this starts at 1162. Default: 1070+43=1113, so this starts at 1114.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_map_style: StringResource by lazy {
      StringResource("string:more_map_style", "more_map_style", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1162, 38),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1114, 34),
      ))
}

/**
 * Stored before more_notifications. German: 1162+38=1200, so this starts at 1201. Default:
 * 1114+34=1148, so this starts at 1149.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_notification_settings: StringResource by lazy {
      StringResource("string:more_notification_settings", "more_notification_settings", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1201, 74),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1149, 62),
      ))
}

/**
 * German: 1201+74=1275, so this starts at 1276. Default: 1149+62=1211, so this starts at 1212.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_notifications: StringResource by lazy {
      StringResource("string:more_notifications", "more_notifications", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1276, 50),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1212, 46),
      ))
}

/**
 * German: 1276+50=1326, so this starts at 1327. Default: 1212+46=1258, so this starts at 1259.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_pain_injury: StringResource by lazy {
      StringResource("string:more_pain_injury", "more_pain_injury", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1327, 52),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1259, 44),
      ))
}

/**
 * Reads strings_privacy_zones from offset 10, 46 German bytes and 38 default bytes. It is
 * therefore independent of the strings_more sequence around it.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_privacy_zones: StringResource by lazy {
      StringResource("string:more_privacy_zones", "more_privacy_zones", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_privacy_zones.commonMain.cvr", 10, 46),
            ResourceItem(setOf(), "${MD}values/strings_privacy_zones.commonMain.cvr", 10, 38),
      ))
}

/**
 * Continues strings_more after more_pain_injury. German: 1327+52=1379, so this starts at 1380.
 * Default: 1259+44=1303, so this starts at 1304.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_profile: StringResource by lazy {
      StringResource("string:more_profile", "more_profile", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1380, 28),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1304, 32),
      ))
}

/**
 * German: 1380+28=1408, so this starts at 1409. Default: 1304+32=1336, so this starts at 1337.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_race_plans: StringResource by lazy {
      StringResource("string:more_race_plans", "more_race_plans", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1409, 39),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1337, 39),
      ))
}

/**
 * German: 1409+39=1448, so this starts at 1449. Default: 1337+39=1376, so this starts at 1377.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_race_predictions: StringResource by lazy {
      StringResource("string:more_race_predictions", "more_race_predictions", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1449, 49),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1377, 53),
      ))
}

/**
 * German: 1449+49=1498, so this starts at 1499 and ends at 1542. Default: 1377+53=1430, so this
 * starts at 1431 and ends at 1466.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.more_section_health: StringResource by lazy {
      StringResource("string:more_section_health", "more_section_health", setOf(
        ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1499, 43),
            ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1431, 35),
      ))
}

/**
 * The opt-in marker itself is placed on this function, so callers must opt in to
 * InternalResourceApi as well. The function writes 100 entries into the caller's map, one per
 * accessor above. Each key equals the key argument of its StringResource. Reading each property
 * forces its lazy initializer, so after the call every handle exists. Because lazy caches, the
 * values in the map are the same instances that direct property reads return.
 */
@InternalResourceApi
internal fun _collectCommonMainString6Resources(map: MutableMap<String, StringResource>) {
  // MutableMap.put replaces any value already stored under the same key, and the returned previous
  // value is ignored here. An entry the caller placed in the map earlier under one of these keys
  // is overwritten.
  map.put("lang_en", Res.string.lang_en)
  map.put("lang_system", Res.string.lang_system)
  map.put("machine_calories_refused", Res.string.machine_calories_refused)
  map.put("machine_calories_refused_workout", Res.string.machine_calories_refused_workout)
  map.put("machine_capture", Res.string.machine_capture)
  map.put("machine_capture_hint", Res.string.machine_capture_hint)
  map.put("machine_counts_pieces", Res.string.machine_counts_pieces)
  map.put("machine_distance_refused", Res.string.machine_distance_refused)
  map.put("machine_distance_refused_workout", Res.string.machine_distance_refused_workout)
  map.put("machine_failed", Res.string.machine_failed)
  map.put("machine_failed_sensors", Res.string.machine_failed_sensors)
  map.put("machine_failed_trainer", Res.string.machine_failed_trainer)
  map.put("machine_failed_treadmill", Res.string.machine_failed_treadmill)
  map.put("machine_grade", Res.string.machine_grade)
  map.put("machine_in_test", Res.string.machine_in_test)
  map.put("machine_in_test_hint", Res.string.machine_in_test_hint)
  map.put("machine_is_mine_cycling", Res.string.machine_is_mine_cycling)
  map.put("machine_is_mine_rowing", Res.string.machine_is_mine_rowing)
  map.put("machine_is_mine_running", Res.string.machine_is_mine_running)
  map.put("machine_k_factor", Res.string.machine_k_factor)
  map.put("machine_kind_cadence", Res.string.machine_kind_cadence)
  map.put("machine_kind_ftms_rower", Res.string.machine_kind_ftms_rower)
  map.put("machine_kind_plain_bike", Res.string.machine_kind_plain_bike)
  map.put("machine_kind_pm5", Res.string.machine_kind_pm5)
  map.put("machine_kind_power", Res.string.machine_kind_power)
  map.put("machine_kind_rp3", Res.string.machine_kind_rp3)
  map.put("machine_kind_trainer", Res.string.machine_kind_trainer)
  map.put("machine_kind_treadmill", Res.string.machine_kind_treadmill)
  map.put("machine_not_rower", Res.string.machine_not_rower)
  map.put("machine_not_treadmill", Res.string.machine_not_treadmill)
  map.put("machine_other_workout", Res.string.machine_other_workout)
  map.put("machine_rp3_busy", Res.string.machine_rp3_busy)
  map.put("machine_rp3_help", Res.string.machine_rp3_help)
  map.put("machine_speed", Res.string.machine_speed)
  map.put("machine_start", Res.string.machine_start)
  map.put("machine_target_watts", Res.string.machine_target_watts)
  map.put("machines_choose_hint", Res.string.machines_choose_hint)
  map.put("machines_choose_hint_cycling", Res.string.machines_choose_hint_cycling)
  map.put("machines_choose_hint_running", Res.string.machines_choose_hint_running)
  map.put("machines_choose_title", Res.string.machines_choose_title)
  map.put("machines_choose_title_cycling", Res.string.machines_choose_title_cycling)
  map.put("machines_choose_title_running", Res.string.machines_choose_title_running)
  map.put("machines_other", Res.string.machines_other)
  map.put("machines_other_hide", Res.string.machines_other_hide)
  map.put("machines_tested", Res.string.machines_tested)
  map.put("map_style_auto", Res.string.map_style_auto)
  map.put("map_style_dark", Res.string.map_style_dark)
  map.put("map_style_light", Res.string.map_style_light)
  // The keys run in the same order as the accessors, not in the order the ranges are stored within
  // each .cvr file.
  map.put("messages_card_empty", Res.string.messages_card_empty)
  map.put("messages_card_title", Res.string.messages_card_title)
  map.put("messages_dismiss", Res.string.messages_dismiss)
  map.put("messages_metric", Res.string.messages_metric)
  map.put("messages_mode", Res.string.messages_mode)
  map.put("messages_mode_show", Res.string.messages_mode_show)
  map.put("messages_mode_speak", Res.string.messages_mode_speak)
  map.put("messages_mode_speak_show", Res.string.messages_mode_speak_show)
  map.put("messages_seconds", Res.string.messages_seconds)
  map.put("messages_seconds_value", Res.string.messages_seconds_value)
  map.put("metric_cadence", Res.string.metric_cadence)
  map.put("metric_distance", Res.string.metric_distance)
  map.put("metric_duration", Res.string.metric_duration)
  map.put("metric_elevation", Res.string.metric_elevation)
  map.put("metric_fatigue", Res.string.metric_fatigue)
  map.put("metric_fitness", Res.string.metric_fitness)
  map.put("metric_form", Res.string.metric_form)
  map.put("metric_heart_rate", Res.string.metric_heart_rate)
  map.put("metric_pace", Res.string.metric_pace)
  map.put("metric_power", Res.string.metric_power)
  map.put("metric_speed", Res.string.metric_speed)
  map.put("metric_split", Res.string.metric_split)
  map.put("metric_time", Res.string.metric_time)
  // Each key must match the key argument of its StringResource. A mismatch here would register a
  // handle under a name that differs from the one it carries.
  map.put("more_account", Res.string.more_account)
  map.put("more_app_version", Res.string.more_app_version)
  map.put("more_appearance", Res.string.more_appearance)
  map.put("more_availability", Res.string.more_availability)
  map.put("more_calendar", Res.string.more_calendar)
  map.put("more_coach_access", Res.string.more_coach_access)
  map.put("more_connections", Res.string.more_connections)
  map.put("more_courses", Res.string.more_courses)
  map.put("more_erg_tests", Res.string.more_erg_tests)
  map.put("more_feed", Res.string.more_feed)
  map.put("more_fitness_tests", Res.string.more_fitness_tests)
  map.put("more_goals", Res.string.more_goals)
  map.put("more_indoor_cycling", Res.string.more_indoor_cycling)
  map.put("more_indoor_rowing", Res.string.more_indoor_rowing)
  map.put("more_indoor_running", Res.string.more_indoor_running)
  map.put("more_injury_risk", Res.string.more_injury_risk)
  map.put("more_language", Res.string.more_language)
  map.put("more_log_out", Res.string.more_log_out)
  map.put("more_map_relief", Res.string.more_map_relief)
  map.put("more_map_relief_hint", Res.string.more_map_relief_hint)
  map.put("more_map_style", Res.string.more_map_style)
  map.put("more_notification_settings", Res.string.more_notification_settings)
  map.put("more_notifications", Res.string.more_notifications)
  map.put("more_pain_injury", Res.string.more_pain_injury)
  map.put("more_privacy_zones", Res.string.more_privacy_zones)
  map.put("more_profile", Res.string.more_profile)
  map.put("more_race_plans", Res.string.more_race_plans)
  map.put("more_race_predictions", Res.string.more_race_predictions)
  // The last entry. A new accessor added above also needs its own put here, or it will not appear
  // in the collected map.
  map.put("more_section_health", Res.string.more_section_health)
}
