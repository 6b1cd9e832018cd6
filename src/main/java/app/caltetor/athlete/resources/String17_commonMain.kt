/*
 * Declares the water_ and wdetail_ string resources as lazily built extension properties on
 * Res.string, plus a function that puts every one of them into a caller's map under its key. Each
 * property yields a StringResource whose id, key and two ResourceItems say where its text lives.
 * One item carries the German language qualifier and one carries no qualifiers, and each names a
 * .cvr file under the MD prefix with a byte offset and size inside it. No text is read here: a
 * later lookup picks the item that fits the current locale and falls back to the unqualified one.
 * The file-level opt-in is needed because the resource constructors and the collector's annotation
 * belong to the library's InternalResourceApi.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier

/**
 * Prefix shared by every item path below, so the German water path becomes
 * composeResources/app.caltetor.athlete.resources/values-de/strings_water.commonMain.cvr. Because
 * no path is spelled out in full, changing this one constant moves every lookup in the file at
 * once. Being private, it is visible only inside this file.
 */
private const val MD: String = "composeResources/app.caltetor.athlete.resources/"

/**
 * Delegating to lazy means the StringResource below is built on the first read of this property,
 * and the same instance is returned on every later read. Kotlin's default lazy mode synchronizes
 * that first build, so concurrent first reads still share one object. Every property in this file
 * follows this same shape.
 */
public val Res.string.water_distance: org.jetbrains.compose.resources.StringResource by lazy {
    // A ResourceItem takes a qualifier set, a path, a byte offset and a byte size within that .cvr
    // file. Here the German item covers bytes 510–543 (510 + 34 = 544, exclusive) and the
    // unqualified item covers 466–499. The unqualified item is the one used when the locale is not
    // German, so it must always be present.
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_distance", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 510, 34),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 466, 34),
        ), key = "water_distance"
    )
}

/**
 * German 545–593 (49 bytes), default 501–545 (45 bytes). The two locales' records differ in
 * length, so each item needs its own size and cannot copy the other's.
 */
public val Res.string.water_finish_hold: org.jetbrains.compose.resources.StringResource by lazy {
    // The id is the key with a string: prefix added. The id, the key argument and the literal used
    // at the bottom of the file must all name the same string for a lookup by key to reach this
    // resource.
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_finish_hold", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 545, 49),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 501, 45),
        ), key = "water_finish_hold"
    )
}

/**
 * Both records are 25 bytes long: German 595–619, default 547–571. Equal sizes mean only equal
 * encoded length, not equal text.
 */
public val Res.string.water_gmt: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_gmt", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 595, 25),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 547, 25),
        ), key = "water_gmt"
    )
}

/**
 * Here the default record (573–612, 40 bytes) is longer than the German one (621–652, 32 bytes).
 * Neither locale is always the larger, so sizes must be read per item and never inferred from the
 * other language.
 */
public val Res.string.water_heart_rate: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_heart_rate", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 621, 32),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 573, 40),
        ), key = "water_heart_rate"
    )
}

/**
 * German 742–821 (80 bytes), default 694–765 (72 bytes). These offsets lie past those of the two
 * incomplete_ entries declared after it, so record order in the .cvr files does not follow
 * declaration order.
 */
public val Res.string.water_incomplete: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_incomplete", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 742, 80),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 694, 72),
        ), key = "water_incomplete"
    )
}

/**
 * German 654–696 (43 bytes), default 614–652 (39 bytes). In both files this record comes before
 * the one for water_incomplete_upload.
 */
public val Res.string.water_incomplete_delete: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_incomplete_delete", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 654, 43),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 614, 39),
        ), key = "water_incomplete_delete"
    )
}

/**
 * German 698–740, default 654–692. The sizes of 43 and 39 bytes match water_incomplete_delete, yet
 * the offsets differ, so entries cannot share items even when their lengths match.
 */
public val Res.string.water_incomplete_upload: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_incomplete_upload", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 698, 43),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 654, 39),
        ), key = "water_incomplete_upload"
    )
}

/**
 * German 972–996 (25 bytes), default 908–928 (21 bytes). In both files these records come after
 * water_lap_time's, even though this property is declared before water_lap_distance.
 */
public val Res.string.water_lap: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_lap", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 972, 25),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 908, 21),
        ), key = "water_lap"
    )
}

/**
 * German 823–868 (46 bytes), default 767–808 (42 bytes). In both files these directly follow
 * water_incomplete's records.
 */
public val Res.string.water_lap_distance: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_lap_distance", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 823, 46),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 767, 42),
        ), key = "water_lap_distance"
    )
}

