/*
 * Declares lazily built StringResource handles for UI text and gathers them into a key-to-resource
 * map. Each handle pairs two ResourceItems. One carries the "de" language qualifier and reads from
 * a values-de .cvr file. The other has no qualifier and reads from the same file name under
 * values. The Compose resources runtime picks the item that matches the current environment, falls
 * back to the unqualified one, and reads the text from the byte range given by that item's offset
 * and size. The collector at the end reads every property, which forces each lazy initializer to
 * run, and stores each result under its bare key.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared prefix for every path below. A full path is this prefix plus a values or values-de folder
 * and a .cvr file name, for example
 * composeResources/app.caltetor.athlete.resources/values-de/strings_more.commonMain.cvr. It is
 * private, so only this file builds paths from it, and changing it moves every ResourceItem here
 * at once.
 */
private const val MD: String = "composeResources/app.caltetor.athlete.resources/"
/**
 * lazy builds this StringResource on first read and returns the same object afterwards. With no
 * mode argument, Kotlin's lazy is synchronized, so concurrent first reads still build it once. The
 * German entry spans 47 bytes from offset 1543 and ends before 1590. The default entry also spans
 * 47 bytes, from 1467.
 */
internal val Res.string.more_section_indoor: StringResource by lazy {
      // The first argument is the bare key prefixed with string:, the second is the bare key
      // itself, and the collector below puts this resource under that same bare text.
      StringResource("string:more_section_indoor", "more_section_indoor", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1543, 47),
          ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1467, 47)
      ))
    }

/**
 * Offsets run on within a file. This German entry starts at 1591, one past the indoor entry's end
 * (1543 + 47 = 1590), and the default starts at 1515, one past 1467 + 47. Changing an entry's
 * length in a .cvr file shifts every later offset in that file, so these numbers must keep
 * matching the file's bytes.
 */
internal val Res.string.more_section_racing: StringResource by lazy {
      StringResource("string:more_section_racing", "more_section_racing", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1591, 39),
          ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1515, 35)
      ))
    }

/**
 * Lengths differ by language: 49 bytes German and 41 default. So the distance between the two
 * files' offsets widens from 80 here (1631 − 1551) to 88 at the next entry (1681 − 1593).
 */
internal val Res.string.more_section_settings: StringResource by lazy {
      StringResource("string:more_section_settings", "more_section_settings", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1631, 49),
          ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1551, 41)
      ))
    }

/**
 * The German entry ends at 1681 + 50 = 1731 and more_section_tests starts at 1732. The default
 * entry ends at 1593 + 46 = 1639, with the next at 1640.
 */
internal val Res.string.more_section_team_club: StringResource by lazy {
      StringResource("string:more_section_team_club", "more_section_team_club", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1681, 50),
          ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1593, 46)
      ))
    }

/**
 * Both language entries are 34 bytes, so the German-to-default offset distance stays at 92: 1732 −
 * 1640 here and 1767 − 1675 at the next entry.
 */
internal val Res.string.more_section_tests: StringResource by lazy {
      StringResource("string:more_section_tests", "more_section_tests", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1732, 34),
          ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1640, 34)
      ))
    }

/**
 * German 1767 + 41 = 1808, so the next German entry starts at 1809. Default 1675 + 41 = 1716, so
 * the next starts at 1717.
 */
internal val Res.string.more_section_training: StringResource by lazy {
      StringResource("string:more_section_training", "more_section_training", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1767, 41),
          ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1675, 41)
      ))
    }

/**
 * Here the German text (29 bytes) is shorter than the default (33), so the offset distance shrinks
 * from 1809 − 1717 = 92 to 1839 − 1751 = 88 at the next entry.
 */
internal val Res.string.more_strength: StringResource by lazy {
      StringResource("string:more_strength", "more_strength", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1809, 29),
          ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1717, 33)
      ))
    }

/**
 * Both entries are 46 bytes long. German 1839 + 46 = 1885 puts more_training_zones at 1886, and
 * default 1751 + 46 = 1797 puts it at 1798.
 */
internal val Res.string.more_team_sessions: StringResource by lazy {
      StringResource("string:more_team_sessions", "more_team_sessions", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1839, 46),
          ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1751, 46)
      ))
    }

/**
 * This is the last strings_more resource declared here. Its German entry ends at 1886 + 47 = 1933
 * and its default at 1798 + 47 = 1845.
 */
internal val Res.string.more_training_zones: StringResource by lazy {
      StringResource("string:more_training_zones", "more_training_zones", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_more.commonMain.cvr", 1886, 47),
          ResourceItem(setOf(), "${MD}values/strings_more.commonMain.cvr", 1798, 47)
      ))
    }

/**
 * Declared first among the mytests resources but not first in its file: mytests_curve_description
 * fills 10 + 69 = 79 German bytes, and this entry follows at 80. In the default file the
 * description ends at 10 + 77 = 87, and this entry starts at 88. Offsets therefore need not rise
 * in declaration order.
 */
internal val Res.string.mytests_curve: StringResource by lazy {
      StringResource("string:mytests_curve", "mytests_curve", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 80, 37),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 88, 41)
      ))
    }

/**
 * Both language entries start at 10, the lowest offset used in strings_mytests here. Their lengths
 * differ (69 versus 77), which is why mytests_curve lands at 80 in one file and 88 in the other.
 */
