/*
 * Registers one hundred localized strings with the Compose resources runtime. Each string is an
 * extension property on Res.string whose lazy initializer builds a StringResource holding two byte
 * ranges: one in a German ("de") .cvr file and one in an unqualified default file. The collect
 * function copies every property into a caller-supplied map under its key, so a lookup by name and
 * a direct property read return the same object. No text is stored here; the runtime reads it from
 * the referenced file at the given offset and size. Within each file, each entry's offset equals
 * the previous stored entry's offset plus its size plus one.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Callers must opt in to the library's internal resource API to call this function, and internal
 * visibility keeps it inside this module. The map belongs to the caller and is not cleared first,
 * so entries already present under other keys survive.
 */
@InternalResourceApi
internal fun _collectCommonMainString1Resources(map: MutableMap<String, StringResource>) {
    // Each argument reads a lazy property, so one call constructs all hundred StringResource
    // objects that are not yet built, and the map holds the same instances later property reads
    // return. Map.put replaces any earlier value under the same key, so a duplicate key would keep
    // the last one. The hundred keys here are all distinct.
    map.put("activity_unlink", Res.string.activity_unlink)
    // The string key must equal the key passed to StringResource inside the matching property.
    // Otherwise a lookup by name and a property read would disagree about which text the name
    // refers to.
    map.put("activity_visibility_followers", Res.string.activity_visibility_followers)
    map.put("activity_visibility_followers_hint", Res.string.activity_visibility_followers_hint)
    map.put("activity_visibility_private", Res.string.activity_visibility_private)
    map.put("activity_visibility_private_hint", Res.string.activity_visibility_private_hint)
    map.put("activity_visibility_public", Res.string.activity_visibility_public)
    map.put("activity_visibility_public_hint", Res.string.activity_visibility_public_hint)
    // The three app_login_* values live in strings_app, a different file from the activity keys
    // above. One map still holds keys from every file, because the file path matters only inside
    // each ResourceItem.
    map.put("app_login_http", Res.string.app_login_http)
    map.put("app_login_invalid", Res.string.app_login_invalid)
    map.put("app_login_offline", Res.string.app_login_offline)
    // The appearance_* keys point into strings_more, so a key's prefix does not name its backing
    // file. A search by prefix for the file behind these keys would miss them.
    map.put("appearance_dark", Res.string.appearance_dark)
    map.put("appearance_light", Res.string.appearance_light)
    map.put("appearance_system", Res.string.appearance_system)
    // Thirteen avail_* keys follow, all backed by strings_avail. Entries are put in alphabetical
    // key order, which is not always the byte order inside the backing files.
    map.put("avail_no_club", Res.string.avail_no_club)
    map.put("avail_reason_illness", Res.string.avail_reason_illness)
    map.put("avail_reason_injury", Res.string.avail_reason_injury)
    map.put("avail_reason_other", Res.string.avail_reason_other)
    map.put("avail_reason_personal", Res.string.avail_reason_personal)
    map.put("avail_reason_travel", Res.string.avail_reason_travel)
    map.put("avail_reason_work", Res.string.avail_reason_work)
    map.put("avail_save_failed", Res.string.avail_save_failed)
    map.put("avail_status_available", Res.string.avail_status_available)
    map.put("avail_status_tentative", Res.string.avail_status_tentative)
    map.put("avail_status_unavailable", Res.string.avail_status_unavailable)
    map.put("avail_title", Res.string.avail_title)
    map.put("avail_why", Res.string.avail_why)
    // The six boatclass_* keys all read from strings_boatclass, and their stored order in that
    // file matches the order registered here.
    map.put("boatclass_by_athlete", Res.string.boatclass_by_athlete)
    map.put("boatclass_from_equipment", Res.string.boatclass_from_equipment)
    map.put("boatclass_from_logbook", Res.string.boatclass_from_logbook)
    map.put("boatclass_none", Res.string.boatclass_none)
    map.put("boatclass_save_failed", Res.string.boatclass_save_failed)
    map.put("boatclass_title", Res.string.boatclass_title)
    // The six calendar_* keys all read from strings_calendar. Their byte ranges there follow this
    // same alphabetical order.
    map.put("calendar_activity", Res.string.calendar_activity)
    map.put("calendar_empty", Res.string.calendar_empty)
    map.put("calendar_next_month", Res.string.calendar_next_month)
    map.put("calendar_planned", Res.string.calendar_planned)
    map.put("calendar_prev_month", Res.string.calendar_prev_month)
    map.put("calendar_title", Res.string.calendar_title)
    // Here charts_at_time is registered after charts_at, while the file stores charts_at_time
    // first at offset 10. Registration order never affects where bytes are read.
    map.put("charts_at", Res.string.charts_at)
    map.put("charts_at_time", Res.string.charts_at_time)
    map.put("charts_avg", Res.string.charts_avg)
    map.put("charts_max", Res.string.charts_max)
    map.put("charts_min", Res.string.charts_min)
    // Twenty coach_access_* keys follow, all backed by strings_coach_access. In that file,
    // capped_note, end_body, end_title and nomination_until are stored ahead of the shorter keys
    // they extend.
    map.put("coach_access_cap", Res.string.coach_access_cap)
    map.put("coach_access_capped_note", Res.string.coach_access_capped_note)
    map.put("coach_access_co_coach", Res.string.coach_access_co_coach)
    map.put("coach_access_crew", Res.string.coach_access_crew)
    map.put("coach_access_empty", Res.string.coach_access_empty)
    map.put("coach_access_end", Res.string.coach_access_end)
    map.put("coach_access_end_body", Res.string.coach_access_end_body)
    map.put("coach_access_end_title", Res.string.coach_access_end_title)
    map.put("coach_access_failed", Res.string.coach_access_failed)
    map.put("coach_access_group", Res.string.coach_access_group)
    map.put("coach_access_leave_hint", Res.string.coach_access_leave_hint)
    map.put("coach_access_nomination", Res.string.coach_access_nomination)
    map.put("coach_access_nomination_until", Res.string.coach_access_nomination_until)
    map.put("coach_access_one_on_one", Res.string.coach_access_one_on_one)
    map.put("coach_access_request", Res.string.coach_access_request)
    map.put("coach_access_revoke", Res.string.coach_access_revoke)
    map.put("coach_access_title", Res.string.coach_access_title)
    map.put("coach_access_uncap", Res.string.coach_access_uncap)
    map.put("coach_access_view_edit", Res.string.coach_access_view_edit)
    map.put("coach_access_view_only", Res.string.coach_access_view_only)
    // The five comments_* keys read from strings_comments, laid out in this same order.
    map.put("comments_add_placeholder", Res.string.comments_add_placeholder)
    map.put("comments_athlete", Res.string.comments_athlete)
    map.put("comments_empty", Res.string.comments_empty)
    map.put("comments_send", Res.string.comments_send)
    map.put("comments_title", Res.string.comments_title)
    // Twenty common_* keys follow, all in strings_common. They carry the shared labels and error
    // texts, so changing one of these entries affects every screen that uses it.
    map.put("common_back", Res.string.common_back)
    map.put("common_cancel", Res.string.common_cancel)
    map.put("common_delete", Res.string.common_delete)
    map.put("common_done", Res.string.common_done)
    map.put("common_error_decode", Res.string.common_error_decode)
    map.put("common_error_http", Res.string.common_error_http)
    map.put("common_error_offline", Res.string.common_error_offline)
    map.put("common_error_save", Res.string.common_error_save)
    map.put("common_error_unknown", Res.string.common_error_unknown)
    map.put("common_loading", Res.string.common_loading)
    map.put("common_no_data", Res.string.common_no_data)
    map.put("common_not_set", Res.string.common_not_set)
    map.put("common_pull_to_refresh", Res.string.common_pull_to_refresh)
    map.put("common_retry", Res.string.common_retry)
    map.put("common_save", Res.string.common_save)
    map.put("common_saving", Res.string.common_saving)
    map.put("common_self_planned", Res.string.common_self_planned)
    map.put("common_skip", Res.string.common_skip)
    map.put("common_stale", Res.string.common_stale)
    map.put("common_workout", Res.string.common_workout)
    // The twelve cond_* keys read from strings_conditions. Their German and default layouts match
    // exactly through cond_feels_like and diverge from cond_flood_hw1 on.
    map.put("cond_cloud_cover", Res.string.cond_cloud_cover)
    map.put("cond_feels_like", Res.string.cond_feels_like)
    map.put("cond_flood_hw1", Res.string.cond_flood_hw1)
    map.put("cond_flood_hw2", Res.string.cond_flood_hw2)
    map.put("cond_flood_normal", Res.string.cond_flood_normal)
    map.put("cond_gusts", Res.string.cond_gusts)
    map.put("cond_humidity", Res.string.cond_humidity)
    map.put("cond_precipitation", Res.string.cond_precipitation)
    map.put("cond_title", Res.string.cond_title)
    map.put("cond_trend_falling", Res.string.cond_trend_falling)
    map.put("cond_trend_rising", Res.string.cond_trend_rising)
    // This is the last registration. A new string needs both a property below and a put here;
    // without the put, direct property reads still work but name-based lookups through the map
    // will not find it.
    map.put("cond_trend_steady", Res.string.cond_trend_steady)
}