/**
 * Both records are 62 bytes long: German 870–931, default 810–871. If the text's length changes in
 * one locale, only that locale's item needs new numbers.
 */
public val Res.string.water_lap_line: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_lap_line", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 870, 62),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 810, 62),
        ), key = "water_lap_line"
    )
}

/**
 * German 933–970 (38 bytes), default 873–906 (34 bytes). The German offset's lead over the default
 * has grown from 44 at water_distance (510 − 466) to 60 here (933 − 873), because German records
 * tend to run longer.
 */
public val Res.string.water_lap_time: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_lap_time", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 933, 38),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 873, 34),
        ), key = "water_lap_time"
    )
}

/**
 * These are the largest records in the water group: German 998–1280 (283 bytes), default 930–1116
 * (187 bytes). As a result, the German lead jumps from 68 bytes here to 164 for the next entry.
 */
public val Res.string.water_location_note: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_location_note", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 998, 283),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 930, 187),
        ), key = "water_location_note"
    )
}

/**
 * German 1282–1323 (42 bytes), default 1118–1151 (34 bytes). The 164-byte lead follows from the
 * long location note stored just before.
 */
public val Res.string.water_lock: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_lock", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 1282, 42),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1118, 34),
        ), key = "water_lock"
    )
}

/**
 * German 1325–1349 (25 bytes), default 1153–1173 (21 bytes). Each path template joins MD with the
 * locale folder and file name when this lazy block first runs.
 */
public val Res.string.water_map: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_map", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 1325, 25),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1153, 21),
        ), key = "water_map"
    )
}

/**
 * German 1351–1395 (45 bytes), default 1175–1215 (41 bytes).
 */
public val Res.string.water_moving_time: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_moving_time", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 1351, 45),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1175, 41),
        ), key = "water_moving_time"
    )
}

/**
 * Both records are 41 bytes long: German 1397–1437, default 1217–1257. The German lead holds at
 * 180 bytes (1397 − 1217).
 */
public val Res.string.water_mps: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_mps", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 1397, 41),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1217, 41),
        ), key = "water_mps"
    )
}

/**
 * German 1439–1579 (141 bytes), default 1259–1379 (121 bytes). This is the second-longest pair in
 * the water group after water_location_note.
 */
public val Res.string.water_no_location: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_no_location", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 1439, 141),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1259, 121),
        ), key = "water_no_location"
    )
}

/**
 * German 1581–1630 (50 bytes), default 1381–1422 (42 bytes).
 */
public val Res.string.water_no_track: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_no_track", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 1581, 50),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1381, 42),
        ), key = "water_no_track"
    )
}

/**
 * Both records are 27 bytes long: German 1632–1658, default 1424–1450.
 */
public val Res.string.water_notes: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_notes", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 1632, 27),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1424, 27),
        ), key = "water_notes"
    )
}

/**
 * Both records are also 27 bytes: German 1660–1686, default 1452–1478. The size matches
 * water_notes, but the ranges are separate.
 */
public val Res.string.water_pause: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_pause", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 1660, 27),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1452, 27),
        ), key = "water_pause"
    )
}

/**
 * German 1792–1838 (47 bytes), default 1580–1622 (43 bytes). In both files these are stored after
 * water_piece_metric and water_piece_rest, although this property is declared first.
 */
public val Res.string.water_piece: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_piece", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 1792, 47),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1580, 43),
        ), key = "water_piece"
    )
}

/**
 * German 1688–1733 (46 bytes), default 1480–1521 (42 bytes).
 */
public val Res.string.water_piece_metric: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_piece_metric", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 1688, 46),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1480, 42),
        ), key = "water_piece_metric"
    )
}

/**
 * Both records are 56 bytes long: German 1735–1790, default 1523–1578.
 */
public val Res.string.water_piece_rest: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_piece_rest", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 1735, 56),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1523, 56),
        ), key = "water_piece_rest"
    )
}

/**
 * Both records are 46 bytes long: German 1983–2028, default 1763–1808. They are stored after all
 * three water_position_ variants declared below.
 */
public val Res.string.water_position: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_position", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 1983, 46),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1763, 46),
        ), key = "water_position"
    )
}

/**
 * Both records are 51 bytes long: German 1840–1890, default 1624–1674.
 */
public val Res.string.water_position_boat: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_position_boat", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 1840, 51),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1624, 51),
        ), key = "water_position_boat"
    )
}

/**
 * Both records are 43 bytes long: German 1892–1934, default 1676–1718.
 */
public val Res.string.water_position_body: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_position_body", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 1892, 43),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1676, 43),
        ), key = "water_position_body"
    )
}