internal val Res.string.mytests_curve_description: StringResource by lazy {
      StringResource("string:mytests_curve_description", "mytests_curve_description", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 10, 69),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 10, 77)
      ))
    }

/**
 * German text takes 141 bytes against 117 default. Starting at 118 and 130, they end at 259 and
 * 247, and mytests_heart_rate follows at 260 and 248.
 */
internal val Res.string.mytests_empty: StringResource by lazy {
      StringResource("string:mytests_empty", "mytests_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 118, 141),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 130, 117)
      ))
    }

/**
 * Each offset equals the previous offset plus its length plus one: 118 + 141 + 1 = 260 in German
 * and 130 + 117 + 1 = 248 in the default.
 */
internal val Res.string.mytests_heart_rate: StringResource by lazy {
      StringResource("string:mytests_heart_rate", "mytests_heart_rate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 260, 42),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 248, 42)
      ))
    }

/**
 * In the file the three lactate entries run in reverse of their declaration order. In German,
 * lactate_tests is at 303, lactate_test at 349 and this one at 394, each one past the previous end
 * (349 + 44 = 393). This entry ends at 425, just before mytests_load at 426.
 */
internal val Res.string.mytests_lactate: StringResource by lazy {
      StringResource("string:mytests_lactate", "mytests_lactate", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 394, 31),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 386, 35)
      ))
    }

/**
 * German 349 + 44 ends at 393, right before mytests_lactate. Default 341 + 44 = 385, right before
 * 386.
 */
internal val Res.string.mytests_lactate_test: StringResource by lazy {
      StringResource("string:mytests_lactate_test", "mytests_lactate_test", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 349, 44),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 341, 44)
      ))
    }

/**
 * The plural entry comes first of the lactate group in both files. German 303 + 45 = 348 is
 * followed by lactate_test at 349, and default 291 + 49 = 340 by 341.
 */
internal val Res.string.mytests_lactate_tests: StringResource by lazy {
      StringResource("string:mytests_lactate_tests", "mytests_lactate_tests", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 303, 45),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 291, 49)
      ))
    }

/**
 * 44 bytes German, 36 default. German 426 + 44 = 470 leads to mytests_not_determined at 471, and
 * default 422 + 36 = 458 leads to 459.
 */
internal val Res.string.mytests_load: StringResource by lazy {
      StringResource("string:mytests_load", "mytests_load", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 426, 44),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 422, 36)
      ))
    }

/**
 * 74 German bytes and 70 default. German 471 + 74 = 545 places mytests_notes at 546, and default
 * 459 + 70 = 529 places it at 530.
 */
internal val Res.string.mytests_not_determined: StringResource by lazy {
      StringResource("string:mytests_not_determined", "mytests_not_determined", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 471, 74),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 459, 70)
      ))
    }

/**
 * German 546 + 33 = 579, so overdue begins at 580. Default 530 + 29 = 559, so overdue begins at
 * 560.
 */
internal val Res.string.mytests_notes: StringResource by lazy {
      StringResource("string:mytests_notes", "mytests_notes", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 546, 33),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 530, 29)
      ))
    }

/**
 * German 580 + 39 = 619, so preparation starts at 620. Default 560 + 35 = 595, so it starts at
 * 596.
 */
internal val Res.string.mytests_overdue: StringResource by lazy {
      StringResource("string:mytests_overdue", "mytests_overdue", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 580, 39),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 560, 35)
      ))
    }

/**
 * Both entries are 43 bytes. German 620 + 43 = 663 leads to results at 664, and default 596 + 43 =
 * 639 leads to 640.
 */
internal val Res.string.mytests_preparation: StringResource by lazy {
      StringResource("string:mytests_preparation", "mytests_preparation", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 620, 43),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 596, 43)
      ))
    }

/**
 * German 664 + 39 = 703 leads to mytests_scheduled_by at 704, and default 640 + 35 = 675 leads to
 * 676.
 */
internal val Res.string.mytests_results: StringResource by lazy {
      StringResource("string:mytests_results", "mytests_results", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 664, 39),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 640, 35)
      ))
    }

/**
 * mytests_scheduled_by sits before this entry in the file even though it is declared after it. 704
 * + 44 = 748 puts this German entry at 749, and 676 + 44 = 720 puts the default at 721.
 */
internal val Res.string.mytests_scheduled: StringResource by lazy {
      StringResource("string:mytests_scheduled", "mytests_scheduled", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 749, 37),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 721, 37)
      ))
    }

/**
 * Editing this text moves mytests_scheduled, declared above, because that entry follows it in both
 * files.
 */
internal val Res.string.mytests_scheduled_by: StringResource by lazy {
      StringResource("string:mytests_scheduled_by", "mytests_scheduled_by", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 704, 44),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 676, 44)
      ))
    }

/**
 * mytests_steps lies before mytests_step in both files. 787 + 29 = 816 leads to 817 in German, and
 * 759 + 29 = 788 leads to 789 in the default. Changing the plural's length therefore shifts this
 * entry's offset even though it is declared earlier.
 */
internal val Res.string.mytests_step: StringResource by lazy {
      StringResource("string:mytests_step", "mytests_step", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 817, 28),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 789, 28)
      ))
    }

/**
 * 29 bytes in both languages.
 */
internal val Res.string.mytests_steps: StringResource by lazy {
      StringResource("string:mytests_steps", "mytests_steps", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 787, 29),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 759, 29)
      ))
    }