/**
 * Each ResourceItem carries a qualifier set, a file path, a byte offset and a byte length. The
 * German item is chosen when the language matches, and the empty-qualifier item is the fallback.
 * Here the German text is 51 bytes at 3089 and the default is 31 bytes at 2937, both in
 * strings_activity rather than strings_activity_edit.
 */
public val Res.string.activity_unlink: StringResource by lazy {
      // The id is the key prefixed with "string:", and the second argument is the bare key. Both
      // must agree with the property name and the map key, because callers holding only the name
      // resolve through that map.
      StringResource("string:activity_unlink", "activity_unlink", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_activity.commonMain.cvr", 3089, 51),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_activity.commonMain.cvr", 2937, 31)
      ))
    }

/**
 * German followers_hint occupies bytes 746..811, and one byte separates it from the next entry, so
 * followers starts at 813 and its 49 bytes end at 861.
 */
public val Res.string.activity_visibility_followers: StringResource by lazy {
      // In strings_activity_edit every _hint entry is stored just before its base entry, the
      // reverse of the property order here. Offsets, not declaration order, decide which text is
      // read.
      StringResource("string:activity_visibility_followers", "activity_visibility_followers", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_activity_edit.commonMain.cvr", 813, 49),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_activity_edit.commonMain.cvr", 753, 49)
      ))
    }

/**
 * The next offsets follow from this entry: 746 + 66 + 1 = 813 gives the German followers offset,
 * and 682 + 70 + 1 = 753 the default one. A wrong size here would cut the text short or run into
 * the neighbouring entry.
 */
public val Res.string.activity_visibility_followers_hint: StringResource by lazy {
      StringResource("string:activity_visibility_followers_hint", "activity_visibility_followers_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_activity_edit.commonMain.cvr", 746, 66),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_activity_edit.commonMain.cvr", 682, 70)
      ))
    }