/**
 * German 1936–1981 (46 bytes), default 1720–1761 (42 bytes).
 */
public val Res.string.water_position_cox: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_position_cox", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 1936, 46),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1720, 42),
        ), key = "water_position_cox"
    )
}

/**
 * German 2030–2063 (34 bytes), default 1810–1835 (26 bytes). This is an 8-byte difference between
 * locales.
 */
public val Res.string.water_rate: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_rate", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2030, 34),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1810, 26),
        ), key = "water_rate"
    )
}

/**
 * German 2065–2147 (83 bytes), default 1837–1911 (75 bytes).
 */
public val Res.string.water_ready: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_ready", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2065, 83),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1837, 75),
        ), key = "water_ready"
    )
}

/**
 * German 2149–2204 (56 bytes), default 1913–1960 (48 bytes).
 */
public val Res.string.water_record: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_record", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2149, 56),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1913, 48),
        ), key = "water_record"
    )
}

/**
 * Both records are 28 bytes long: German 2206–2233, default 1962–1989.
 */
public val Res.string.water_resume: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_resume", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2206, 28),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1962, 28),
        ), key = "water_resume"
    )
}

/**
 * German 2235–2272 (38 bytes), default 1991–2024 (34 bytes).
 */
public val Res.string.water_row_free: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_row_free", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2235, 38),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 1991, 34),
        ), key = "water_row_free"
    )
}

/**
 * German 2274–2322 (49 bytes), default 2026–2070 (45 bytes).
 */
public val Res.string.water_rpe: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_rpe", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2274, 49),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2026, 45),
        ), key = "water_rpe"
    )
}

/**
 * German 2324–2353 (30 bytes), default 2072–2097 (26 bytes).
 */
public val Res.string.water_save: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_save", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2324, 30),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2072, 26),
        ), key = "water_save"
    )
}

/**
 * German 2355–2407 (53 bytes), default 2099–2147 (49 bytes).
 */
public val Res.string.water_setup_title: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_setup_title", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2355, 53),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2099, 49),
        ), key = "water_setup_title"
    )
}

/**
 * German 2409–2447 (39 bytes), default 2149–2175 (27 bytes). At 12 bytes, this is among the widest
 * size gaps in the water group.
 */
public val Res.string.water_speed: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_speed", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2409, 39),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2149, 27),
        ), key = "water_speed"
    )
}

/**
 * Both records are 35 bytes long: German 2579–2613, default 2303–2337. In both files they are
 * stored after the two spoken variants declared below.
 */
public val Res.string.water_split: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_split", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2579, 35),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2303, 35),
        ), key = "water_split"
    )
}

/**
 * German 2508–2577 (70 bytes), default 2236–2301 (66 bytes). In both files these come before
 * water_split's records.
 */
public val Res.string.water_split_spoken: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_split_spoken", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2508, 70),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2236, 66),
        ), key = "water_split_spoken"
    )
}

/**
 * Both records are 58 bytes long: German 2449–2506, default 2177–2234. In both files they come
 * before water_split_spoken's records.
 */
public val Res.string.water_split_spoken_no_rate: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_split_spoken_no_rate", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2449, 58),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2177, 58),
        ), key = "water_split_spoken_no_rate"
    )
}

/**
 * German 2615–2673 (59 bytes), default 2339–2385 (47 bytes).
 */
public val Res.string.water_spoken_splits: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_spoken_splits", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2615, 59),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2339, 47),
        ), key = "water_spoken_splits"
    )
}

/**
 * German 2719–2765 (47 bytes), default 2423–2461 (39 bytes). These are stored after
 * water_start_now's records.
 */
public val Res.string.water_start: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_start", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2719, 47),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2423, 39),
        ), key = "water_start"
    )
}

/**
 * German 2675–2717 (43 bytes), default 2387–2421 (35 bytes).
 */
public val Res.string.water_start_now: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_start_now", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2675, 43),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2387, 35),
        ), key = "water_start_now"
    )
}

/**
 * The German record, 2767–2810 (44 bytes), is shorter than the default, 2463–2510 (48 bytes).
 */
public val Res.string.water_strap_lost: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_strap_lost", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2767, 44),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2463, 48),
        ), key = "water_strap_lost"
    )
}

/**
 * Both records are 33 bytes long: German 2812–2844, default 2512–2544.
 */
public val Res.string.water_strokes: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_strokes", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2812, 33),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2512, 33),
        ), key = "water_strokes"
    )
}

/**
 * German 2846–2884 (39 bytes), default 2546–2580 (35 bytes).
 */
