/*
 * Declares lazily built string resources and registers them by key, so Compose resources can load
 * the text for each key from packed string files. Each property pairs one German item, tagged with
 * LanguageQualifier("de"), with one item that has no qualifier, which the library uses when no
 * tagged item matches. Each item names a packed file under the MD prefix plus the offset and size
 * the library reads from it. The closing collector function reads every property once and puts it
 * into a caller's map under the same key string the property passes to StringResource.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared path prefix for every item below; each path is MD plus a values folder and file name. For
 * example, the default machines path resolves to
 * composeResources/app.caltetor.athlete.resources/values/strings_machines.commonMain.cvr. Editing
 * this constant moves every lookup at once, so it must match where the packed files really sit.
 */
private const val MD = "composeResources/app.caltetor.athlete.resources/"

/**
 * The OptIn lets this declaration use API marked InternalResourceApi, which the imports bring in.
 * Because of by lazy, the StringResource below is built on the first read, and later reads return
 * that same instance. Nothing here touches the packed file: the offsets and sizes are only stored.
 * Reading happens later, when the library loads text for this resource.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.rp3_body_weight: StringResource by lazy {
      // Arguments are an id, a key and a set of items. The id is always "string:" followed by the
      // key, and the key must stay equal to the map key used for this property in the collector
      // function. In each ResourceItem the first number is the offset and the second the size
      // within the named file. Here the default text takes bytes 7490 to 7536, since 7490 + 47 =
      // 7537.
      StringResource("string:rp3_body_weight", "rp3_body_weight", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 7962, 51),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7490, 47),
      ))
    }

/**
 * Entries lie back to back in each packed file with a one-byte step between them. The German
 * rp3_body_weight entry ends at 7962 + 51 = 8013. rp3_model_s starts at 8014, and the German
 * rp3_model_t entry ends at 8046 + 31 = 8077, one byte before this entry at 8078.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.rp3_model: StringResource by lazy {
      // The position in the file, not the order of the declarations, fixes where each text is
      // read. rp3_model sits after rp3_model_t in both files (7602 follows 7570 + 31 = 7601).
      // Moving this declaration elsewhere changes nothing, but editing an offset by hand would
      // read a neighbour's bytes.
      StringResource("string:rp3_model", "rp3_model", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 8078, 25),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7602, 25),
      ))
    }

/**
 * Default item: 7538 follows 7490 + 47 = 7537, the end of rp3_body_weight. The German item at 8014
 * follows the same pattern in its own file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.rp3_model_s: StringResource by lazy {
      StringResource("string:rp3_model_s", "rp3_model_s", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 8014, 31),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7538, 31),
      ))
    }

/**
 * Both files give this entry 31 bytes, just like rp3_model_s. The offsets still differ, 8046
 * against 7570, so neither file's offsets can be reused for the other.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.rp3_model_t: StringResource by lazy {
      StringResource("string:rp3_model_t", "rp3_model_t", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 8046, 31),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7570, 31),
      ))
    }

/**
 * The sizes differ between languages, 165 German bytes against 173 default bytes. After this entry
 * the two files drift further apart: the next default entry starts at 7628 + 173 + 1 = 7802, and
 * the next German one at 8104 + 165 + 1 = 8270.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.rp3_settings_hint: StringResource by lazy {
      StringResource("string:rp3_settings_hint", "rp3_settings_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 8104, 165),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7628, 173),
      ))
    }

/**
 * rp3_settings_title takes 30 bytes in both files, from 8270 in the German file and from 7802 in
 * the default one.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.rp3_settings_title: StringResource by lazy {
      StringResource("string:rp3_settings_title", "rp3_settings_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 8270, 30),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7802, 30),
      ))
    }

/**
 * Default offset 7833 equals 7802 + 30 + 1, which places this right after rp3_settings_title. Both
 * language items are 68 bytes long.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_buttons_seen: StringResource by lazy {
      StringResource("string:shifter_buttons_seen", "shifter_buttons_seen", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 8301, 68),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7833, 68),
      ))
    }

/**
 * shifter_connecting comes before shifter_connect in both files. For example, German connecting
 * ends at 8370 + 54 = 8423, and this entry starts at 8425. The declaration order here is the
 * reverse, which the offsets make harmless.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_connect: StringResource by lazy {
      StringResource("string:shifter_connect", "shifter_connect", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 8425, 43),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7957, 39),
      ))
    }

/**
 * Same size, 54, in both files. The default item at 7902 follows shifter_buttons_seen's end at
 * 7833 + 68 = 7901.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_connecting: StringResource by lazy {
      StringResource("string:shifter_connecting", "shifter_connecting", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 8370, 54),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7902, 54),
      ))
    }

/**
 * German text is shorter here (38 against 42). The default item starts at 7997 = 7957 + 39 + 1,
 * just after the default shifter_connect.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_disconnect: StringResource by lazy {
      StringResource("string:shifter_disconnect", "shifter_disconnect", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 8469, 38),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 7997, 42),
      ))
    }

/**
 * The German item (133 bytes) is 28 bytes longer than the default one (105). The following default
 * entry therefore starts at 8040 + 105 + 1 = 8146.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_find_hint: StringResource by lazy {
      StringResource("string:shifter_find_hint", "shifter_find_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 8508, 133),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 8040, 105),
      ))
    }

/**
 * 8146 in the default file and 8642 in the German file each follow the previous entry plus one
 * byte. In German, 8508 + 133 + 1 = 8642.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_forget_named: StringResource by lazy {
      StringResource("string:shifter_forget_named", "shifter_forget_named", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 8642, 48),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 8146, 44),
      ))
    }

/**
 * Default 8191 = 8146 + 44 + 1. The German item is 42 bytes at 8691.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_frames: StringResource by lazy {
      StringResource("string:shifter_frames", "shifter_frames", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 8691, 42),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 8191, 38),
      ))
    }

/**
 * The largest texts in this set, 248 German bytes and 220 default bytes. A size mismatch with the
 * real entry would cut the text short or run into the next entry, which starts at 8451 in the
 * default file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_hint: StringResource by lazy {
      StringResource("string:shifter_hint", "shifter_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 8734, 248),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 8230, 220),
      ))
    }

/**
 * 40 bytes in both languages. The German start 8983 equals 8734 + 248 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_mode: StringResource by lazy {
      StringResource("string:shifter_mode", "shifter_mode", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 8983, 40),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 8451, 40),
      ))
    }

/**
 * The default item spans 8492 to 8532, since 8492 + 41 = 8533, the byte before shifter_name_right
 * at 8534.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_name_left: StringResource by lazy {
      StringResource("string:shifter_name_left", "shifter_name_left", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 9024, 41),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 8492, 41),
      ))
    }

/**
 * German takes 46 bytes and the default takes 42. The next German entry therefore begins at 9066 +
 * 46 + 1 = 9113.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_name_right: StringResource by lazy {
      StringResource("string:shifter_name_right", "shifter_name_right", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 9066, 46),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 8534, 42),
      ))
    }

/**
 * German 130 bytes, default 114. Default 8577 = 8534 + 42 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_none_found: StringResource by lazy {
      StringResource("string:shifter_none_found", "shifter_none_found", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 9113, 130),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 8577, 114),
      ))
    }

/**
 * Default start 8692 = 8577 + 114 + 1. The German item starts at 9244 = 9113 + 130 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_play_halves: StringResource by lazy {
      StringResource("string:shifter_play_halves", "shifter_play_halves", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 9244, 135),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 8692, 119),
      ))
    }

/**
 * Equal 35-byte items. The default start 8812 follows 8692 + 119 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_section: StringResource by lazy {
      StringResource("string:shifter_section", "shifter_section", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 9380, 35),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 8812, 35),
      ))
    }

/**
 * German 65 bytes against default 57. The next default entry starts at 8848 + 57 + 1 = 8906.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_share: StringResource by lazy {
      StringResource("string:shifter_share", "shifter_share", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 9416, 65),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 8848, 57),
      ))
    }

/**
 * Unlike most neighbours, the German item here is shorter than the default one, 70 against 74.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_status_battery: StringResource by lazy {
      StringResource("string:shifter_status_battery", "shifter_status_battery", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 9482, 70),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 8906, 74),
      ))
    }

/**
 * Both items are 76 bytes. German 9553 = 9482 + 70 + 1 and default 8981 = 8906 + 74 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_status_count: StringResource by lazy {
      StringResource("string:shifter_status_count", "shifter_status_count", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 9553, 76),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 8981, 76),
      ))
    }

/**
 * 48 bytes each. Default 9058 = 8981 + 76 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_status_ready: StringResource by lazy {
      StringResource("string:shifter_status_ready", "shifter_status_ready", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 9630, 48),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 9058, 48),
      ))
    }

/**
 * German 89 bytes, default 81. Default 9107 = 9058 + 48 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_status_waking: StringResource by lazy {
      StringResource("string:shifter_status_waking", "shifter_status_waking", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 9679, 89),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 9107, 81),
      ))
    }

/**
 * German 9769 = 9679 + 89 + 1, default 9189 = 9107 + 81 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_title: StringResource by lazy {
      StringResource("string:shifter_title", "shifter_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 9769, 49),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 9189, 45),
      ))
    }

/**
 * 35 bytes each. Default 9235 = 9189 + 45 + 1, which closes the shifter_ block.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.shifter_vibrate: StringResource by lazy {
      StringResource("string:shifter_vibrate", "shifter_vibrate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 9819, 35),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 9235, 35),
      ))
    }

/**
 * Same 67-byte size in both files. Default 9271 = 9235 + 35 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.simulator_as_ftms_rower: StringResource by lazy {
      StringResource("string:simulator_as_ftms_rower", "simulator_as_ftms_rower", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 9855, 67),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 9271, 67),
      ))
    }

/**
 * Default 9339 = 9271 + 67 + 1. German 9923 = 9855 + 67 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.simulator_as_rp3: StringResource by lazy {
      StringResource("string:simulator_as_rp3", "simulator_as_rp3", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 9923, 36),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 9339, 36),
      ))
    }

/**
 * German 60 bytes and default 64 bytes. Default 9376 = 9339 + 36 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.simulator_as_trainer: StringResource by lazy {
      StringResource("string:simulator_as_trainer", "simulator_as_trainer", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 9960, 60),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 9376, 64),
      ))
    }

/**
 * German 226 bytes and default 210 bytes. Default start 9441 = 9376 + 64 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.simulator_hint: StringResource by lazy {
      StringResource("string:simulator_hint", "simulator_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10021, 226),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 9441, 210),
      ))
    }

/**
 * 186 bytes in both files. Default 9652 = 9441 + 210 + 1, and German 10248 = 10021 + 226 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.simulator_rp3_hint: StringResource by lazy {
      StringResource("string:simulator_rp3_hint", "simulator_rp3_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10248, 186),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 9652, 186),
      ))
    }

/**
 * Default 9839 = 9652 + 186 + 1. German 10435 = 10248 + 186 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.simulator_running: StringResource by lazy {
      StringResource("string:simulator_running", "simulator_running", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10435, 49),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 9839, 49),
      ))
    }

/**
 * German 34 bytes and default 30. Default 9889 = 9839 + 49 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.simulator_stop: StringResource by lazy {
      StringResource("string:simulator_stop", "simulator_stop", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10485, 34),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 9889, 30),
      ))
    }

/**
 * Last machines entry listed here. It reaches 9920 + 47 = 9967 in the default file and 10520 + 47
 * = 10567 in the German file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.simulator_title: StringResource by lazy {
      StringResource("string:simulator_title", "simulator_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 10520, 47),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 9920, 47),
      ))
    }

/**
 * From here the items point to strings_activity files, which keep their own offsets counted from
 * the start of each file. That is why 2969 is smaller than the machines offsets above.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_back: StringResource by lazy {
      StringResource("string:sources_back", "sources_back", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3141, 32),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2969, 28),
      ))
    }

/**
 * Default 2998 = 2969 + 28 + 1. German 3174 = 3141 + 32 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_cancel: StringResource by lazy {
      StringResource("string:sources_cancel", "sources_cancel", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3174, 34),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 2998, 30),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_choose: StringResource by lazy {
      StringResource("string:sources_choose", "sources_choose", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3209, 42),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3029, 42),
      ))
    }

/**
 * 180 German bytes and 172 default bytes. The next default entry is at 3072 + 172 + 1 = 3245.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_conflict: StringResource by lazy {
      StringResource("string:sources_conflict", "sources_conflict", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3252, 180),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3072, 172),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_default: StringResource by lazy {
      StringResource("string:sources_default", "sources_default", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3433, 35),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3245, 35),
      ))
    }

/**
 * German 82 bytes and default 70. Default 3281 = 3245 + 35 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_differ_bpm: StringResource by lazy {
      StringResource("string:sources_differ_bpm", "sources_differ_bpm", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3469, 82),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3281, 70),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_differ_percent: StringResource by lazy {
      StringResource("string:sources_differ_percent", "sources_differ_percent", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3552, 86),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3352, 74),
      ))
    }

/**
 * German is 24 bytes longer (86 against 62). Default 3427 = 3352 + 74 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_failed: StringResource by lazy {
      StringResource("string:sources_failed", "sources_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3639, 86),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3427, 62),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_hr_strap: StringResource by lazy {
      StringResource("string:sources_hr_strap", "sources_hr_strap", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3726, 36),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3490, 40),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_hr_wrist: StringResource by lazy {
      StringResource("string:sources_hr_wrist", "sources_hr_wrist", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3763, 40),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3531, 32),
      ))
    }

/**
 * 53 bytes in both files. Default 3564 = 3531 + 32 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_kind_concept2: StringResource by lazy {
      StringResource("string:sources_kind_concept2", "sources_kind_concept2", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3804, 53),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3564, 53),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_kind_fit_upload: StringResource by lazy {
      StringResource("string:sources_kind_fit_upload", "sources_kind_fit_upload", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3858, 55),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3618, 51),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_kind_manual: StringResource by lazy {
      StringResource("string:sources_kind_manual", "sources_kind_manual", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3914, 55),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3670, 47),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_kind_pm5: StringResource by lazy {
      StringResource("string:sources_kind_pm5", "sources_kind_pm5", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 3970, 44),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3718, 44),
      ))
    }

/**
 * Both 44 bytes. German 4015 = 3970 + 44 + 1 and default 3763 = 3718 + 44 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_kind_rp3: StringResource by lazy {
      StringResource("string:sources_kind_rp3", "sources_kind_rp3", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4015, 44),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3763, 44),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_kind_water: StringResource by lazy {
      StringResource("string:sources_kind_water", "sources_kind_water", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4060, 62),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3808, 58),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_next: StringResource by lazy {
      StringResource("string:sources_next", "sources_next", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4123, 28),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3867, 28),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_no_value: StringResource by lazy {
      StringResource("string:sources_no_value", "sources_no_value", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4152, 36),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3896, 36),
      ))
    }

/**
 * German 44 bytes and default 36. The default file continues at 3933 + 36 + 1 = 3970 with
 * sources_split_confirm, not sources_split.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_save: StringResource by lazy {
      StringResource("string:sources_save", "sources_save", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4189, 44),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3933, 36),
      ))
    }

/**
 * sources_split sits after the split_confirm, split_message and split_title entries in both files.
 * Default 4250 = 4202 + 47 + 1. Its place among the declarations does not match its place in the
 * file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_split: StringResource by lazy {
      StringResource("string:sources_split", "sources_split", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4566, 33),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4250, 33),
      ))
    }

/**
 * The first of the split_ group in both files. The German start 4234 = 4189 + 44 + 1 follows
 * sources_save.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_split_confirm: StringResource by lazy {
      StringResource("string:sources_split_confirm", "sources_split_confirm", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4234, 41),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 3970, 41),
      ))
    }

/**
 * The largest activity texts here, 241 German bytes and 189 default bytes. The German split_title
 * therefore starts at 4276 + 241 + 1 = 4518.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_split_message: StringResource by lazy {
      StringResource("string:sources_split_message", "sources_split_message", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4276, 241),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4012, 189),
      ))
    }

/**
 * 47 bytes in both files. Default 4202 = 4012 + 189 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_split_title: StringResource by lazy {
      StringResource("string:sources_split_title", "sources_split_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4518, 47),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4202, 47),
      ))
    }

/**
 * Default 4284 = 4250 + 33 + 1, right after sources_split.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_start_end_only: StringResource by lazy {
      StringResource("string:sources_start_end_only", "sources_start_end_only", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4600, 54),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4284, 54),
      ))
    }

/**
 * German 48 bytes and default 44. Default 4339 = 4284 + 54 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_step: StringResource by lazy {
      StringResource("string:sources_step", "sources_step", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4655, 48),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4339, 44),
      ))
    }

/**
 * sources_supplies_nothing precedes this entry in both files. Default 4429 = 4384 + 44 + 1, and
 * German 4745 = 4704 + 40 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_supplies: StringResource by lazy {
      StringResource("string:sources_supplies", "sources_supplies", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4745, 44),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4429, 44),
      ))
    }

/**
 * The German item, at 40 bytes, is shorter than the default one at 44. Default 4384 = 4339 + 44 +
 * 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_supplies_nothing: StringResource by lazy {
      StringResource("string:sources_supplies_nothing", "sources_supplies_nothing", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4704, 40),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4384, 44),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_title: StringResource by lazy {
      StringResource("string:sources_title", "sources_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4790, 33),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4474, 33),
      ))
    }

/**
 * German 49 bytes and default 41. The next default entry is at 4508 + 41 + 1 = 4550.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_track: StringResource by lazy {
      StringResource("string:sources_track", "sources_track", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4824, 49),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4508, 41),
      ))
    }

/**
 * German 72 bytes and default 60. Default 4550 = 4508 + 41 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_type_cadence: StringResource by lazy {
      StringResource("string:sources_type_cadence", "sources_type_cadence", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4874, 72),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4550, 60),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_type_calories: StringResource by lazy {
      StringResource("string:sources_type_calories", "sources_type_calories", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4947, 41),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4611, 41),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_type_distance: StringResource by lazy {
      StringResource("string:sources_type_distance", "sources_type_distance", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 4989, 53),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4653, 53),
      ))
    }

/**
 * German 40 bytes and default 36. Default 4707 = 4653 + 53 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_type_gps: StringResource by lazy {
      StringResource("string:sources_type_gps", "sources_type_gps", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 5043, 40),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4707, 36),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_type_heartrate: StringResource by lazy {
      StringResource("string:sources_type_heartrate", "sources_type_heartrate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 5084, 46),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4744, 46),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sources_type_power: StringResource by lazy {
      StringResource("string:sources_type_power", "sources_type_power", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 5131, 38),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4791, 34),
      ))
    }

/**
 * Last activity entry listed. It ends at 4826 + 48 = 4874 in the default file and at 5170 + 48 =
 * 5218 in the German file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sources_type_temperature: StringResource by lazy {
      StringResource("string:sources_type_temperature", "sources_type_temperature", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_activity.commonMain.cvr", 5170, 48),
          ResourceItem(setOf(), "${MD}values/strings_activity.commonMain.cvr", 4826, 48),
      ))
    }

/**
 * The items now point to strings_common files, again with offsets counted within those files.
 * Default 1894 and German 2050 are both independent of the activity offsets.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sport_cycling: StringResource by lazy {
      StringResource("string:sport_cycling", "sport_cycling", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2050, 33),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1894, 33),
      ))
    }

/**
 * 26 bytes each. Default 1928 = 1894 + 33 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sport_hiit: StringResource by lazy {
      StringResource("string:sport_hiit", "sport_hiit", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2084, 26),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1928, 26),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sport_hiking: StringResource by lazy {
      StringResource("string:sport_hiking", "sport_hiking", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2111, 32),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1955, 28),
      ))
    }

/**
 * 40 bytes in both files. Default 1984 = 1955 + 28 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sport_meditation: StringResource by lazy {
      StringResource("string:sport_meditation", "sport_meditation", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2144, 40),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1984, 40),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sport_mobility: StringResource by lazy {
      StringResource("string:sport_mobility", "sport_mobility", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2185, 38),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2025, 34),
      ))
    }

/**
 * German 31 bytes and default 27. Default 2060 = 2025 + 34 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sport_other: StringResource by lazy {
      StringResource("string:sport_other", "sport_other", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2224, 31),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2060, 27),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sport_pilates: StringResource by lazy {
      StringResource("string:sport_pilates", "sport_pilates", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2256, 33),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2088, 33),
      ))
    }

/**
 * sport_rowing_indoor comes before sport_rowing in both files. Default 2170 = 2122 + 47 + 1, and
 * German 2330 = 2290 + 39 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sport_rowing: StringResource by lazy {
      StringResource("string:sport_rowing", "sport_rowing", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2330, 28),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2170, 28),
      ))
    }

/**
 * German 39 bytes and default 47. Default 2122 = 2088 + 33 + 1 follows sport_pilates.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sport_rowing_indoor: StringResource by lazy {
      StringResource("string:sport_rowing_indoor", "sport_rowing_indoor", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2290, 39),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2122, 47),
      ))
    }

/**
 * Default 2199 = 2170 + 28 + 1. Here the German item, 29 bytes, is shorter than the default at 33.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sport_running: StringResource by lazy {
      StringResource("string:sport_running", "sport_running", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2359, 29),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2199, 33),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sport_strength: StringResource by lazy {
      StringResource("string:sport_strength", "sport_strength", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2389, 42),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2233, 34),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sport_swimming: StringResource by lazy {
      StringResource("string:sport_swimming", "sport_swimming", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2432, 34),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2268, 34),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sport_trail_running: StringResource by lazy {
      StringResource("string:sport_trail_running", "sport_trail_running", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2467, 47),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2303, 47),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sport_triathlon: StringResource by lazy {
      StringResource("string:sport_triathlon", "sport_triathlon", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2515, 35),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2351, 35),
      ))
    }

/**
 * German 39 bytes and default 47. Default 2387 = 2351 + 35 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sport_ultra_running: StringResource by lazy {
      StringResource("string:sport_ultra_running", "sport_ultra_running", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2551, 39),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2387, 47),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.sport_walking: StringResource by lazy {
      StringResource("string:sport_walking", "sport_walking", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2591, 29),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2435, 33),
      ))
    }

/**
 * Last common entry listed. It reaches 2469 + 26 = 2495 in the default file and 2621 + 26 = 2647
 * in the German file.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.sport_yoga: StringResource by lazy {
      StringResource("string:sport_yoga", "sport_yoga", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 2621, 26),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 2469, 26),
      ))
    }

/**
 * The strings_strap files begin their first listed entry at offset 10 in both languages. The
 * default item covers 10 to 38, and the German one covers 10 to 42.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.strap_bpm: StringResource by lazy {
      StringResource("string:strap_bpm", "strap_bpm", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strap.commonMain.cvr", 10, 33),
          ResourceItem(setOf(), "${MD}values/strings_strap.commonMain.cvr", 10, 29),
      ))
    }

/**
 * Default 40 = 10 + 29 + 1, and German 44 = 10 + 33 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.strap_connected: StringResource by lazy {
      StringResource("string:strap_connected", "strap_connected", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strap.commonMain.cvr", 44, 47),
          ResourceItem(setOf(), "${MD}values/strings_strap.commonMain.cvr", 40, 47),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.strap_connecting: StringResource by lazy {
      StringResource("string:strap_connecting", "strap_connecting", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strap.commonMain.cvr", 92, 48),
          ResourceItem(setOf(), "${MD}values/strings_strap.commonMain.cvr", 88, 48),
      ))
    }

/**
 * German 118 bytes and default 102. Default 137 = 88 + 48 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.strap_none: StringResource by lazy {
      StringResource("string:strap_none", "strap_none", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strap.commonMain.cvr", 141, 118),
          ResourceItem(setOf(), "${MD}values/strings_strap.commonMain.cvr", 137, 102),
      ))
    }

/**
 * German 260 = 141 + 118 + 1, and default 240 = 137 + 102 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.strap_reconnecting: StringResource by lazy {
      StringResource("string:strap_reconnecting", "strap_reconnecting", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strap.commonMain.cvr", 260, 62),
          ResourceItem(setOf(), "${MD}values/strings_strap.commonMain.cvr", 240, 58),
      ))
    }

/**
 * strap_search_again and strap_searching both sit before this entry in the files. Default 390 =
 * 342 + 47 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.strap_search: StringResource by lazy {
      StringResource("string:strap_search", "strap_search", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strap.commonMain.cvr", 418, 36),
          ResourceItem(setOf(), "${MD}values/strings_strap.commonMain.cvr", 390, 36),
      ))
    }

/**
 * Default 299 = 240 + 58 + 1, directly after strap_reconnecting.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.strap_search_again: StringResource by lazy {
      StringResource("string:strap_search_again", "strap_search_again", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strap.commonMain.cvr", 323, 46),
          ResourceItem(setOf(), "${MD}values/strings_strap.commonMain.cvr", 299, 42),
      ))
    }

@OptIn(InternalResourceApi::class)
internal val Res.string.strap_searching: StringResource by lazy {
      StringResource("string:strap_searching", "strap_searching", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strap.commonMain.cvr", 370, 47),
          ResourceItem(setOf(), "${MD}values/strings_strap.commonMain.cvr", 342, 47),
      ))
    }

/**
 * Here the default item is longer than the German one, 43 against 31. Default 427 = 390 + 36 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.strap_title: StringResource by lazy {
      StringResource("string:strap_title", "strap_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strap.commonMain.cvr", 455, 31),
          ResourceItem(setOf(), "${MD}values/strings_strap.commonMain.cvr", 427, 43),
      ))
    }

/**
 * The items now point to strings_strength files. strength_add_drop_short precedes this entry in
 * both: default 954 = 910 + 43 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.strength_add_drop: StringResource by lazy {
      StringResource("string:strength_add_drop", "strength_add_drop", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1038, 61),
          ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 954, 53),
      ))
    }

/**
 * German 55 bytes and default 43. German 1038 = 982 + 55 + 1, where strength_add_drop begins.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.strength_add_drop_short: StringResource by lazy {
      StringResource("string:strength_add_drop_short", "strength_add_drop_short", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 982, 55),
          ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 910, 43),
      ))
    }

/**
 * Last resource declared here. Default 1008 = 954 + 53 + 1, and German 1100 = 1038 + 61 + 1.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.strength_add_exercise: StringResource by lazy {
      StringResource("string:strength_add_exercise", "strength_add_exercise", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_strength.commonMain.cvr", 1100, 57),
          ResourceItem(setOf(), "${MD}values/strings_strength.commonMain.cvr", 1008, 49),
      ))
    }

/**
 * Fills the caller's map with one entry for each property declared above, keyed by the same string
 * each StringResource carries as its key. Reading each property forces its lazy initializer, so
 * after one call all the StringResource objects exist. The map is only added to, never cleared. A
 * key that is already present has its value replaced by map.put, and the previous value is
 * ignored. Marked InternalResourceApi, so callers must opt in.
 */