/**
 * German 846 + 37 = 883, so mytests_where starts at 884. Default 818 + 33 = 851, so it starts at
 * 852.
 */
internal val Res.string.mytests_title: StringResource by lazy {
      StringResource("string:mytests_title", "mytests_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 846, 37),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 818, 33)
      ))
    }

/**
 * The German entry (25 bytes) is shorter than the default (29).
 */
internal val Res.string.mytests_where: StringResource by lazy {
      StringResource("string:mytests_where", "mytests_where", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_mytests.commonMain.cvr", 884, 25),
          ResourceItem(setOf(), "${MD}values/strings_mytests.commonMain.cvr", 852, 29)
      ))
    }

/**
 * Navigation labels come from strings_common. German offsets run 144 ahead of the default here
 * (1694 − 1550), and both entries are 38 bytes.
 */
internal val Res.string.nav_activities: StringResource by lazy {
      StringResource("string:nav_activities", "nav_activities", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1694, 38),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1550, 38)
      ))
    }

/**
 * 36 bytes German and 32 default, so the offset distance grows from 144 to 148 at nav_more (1770 −
 * 1622).
 */
internal val Res.string.nav_messages: StringResource by lazy {
      StringResource("string:nav_messages", "nav_messages", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1733, 36),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1589, 32)
      ))
    }

/**
 * 24 bytes in each language. 1770 + 24 + 1 = 1795 places nav_plan in German, and 1622 + 24 + 1 =
 * 1647 places it in the default.
 */
internal val Res.string.nav_more: StringResource by lazy {
      StringResource("string:nav_more", "nav_more", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1770, 24),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1622, 24)
      ))
    }

/**
 * Also 24 bytes in each language. German 1795 + 24 = 1819 leads to nav_today at 1820, and default
 * 1647 + 24 = 1671 leads to 1672.
 */
internal val Res.string.nav_plan: StringResource by lazy {
      StringResource("string:nav_plan", "nav_plan", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1795, 24),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1647, 24)
      ))
    }

/**
 * German 1820 + 25 ends at 1845, and default 1672 + 25 ends at 1697.
 */
internal val Res.string.nav_today: StringResource by lazy {
      StringResource("string:nav_today", "nav_today", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1820, 25),
          ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1672, 25)
      ))
    }

/**
 * Opens strings_notiflist at offset 10 in both files. It is 67 bytes German and 55 default, so
 * notiflist_fallback_title starts at 78 and 66.
 */
internal val Res.string.notiflist_empty: StringResource by lazy {
      StringResource("string:notiflist_empty", "notiflist_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notiflist.commonMain.cvr", 10, 67),
          ResourceItem(setOf(), "${MD}values/strings_notiflist.commonMain.cvr", 10, 55)
      ))
    }

/**
 * German 78 + 56 = 134 leads to mark_all_read at 135. Default 66 + 48 = 114 leads to 115.
 */
internal val Res.string.notiflist_fallback_title: StringResource by lazy {
      StringResource("string:notiflist_fallback_title", "notiflist_fallback_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notiflist.commonMain.cvr", 78, 56),
          ResourceItem(setOf(), "${MD}values/strings_notiflist.commonMain.cvr", 66, 48)
      ))
    }

/**
 * German 67 bytes against 51 default. German 135 + 67 = 202 puts notiflist_title at 203, and
 * default 115 + 51 = 166 puts it at 167.
 */
internal val Res.string.notiflist_mark_all_read: StringResource by lazy {
      StringResource("string:notiflist_mark_all_read", "notiflist_mark_all_read", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notiflist.commonMain.cvr", 135, 67),
          ResourceItem(setOf(), "${MD}values/strings_notiflist.commonMain.cvr", 115, 51)
      ))
    }

/**
 * German 203 + 47 ends at 250, and default 167 + 43 ends at 210.
 */
internal val Res.string.notiflist_title: StringResource by lazy {
      StringResource("string:notiflist_title", "notiflist_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notiflist.commonMain.cvr", 203, 47),
          ResourceItem(setOf(), "${MD}values/strings_notiflist.commonMain.cvr", 167, 43)
      ))
    }

/**
 * Opens strings_notifset at offset 10, with 130 German bytes and 122 default. The title entry
 * therefore starts at 141 and 133.
 */
internal val Res.string.notifset_checkin_notification_body: StringResource by lazy {
      StringResource("string:notifset_checkin_notification_body", "notifset_checkin_notification_body", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 10, 130),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 10, 122)
      ))
    }

/**
 * The default text (67 bytes) is longer than the German (63). 141 + 63 = 204 leads to 205, and 133
 * + 67 = 200 leads to 201.
 */
internal val Res.string.notifset_checkin_notification_title: StringResource by lazy {
      StringResource("string:notifset_checkin_notification_title", "notifset_checkin_notification_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 141, 63),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 133, 67)
      ))
    }

/**
 * German 205 + 123 = 328, so the checkin subtitle sits at 329. Default 201 + 111 = 312, so it sits
 * at 313.
 */
internal val Res.string.notifset_checkin_quiet_note: StringResource by lazy {
      StringResource("string:notifset_checkin_quiet_note", "notifset_checkin_quiet_note", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 205, 123),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 201, 111)
      ))
    }

/**
 * German 329 + 105 = 434 leads to checkin_time at 435. Default 313 + 93 = 406 leads to 407.
 */