public val Res.string.water_summary_title: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_summary_title", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2846, 39),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2546, 35),
        ), key = "water_summary_title"
    )
}

/**
 * Both records are 26 bytes long: German 2886–2911, default 2582–2607.
 */
public val Res.string.water_time: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_time", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2886, 26),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2582, 26),
        ), key = "water_time"
    )
}

/**
 * German 2913–2965 (53 bytes), default 2609–2653 (45 bytes).
 */
public val Res.string.water_unlock_hold: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_unlock_hold", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2913, 53),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2609, 45),
        ), key = "water_unlock_hold"
    )
}

/**
 * German 2967–3050 (84 bytes), default 2655–2726 (72 bytes).
 */
public val Res.string.water_waiting_upload: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_waiting_upload", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 2967, 84),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2655, 72),
        ), key = "water_waiting_upload"
    )
}

/**
 * This is the last water entry and holds the highest offsets in both water files: German
 * 3052–3084, default 2728–2760, 33 bytes each.
 */
public val Res.string.water_workout: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:water_workout", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_water.commonMain.cvr", 3052, 33),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_water.commonMain.cvr", 2728, 33),
        ), key = "water_workout"
    )
}

/**
 * This is the first entry read from strings_wdetail rather than strings_water, so offsets count
 * from that file's start again. Both items begin at byte 10: German 10–57 (48 bytes), default
 * 10–53 (44 bytes). An offset means something only together with its path.
 */
public val Res.string.wdetail_2_days_later: org.jetbrains.compose.resources.StringResource by lazy {
    // From here on, every path names strings_wdetail.commonMain.cvr. Any item copied from the
    // water group must have its file name changed along with its numbers.
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_2_days_later", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 10, 48),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 10, 44),
        ), key = "wdetail_2_days_later"
    )
}

/**
 * German 59–99 (41 bytes), default 55–91 (37 bytes).
 */
public val Res.string.wdetail_ask_coach: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_ask_coach", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 59, 41),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 55, 37),
        ), key = "wdetail_ask_coach"
    )
}

/**
 * German 101–197 (97 bytes), default 93–173 (81 bytes).
 */
public val Res.string.wdetail_asked_to_move: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_asked_to_move", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 101, 97),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 93, 81),
        ), key = "wdetail_asked_to_move"
    )
}

/**
 * German 199–238 (40 bytes), default 175–210 (36 bytes).
 */
public val Res.string.wdetail_climbing: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_climbing", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 199, 40),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 175, 36),
        ), key = "wdetail_climbing"
    )
}

/**
 * German 240–286 (47 bytes), default 212–254 (43 bytes).
 */
public val Res.string.wdetail_coach_notes: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_coach_notes", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 240, 47),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 212, 43),
        ), key = "wdetail_coach_notes"
    )
}

/**
 * Both records are 102 bytes long, the longest equal-size pair in this file: German 288–389,
 * default 256–357. This default record is also the longest in the default wdetail file.
 */
public val Res.string.wdetail_currently_date: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_currently_date", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 288, 102),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 256, 102),
        ), key = "wdetail_currently_date"
    )
}

/**
 * German 391–441 (51 bytes), default 359–405 (47 bytes).
 */
public val Res.string.wdetail_day_earlier: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_day_earlier", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 391, 51),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 359, 47),
        ), key = "wdetail_day_earlier"
    )
}

/**
 * German 443–491 (49 bytes), default 407–447 (41 bytes).
 */
public val Res.string.wdetail_day_later: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_day_later", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 443, 49),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 407, 41),
        ), key = "wdetail_day_later"
    )
}

/**
 * Both records are 43 bytes long: German 493–535, default 449–491.
 */
public val Res.string.wdetail_description: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_description", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 493, 43),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 449, 43),
        ), key = "wdetail_description"
    )
}

/**
 * Both records are 37 bytes long: German 537–573, default 493–529.
 */
public val Res.string.wdetail_exercises: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_exercises", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 537, 37),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 493, 37),
        ), key = "wdetail_exercises"
    )
}

/**
 * Both records are 35 bytes long: German 771–805, default 727–761. In both files they are stored
 * after all five feeling_ variants declared below.
 */
public val Res.string.wdetail_feeling: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_feeling", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 771, 35),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 727, 35),
        ), key = "wdetail_feeling"
    )
}

/**
 * German 575–623 (49 bytes), default 531–575 (45 bytes).
 */
public val Res.string.wdetail_feeling_exhausted: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_feeling_exhausted", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 575, 49),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 531, 45),
        ), key = "wdetail_feeling_exhausted"
    )
}