/**
 * German 936 = 863 + 72 + 1 places this entry right after private_hint. Changing the length of any
 * earlier entry shifts every later offset in the file, so these numbers must change together with
 * the file.
 */
public val Res.string.activity_visibility_private: StringResource by lazy {
      StringResource("string:activity_visibility_private", "activity_visibility_private", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_activity_edit.commonMain.cvr", 936, 43),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_activity_edit.commonMain.cvr", 872, 47)
      ))
    }

/**
 * The German item is 72 bytes and the default 68, so each variant must carry its own size and
 * cannot copy the other's.
 */
public val Res.string.activity_visibility_private_hint: StringResource by lazy {
      StringResource("string:activity_visibility_private_hint", "activity_visibility_private_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_activity_edit.commonMain.cvr", 863, 72),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_activity_edit.commonMain.cvr", 803, 68)
      ))
    }

/**
 * Public is the highest activity_edit range here: German 1048 = 980 + 67 + 1 and default 988 = 920
 * + 67 + 1. Its sizes, 50 and 42, are independent of each other.
 */
public val Res.string.activity_visibility_public: StringResource by lazy {
      StringResource("string:activity_visibility_public", "activity_visibility_public", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_activity_edit.commonMain.cvr", 1048, 50),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_activity_edit.commonMain.cvr", 988, 42)
      ))
    }

/**
 * Both variants are 67 bytes, yet their offsets of 980 and 920 still differ by the 60 bytes
 * accumulated from earlier entries.
 */
public val Res.string.activity_visibility_public_hint: StringResource by lazy {
      StringResource("string:activity_visibility_public_hint", "activity_visibility_public_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_activity_edit.commonMain.cvr", 980, 67),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_activity_edit.commonMain.cvr", 920, 67)
      ))
    }

/**
 * This entry opens both strings_app variants at offset 10. Its German length of 70 against the
 * default 54 moves the next German entry to 81 and the next default entry to 65.
 */
public val Res.string.app_login_http: StringResource by lazy {
      StringResource("string:app_login_http", "app_login_http", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_app.commonMain.cvr", 10, 70),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_app.commonMain.cvr", 10, 54)
      ))
    }

/**
 * The sums 81 + 85 + 1 = 167 and 65 + 61 + 1 = 127 give where app_login_offline begins in each
 * variant.
 */
public val Res.string.app_login_invalid: StringResource by lazy {
      StringResource("string:app_login_invalid", "app_login_invalid", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_app.commonMain.cvr", 81, 85),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_app.commonMain.cvr", 65, 61)
      ))
    }

/**
 * The default item, at 93 bytes, is longer than the German 89, so neither language is consistently
 * the longer one and no size can be inferred from the other.
 */
public val Res.string.app_login_offline: StringResource by lazy {
      StringResource("string:app_login_offline", "app_login_offline", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_app.commonMain.cvr", 167, 89),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_app.commonMain.cvr", 127, 93)
      ))
    }

/**
 * Both variants use offset 10 and size 31. The numbers can match because each language's file is
 * laid out on its own; they do not share bytes, since the paths differ.
 */
public val Res.string.appearance_dark: StringResource by lazy {
      StringResource("string:appearance_dark", "appearance_dark", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_more.commonMain.cvr", 10, 31),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_more.commonMain.cvr", 10, 31)
      ))
    }

/**
 * In both variants 42 = 10 + 31 + 1, and the 32-byte length also matches, so the two strings_more
 * layouts stay aligned up to here.
 */
public val Res.string.appearance_light: StringResource by lazy {
      StringResource("string:appearance_light", "appearance_light", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_more.commonMain.cvr", 42, 32),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_more.commonMain.cvr", 42, 32)
      ))
    }

/**
 * This entry breaks the alignment: both start at 75 = 42 + 32 + 1, but the German item is 49 bytes
 * and the default 45.
 */
public val Res.string.appearance_system: StringResource by lazy {
      StringResource("string:appearance_system", "appearance_system", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_more.commonMain.cvr", 75, 49),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_more.commonMain.cvr", 75, 45)
      ))
    }

/**
 * This entry starts strings_avail at offset 10. The German 145 bytes against the default 125 open
 * a 20-byte gap that later avail offsets inherit until other sizes change it.
 */
public val Res.string.avail_no_club: StringResource by lazy {
      StringResource("string:avail_no_club", "avail_no_club", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_avail.commonMain.cvr", 10, 145),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_avail.commonMain.cvr", 10, 125)
      ))
    }

/**
 * German 156 and default 136 keep the 20-byte gap. Illness is 40 bytes in both variants, so injury
 * starts at 197 and 177.
 */
public val Res.string.avail_reason_illness: StringResource by lazy {
      StringResource("string:avail_reason_illness", "avail_reason_illness", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_avail.commonMain.cvr", 156, 40),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_avail.commonMain.cvr", 136, 40)
      ))
    }

/**
 * The German 43 bytes against the default 35 widen the gap to 28, so avail_reason_other begins at
 * 241 and 213.
 */
public val Res.string.avail_reason_injury: StringResource by lazy {
      StringResource("string:avail_reason_injury", "avail_reason_injury", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_avail.commonMain.cvr", 197, 43),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_avail.commonMain.cvr", 177, 35)
      ))
    }

/**
 * The sums 241 + 38 + 1 = 280 and 213 + 34 + 1 = 248 give the offsets of avail_reason_personal.
 * The six reason entries are stored in the same alphabetical order the properties use.
 */
public val Res.string.avail_reason_other: StringResource by lazy {
      StringResource("string:avail_reason_other", "avail_reason_other", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_avail.commonMain.cvr", 241, 38),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_avail.commonMain.cvr", 213, 34)
      ))
    }