internal val Res.string.notifset_checkin_subtitle: StringResource by lazy {
      StringResource("string:notifset_checkin_subtitle", "notifset_checkin_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 329, 105),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 313, 93)
      ))
    }

/**
 * Both entries are 45 bytes, so the German-to-default distance stays at 28 (435 − 407 here, 481 −
 * 453 next).
 */
internal val Res.string.notifset_checkin_time: StringResource by lazy {
      StringResource("string:notifset_checkin_time", "notifset_checkin_time", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 435, 45),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 407, 45)
      ))
    }

/**
 * German 481 + 58 = 539 leads to email_frequency at 540. Default 453 + 54 = 507 leads to 508.
 */
internal val Res.string.notifset_checkin_title: StringResource by lazy {
      StringResource("string:notifset_checkin_title", "notifset_checkin_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 481, 58),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 453, 54)
      ))
    }

/**
 * German 540 + 56 = 596, and the email title follows at 597. Default 508 + 52 = 560, and it
 * follows at 561.
 */
internal val Res.string.notifset_email_frequency: StringResource by lazy {
      StringResource("string:notifset_email_frequency", "notifset_email_frequency", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 540, 56),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 508, 52)
      ))
    }

/**
 * German 597 + 64 = 661 leads to freq_daily at 662. Default 561 + 56 = 617 leads to 618.
 */
internal val Res.string.notifset_email_title: StringResource by lazy {
      StringResource("string:notifset_email_title", "notifset_email_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 597, 64),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 561, 56)
      ))
    }

/**
 * The three frequency options sit together in the file, in daily, instant, weekly order. German
 * 662 + 55 = 717 leads to instant at 718, and default 618 + 43 = 661 leads to 662.
 */
internal val Res.string.notifset_freq_daily: StringResource by lazy {
      StringResource("string:notifset_freq_daily", "notifset_freq_daily", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 662, 55),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 618, 43)
      ))
    }

/**
 * Here the German entry (37 bytes) is shorter than the default (41). 718 + 37 = 755 places weekly
 * at 756, and 662 + 41 = 703 places it at 704.
 */
internal val Res.string.notifset_freq_instant: StringResource by lazy {
      StringResource("string:notifset_freq_instant", "notifset_freq_instant", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 718, 37),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 662, 41)
      ))
    }

/**
 * German 756 + 60 = 816 leads to notifset_from at 817. Default 704 + 48 = 752 leads to 753.
 */
internal val Res.string.notifset_freq_weekly: StringResource by lazy {
      StringResource("string:notifset_freq_weekly", "notifset_freq_weekly", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 756, 60),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 704, 48)
      ))
    }

/**
 * 25 German bytes and 29 default. 817 + 25 = 842 leads to notifset_ok at 843, and 753 + 29 = 782
 * leads to 783.
 */
internal val Res.string.notifset_from: StringResource by lazy {
      StringResource("string:notifset_from", "notifset_from", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 817, 25),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 753, 29)
      ))
    }

/**
 * 23 bytes in both languages, the same as notifset_to.
 */
internal val Res.string.notifset_ok: StringResource by lazy {
      StringResource("string:notifset_ok", "notifset_ok", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 843, 23),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 783, 23)
      ))
    }

/**
 * German 867 + 42 = 909 leads to on_time_note at 910. Default 807 + 38 = 845 leads to 846.
 */
internal val Res.string.notifset_on_time_allow: StringResource by lazy {
      StringResource("string:notifset_on_time_allow", "notifset_on_time_allow", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 867, 42),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 807, 38)
      ))
    }

/**
 * The longest entry declared here, at 217 German bytes and 185 default. 910 + 217 = 1127 puts
 * push_subtitle at 1128, and 846 + 185 = 1031 puts it at 1032.
 */
internal val Res.string.notifset_on_time_note: StringResource by lazy {
      StringResource("string:notifset_on_time_note", "notifset_on_time_note", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 910, 217),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 846, 185)
      ))
    }

/**
 * German 1128 + 118 = 1246 leads to push_title at 1247. Default 1032 + 102 = 1134 leads to 1135.
 */
internal val Res.string.notifset_push_subtitle: StringResource by lazy {
      StringResource("string:notifset_push_subtitle", "notifset_push_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 1128, 118),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1032, 102)
      ))
    }

/**
 * German 1247 + 59 = 1306 leads to quiet_subtitle at 1307. Default 1135 + 51 = 1186 leads to 1187.
 */
internal val Res.string.notifset_push_title: StringResource by lazy {
      StringResource("string:notifset_push_title", "notifset_push_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 1247, 59),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1135, 51)
      ))
    }

/**
 * German 1307 + 95 = 1402 leads to quiet_title at 1403. Default 1187 + 83 = 1270 leads to 1271.
 */
internal val Res.string.notifset_quiet_subtitle: StringResource by lazy {
      StringResource("string:notifset_quiet_subtitle", "notifset_quiet_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 1307, 95),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1187, 83)
      ))
    }

/**
 * 44 bytes in both languages. 1403 + 44 = 1447 leads to race_subtitle at 1448, and 1271 + 44 =
 * 1315 leads to 1316.
 */
internal val Res.string.notifset_quiet_title: StringResource by lazy {
      StringResource("string:notifset_quiet_title", "notifset_quiet_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 1403, 44),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1271, 44)
      ))
    }

/**
 * German 1448 + 142 = 1590 places race_title at 1591. Default 1316 + 134 = 1450 places it at 1451.
 */