/**
 * The German record, 625–656 (32 bytes), is shorter than the default, 577–612 (36 bytes).
 */
public val Res.string.wdetail_feeling_good: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_feeling_good", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 625, 32),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 577, 36),
        ), key = "wdetail_feeling_good"
    )
}

/**
 * Both records are 37 bytes long: German 658–694, default 614–650.
 */
public val Res.string.wdetail_feeling_great: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_feeling_great", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 658, 37),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 614, 37),
        ), key = "wdetail_feeling_great"
    )
}

/**
 * Both records are 36 bytes long: German 696–731, default 652–687.
 */
public val Res.string.wdetail_feeling_okay: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_feeling_okay", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 696, 36),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 652, 36),
        ), key = "wdetail_feeling_okay"
    )
}

/**
 * Both records are 37 bytes long: German 733–769, default 689–725.
 */
public val Res.string.wdetail_feeling_tired: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_feeling_tired", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 733, 37),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 689, 37),
        ), key = "wdetail_feeling_tired"
    )
}

/**
 * German 807–846 (40 bytes), default 763–798 (36 bytes).
 */
public val Res.string.wdetail_fuelling: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_fuelling", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 807, 40),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 763, 36),
        ), key = "wdetail_fuelling"
    )
}

/**
 * Both records are 36 bytes long: German 848–883, default 800–835.
 */
public val Res.string.wdetail_gradient: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_gradient", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 848, 36),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 800, 36),
        ), key = "wdetail_gradient"
    )
}

/**
 * German 885–941 (57 bytes), default 837–885 (49 bytes).
 */
public val Res.string.wdetail_how_did_it_go: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_how_did_it_go", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 885, 57),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 837, 49),
        ), key = "wdetail_how_did_it_go"
    )
}

/**
 * German 943–1011 (69 bytes), default 887–947 (61 bytes).
 */
public val Res.string.wdetail_injured_title: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_injured_title", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 943, 69),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 887, 61),
        ), key = "wdetail_injured_title"
    )
}

/**
 * Both records are 40 bytes long: German 1013–1052, default 949–988.
 */
public val Res.string.wdetail_int_cooldown: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_int_cooldown", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1013, 40),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 949, 40),
        ), key = "wdetail_int_cooldown"
    )
}

/**
 * Both records are 40 bytes long: German 1054–1093, default 990–1029.
 */
public val Res.string.wdetail_int_recovery: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_int_recovery", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1054, 40),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 990, 40),
        ), key = "wdetail_int_recovery"
    )
}

/**
 * Both records are 32 bytes long: German 1095–1126, default 1031–1062.
 */
public val Res.string.wdetail_int_rest: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_int_rest", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1095, 32),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1031, 32),
        ), key = "wdetail_int_rest"
    )
}

/**
 * German 1128–1180 (53 bytes), default 1064–1112 (49 bytes).
 */
public val Res.string.wdetail_int_total: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_int_total", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1128, 53),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1064, 49),
        ), key = "wdetail_int_total"
    )
}

/**
 * German 1182–1223 (42 bytes), default 1114–1151 (38 bytes).
 */
public val Res.string.wdetail_int_warmup: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_int_warmup", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1182, 42),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1114, 38),
        ), key = "wdetail_int_warmup"
    )
}

/**
 * German 1225–1260 (36 bytes), default 1153–1184 (32 bytes).
 */
public val Res.string.wdetail_int_work: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_int_work", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1225, 36),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1153, 32),
        ), key = "wdetail_int_work"
    )
}

/**
 * Both records are 36 bytes long: German 1317–1352, default 1241–1276. In both files they are
 * stored after wdetail_int_zone_named's records.
 */
public val Res.string.wdetail_int_zone: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_int_zone", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1317, 36),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1241, 36),
        ), key = "wdetail_int_zone"
    )
}

/**
 * Both records are 54 bytes long: German 1262–1315, default 1186–1239.
 */
public val Res.string.wdetail_int_zone_named: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_int_zone_named", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1262, 54),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1186, 54),
        ), key = "wdetail_int_zone_named"
    )
}

/**
 * German 1354–1394 (41 bytes), default 1278–1314 (37 bytes).
 */
public val Res.string.wdetail_intervals: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_intervals", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1354, 41),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1278, 37),
        ), key = "wdetail_intervals"
    )
}

/**
 * German 1396–1427 (32 bytes), default 1316–1343 (28 bytes).
 */
public val Res.string.wdetail_keep: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_keep", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1396, 32),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1316, 28),
        ), key = "wdetail_keep"
    )
}