/**
 * Personal runs 45 bytes in German and 41 in the default, so avail_reason_travel starts at 326 and
 * 290.
 */
public val Res.string.avail_reason_personal: StringResource by lazy {
      StringResource("string:avail_reason_personal", "avail_reason_personal", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_avail.commonMain.cvr", 280, 45),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_avail.commonMain.cvr", 248, 41)
      ))
    }

/**
 * Travel is 35 bytes in both variants, so avail_reason_work starts at 362 and 326. The default
 * work offset equals the German travel offset only because the sums coincide; the two files are
 * separate.
 */
public val Res.string.avail_reason_travel: StringResource by lazy {
      StringResource("string:avail_reason_travel", "avail_reason_travel", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_avail.commonMain.cvr", 326, 35),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_avail.commonMain.cvr", 290, 35)
      ))
    }

/**
 * Work is 33 bytes in both variants, and avail_save_failed follows at 396 = 362 + 33 + 1 and 360 =
 * 326 + 33 + 1.
 */
public val Res.string.avail_reason_work: StringResource by lazy {
      StringResource("string:avail_reason_work", "avail_reason_work", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_avail.commonMain.cvr", 362, 33),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_avail.commonMain.cvr", 326, 33)
      ))
    }

/**
 * The German 113 bytes against the default 89 is the widest size difference in strings_avail,
 * pushing the German status entries 60 bytes ahead of the default ones (510 vs 450).
 */
public val Res.string.avail_save_failed: StringResource by lazy {
      StringResource("string:avail_save_failed", "avail_save_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_avail.commonMain.cvr", 396, 113),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_avail.commonMain.cvr", 360, 89)
      ))
    }

/**
 * With 46 and 42 bytes, avail_status_tentative starts at 557 and 493.
 */
public val Res.string.avail_status_available: StringResource by lazy {
      StringResource("string:avail_status_available", "avail_status_available", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_avail.commonMain.cvr", 510, 46),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_avail.commonMain.cvr", 450, 42)
      ))
    }

/**
 * Tentative has the same sizes as available, so avail_status_unavailable starts at 604 and 536.
 */
public val Res.string.avail_status_tentative: StringResource by lazy {
      StringResource("string:avail_status_tentative", "avail_status_tentative", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_avail.commonMain.cvr", 557, 46),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_avail.commonMain.cvr", 493, 42)
      ))
    }

/**
 * Unavailable is 56 bytes in German and 48 in the default, so avail_title starts at 661 and 585.
 */
public val Res.string.avail_status_unavailable: StringResource by lazy {
      StringResource("string:avail_status_unavailable", "avail_status_unavailable", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_avail.commonMain.cvr", 604, 56),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_avail.commonMain.cvr", 536, 48)
      ))
    }

/**
 * The sums 661 + 39 + 1 = 701 and 585 + 35 + 1 = 621 give the offsets of avail_why.
 */
public val Res.string.avail_title: StringResource by lazy {
      StringResource("string:avail_title", "avail_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_avail.commonMain.cvr", 661, 39),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_avail.commonMain.cvr", 585, 35)
      ))
    }

/**
 * This is the highest strings_avail range used here: the German text ends at byte 741 and the
 * default at byte 657.
 */
public val Res.string.avail_why: StringResource by lazy {
      StringResource("string:avail_why", "avail_why", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_avail.commonMain.cvr", 701, 41),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_avail.commonMain.cvr", 621, 37)
      ))
    }

/**
 * This entry starts strings_boatclass at 10 with 112 German and 80 default bytes, so the next
 * entries begin at 123 and 91.
 */
public val Res.string.boatclass_by_athlete: StringResource by lazy {
      StringResource("string:boatclass_by_athlete", "boatclass_by_athlete", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_boatclass.commonMain.cvr", 10, 112),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_boatclass.commonMain.cvr", 10, 80)
      ))
    }

/**
 * At 180 and 136 bytes these are the longest boatclass items, placing boatclass_from_logbook at
 * 304 and 228.
 */
public val Res.string.boatclass_from_equipment: StringResource by lazy {
      StringResource("string:boatclass_from_equipment", "boatclass_from_equipment", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_boatclass.commonMain.cvr", 123, 180),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_boatclass.commonMain.cvr", 91, 136)
      ))
    }

/**
 * The items are 150 and 114 bytes, so boatclass_none starts at 304 + 150 + 1 = 455 and 228 + 114 +
 * 1 = 343.
 */
public val Res.string.boatclass_from_logbook: StringResource by lazy {
      StringResource("string:boatclass_from_logbook", "boatclass_from_logbook", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_boatclass.commonMain.cvr", 304, 150),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_boatclass.commonMain.cvr", 228, 114)
      ))
    }

/**
 * The items are 170 and 146 bytes, so boatclass_save_failed begins at 626 and 490.
 */
public val Res.string.boatclass_none: StringResource by lazy {
      StringResource("string:boatclass_none", "boatclass_none", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_boatclass.commonMain.cvr", 455, 170),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_boatclass.commonMain.cvr", 343, 146)
      ))
    }

/**
 * At 93 and 77 bytes, boatclass_title follows at 720 and 568.
 */
public val Res.string.boatclass_save_failed: StringResource by lazy {
      StringResource("string:boatclass_save_failed", "boatclass_save_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_boatclass.commonMain.cvr", 626, 93),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_boatclass.commonMain.cvr", 490, 77)
      ))
    }

/**
 * Both variants are 39 bytes: the German text spans 720..758 and the default 568..606, the highest
 * ranges in this file used here.
 */