internal val Res.string.notifset_race_subtitle: StringResource by lazy {
      StringResource("string:notifset_race_subtitle", "notifset_race_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 1448, 142),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1316, 134)
      ))
    }

/**
 * Here the German entry (47 bytes) is shorter than the default (51). 1591 + 47 = 1638 leads to
 * notifset_title at 1639, and 1451 + 51 = 1502 leads to 1503.
 */
internal val Res.string.notifset_race_title: StringResource by lazy {
      StringResource("string:notifset_race_title", "notifset_race_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 1591, 47),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1451, 51)
      ))
    }

/**
 * German 1639 + 62 = 1701 leads to notifset_to at 1702. Default 1503 + 50 = 1553 leads to 1554.
 */
internal val Res.string.notifset_title: StringResource by lazy {
      StringResource("string:notifset_title", "notifset_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 1639, 62),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1503, 50)
      ))
    }

/**
 * 23 bytes in both languages. German 1702 + 23 = 1725 leads to the workout-check entries at 1726,
 * and default 1554 + 23 = 1577 leads to 1578.
 */
internal val Res.string.notifset_to: StringResource by lazy {
      StringResource("string:notifset_to", "notifset_to", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 1702, 23),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1554, 23)
      ))
    }

/**
 * German 1726 + 47 = 1773 leads to injured at 1774. Default 1578 + 43 = 1621 leads to 1622.
 */
internal val Res.string.notifset_workout_check_done: StringResource by lazy {
      StringResource("string:notifset_workout_check_done", "notifset_workout_check_done", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 1726, 47),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1578, 43)
      ))
    }

/**
 * 50 bytes in both languages. 1774 + 50 = 1824 leads to the notification body at 1825, and 1622 +
 * 50 = 1672 leads to 1673.
 */
internal val Res.string.notifset_workout_check_injured: StringResource by lazy {
      StringResource("string:notifset_workout_check_injured", "notifset_workout_check_injured", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 1774, 50),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1622, 50)
      ))
    }

/**
 * German 1825 + 104 = 1929, with the next entry at 1930. Default 1673 + 88 = 1761, with the next
 * at 1762.
 */
internal val Res.string.notifset_workout_check_notification_body: StringResource by lazy {
      StringResource("string:notifset_workout_check_notification_body", "notifset_workout_check_notification_body", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 1825, 104),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1673, 88)
      ))
    }

/**
 * 73 bytes each. 1930 + 73 = 2003 and 1762 + 73 = 1835 lead on to sick_or_injured, not to
 * notifset_workout_check_sick.
 */
internal val Res.string.notifset_workout_check_notification_title: StringResource by lazy {
      StringResource("string:notifset_workout_check_notification_title", "notifset_workout_check_notification_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 1930, 73),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1762, 73)
      ))
    }

/**
 * sick_or_injured precedes this entry in the file. German 2004 + 74 = 2078 puts this one at 2079,
 * and default 1836 + 66 = 1902 puts it at 1903.
 */
internal val Res.string.notifset_workout_check_sick: StringResource by lazy {
      StringResource("string:notifset_workout_check_sick", "notifset_workout_check_sick", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 2079, 43),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1903, 43)
      ))
    }

/**
 * Editing this text shifts notifset_workout_check_sick, declared above it, because that entry
 * follows it in both files.
 */
internal val Res.string.notifset_workout_check_sick_or_injured: StringResource by lazy {
      StringResource("string:notifset_workout_check_sick_or_injured", "notifset_workout_check_sick_or_injured", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 2004, 74),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1836, 66)
      ))
    }

/**
 * German 2123 + 58 = 2181 leads to the subtitle at 2182. Default 1947 + 50 = 1997 leads to 1998.
 */
internal val Res.string.notifset_workout_check_skipped: StringResource by lazy {
      StringResource("string:notifset_workout_check_skipped", "notifset_workout_check_skipped", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 2123, 58),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1947, 50)
      ))
    }

/**
 * The default text is longer than the German (143 versus 131). 2182 + 131 = 2313 puts check_time
 * at 2314, and 1998 + 143 = 2141 puts it at 2142.
 */
internal val Res.string.notifset_workout_check_subtitle: StringResource by lazy {
      StringResource("string:notifset_workout_check_subtitle", "notifset_workout_check_subtitle", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 2182, 131),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 1998, 143)
      ))
    }

/**
 * German 2314 + 47 = 2361 leads to the check title at 2362. Default 2142 + 43 = 2185 leads to
 * 2186.
 */
internal val Res.string.notifset_workout_check_time: StringResource by lazy {
      StringResource("string:notifset_workout_check_time", "notifset_workout_check_time", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 2314, 47),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 2142, 43)
      ))
    }

/**
 * The last strings_notifset entry declared here. German ends at 2362 + 56 = 2418 and default at
 * 2186 + 60 = 2246.
 */
internal val Res.string.notifset_workout_check_title: StringResource by lazy {
      StringResource("string:notifset_workout_check_title", "notifset_workout_check_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_notifset.commonMain.cvr", 2362, 56),
          ResourceItem(setOf(), "${MD}values/strings_notifset.commonMain.cvr", 2186, 60)
      ))
    }

/**
 * strings_pain also starts at offset 10. This entry is 52 bytes German and 44 default, so
 * pain_by_training follows at 63 and 55.
 */