/**
 * German 1429–1489 (61 bytes), default 1345–1393 (49 bytes). This 12-byte size gap is one of the
 * wider ones in this group.
 */
public val Res.string.wdetail_mark_complete: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_mark_complete", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1429, 61),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1345, 49),
        ), key = "wdetail_mark_complete"
    )
}

/**
 * German 1570–1615 (46 bytes), default 1458–1495 (38 bytes). In both files these come after
 * wdetail_marked_syncing's records.
 */
public val Res.string.wdetail_marked: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_marked", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1570, 46),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1458, 38),
        ), key = "wdetail_marked"
    )
}

/**
 * German 1491–1568 (78 bytes), default 1395–1456 (62 bytes).
 */
public val Res.string.wdetail_marked_syncing: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_marked_syncing", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1491, 78),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1395, 62),
        ), key = "wdetail_marked_syncing"
    )
}

/**
 * German 1617–1662 (46 bytes), default 1497–1538 (42 bytes).
 */
public val Res.string.wdetail_missed_confirm: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_missed_confirm", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1617, 46),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1497, 42),
        ), key = "wdetail_missed_confirm"
    )
}

/**
 * The German record, 1664–1776 (113 bytes), is the longest in the German wdetail file; the default
 * record is 1540–1628 (89 bytes).
 */
public val Res.string.wdetail_missed_prompt: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_missed_prompt", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1664, 113),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1540, 89),
        ), key = "wdetail_missed_prompt"
    )
}

/**
 * German 1778–1830 (53 bytes), default 1630–1678 (49 bytes).
 */
public val Res.string.wdetail_note_optional: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_note_optional", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1778, 53),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1630, 49),
        ), key = "wdetail_note_optional"
    )
}

/**
 * Both records are 28 bytes long: German 1832–1859, default 1680–1707.
 */
public val Res.string.wdetail_open: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_open", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1832, 28),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1680, 28),
        ), key = "wdetail_open"
    )
}

/**
 * German 1861–1900 (40 bytes), default 1709–1736 (28 bytes).
 */
public val Res.string.wdetail_rate: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_rate", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1861, 40),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1709, 28),
        ), key = "wdetail_rate"
    )
}

/**
 * The German record, 1902–1956 (55 bytes), is shorter than the default, 1738–1796 (59 bytes).
 */
public val Res.string.wdetail_request_day: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_request_day", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1902, 55),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1738, 59),
        ), key = "wdetail_request_day"
    )
}

/**
 * German 1958–2039 (82 bytes), default 1798–1863 (66 bytes).
 */
public val Res.string.wdetail_request_failed: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_request_failed", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 1958, 82),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1798, 66),
        ), key = "wdetail_request_failed"
    )
}

/**
 * German 2041–2075 (35 bytes), default 1865–1903 (39 bytes). This is another case where the
 * default record is the longer one.
 */
public val Res.string.wdetail_sending: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_sending", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2041, 35),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1865, 39),
        ), key = "wdetail_sending"
    )
}

/**
 * German 2077–2142 (66 bytes), default 1905–1962 (58 bytes).
 */
public val Res.string.wdetail_sick_title: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_sick_title", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2077, 66),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1905, 58),
        ), key = "wdetail_sick_title"
    )
}

/**
 * Both records are 40 bytes long: German 2144–2183, default 1964–2003.
 */
public val Res.string.wdetail_skip_illness: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_skip_illness", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2144, 40),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 1964, 40),
        ), key = "wdetail_skip_illness"
    )
}

/**
 * German 2185–2227 (43 bytes), default 2005–2039 (35 bytes).
 */
public val Res.string.wdetail_skip_injury: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_skip_injury", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2185, 43),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 2005, 35),
        ), key = "wdetail_skip_injury"
    )
}

/**
 * German 2229–2266 (38 bytes), default 2041–2074 (34 bytes).
 */
public val Res.string.wdetail_skip_other: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_skip_other", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2229, 38),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 2041, 34),
        ), key = "wdetail_skip_other"
    )
}

/**
 * Both records are 33 bytes long: German 2268–2300, default 2076–2108.
 */
public val Res.string.wdetail_skip_time: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_skip_time", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2268, 33),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 2076, 33),
        ), key = "wdetail_skip_time"
    )
}

/**
 * German 2302–2359 (58 bytes), default 2110–2159 (50 bytes).
 */
public val Res.string.wdetail_skip_title: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_skip_title", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2302, 58),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 2110, 50),
        ), key = "wdetail_skip_title"
    )
}

/**
 * The German record, 2361–2396 (36 bytes), is shorter than the default, 2161–2200 (40 bytes).
 */