public val Res.string.boatclass_title: StringResource by lazy {
      StringResource("string:boatclass_title", "boatclass_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_boatclass.commonMain.cvr", 720, 39),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_boatclass.commonMain.cvr", 568, 39)
      ))
    }

/**
 * This entry starts strings_calendar at 10 with 41 German and 37 default bytes, so calendar_empty
 * starts at 52 and 48.
 */
public val Res.string.calendar_activity: StringResource by lazy {
      StringResource("string:calendar_activity", "calendar_activity", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_calendar.commonMain.cvr", 10, 41),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_calendar.commonMain.cvr", 10, 37)
      ))
    }

/**
 * Empty is 82 and 74 bytes, which puts calendar_next_month at 135 and 123.
 */
public val Res.string.calendar_empty: StringResource by lazy {
      StringResource("string:calendar_empty", "calendar_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_calendar.commonMain.cvr", 52, 82),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_calendar.commonMain.cvr", 48, 74)
      ))
    }

/**
 * With 47 and 43 bytes, calendar_planned begins at 183 and 167, keeping this file in alphabetical
 * order.
 */
public val Res.string.calendar_next_month: StringResource by lazy {
      StringResource("string:calendar_next_month", "calendar_next_month", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_calendar.commonMain.cvr", 135, 47),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_calendar.commonMain.cvr", 123, 43)
      ))
    }

/**
 * Planned is 36 bytes in both variants, so calendar_prev_month lands at 220 and 204.
 */
public val Res.string.calendar_planned: StringResource by lazy {
      StringResource("string:calendar_planned", "calendar_planned", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_calendar.commonMain.cvr", 183, 36),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_calendar.commonMain.cvr", 167, 36)
      ))
    }

/**
 * Prev_month is 47 bytes in both, so the 16-byte offset difference carries on to calendar_title at
 * 268 and 252.
 */
public val Res.string.calendar_prev_month: StringResource by lazy {
      StringResource("string:calendar_prev_month", "calendar_prev_month", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_calendar.commonMain.cvr", 220, 47),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_calendar.commonMain.cvr", 204, 47)
      ))
    }

/**
 * Both variants are 34 bytes: the German text covers 268..301 and the default 252..285.
 */
public val Res.string.calendar_title: StringResource by lazy {
      StringResource("string:calendar_title", "calendar_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_calendar.commonMain.cvr", 268, 34),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_calendar.commonMain.cvr", 252, 34)
      ))
    }

/**
 * This entry starts at 45, not 10, because charts_at_time is stored first: 10 + 34 + 1 = 45 in
 * both variants.
 */
public val Res.string.charts_at: StringResource by lazy {
      StringResource("string:charts_at", "charts_at", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_charts.commonMain.cvr", 45, 29),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_charts.commonMain.cvr", 45, 29)
      ))
    }

/**
 * It occupies bytes 10..43 in both variants even though it is declared after charts_at; the
 * offsets record the file's order, not this one.
 */
public val Res.string.charts_at_time: StringResource by lazy {
      StringResource("string:charts_at_time", "charts_at_time", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_charts.commonMain.cvr", 10, 34),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_charts.commonMain.cvr", 10, 34)
      ))
    }

/**
 * Both variants start at 75 = 45 + 29 + 1, but the sizes of 34 and 38 are where the two charts
 * layouts first diverge.
 */
public val Res.string.charts_avg: StringResource by lazy {
      StringResource("string:charts_avg", "charts_avg", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_charts.commonMain.cvr", 75, 34),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_charts.commonMain.cvr", 75, 38)
      ))
    }

/**
 * German 110 = 75 + 34 + 1 and default 114 = 75 + 38 + 1, while the size is 38 in both.
 */
public val Res.string.charts_max: StringResource by lazy {
      StringResource("string:charts_max", "charts_max", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_charts.commonMain.cvr", 110, 38),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_charts.commonMain.cvr", 114, 38)
      ))
    }

/**
 * The offsets 149 and 153 carry the 4-byte difference from charts_avg, and each item is 30 bytes.
 */
public val Res.string.charts_min: StringResource by lazy {
      StringResource("string:charts_min", "charts_min", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_charts.commonMain.cvr", 149, 30),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_charts.commonMain.cvr", 153, 30)
      ))
    }

/**
 * This entry starts at 155 = 10 + 144 + 1 because coach_access_capped_note is stored first; the
 * default is 131 = 10 + 120 + 1.
 */
public val Res.string.coach_access_cap: StringResource by lazy {
      StringResource("string:coach_access_cap", "coach_access_cap", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 155, 56),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 131, 48)
      ))
    }

/**
 * This is the first stored entry in both coach_access variants, at offset 10, with 144 German and
 * 120 default bytes.
 */
public val Res.string.coach_access_capped_note: StringResource by lazy {
      StringResource("string:coach_access_capped_note", "coach_access_capped_note", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 10, 144),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 10, 120)
      ))
    }

/**
 * It follows coach_access_cap (56 and 48 bytes) at 155 + 56 + 1 = 212 and 131 + 48 + 1 = 180.
 */
public val Res.string.coach_access_co_coach: StringResource by lazy {
      StringResource("string:coach_access_co_coach", "coach_access_co_coach", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 212, 65),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 180, 57)
      ))
    }

/**
 * Crew begins at 212 + 65 + 1 = 278 and 180 + 57 + 1 = 238.
 */
public val Res.string.coach_access_crew: StringResource by lazy {
      StringResource("string:coach_access_crew", "coach_access_crew", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 278, 45),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 238, 37)
      ))
    }