internal val Res.string.pain_by_race: StringResource by lazy {
      StringResource("string:pain_by_race", "pain_by_race", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 10, 52),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 10, 44)
      ))
    }

/**
 * German 63 + 60 = 123 leads to delete_text at 124. Default 55 + 56 = 111 leads to 112.
 */
internal val Res.string.pain_by_training: StringResource by lazy {
      StringResource("string:pain_by_training", "pain_by_training", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 63, 60),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 55, 56)
      ))
    }

/**
 * 104 German bytes against 80 default. 124 + 104 = 228 leads to delete_title at 229, and 112 + 80
 * = 192 leads to 193.
 */
internal val Res.string.pain_delete_text: StringResource by lazy {
      StringResource("string:pain_delete_text", "pain_delete_text", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 124, 104),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 112, 80)
      ))
    }

/**
 * German 229 + 57 = 286 leads to pain_details at 287. Default 193 + 53 = 246 leads to 247.
 */
internal val Res.string.pain_delete_title: StringResource by lazy {
      StringResource("string:pain_delete_title", "pain_delete_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 229, 57),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 193, 53)
      ))
    }

internal val Res.string.pain_details: StringResource by lazy {
      StringResource("string:pain_details", "pain_details", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 287, 32),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 247, 32)
      ))
    }

/**
 * German 320 + 86 = 406 leads to pain_feel at 407. Default 280 + 78 = 358 leads to 359.
 */
internal val Res.string.pain_empty: StringResource by lazy {
      StringResource("string:pain_empty", "pain_empty", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 320, 86),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 280, 78)
      ))
    }

internal val Res.string.pain_feel: StringResource by lazy {
      StringResource("string:pain_feel", "pain_feel", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 407, 49),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 359, 49)
      ))
    }

/**
 * German 457 + 39 = 496 leads to how_bad at 497. Default 409 + 35 = 444 leads to 445.
 */
internal val Res.string.pain_healed: StringResource by lazy {
      StringResource("string:pain_healed", "pain_healed", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 457, 39),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 409, 35)
      ))
    }

internal val Res.string.pain_how_bad: StringResource by lazy {
      StringResource("string:pain_how_bad", "pain_how_bad", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 497, 44),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 445, 44)
      ))
    }

/**
 * 40 bytes German and 28 default. 542 + 40 = 582 leads to mark_recovering at 583, and 490 + 28 =
 * 518 leads to 519.
 */
internal val Res.string.pain_log: StringResource by lazy {
      StringResource("string:pain_log", "pain_log", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 542, 40),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 490, 28)
      ))
    }

/**
 * German 583 + 60 = 643 leads to mark_resolved at 644. Default 519 + 48 = 567 leads to 568.
 */
internal val Res.string.pain_mark_recovering: StringResource by lazy {
      StringResource("string:pain_mark_recovering", "pain_mark_recovering", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 583, 60),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 519, 48)
      ))
    }

internal val Res.string.pain_mark_resolved: StringResource by lazy {
      StringResource("string:pain_mark_resolved", "pain_mark_resolved", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 644, 54),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 568, 46)
      ))
    }

internal val Res.string.pain_notes: StringResource by lazy {
      StringResource("string:pain_notes", "pain_notes", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 699, 42),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 615, 42)
      ))
    }

/**
 * The five onset entries keep the same order in the file as in the declarations: 3days at 742,
 * month 775, today 812, week 845 and yesterday 885 in German. Each starts one past the previous
 * end, for example 742 + 32 = 774.
 */
internal val Res.string.pain_onset_3days: StringResource by lazy {
      StringResource("string:pain_onset_3days", "pain_onset_3days", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 742, 32),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 658, 32)
      ))
    }

internal val Res.string.pain_onset_month: StringResource by lazy {
      StringResource("string:pain_onset_month", "pain_onset_month", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 775, 36),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 691, 36)
      ))
    }

internal val Res.string.pain_onset_today: StringResource by lazy {
      StringResource("string:pain_onset_today", "pain_onset_today", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 812, 32),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 728, 32)
      ))
    }

/**
 * 39 German bytes and 31 default. 845 + 39 = 884 puts yesterday at 885, and 761 + 31 = 792 puts it
 * at 793.
 */
internal val Res.string.pain_onset_week: StringResource by lazy {
      StringResource("string:pain_onset_week", "pain_onset_week", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 845, 39),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 761, 31)
      ))
    }

internal val Res.string.pain_onset_yesterday: StringResource by lazy {
      StringResource("string:pain_onset_yesterday", "pain_onset_yesterday", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 885, 40),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 793, 40)
      ))
    }

/**
 * German 926 + 49 = 975 leads to pain_reopen at 976. Default 834 + 41 = 875 leads to 876.
 */
internal val Res.string.pain_race_related: StringResource by lazy {
      StringResource("string:pain_race_related", "pain_race_related", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 926, 49),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 834, 41)
      ))
    }

/**
 * 39 German bytes against 27 default. 976 + 39 = 1015 leads to section_open at 1016, and 876 + 27
 * = 903 leads to 904.
 */
internal val Res.string.pain_reopen: StringResource by lazy {
      StringResource("string:pain_reopen", "pain_reopen", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 976, 39),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 876, 27)
      ))
    }

internal val Res.string.pain_section_open: StringResource by lazy {
      StringResource("string:pain_section_open", "pain_section_open", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 1016, 33),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 904, 33)
      ))
    }