public val Res.string.wdetail_skip_weather: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_skip_weather", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2361, 36),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 2161, 40),
        ), key = "wdetail_skip_weather"
    )
}

/**
 * German 2398–2430 (33 bytes), default 2202–2230 (29 bytes).
 */
public val Res.string.wdetail_sport: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_sport", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2398, 33),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 2202, 29),
        ), key = "wdetail_sport"
    )
}

/**
 * German 2432–2491 (60 bytes), default 2232–2283 (52 bytes).
 */
public val Res.string.wdetail_start_on_erg: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_start_on_erg", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2432, 60),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 2232, 52),
        ), key = "wdetail_start_on_erg"
    )
}

/**
 * This is the last property and holds the highest offsets in both wdetail files: German 2493–2564,
 * default 2285–2356, 72 bytes each.
 */
public val Res.string.wdetail_start_on_trainer: org.jetbrains.compose.resources.StringResource by lazy {
    org.jetbrains.compose.resources.StringResource(
        id = "string:wdetail_start_on_trainer", items = setOf(
            org.jetbrains.compose.resources.ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_wdetail.commonMain.cvr", 2493, 72),
            org.jetbrains.compose.resources.ResourceItem(setOf(), "${MD}values/strings_wdetail.commonMain.cvr", 2285, 72),
        ), key = "wdetail_start_on_trainer"
    )
}

/**
 * Registers every resource in this file into the caller's map, keyed by the same string as each
 * resource's key. Reading each property runs its lazy initializer, so after one call all 100
 * handles have been built. The function neither clears nor reads the map, and map.put overwrites
 * any earlier value under the same key, so repeated calls leave the same entries. Callers must opt
 * in to InternalResourceApi.
 */