/**
 * At 324 and 276, the next stored entry after this one is coach_access_end_body, not
 * coach_access_end.
 */
public val Res.string.coach_access_empty: StringResource by lazy {
      StringResource("string:coach_access_empty", "coach_access_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 324, 74),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 276, 62)
      ))
    }

/**
 * This entry is stored after end_body and end_title: German 545 + 62 + 1 = 608 and default 481 +
 * 54 + 1 = 536.
 */
public val Res.string.coach_access_end: StringResource by lazy {
      StringResource("string:coach_access_end", "coach_access_end", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 608, 36),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 536, 28)
      ))
    }

/**
 * It begins at 324 + 74 + 1 = 399 and 276 + 62 + 1 = 339, directly after coach_access_empty, and
 * runs 145 and 141 bytes.
 */
public val Res.string.coach_access_end_body: StringResource by lazy {
      StringResource("string:coach_access_end_body", "coach_access_end_body", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 399, 145),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 339, 141)
      ))
    }

/**
 * The offsets 545 = 399 + 145 + 1 and 481 = 339 + 141 + 1 place it between end_body and end.
 */
public val Res.string.coach_access_end_title: StringResource by lazy {
      StringResource("string:coach_access_end_title", "coach_access_end_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 545, 62),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 481, 54)
      ))
    }

/**
 * It follows coach_access_end at 608 + 36 + 1 = 645 and 536 + 28 + 1 = 565.
 */
public val Res.string.coach_access_failed: StringResource by lazy {
      StringResource("string:coach_access_failed", "coach_access_failed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 645, 67),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 565, 63)
      ))
    }

/**
 * Group is 42 bytes in both variants, at 713 and 629.
 */
public val Res.string.coach_access_group: StringResource by lazy {
      StringResource("string:coach_access_group", "coach_access_group", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 713, 42),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 629, 42)
      ))
    }

/**
 * At 115 and 95 bytes, the next stored entry is coach_access_nomination_until at 872 and 768,
 * ahead of coach_access_nomination.
 */
public val Res.string.coach_access_leave_hint: StringResource by lazy {
      StringResource("string:coach_access_leave_hint", "coach_access_leave_hint", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 756, 115),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 672, 95)
      ))
    }

/**
 * It starts at 872 + 73 + 1 = 946 and 768 + 77 + 1 = 846 because the _until entry precedes it in
 * the file.
 */
public val Res.string.coach_access_nomination: StringResource by lazy {
      StringResource("string:coach_access_nomination", "coach_access_nomination", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 946, 55),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 846, 55)
      ))
    }

/**
 * This German item (73 bytes) is shorter than the default (77), even though most German
 * coach_access items are longer.
 */
public val Res.string.coach_access_nomination_until: StringResource by lazy {
      StringResource("string:coach_access_nomination_until", "coach_access_nomination_until", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 872, 73),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 768, 77)
      ))
    }

/**
 * One_on_one follows nomination (55 bytes in both) at 1002 and 902.
 */
public val Res.string.coach_access_one_on_one: StringResource by lazy {
      StringResource("string:coach_access_one_on_one", "coach_access_one_on_one", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 1002, 47),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 902, 47)
      ))
    }

/**
 * Request starts at 1050 = 1002 + 47 + 1 and 950 = 902 + 47 + 1.
 */
public val Res.string.coach_access_request: StringResource by lazy {
      StringResource("string:coach_access_request", "coach_access_request", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 1050, 52),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 950, 52)
      ))
    }

/**
 * Revoke starts at 1103 and 1003, with lengths of 43 and 35 bytes.
 */
public val Res.string.coach_access_revoke: StringResource by lazy {
      StringResource("string:coach_access_revoke", "coach_access_revoke", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 1103, 43),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 1003, 35)
      ))
    }

/**
 * Title is 54 bytes in both variants, at 1147 and 1039.
 */
public val Res.string.coach_access_title: StringResource by lazy {
      StringResource("string:coach_access_title", "coach_access_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 1147, 54),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 1039, 54)
      ))
    }

/**
 * Uncap starts at 1202 and 1094, running 58 and 46 bytes.
 */
public val Res.string.coach_access_uncap: StringResource by lazy {
      StringResource("string:coach_access_uncap", "coach_access_uncap", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 1202, 58),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 1094, 46)
      ))
    }

/**
 * View_edit starts at 1261 and 1141, with lengths of 62 and 50.
 */
public val Res.string.coach_access_view_edit: StringResource by lazy {
      StringResource("string:coach_access_view_edit", "coach_access_view_edit", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 1261, 62),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 1141, 50)
      ))
    }

/**
 * This is the highest coach_access range used here: German 1324..1369 and default 1192..1233.
 */
public val Res.string.coach_access_view_only: StringResource by lazy {
      StringResource("string:coach_access_view_only", "coach_access_view_only", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_coach_access.commonMain.cvr", 1324, 46),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_coach_access.commonMain.cvr", 1192, 42)
      ))
    }

/**
 * This entry starts strings_comments at 10 with 60 German and 52 default bytes, so
 * comments_athlete begins at 71 and 63.
 */
public val Res.string.comments_add_placeholder: StringResource by lazy {
      StringResource("string:comments_add_placeholder", "comments_add_placeholder", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_comments.commonMain.cvr", 10, 60),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_comments.commonMain.cvr", 10, 52)
      ))
    }

/**
 * Here the German item (32 bytes) is shorter than the default (36), which narrows the offset gap
 * for comments_empty to 104 vs 100.
 */
public val Res.string.comments_athlete: StringResource by lazy {
      StringResource("string:comments_athlete", "comments_athlete", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_comments.commonMain.cvr", 71, 32),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_comments.commonMain.cvr", 63, 36)
      ))
    }