internal val Res.string.pain_section_resolved: StringResource by lazy {
      StringResource("string:pain_section_resolved", "pain_section_resolved", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 1050, 41),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 938, 41)
      ))
    }

/**
 * 25 bytes each. 1092 + 25 = 1117 and 980 + 25 = 1005 lead on to pain_since_when, not to
 * pain_since.
 */
internal val Res.string.pain_side: StringResource by lazy {
      StringResource("string:pain_side", "pain_side", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 1092, 25),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 980, 25)
      ))
    }

/**
 * pain_since_when precedes this entry in the file. German 1118 + 39 = 1157 puts this one at 1158,
 * and default 1006 + 39 = 1045 puts it at 1046.
 */
internal val Res.string.pain_since: StringResource by lazy {
      StringResource("string:pain_since", "pain_since", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 1158, 30),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 1046, 34)
      ))
    }

internal val Res.string.pain_since_when: StringResource by lazy {
      StringResource("string:pain_since_when", "pain_since_when", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 1118, 39),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 1006, 39)
      ))
    }

/**
 * German 1189 + 46 = 1235 leads to training_related at 1236. Default 1081 + 38 = 1119 leads to
 * 1120.
 */
internal val Res.string.pain_title: StringResource by lazy {
      StringResource("string:pain_title", "pain_title", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 1189, 46),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 1081, 38)
      ))
    }

internal val Res.string.pain_training_related: StringResource by lazy {
      StringResource("string:pain_training_related", "pain_training_related", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 1236, 53),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 1120, 53)
      ))
    }

/**
 * 38 German bytes against 46 default. The German entry ends at 1290 + 38 = 1328.
 */
internal val Res.string.pain_where: StringResource by lazy {
      StringResource("string:pain_where", "pain_where", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_pain.commonMain.cvr", 1290, 38),
          ResourceItem(setOf(), "${MD}values/strings_pain.commonMain.cvr", 1174, 46)
      ))
    }

/**
 * The pair_ keys read from strings_machines at far higher offsets than the other files, 4145
 * German and 3853 default. 4145 + 40 = 4185 leads to pair_controls at 4186.
 */
internal val Res.string.pair_cadence: StringResource by lazy {
      StringResource("string:pair_cadence", "pair_cadence", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4145, 40),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 3853, 32)
      ))
    }

/**
 * 33 German bytes against 37 default. The default offset 3886 is one past 3853 + 32 = 3885.
 */
internal val Res.string.pair_controls: StringResource by lazy {
      StringResource("string:pair_controls", "pair_controls", setOf(
          ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_machines.commonMain.cvr", 4186, 33),
          ResourceItem(setOf(), "${MD}values/strings_machines.commonMain.cvr", 3886, 37)
      ))
    }

/**
 * Fills the caller's map with the 100 resources declared above, each under its bare key, and
 * returns nothing. Reading each Res.string property runs its lazy initializer if nothing read it
 * before, so after this call every resource here has been built. MutableMap.put replaces any
 * existing value for the same key, so if the map already held one of these keys, the resource from
 * this call is what remains. Callers must opt in to InternalResourceApi to call it.
 */