@InternalResourceApi
internal fun _collectCommonMainString17Resources(map: MutableMap<String, org.jetbrains.compose.resources.StringResource>) {
    // Each literal must match both the property name and that resource's key argument. A mismatch
    // would register the handle under a name that differs from its own key.
    map.put("water_distance", Res.string.water_distance)
    map.put("water_finish_hold", Res.string.water_finish_hold)
    map.put("water_gmt", Res.string.water_gmt)
    map.put("water_heart_rate", Res.string.water_heart_rate)
    map.put("water_incomplete", Res.string.water_incomplete)
    map.put("water_incomplete_delete", Res.string.water_incomplete_delete)
    map.put("water_incomplete_upload", Res.string.water_incomplete_upload)
    map.put("water_lap", Res.string.water_lap)
    map.put("water_lap_distance", Res.string.water_lap_distance)
    map.put("water_lap_line", Res.string.water_lap_line)
    map.put("water_lap_time", Res.string.water_lap_time)
    map.put("water_location_note", Res.string.water_location_note)
    map.put("water_lock", Res.string.water_lock)
    map.put("water_map", Res.string.water_map)
    map.put("water_moving_time", Res.string.water_moving_time)
    map.put("water_mps", Res.string.water_mps)
    map.put("water_no_location", Res.string.water_no_location)
    map.put("water_no_track", Res.string.water_no_track)
    map.put("water_notes", Res.string.water_notes)
    map.put("water_pause", Res.string.water_pause)
    map.put("water_piece", Res.string.water_piece)
    map.put("water_piece_metric", Res.string.water_piece_metric)
    map.put("water_piece_rest", Res.string.water_piece_rest)
    map.put("water_position", Res.string.water_position)
    map.put("water_position_boat", Res.string.water_position_boat)
    map.put("water_position_body", Res.string.water_position_body)
    map.put("water_position_cox", Res.string.water_position_cox)
    map.put("water_rate", Res.string.water_rate)
    map.put("water_ready", Res.string.water_ready)
    map.put("water_record", Res.string.water_record)
    map.put("water_resume", Res.string.water_resume)
    map.put("water_row_free", Res.string.water_row_free)
    map.put("water_rpe", Res.string.water_rpe)
    map.put("water_save", Res.string.water_save)
    map.put("water_setup_title", Res.string.water_setup_title)
    map.put("water_speed", Res.string.water_speed)
    map.put("water_split", Res.string.water_split)
    map.put("water_split_spoken", Res.string.water_split_spoken)
    map.put("water_split_spoken_no_rate", Res.string.water_split_spoken_no_rate)
    map.put("water_spoken_splits", Res.string.water_spoken_splits)
    map.put("water_start", Res.string.water_start)
    map.put("water_start_now", Res.string.water_start_now)
    map.put("water_strap_lost", Res.string.water_strap_lost)
    map.put("water_strokes", Res.string.water_strokes)
    map.put("water_summary_title", Res.string.water_summary_title)
    map.put("water_time", Res.string.water_time)
    map.put("water_unlock_hold", Res.string.water_unlock_hold)
    map.put("water_waiting_upload", Res.string.water_waiting_upload)
    map.put("water_workout", Res.string.water_workout)
    // The wdetail_ entries start here. Put order does not affect lookups by key; it only fixes the
    // order in which the lazy initializers first run.
    map.put("wdetail_2_days_later", Res.string.wdetail_2_days_later)
    map.put("wdetail_ask_coach", Res.string.wdetail_ask_coach)
    map.put("wdetail_asked_to_move", Res.string.wdetail_asked_to_move)
    map.put("wdetail_climbing", Res.string.wdetail_climbing)
    map.put("wdetail_coach_notes", Res.string.wdetail_coach_notes)
    map.put("wdetail_currently_date", Res.string.wdetail_currently_date)
    map.put("wdetail_day_earlier", Res.string.wdetail_day_earlier)
    map.put("wdetail_day_later", Res.string.wdetail_day_later)
    map.put("wdetail_description", Res.string.wdetail_description)
    map.put("wdetail_exercises", Res.string.wdetail_exercises)
    map.put("wdetail_feeling", Res.string.wdetail_feeling)
    map.put("wdetail_feeling_exhausted", Res.string.wdetail_feeling_exhausted)
    map.put("wdetail_feeling_good", Res.string.wdetail_feeling_good)
    map.put("wdetail_feeling_great", Res.string.wdetail_feeling_great)
    map.put("wdetail_feeling_okay", Res.string.wdetail_feeling_okay)
    map.put("wdetail_feeling_tired", Res.string.wdetail_feeling_tired)
    map.put("wdetail_fuelling", Res.string.wdetail_fuelling)
    map.put("wdetail_gradient", Res.string.wdetail_gradient)
    map.put("wdetail_how_did_it_go", Res.string.wdetail_how_did_it_go)
    map.put("wdetail_injured_title", Res.string.wdetail_injured_title)
    map.put("wdetail_int_cooldown", Res.string.wdetail_int_cooldown)
    map.put("wdetail_int_recovery", Res.string.wdetail_int_recovery)
    map.put("wdetail_int_rest", Res.string.wdetail_int_rest)
    map.put("wdetail_int_total", Res.string.wdetail_int_total)
    map.put("wdetail_int_warmup", Res.string.wdetail_int_warmup)
    map.put("wdetail_int_work", Res.string.wdetail_int_work)
    map.put("wdetail_int_zone", Res.string.wdetail_int_zone)
    map.put("wdetail_int_zone_named", Res.string.wdetail_int_zone_named)
    map.put("wdetail_intervals", Res.string.wdetail_intervals)
    map.put("wdetail_keep", Res.string.wdetail_keep)
    map.put("wdetail_mark_complete", Res.string.wdetail_mark_complete)
    map.put("wdetail_marked", Res.string.wdetail_marked)
    map.put("wdetail_marked_syncing", Res.string.wdetail_marked_syncing)
    map.put("wdetail_missed_confirm", Res.string.wdetail_missed_confirm)
    map.put("wdetail_missed_prompt", Res.string.wdetail_missed_prompt)
    map.put("wdetail_note_optional", Res.string.wdetail_note_optional)
    map.put("wdetail_open", Res.string.wdetail_open)
    map.put("wdetail_rate", Res.string.wdetail_rate)
    map.put("wdetail_request_day", Res.string.wdetail_request_day)
    map.put("wdetail_request_failed", Res.string.wdetail_request_failed)
    map.put("wdetail_sending", Res.string.wdetail_sending)
    map.put("wdetail_sick_title", Res.string.wdetail_sick_title)
    map.put("wdetail_skip_illness", Res.string.wdetail_skip_illness)
    map.put("wdetail_skip_injury", Res.string.wdetail_skip_injury)
    map.put("wdetail_skip_other", Res.string.wdetail_skip_other)
    map.put("wdetail_skip_time", Res.string.wdetail_skip_time)
    map.put("wdetail_skip_title", Res.string.wdetail_skip_title)
    map.put("wdetail_skip_weather", Res.string.wdetail_skip_weather)
    map.put("wdetail_sport", Res.string.wdetail_sport)
    map.put("wdetail_start_on_erg", Res.string.wdetail_start_on_erg)
    // This is the final put. By this point the map has gained or overwritten 100 keys: 49 water_
    // and 51 wdetail_, one for each property declared above.
    map.put("wdetail_start_on_trainer", Res.string.wdetail_start_on_trainer)
}