/**
 * Empty is 74 and 62 bytes, so comments_send starts at 179 and 163.
 */
public val Res.string.comments_empty: StringResource by lazy {
      StringResource("string:comments_empty", "comments_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_comments.commonMain.cvr", 104, 74),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_comments.commonMain.cvr", 100, 62)
      ))
    }

/**
 * Send is 29 bytes in both variants, so comments_title begins at 209 and 193.
 */
public val Res.string.comments_send: StringResource by lazy {
      StringResource("string:comments_send", "comments_send", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_comments.commonMain.cvr", 179, 29),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_comments.commonMain.cvr", 163, 29)
      ))
    }

/**
 * The German text spans 209..246 and the default 193..226, the highest comments ranges used here.
 */
public val Res.string.comments_title: StringResource by lazy {
      StringResource("string:comments_title", "comments_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_comments.commonMain.cvr", 209, 38),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_comments.commonMain.cvr", 193, 34)
      ))
    }

/**
 * This entry starts strings_common at 10 with 31 and 27 bytes, so common_cancel begins at 42 and
 * 38.
 */
public val Res.string.common_back: StringResource by lazy {
      StringResource("string:common_back", "common_back", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 10, 31),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 10, 27)
      ))
    }

/**
 * Cancel starts at 42 and 38 and is 33 and 29 bytes, so common_delete begins at 76 and 68.
 */
public val Res.string.common_cancel: StringResource by lazy {
      StringResource("string:common_cancel", "common_cancel", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 42, 33),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 38, 29)
      ))
    }

/**
 * Delete starts at 76 + 33 + 1 = 110 and 68 + 29 + 1 = 98 is where common_done begins.
 */
public val Res.string.common_delete: StringResource by lazy {
      StringResource("string:common_delete", "common_delete", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 76, 33),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 68, 29)
      ))
    }

/**
 * Done is 27 bytes in both variants, so common_error_decode begins at 138 and 126.
 */
public val Res.string.common_done: StringResource by lazy {
      StringResource("string:common_done", "common_done", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 110, 27),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 98, 27)
      ))
    }

/**
 * At 135 and 119 bytes this is the longest common item; common_error_http follows at 274 and 246.
 */
public val Res.string.common_error_decode: StringResource by lazy {
      StringResource("string:common_error_decode", "common_error_decode", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 138, 135),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 126, 119)
      ))
    }

/**
 * Error_http runs 73 and 61 bytes, which puts common_error_offline at 348 and 308.
 */
public val Res.string.common_error_http: StringResource by lazy {
      StringResource("string:common_error_http", "common_error_http", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 274, 73),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 246, 61)
      ))
    }

/**
 * Here the German item (60 bytes) is shorter than the default (64), so common_error_save starts at
 * 409 and 373.
 */
public val Res.string.common_error_offline: StringResource by lazy {
      StringResource("string:common_error_offline", "common_error_offline", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 348, 60),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 308, 64)
      ))
    }

/**
 * At 89 and 61 bytes, this entry pushes common_error_unknown to 499 and 435.
 */
public val Res.string.common_error_save: StringResource by lazy {
      StringResource("string:common_error_save", "common_error_save", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 409, 89),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 373, 61)
      ))
    }

/**
 * Error_unknown is 68 and 64 bytes, so common_loading begins at 568 and 500.
 */
public val Res.string.common_error_unknown: StringResource by lazy {
      StringResource("string:common_error_unknown", "common_error_unknown", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 499, 68),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 435, 64)
      ))
    }

/**
 * Here the German item (34) is shorter than the default (38), and common_no_data follows at 603
 * and 539.
 */
public val Res.string.common_loading: StringResource by lazy {
      StringResource("string:common_loading", "common_loading", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 568, 34),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 500, 38)
      ))
    }

/**
 * No_data is 38 and 34 bytes, so common_not_set begins at 642 and 574.
 */
public val Res.string.common_no_data: StringResource by lazy {
      StringResource("string:common_no_data", "common_no_data", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 603, 38),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 539, 34)
      ))
    }

/**
 * Not_set is 46 and 34 bytes, which places common_pull_to_refresh at 689 and 609.
 */
public val Res.string.common_not_set: StringResource by lazy {
      StringResource("string:common_not_set", "common_not_set", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 642, 46),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 574, 34)
      ))
    }

/**
 * At 78 and 58 bytes, this entry puts common_retry at 768 and 668.
 */
public val Res.string.common_pull_to_refresh: StringResource by lazy {
      StringResource("string:common_pull_to_refresh", "common_pull_to_refresh", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 689, 78),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 609, 58)
      ))
    }

/**
 * Retry is 44 and 28 bytes, so common_save begins at 813 and 697.
 */
public val Res.string.common_retry: StringResource by lazy {
      StringResource("string:common_retry", "common_retry", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 768, 44),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 668, 28)
      ))
    }

/**
 * Save is 31 and 27 bytes, so common_saving begins at 845 and 725.
 */
public val Res.string.common_save: StringResource by lazy {
      StringResource("string:common_save", "common_save", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 813, 31),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 697, 27)
      ))
    }

/**
 * Saving is 37 and 33 bytes, so common_self_planned begins at 883 and 759.
 */
public val Res.string.common_saving: StringResource by lazy {
      StringResource("string:common_saving", "common_saving", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 845, 37),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 725, 33)
      ))
    }

/**
 * Self_planned is 47 and 43 bytes, so common_skip begins at 931 and 803.
 */