@InternalResourceApi
internal fun _collectCommonMainString13Resources(map: MutableMap<String, StringResource>) {
  // The map key must match the StringResource key exactly, here "rp3_body_weight". A key typed
  // differently would register the resource under a name that lookups by key do not use.
  map.put("rp3_body_weight", Res.string.rp3_body_weight)
  map.put("rp3_model", Res.string.rp3_model)
  map.put("rp3_model_s", Res.string.rp3_model_s)
  map.put("rp3_model_t", Res.string.rp3_model_t)
  map.put("rp3_settings_hint", Res.string.rp3_settings_hint)
  map.put("rp3_settings_title", Res.string.rp3_settings_title)
  map.put("shifter_buttons_seen", Res.string.shifter_buttons_seen)
  map.put("shifter_connect", Res.string.shifter_connect)
  map.put("shifter_connecting", Res.string.shifter_connecting)
  map.put("shifter_disconnect", Res.string.shifter_disconnect)
  map.put("shifter_find_hint", Res.string.shifter_find_hint)
  map.put("shifter_forget_named", Res.string.shifter_forget_named)
  map.put("shifter_frames", Res.string.shifter_frames)
  map.put("shifter_hint", Res.string.shifter_hint)
  map.put("shifter_mode", Res.string.shifter_mode)
  map.put("shifter_name_left", Res.string.shifter_name_left)
  map.put("shifter_name_right", Res.string.shifter_name_right)
  map.put("shifter_none_found", Res.string.shifter_none_found)
  map.put("shifter_play_halves", Res.string.shifter_play_halves)
  map.put("shifter_section", Res.string.shifter_section)
  map.put("shifter_share", Res.string.shifter_share)
  map.put("shifter_status_battery", Res.string.shifter_status_battery)
  map.put("shifter_status_count", Res.string.shifter_status_count)
  map.put("shifter_status_ready", Res.string.shifter_status_ready)
  map.put("shifter_status_waking", Res.string.shifter_status_waking)
  map.put("shifter_title", Res.string.shifter_title)
  map.put("shifter_vibrate", Res.string.shifter_vibrate)
  map.put("simulator_as_ftms_rower", Res.string.simulator_as_ftms_rower)
  map.put("simulator_as_rp3", Res.string.simulator_as_rp3)
  map.put("simulator_as_trainer", Res.string.simulator_as_trainer)
  map.put("simulator_hint", Res.string.simulator_hint)
  map.put("simulator_rp3_hint", Res.string.simulator_rp3_hint)
  map.put("simulator_running", Res.string.simulator_running)
  map.put("simulator_stop", Res.string.simulator_stop)
  map.put("simulator_title", Res.string.simulator_title)
  // From here the keys belong to resources whose items point to strings_activity files. The map
  // does not record the file, since each StringResource carries its own items.
  map.put("sources_back", Res.string.sources_back)
  map.put("sources_cancel", Res.string.sources_cancel)
  map.put("sources_choose", Res.string.sources_choose)
  map.put("sources_conflict", Res.string.sources_conflict)
  map.put("sources_default", Res.string.sources_default)
  map.put("sources_differ_bpm", Res.string.sources_differ_bpm)
  map.put("sources_differ_percent", Res.string.sources_differ_percent)
  map.put("sources_failed", Res.string.sources_failed)
  map.put("sources_hr_strap", Res.string.sources_hr_strap)
  map.put("sources_hr_wrist", Res.string.sources_hr_wrist)
  map.put("sources_kind_concept2", Res.string.sources_kind_concept2)
  map.put("sources_kind_fit_upload", Res.string.sources_kind_fit_upload)
  map.put("sources_kind_manual", Res.string.sources_kind_manual)
  map.put("sources_kind_pm5", Res.string.sources_kind_pm5)
  map.put("sources_kind_rp3", Res.string.sources_kind_rp3)
  map.put("sources_kind_water", Res.string.sources_kind_water)
  map.put("sources_next", Res.string.sources_next)
  map.put("sources_no_value", Res.string.sources_no_value)
  map.put("sources_save", Res.string.sources_save)
  map.put("sources_split", Res.string.sources_split)
  map.put("sources_split_confirm", Res.string.sources_split_confirm)
  map.put("sources_split_message", Res.string.sources_split_message)
  map.put("sources_split_title", Res.string.sources_split_title)
  map.put("sources_start_end_only", Res.string.sources_start_end_only)
  map.put("sources_step", Res.string.sources_step)
  map.put("sources_supplies", Res.string.sources_supplies)
  map.put("sources_supplies_nothing", Res.string.sources_supplies_nothing)
  map.put("sources_title", Res.string.sources_title)
  map.put("sources_track", Res.string.sources_track)
  map.put("sources_type_cadence", Res.string.sources_type_cadence)
  map.put("sources_type_calories", Res.string.sources_type_calories)
  map.put("sources_type_distance", Res.string.sources_type_distance)
  map.put("sources_type_gps", Res.string.sources_type_gps)
  map.put("sources_type_heartrate", Res.string.sources_type_heartrate)
  map.put("sources_type_power", Res.string.sources_type_power)
  map.put("sources_type_temperature", Res.string.sources_type_temperature)
  // The sport_ keys start here. Their resources read from strings_common files.
  map.put("sport_cycling", Res.string.sport_cycling)
  map.put("sport_hiit", Res.string.sport_hiit)
  map.put("sport_hiking", Res.string.sport_hiking)
  map.put("sport_meditation", Res.string.sport_meditation)
  map.put("sport_mobility", Res.string.sport_mobility)
  map.put("sport_other", Res.string.sport_other)
  map.put("sport_pilates", Res.string.sport_pilates)
  map.put("sport_rowing", Res.string.sport_rowing)
  map.put("sport_rowing_indoor", Res.string.sport_rowing_indoor)
  map.put("sport_running", Res.string.sport_running)
  map.put("sport_strength", Res.string.sport_strength)
  map.put("sport_swimming", Res.string.sport_swimming)
  map.put("sport_trail_running", Res.string.sport_trail_running)
  map.put("sport_triathlon", Res.string.sport_triathlon)
  map.put("sport_ultra_running", Res.string.sport_ultra_running)
  map.put("sport_walking", Res.string.sport_walking)
  map.put("sport_yoga", Res.string.sport_yoga)
  // The strap_ keys read from strings_strap files, whose first listed entry starts at offset 10.
  map.put("strap_bpm", Res.string.strap_bpm)
  map.put("strap_connected", Res.string.strap_connected)
  map.put("strap_connecting", Res.string.strap_connecting)
  map.put("strap_none", Res.string.strap_none)
  map.put("strap_reconnecting", Res.string.strap_reconnecting)
  map.put("strap_search", Res.string.strap_search)
  map.put("strap_search_again", Res.string.strap_search_again)
  map.put("strap_searching", Res.string.strap_searching)
  map.put("strap_title", Res.string.strap_title)
  map.put("strength_add_drop", Res.string.strength_add_drop)
  map.put("strength_add_drop_short", Res.string.strength_add_drop_short)
  // Last put. Any property added above needs a matching put here, or lookups through the filled
  // map will not find it.
  map.put("strength_add_exercise", Res.string.strength_add_exercise)
}