@InternalResourceApi
internal fun _collectCommonMainString7Resources(map: MutableMap<String, StringResource>) {
  // The order of these puts matters only when keys repeat, since a later put for the same key
  // replaces an earlier one.
  map.put("more_section_indoor", Res.string.more_section_indoor)
  map.put("more_section_racing", Res.string.more_section_racing)
  map.put("more_section_settings", Res.string.more_section_settings)
  map.put("more_section_team_club", Res.string.more_section_team_club)
  map.put("more_section_tests", Res.string.more_section_tests)
  map.put("more_section_training", Res.string.more_section_training)
  map.put("more_strength", Res.string.more_strength)
  map.put("more_team_sessions", Res.string.more_team_sessions)
  map.put("more_training_zones", Res.string.more_training_zones)
  map.put("mytests_curve", Res.string.mytests_curve)
  map.put("mytests_curve_description", Res.string.mytests_curve_description)
  map.put("mytests_empty", Res.string.mytests_empty)
  map.put("mytests_heart_rate", Res.string.mytests_heart_rate)
  map.put("mytests_lactate", Res.string.mytests_lactate)
  map.put("mytests_lactate_test", Res.string.mytests_lactate_test)
  map.put("mytests_lactate_tests", Res.string.mytests_lactate_tests)
  map.put("mytests_load", Res.string.mytests_load)
  map.put("mytests_not_determined", Res.string.mytests_not_determined)
  map.put("mytests_notes", Res.string.mytests_notes)
  map.put("mytests_overdue", Res.string.mytests_overdue)
  map.put("mytests_preparation", Res.string.mytests_preparation)
  map.put("mytests_results", Res.string.mytests_results)
  map.put("mytests_scheduled", Res.string.mytests_scheduled)
  map.put("mytests_scheduled_by", Res.string.mytests_scheduled_by)
  map.put("mytests_step", Res.string.mytests_step)
  map.put("mytests_steps", Res.string.mytests_steps)
  map.put("mytests_title", Res.string.mytests_title)
  map.put("mytests_where", Res.string.mytests_where)
  // The nav_ entries resolve from strings_common, while their neighbours here come from other .cvr
  // files. The map key alone does not say which file an entry reads.
  map.put("nav_activities", Res.string.nav_activities)
  map.put("nav_messages", Res.string.nav_messages)
  map.put("nav_more", Res.string.nav_more)
  map.put("nav_plan", Res.string.nav_plan)
  map.put("nav_today", Res.string.nav_today)
  map.put("notiflist_empty", Res.string.notiflist_empty)
  map.put("notiflist_fallback_title", Res.string.notiflist_fallback_title)
  map.put("notiflist_mark_all_read", Res.string.notiflist_mark_all_read)
  map.put("notiflist_title", Res.string.notiflist_title)
  map.put("notifset_checkin_notification_body", Res.string.notifset_checkin_notification_body)
  map.put("notifset_checkin_notification_title", Res.string.notifset_checkin_notification_title)
  map.put("notifset_checkin_quiet_note", Res.string.notifset_checkin_quiet_note)
  map.put("notifset_checkin_subtitle", Res.string.notifset_checkin_subtitle)
  map.put("notifset_checkin_time", Res.string.notifset_checkin_time)
  map.put("notifset_checkin_title", Res.string.notifset_checkin_title)
  map.put("notifset_email_frequency", Res.string.notifset_email_frequency)
  map.put("notifset_email_title", Res.string.notifset_email_title)
  map.put("notifset_freq_daily", Res.string.notifset_freq_daily)
  map.put("notifset_freq_instant", Res.string.notifset_freq_instant)
  map.put("notifset_freq_weekly", Res.string.notifset_freq_weekly)
  map.put("notifset_from", Res.string.notifset_from)
  map.put("notifset_ok", Res.string.notifset_ok)
  map.put("notifset_on_time_allow", Res.string.notifset_on_time_allow)
  map.put("notifset_on_time_note", Res.string.notifset_on_time_note)
  map.put("notifset_push_subtitle", Res.string.notifset_push_subtitle)
  map.put("notifset_push_title", Res.string.notifset_push_title)
  map.put("notifset_quiet_subtitle", Res.string.notifset_quiet_subtitle)
  map.put("notifset_quiet_title", Res.string.notifset_quiet_title)
  map.put("notifset_race_subtitle", Res.string.notifset_race_subtitle)
  map.put("notifset_race_title", Res.string.notifset_race_title)
  map.put("notifset_title", Res.string.notifset_title)
  map.put("notifset_to", Res.string.notifset_to)
  map.put("notifset_workout_check_done", Res.string.notifset_workout_check_done)
  map.put("notifset_workout_check_injured", Res.string.notifset_workout_check_injured)
  // The key and value are split across lines only for length. The key is still identical to the
  // property's key argument.
  map.put("notifset_workout_check_notification_body",
      Res.string.notifset_workout_check_notification_body)
  map.put("notifset_workout_check_notification_title",
      Res.string.notifset_workout_check_notification_title)
  map.put("notifset_workout_check_sick", Res.string.notifset_workout_check_sick)
  map.put("notifset_workout_check_sick_or_injured",
      Res.string.notifset_workout_check_sick_or_injured)
  map.put("notifset_workout_check_skipped", Res.string.notifset_workout_check_skipped)
  map.put("notifset_workout_check_subtitle", Res.string.notifset_workout_check_subtitle)
  map.put("notifset_workout_check_time", Res.string.notifset_workout_check_time)
  map.put("notifset_workout_check_title", Res.string.notifset_workout_check_title)
  map.put("pain_by_race", Res.string.pain_by_race)
  map.put("pain_by_training", Res.string.pain_by_training)
  map.put("pain_delete_text", Res.string.pain_delete_text)
  map.put("pain_delete_title", Res.string.pain_delete_title)
  map.put("pain_details", Res.string.pain_details)
  map.put("pain_empty", Res.string.pain_empty)
  map.put("pain_feel", Res.string.pain_feel)
  map.put("pain_healed", Res.string.pain_healed)
  map.put("pain_how_bad", Res.string.pain_how_bad)
  map.put("pain_log", Res.string.pain_log)
  map.put("pain_mark_recovering", Res.string.pain_mark_recovering)
  map.put("pain_mark_resolved", Res.string.pain_mark_resolved)
  map.put("pain_notes", Res.string.pain_notes)
  map.put("pain_onset_3days", Res.string.pain_onset_3days)
  map.put("pain_onset_month", Res.string.pain_onset_month)
  map.put("pain_onset_today", Res.string.pain_onset_today)
  map.put("pain_onset_week", Res.string.pain_onset_week)
  map.put("pain_onset_yesterday", Res.string.pain_onset_yesterday)
  map.put("pain_race_related", Res.string.pain_race_related)
  map.put("pain_reopen", Res.string.pain_reopen)
  map.put("pain_section_open", Res.string.pain_section_open)
  map.put("pain_section_resolved", Res.string.pain_section_resolved)
  map.put("pain_side", Res.string.pain_side)
  map.put("pain_since", Res.string.pain_since)
  map.put("pain_since_when", Res.string.pain_since_when)
  map.put("pain_title", Res.string.pain_title)
  map.put("pain_training_related", Res.string.pain_training_related)
  map.put("pain_where", Res.string.pain_where)
  // The last two puts are the strings_machines entries. Any key added to the declarations above
  // also needs a matching put here, or the map won't contain it.
  map.put("pair_cadence", Res.string.pair_cadence)
  map.put("pair_controls", Res.string.pair_controls)
}