public val Res.string.common_self_planned: StringResource by lazy {
      StringResource("string:common_self_planned", "common_self_planned", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 883, 47),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 759, 43)
      ))
    }

/**
 * Skip is 39 and 27 bytes, so common_stale begins at 971 and 831.
 */
public val Res.string.common_skip: StringResource by lazy {
      StringResource("string:common_skip", "common_skip", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 931, 39),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 803, 27)
      ))
    }

/**
 * Stale is 52 bytes in both variants, so common_workout starts at 1024 and 884.
 */
public val Res.string.common_stale: StringResource by lazy {
      StringResource("string:common_stale", "common_stale", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 971, 52),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 831, 52)
      ))
    }

/**
 * This is the highest strings_common range used here: German 1024..1057 and default 884..917, with
 * the German layout 140 bytes ahead by the end.
 */
public val Res.string.common_workout: StringResource by lazy {
      StringResource("string:common_workout", "common_workout", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_common.commonMain.cvr", 1024, 34),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_common.commonMain.cvr", 884, 34)
      ))
    }

/**
 * This entry starts strings_conditions at 10 with 40 bytes in both variants, so cond_feels_like
 * starts at 51 in each.
 */
public val Res.string.cond_cloud_cover: StringResource by lazy {
      StringResource("string:cond_cloud_cover", "cond_cloud_cover", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_conditions.commonMain.cvr", 10, 40),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_conditions.commonMain.cvr", 10, 40)
      ))
    }

/**
 * Feels_like is 43 bytes in both variants, which keeps the offsets equal: cond_flood_hw1 starts at
 * 95 in each.
 */
public val Res.string.cond_feels_like: StringResource by lazy {
      StringResource("string:cond_feels_like", "cond_feels_like", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_conditions.commonMain.cvr", 51, 43),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_conditions.commonMain.cvr", 51, 43)
      ))
    }

/**
 * German 54 against default 46 bytes is where the conditions layouts split: cond_flood_hw2 begins
 * at 150 and 142.
 */
public val Res.string.cond_flood_hw1: StringResource by lazy {
      StringResource("string:cond_flood_hw1", "cond_flood_hw1", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_conditions.commonMain.cvr", 95, 54),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_conditions.commonMain.cvr", 95, 46)
      ))
    }

/**
 * Hw2 is 54 and 50 bytes, so cond_flood_normal begins at 205 and 193.
 */
public val Res.string.cond_flood_hw2: StringResource by lazy {
      StringResource("string:cond_flood_hw2", "cond_flood_hw2", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_conditions.commonMain.cvr", 150, 54),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_conditions.commonMain.cvr", 142, 50)
      ))
    }

/**
 * Flood_normal is 33 bytes in both variants, so cond_gusts begins at 239 and 227.
 */
public val Res.string.cond_flood_normal: StringResource by lazy {
      StringResource("string:cond_flood_normal", "cond_flood_normal", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_conditions.commonMain.cvr", 205, 33),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_conditions.commonMain.cvr", 193, 33)
      ))
    }

/**
 * Gusts is 26 bytes in both variants, so cond_humidity starts at 266 and 254.
 */
public val Res.string.cond_gusts: StringResource by lazy {
      StringResource("string:cond_gusts", "cond_gusts", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_conditions.commonMain.cvr", 239, 26),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_conditions.commonMain.cvr", 227, 26)
      ))
    }

/**
 * Humidity is 37 and 33 bytes, so cond_precipitation begins at 304 and 288.
 */
public val Res.string.cond_humidity: StringResource by lazy {
      StringResource("string:cond_humidity", "cond_humidity", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_conditions.commonMain.cvr", 266, 37),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_conditions.commonMain.cvr", 254, 33)
      ))
    }

/**
 * Here the German item (42) is shorter than the default (46), so cond_title begins at 347 and 335.
 */
public val Res.string.cond_precipitation: StringResource by lazy {
      StringResource("string:cond_precipitation", "cond_precipitation", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_conditions.commonMain.cvr", 304, 42),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_conditions.commonMain.cvr", 288, 46)
      ))
    }

/**
 * Title is 34 bytes in both variants, so cond_trend_falling starts at 382 and 370.
 */
public val Res.string.cond_title: StringResource by lazy {
      StringResource("string:cond_title", "cond_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_conditions.commonMain.cvr", 347, 34),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_conditions.commonMain.cvr", 335, 34)
      ))
    }

/**
 * Trend_falling is 38 bytes in both variants, so cond_trend_rising starts at 421 and 409.
 */
public val Res.string.cond_trend_falling: StringResource by lazy {
      StringResource("string:cond_trend_falling", "cond_trend_falling", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_conditions.commonMain.cvr", 382, 38),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_conditions.commonMain.cvr", 370, 38)
      ))
    }

/**
 * Trend_rising is 37 and 33 bytes, so cond_trend_steady begins at 459 and 443.
 */
public val Res.string.cond_trend_rising: StringResource by lazy {
      StringResource("string:cond_trend_rising", "cond_trend_rising", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_conditions.commonMain.cvr", 421, 37),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_conditions.commonMain.cvr", 409, 33)
      ))
    }

/**
 * This is the last property: the German text spans 459..503 and the default 443..475, with 45 and
 * 33 bytes.
 */
public val Res.string.cond_trend_steady: StringResource by lazy {
      StringResource("string:cond_trend_steady", "cond_trend_steady", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "composeResources/app.caltetor.athlete.resources/values-de/strings_conditions.commonMain.cvr", 459, 45),
          ResourceItem(setOf(), "composeResources/app.caltetor.athlete.resources/values/strings_conditions.commonMain.cvr", 443, 33)
      ))
    }
