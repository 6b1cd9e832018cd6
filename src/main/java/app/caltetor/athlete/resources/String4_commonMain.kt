/*
 * Declares a lazily built StringResource for each of 100 text keys in the fitness, follow, form
 * status, goal form, goals and hrv groups. Each resource points at a byte range inside .cvr files
 * and has two variants: a German one under LanguageQualifier("de") and a qualifier-free default.
 * Each property holds an id of "string:" plus its key, the key itself, and two ResourceItem
 * entries whose paths start with MD. When the text is needed, the library picks the item whose
 * qualifier matches the current language and otherwise falls back to the default. The collect
 * function at the end reads every property once and stores it in a caller's map under its plain
 * key, and the file-level opt-in lets this code construct the library's InternalResourceApi types
 * directly.
 */
@file:OptIn(InternalResourceApi::class)

package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Shared prefix for every resource path below, so "${MD}values-de/strings_fitness.commonMain.cvr"
 * becomes
 * composeResources/app.caltetor.athlete.resources/values-de/strings_fitness.commonMain.cvr. As a
 * private const it is inlined where used and is visible only in this file, so moving the resource
 * folder means changing this one value here.
 */
private const val MD: String = "composeResources/app.caltetor.athlete.resources/"

/**
 * Extension property on Res.string whose lazy delegate builds the StringResource on first read and
 * returns that same instance afterwards. Kotlin's default synchronized lazy mode builds it once
 * even if two threads read it first at the same moment. The German text occupies bytes 671 to 721
 * of its file (offset 671, size 51), and the default text occupies bytes 631 to 677.
 */
internal val Res.string.fitness_ramp_stable: StringResource by 
      lazy { 
        // The id adds the "string:" prefix to the key. The id, the key and the map key used in the
        // collect function are three separate literals that nothing here checks against each
        // other, so keep all three identical when renaming.
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:fitness_ramp_stable", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_fitness.commonMain.cvr", 671, 51), 
          
      ResourceItem(setOf(), "${MD}values/strings_fitness.commonMain.cvr", 631, 47)
          
    ), 
    key = "fitness_ramp_stable"
  )
      }

/**
 * Starts at 723 in the German file, one byte past the end of fitness_ramp_stable (671 + 51 = 722),
 * and at 679 in the default file (631 + 47 + 1). Both texts are 46 bytes long.
 */
internal val Res.string.fitness_series_atl: StringResource by 
      lazy { 
        // There are only two items, German and default. A device set to any other language, French
        // for example, matches no LanguageQualifier here and gets the default text.
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:fitness_series_atl", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_fitness.commonMain.cvr", 723, 46), 
          
      ResourceItem(setOf(), "${MD}values/strings_fitness.commonMain.cvr", 679, 46)
          
    ), 
    key = "fitness_series_atl"
  )
      }

/**
 * Same 46-byte length in both languages, so the German and default offsets stay 44 apart (770
 * versus 726), as in the entry before.
 */
internal val Res.string.fitness_series_ctl: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:fitness_series_ctl", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_fitness.commonMain.cvr", 770, 46), 
          
      ResourceItem(setOf(), "${MD}values/strings_fitness.commonMain.cvr", 726, 46)
          
    ), 
    key = "fitness_series_ctl"
  )
      }

/**
 * Last fitness entry: German bytes 817 to 858 and default bytes 773 to 814, 42 bytes each.
 */
internal val Res.string.fitness_series_tsb: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:fitness_series_tsb", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_fitness.commonMain.cvr", 817, 42), 
          
      ResourceItem(setOf(), "${MD}values/strings_fitness.commonMain.cvr", 773, 42)
          
    ), 
    key = "fitness_series_tsb"
  )
      }

/**
 * The German text is 33 bytes and the default is 29. Offsets do not follow declaration order: this
 * entry starts at 551, after follow_accepted ends at 495 + 55 = 550 in the German file.
 */
internal val Res.string.follow_accept: StringResource by 
      lazy { 
        // The order of items inside setOf does not decide which text is shown. The library matches
        // qualifiers, so the empty set serves only as the fallback.
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_accept", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 551, 33), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 531, 29)
          
    ), 
    key = "follow_accept"
  )
      }

/**
 * Reads 45 bytes from 449 in German and 41 bytes from 433 by default. Each range begins one byte
 * after follow_accept_all_title ends (377 + 71 = 448 and 365 + 67 = 432).
 */
internal val Res.string.follow_accept_all: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_accept_all", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 449, 45), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 433, 41)
          
    ), 
    key = "follow_accept_all"
  )
      }

/**
 * Earliest follow entry in both files: German offset 377 and default offset 365. That 12-byte
 * drift grows or shrinks from entry to entry as the two languages differ in length.
 */
internal val Res.string.follow_accept_all_title: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_accept_all_title", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 377, 71), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 365, 67)
          
    ), 
    key = "follow_accept_all_title"
  )
      }

/**
 * 55 bytes in both languages, from 495 (German) and 475 (default). The 20-byte gap comes from
 * follow_accept_all (449 versus 433, plus 4 extra German bytes) and does not change here.
 */
internal val Res.string.follow_accepted: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_accepted", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 495, 55), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 475, 55)
          
    ), 
    key = "follow_accepted"
  )
      }

/**
 * Begins at 585 = 551 + 33 + 1 in German and at 561 = 531 + 29 + 1 by default, directly after
 * follow_accept.
 */
internal val Res.string.follow_activities: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_activities", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 585, 41), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 561, 41)
          
    ), 
    key = "follow_activities"
  )
      }

/**
 * Placed after follow_declined rather than before it: German 627 + 55 + 1 = 683, default 603 + 55
 * + 1 = 659.
 */
internal val Res.string.follow_decline: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_decline", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 683, 34), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 659, 34)
          
    ), 
    key = "follow_decline"
  )
      }

/**
 * Same 55-byte length as follow_accepted in both files. The German range is 627 to 681 and the
 * default range is 603 to 657.
 */
internal val Res.string.follow_declined: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_declined", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 627, 55), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 603, 55)
          
    ), 
    key = "follow_declined"
  )
      }

/**
 * 29 bytes in both languages, at 792 and 768. In both files it comes after follow_following.
 */
internal val Res.string.follow_follow: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_follow", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 792, 29), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 768, 29)
          
    ), 
    key = "follow_follow"
  )
      }

/**
 * 36 bytes from 718 (German) and 694 (default). The 24-byte drift between the files has not
 * changed since follow_decline.
 */
internal val Res.string.follow_followers: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_followers", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 718, 36), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 694, 36)
          
    ), 
    key = "follow_followers"
  )
      }

/**
 * Starts one byte after follow_followers ends: 718 + 36 + 1 = 755 and 694 + 36 + 1 = 731.
 */
internal val Res.string.follow_following: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_following", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 755, 36), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 731, 36)
          
    ), 
    key = "follow_following"
  )
      }

/**
 * 81 German bytes versus 77 default. That 4-byte difference raises the drift for
 * follow_needs_approval from 24 to 28 (904 versus 876).
 */
internal val Res.string.follow_locked: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_locked", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 822, 81), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 798, 77)
          
    ), 
    key = "follow_locked"
  )
      }

/**
 * The German text is 16 bytes longer than the default (85 versus 69), which widens the drift to 44
 * for the next entry (990 versus 946).
 */
internal val Res.string.follow_needs_approval: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_needs_approval", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 904, 85), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 876, 69)
          
    ), 
    key = "follow_needs_approval"
  )
      }

/**
 * 68 German bytes from 990 and 56 default bytes from 946. After this entry the drift reaches 56,
 * as follow_now_following shows (1059 versus 1003).
 */
internal val Res.string.follow_no_activities: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_no_activities", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 990, 68), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 946, 56)
          
    ), 
    key = "follow_no_activities"
  )
      }

/**
 * German range 1059 to 1114, default range 1003 to 1054. Editing any earlier follow text in either
 * file moves these numbers.
 */
internal val Res.string.follow_now_following: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_now_following", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 1059, 56), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 1003, 52)
          
    ), 
    key = "follow_now_following"
  )
      }

/**
 * Offsets 1116 and 1056 follow from follow_now_following (1059 + 56 + 1 and 1003 + 52 + 1). Sizes
 * are 47 and 43.
 */
internal val Res.string.follow_open_profile: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_open_profile", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 1116, 47), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 1056, 43)
          
    ), 
    key = "follow_open_profile"
  )
      }

/**
 * 67 German bytes covering 1164 to 1230 and 63 default bytes covering 1100 to 1162.
 */
internal val Res.string.follow_policy_label: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_policy_label", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 1164, 67), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 1100, 63)
          
    ), 
    key = "follow_policy_label"
  )
      }

/**
 * Both texts are 118 bytes, the longest equal-length pair in the follow group. The ranges end at
 * 1349 (German) and 1281 (default).
 */
internal val Res.string.follow_policy_off_hint: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_policy_off_hint", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 1232, 118), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 1164, 118)
          
    ), 
    key = "follow_policy_off_hint"
  )
      }

/**
 * 113 German bytes against 85 default, a 28-byte swing. It takes the drift from 68 to 96 at
 * follow_profile (1465 versus 1369).
 */
internal val Res.string.follow_policy_on_hint: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_policy_on_hint", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 1351, 113), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 1283, 85)
          
    ), 
    key = "follow_policy_on_hint"
  )
      }

/**
 * Here the German text is shorter than the default, 30 versus 34 bytes. The drift therefore drops
 * from 96 to 92 at follow_rate_limited (1496 versus 1404).
 */
internal val Res.string.follow_profile: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_profile", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 1465, 30), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 1369, 34)
          
    ), 
    key = "follow_profile"
  )
      }

/**
 * Longest German text in the follow group at 127 bytes, against 111 default. The ranges are 1496
 * to 1622 and 1404 to 1514.
 */
internal val Res.string.follow_rate_limited: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_rate_limited", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 1496, 127), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 1404, 111)
          
    ), 
    key = "follow_rate_limited"
  )
      }

/**
 * 115 German bytes from 1624 and 103 default bytes from 1516. In both files it ends one byte
 * before follow_requested_action.
 */
internal val Res.string.follow_request_sent: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_request_sent", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 1624, 115), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 1516, 103)
          
    ), 
    key = "follow_request_sent"
  )
      }

/**
 * Stored after follow_requested_action: 1740 + 91 + 1 = 1832 in German and 1620 + 95 + 1 = 1716 by
 * default. 36 bytes each.
 */
internal val Res.string.follow_requested: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_requested", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 1832, 36), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 1716, 36)
          
    ), 
    key = "follow_requested"
  )
      }

/**
 * The German text is shorter than the default (91 versus 95). The drift therefore drops from 120
 * to 116 for follow_requested (1832 versus 1716).
 */
internal val Res.string.follow_requested_action: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_requested_action", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 1740, 91), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 1620, 95)
          
    ), 
    key = "follow_requested_action"
  )
      }

/**
 * Placed after follow_requests_empty_hint: 1869 + 106 + 1 = 1976 in German and 1753 + 102 + 1 =
 * 1856 by default.
 */
internal val Res.string.follow_requests_empty: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_requests_empty", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 1976, 57), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 1856, 53)
          
    ), 
    key = "follow_requests_empty"
  )
      }

/**
 * 106 German bytes and 102 default bytes, starting at 1869 and 1753, directly after
 * follow_requested.
 */
internal val Res.string.follow_requests_empty_hint: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_requests_empty_hint", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 1869, 106), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 1753, 102)
          
    ), 
    key = "follow_requests_empty_hint"
  )
      }

/**
 * 44 bytes in both languages, at 2034 and 1910, so follow_requests_sent begins at 2079 and 1955.
 */
internal val Res.string.follow_requests_received: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_requests_received", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 2034, 44), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 1910, 44)
          
    ), 
    key = "follow_requests_received"
  )
      }

/**
 * 40 German bytes and 36 default. The drift becomes 128 at follow_requests_title (2120 versus
 * 1992).
 */
internal val Res.string.follow_requests_sent: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_requests_sent", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 2079, 40), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 1955, 36)
          
    ), 
    key = "follow_requests_sent"
  )
      }

/**
 * 49 bytes in each file, from 2120 and 1992. The equal length puts follow_requests_wants at 2170
 * and 2042.
 */
internal val Res.string.follow_requests_title: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_requests_title", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 2120, 49), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 1992, 49)
          
    ), 
    key = "follow_requests_title"
  )
      }

/**
 * The German text is shorter (53 versus 57 bytes), which brings the drift back to 124 for
 * follow_unfollowed at 2224 and 2100.
 */
internal val Res.string.follow_requests_wants: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_requests_wants", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 2170, 53), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 2042, 57)
          
    ), 
    key = "follow_requests_wants"
  )
      }

/**
 * 35 bytes in both files, starting after follow_unfollowed at 2224 + 45 + 1 = 2270 and 2100 + 45 +
 * 1 = 2146.
 */
internal val Res.string.follow_unfollow: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_unfollow", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 2270, 35), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 2146, 35)
          
    ), 
    key = "follow_unfollow"
  )
      }

/**
 * 45-byte range in both languages: 2224 to 2268 in German and 2100 to 2144 by default.
 */
internal val Res.string.follow_unfollowed: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_unfollowed", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 2224, 45), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 2100, 45)
          
    ), 
    key = "follow_unfollowed"
  )
      }

/**
 * Highest follow offsets: 2367 for 43 German bytes and 2239 for 35 default bytes. The two follow
 * files must therefore be at least 2410 and 2274 bytes long for these reads to fit.
 */
internal val Res.string.follow_withdraw: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_withdraw", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 2367, 43), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 2239, 35)
          
    ), 
    key = "follow_withdraw"
  )
      }

/**
 * 60 German bytes from 2306 and 56 default bytes from 2182. Its end plus one byte gives
 * follow_withdraw's starts of 2367 and 2239.
 */
internal val Res.string.follow_withdrawn: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:follow_withdrawn", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_follow.commonMain.cvr", 2306, 60), 
          
      ResourceItem(setOf(), "${MD}values/strings_follow.commonMain.cvr", 2182, 56)
          
    ), 
    key = "follow_withdrawn"
  )
      }

/**
 * First of five strings_common entries. German 1059 and default 919 sit 140 bytes apart, and
 * because all five texts have equal lengths in both languages, that gap holds for each of them.
 */
internal val Res.string.form_status_fatigued: StringResource by 
      lazy { 
        // These offsets begin far into strings_common.commonMain.cvr (919 and 1059). Changing
        // anything before those bytes in either file moves all five ranges.
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:form_status_fatigued", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1059, 40), 
          
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 919, 40)
          
    ), 
    key = "form_status_fatigued"
  )
      }

/**
 * 33 bytes each, from 1100 and 960, one byte after form_status_fatigued ends (1059 + 40 and 919 +
 * 40).
 */
internal val Res.string.form_status_fresh: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:form_status_fresh", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1100, 33), 
          
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 960, 33)
          
    ), 
    key = "form_status_fresh"
  )
      }

/**
 * 39 bytes from 1134 in German and 994 by default.
 */
internal val Res.string.form_status_neutral: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:form_status_neutral", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1134, 39), 
          
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 994, 39)
          
    ), 
    key = "form_status_neutral"
  )
      }

/**
 * Same 39-byte length as form_status_neutral, starting at 1134 + 39 + 1 = 1174 and 994 + 39 + 1 =
 * 1034.
 */
internal val Res.string.form_status_optimal: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:form_status_optimal", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1174, 39), 
          
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1034, 39)
          
    ), 
    key = "form_status_optimal"
  )
      }

/**
 * 48 bytes per language. The ranges end at 1261 and 1121.
 */
internal val Res.string.form_status_overreaching: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:form_status_overreaching", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_common.commonMain.cvr", 1214, 48), 
          
      ResourceItem(setOf(), "${MD}values/strings_common.commonMain.cvr", 1074, 48)
          
    ), 
    key = "form_status_overreaching"
  )
      }

/**
 * Both languages start at offset 10 in the strings_goalform files, with 101 German and 81 default
 * bytes. From here on the German starts run 20 bytes ahead.
 */
internal val Res.string.goalform_check_fields: StringResource by 
      lazy { 
        // Offset and size limit the bytes taken for this text to 101 or 81, so the rest of the cvr
        // file does not affect it.
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_check_fields", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 10, 101), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 10, 81)
          
    ), 
    key = "goalform_check_fields"
  )
      }

/**
 * 43 German bytes at 112 and 39 default bytes at 92. After this entry the drift is 24, as
 * goalform_delete_confirm_body shows (156 versus 132).
 */
internal val Res.string.goalform_create: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_create", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 112, 43), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 92, 39)
          
    ), 
    key = "goalform_create"
  )
      }

/**
 * Comes after goalform_delete_failed in the files: 299 + 98 + 1 = 398 and 275 + 86 + 1 = 362.
 */
internal val Res.string.goalform_delete: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_delete", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 398, 43), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 362, 39)
          
    ), 
    key = "goalform_delete"
  )
      }

/**
 * The German text is shorter here (84 versus 88 bytes), so the drift falls from 24 to 20 at
 * goalform_delete_confirm_title (241 versus 221).
 */
internal val Res.string.goalform_delete_confirm_body: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_delete_confirm_body", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 156, 84), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 132, 88)
          
    ), 
    key = "goalform_delete_confirm_body"
  )
      }

/**
 * 57 German bytes and 53 default, which moves the drift back up to 24 for goalform_delete_failed
 * at 299 and 275.
 */
internal val Res.string.goalform_delete_confirm_title: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_delete_confirm_title", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 241, 57), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 221, 53)
          
    ), 
    key = "goalform_delete_confirm_title"
  )
      }

/**
 * 98 German bytes and 86 default. This 12-byte difference makes goalform_delete start 36 apart
 * (398 versus 362).
 */
internal val Res.string.goalform_delete_failed: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_delete_failed", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 299, 98), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 275, 86)
          
    ), 
    key = "goalform_delete_failed"
  )
      }

/**
 * 69 bytes in both files, so the 40-byte drift (442 versus 402) carries over unchanged to
 * goalform_edit (512 versus 472).
 */
internal val Res.string.goalform_description_optional: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_description_optional", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 442, 69), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 402, 69)
          
    ), 
    key = "goalform_description_optional"
  )
      }

/**
 * 41 German bytes against 33 default, which raises the drift to 48 for goalform_new at 554 and
 * 506.
 */
internal val Res.string.goalform_edit: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_edit", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 512, 41), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 472, 33)
          
    ), 
    key = "goalform_edit"
  )
      }

/**
 * 36 and 32 bytes from 554 and 506. The next entry, goalform_save_changes, starts at 591 and 539.
 */
internal val Res.string.goalform_new: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_new", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 554, 36), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 506, 32)
          
    ), 
    key = "goalform_new"
  )
      }

/**
 * 57 German bytes and 45 default. The ranges are 591 to 647 and 539 to 583.
 */
internal val Res.string.goalform_save_changes: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_save_changes", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 591, 57), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 539, 45)
          
    ), 
    key = "goalform_save_changes"
  )
      }

/**
 * 74 German bytes and 58 default. The German text ends at 722 and the default at 642, one byte
 * before goalform_sport_optional.
 */
internal val Res.string.goalform_save_http: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_save_http", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 649, 74), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 585, 58)
          
    ), 
    key = "goalform_save_http"
  )
      }

/**
 * 59 and 55 bytes from 724 and 644. In the files it is followed by goalform_status_abandoned, not
 * goalform_status.
 */
internal val Res.string.goalform_sport_optional: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_sport_optional", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 724, 59), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 644, 55)
          
    ), 
    key = "goalform_sport_optional"
  )
      }

/**
 * Stored after goalform_status_on_hold (927 + 43 + 1 = 971 and 831 + 43 + 1 = 875). 31 bytes each.
 */
internal val Res.string.goalform_status: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_status", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 971, 31), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 875, 31)
          
    ), 
    key = "goalform_status"
  )
      }

/**
 * 49 German bytes at 784 and 45 default bytes at 700. The drift of 84 rises to 88 for
 * goalform_status_active.
 */
internal val Res.string.goalform_status_abandoned: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_status_abandoned", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 784, 49), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 700, 45)
          
    ), 
    key = "goalform_status_abandoned"
  )
      }

/**
 * 38 bytes in both languages: 834 to 871 and 746 to 783.
 */
internal val Res.string.goalform_status_active: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_status_active", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 834, 38), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 746, 38)
          
    ), 
    key = "goalform_status_active"
  )
      }

/**
 * 53 German bytes versus 45 default, so goalform_status_on_hold sits 96 apart (927 versus 831).
 */
internal val Res.string.goalform_status_completed: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_status_completed", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 873, 53), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 785, 45)
          
    ), 
    key = "goalform_status_completed"
  )
      }

/**
 * 43 bytes per language, from 927 and 831. goalform_status follows directly in both files.
 */
internal val Res.string.goalform_status_on_hold: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_status_on_hold", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 927, 43), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 831, 43)
          
    ), 
    key = "goalform_status_on_hold"
  )
      }

/**
 * 31 bytes each, placed after goalform_target_date at 1003 + 72 + 1 = 1076 and 907 + 76 + 1 = 984.
 */
internal val Res.string.goalform_target: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_target", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 1076, 31), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 984, 31)
          
    ), 
    key = "goalform_target"
  )
      }

/**
 * The German text is shorter than the default (72 versus 76 bytes), which cuts the drift from 96
 * to 92 at goalform_target.
 */
internal val Res.string.goalform_target_date: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_target_date", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 1003, 72), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 907, 76)
          
    ), 
    key = "goalform_target_date"
  )
      }

/**
 * 30 bytes in both languages, from 1172 and 1072, directly after goalform_title_required.
 */
internal val Res.string.goalform_title: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_title", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 1172, 30), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 1072, 30)
          
    ), 
    key = "goalform_title"
  )
      }

/**
 * 63 German bytes and 55 default. The drift grows from 92 to 100 here, as goalform_title's 1172
 * versus 1072 shows.
 */
internal val Res.string.goalform_title_required: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_title_required", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 1108, 63), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 1016, 55)
          
    ), 
    key = "goalform_title_required"
  )
      }

/**
 * The German text is shorter (25 versus 29 bytes). It starts at 1284 and 1176, after
 * goalform_type_weight.
 */
internal val Res.string.goalform_type: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_type", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 1284, 25), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 1176, 29)
          
    ), 
    key = "goalform_type"
  )
      }

/**
 * 39 and 35 bytes from 1203 and 1103. The drift goes from 100 to 104 for goalform_type_weight
 * (1243 versus 1139).
 */
internal val Res.string.goalform_type_event: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_type_event", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 1203, 39), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 1103, 35)
          
    ), 
    key = "goalform_type_event"
  )
      }

/**
 * 40 German bytes and 36 default. Its German end at 1282 and default end at 1174 are one byte
 * before goalform_type.
 */
internal val Res.string.goalform_type_weight: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_type_weight", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 1243, 40), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 1139, 36)
          
    ), 
    key = "goalform_type_weight"
  )
      }

/**
 * Last goalform entry: German 1310 to 1342, default 1206 to 1234. The goalform files therefore
 * need at least 1343 and 1235 bytes.
 */
internal val Res.string.goalform_unit: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goalform_unit", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goalform.commonMain.cvr", 1310, 33), 
          
      ResourceItem(setOf(), "${MD}values/strings_goalform.commonMain.cvr", 1206, 29)
          
    ), 
    key = "goalform_unit"
  )
      }

/**
 * Both items start at 10 and read 28 bytes in the strings_goals files, so goals_empty begins at 39
 * in both.
 */
internal val Res.string.goals_by: StringResource by 
      lazy { 
        // The two items have the same offset and size but name different files (values-de versus
        // values), so they still read different bytes.
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goals_by", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goals.commonMain.cvr", 10, 28), 
          
      ResourceItem(setOf(), "${MD}values/strings_goals.commonMain.cvr", 10, 28)
          
    ), 
    key = "goals_by"
  )
      }

/**
 * 59 German bytes and 63 default, so the files diverge here: goals_new starts at 99 in German and
 * 103 by default.
 */
internal val Res.string.goals_empty: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goals_empty", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goals.commonMain.cvr", 39, 59), 
          
      ResourceItem(setOf(), "${MD}values/strings_goals.commonMain.cvr", 39, 63)
          
    ), 
    key = "goals_empty"
  )
      }

/**
 * 33 German bytes versus 29 default, which brings both files back to a common offset of 133 for
 * goals_target.
 */
internal val Res.string.goals_new: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goals_new", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goals.commonMain.cvr", 99, 33), 
          
      ResourceItem(setOf(), "${MD}values/strings_goals.commonMain.cvr", 103, 29)
          
    ), 
    key = "goals_new"
  )
      }

/**
 * Same start of 133 in both files, but 40 German bytes against 44 default puts goals_title at 174
 * and 178.
 */
internal val Res.string.goals_target: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goals_target", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goals.commonMain.cvr", 133, 40), 
          
      ResourceItem(setOf(), "${MD}values/strings_goals.commonMain.cvr", 133, 44)
          
    ), 
    key = "goals_target"
  )
      }

/**
 * 27 bytes from 174 and 178, the last goals entry. The ranges end at 200 and 204.
 */
internal val Res.string.goals_title: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:goals_title", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_goals.commonMain.cvr", 174, 27), 
          
      ResourceItem(setOf(), "${MD}values/strings_goals.commonMain.cvr", 178, 27)
          
    ), 
    key = "goals_title"
  )
      }

/**
 * First hrv entry, starting at 10 in both strings_hrv files. 33 German bytes and 37 default.
 */
internal val Res.string.hrv_again: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_again", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 10, 33), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 10, 37)
          
    ), 
    key = "hrv_again"
  )
      }

/**
 * 37 German bytes from 44 and 33 default bytes from 48. Both end at byte 80, so hrv_cancel_text
 * uses offset 82 in both files.
 */
internal val Res.string.hrv_beats: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_beats", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 44, 37), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 48, 33)
          
    ), 
    key = "hrv_beats"
  )
      }

/**
 * 30 German bytes and 26 default, both from 211, after hrv_cancel_title. hrv_chart_day then starts
 * at 242 and 238.
 */
internal val Res.string.hrv_cancel: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_cancel", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 211, 30), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 211, 26)
          
    ), 
    key = "hrv_cancel"
  )
      }

/**
 * 79 German bytes and 71 default, from the shared offset 82, ending at 160 and 152.
 */
internal val Res.string.hrv_cancel_text: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_cancel_text", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 82, 79), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 82, 71)
          
    ), 
    key = "hrv_cancel_text"
  )
      }

/**
 * The German text is shorter (48 versus 56 bytes). This realigns the files so that hrv_cancel
 * starts at 211 in both (162 + 48 + 1 and 154 + 56 + 1).
 */
internal val Res.string.hrv_cancel_title: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_cancel_title", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 162, 48), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 154, 56)
          
    ), 
    key = "hrv_cancel_title"
  )
      }

/**
 * 33 bytes each, from 242 and 238. They are four bytes apart because hrv_cancel's German text is
 * longer.
 */
internal val Res.string.hrv_chart_day: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_chart_day", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 242, 33), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 238, 33)
          
    ), 
    key = "hrv_chart_day"
  )
      }

/**
 * 42 German bytes and 38 default. The drift reaches 8 at hrv_checking (319 versus 311).
 */
internal val Res.string.hrv_chart_mean: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_chart_mean", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 276, 42), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 272, 38)
          
    ), 
    key = "hrv_chart_mean"
  )
      }

/**
 * 52 and 48 bytes, which raises the drift to 12 for hrv_conf_high (372 versus 360).
 */
internal val Res.string.hrv_checking: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_checking", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 319, 52), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 311, 48)
          
    ), 
    key = "hrv_checking"
  )
      }

/**
 * 45 German bytes and 41 default. hrv_conf_low begins at 418 and 402.
 */
internal val Res.string.hrv_conf_high: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_conf_high", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 372, 45), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 360, 41)
          
    ), 
    key = "hrv_conf_high"
  )
      }

/**
 * 48 German bytes against 40 default. The 8-byte difference takes the drift to 24 at
 * hrv_conf_medium.
 */
internal val Res.string.hrv_conf_low: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_conf_low", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 418, 48), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 402, 40)
          
    ), 
    key = "hrv_conf_low"
  )
      }

/**
 * 51 and 47 bytes from 467 and 443, which leaves hrv_day_value 28 apart.
 */
internal val Res.string.hrv_conf_medium: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_conf_medium", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 467, 51), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 443, 47)
          
    ), 
    key = "hrv_conf_medium"
  )
      }

/**
 * 33 bytes in both files, from 519 and 491. hrv_discard follows at 553 and 525.
 */
internal val Res.string.hrv_day_value: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_day_value", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 519, 33), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 491, 33)
          
    ), 
    key = "hrv_day_value"
  )
      }

/**
 * 31 bytes per language. The ranges 553 to 583 and 525 to 555 come just before hrv_done.
 */
internal val Res.string.hrv_discard: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_discard", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 553, 31), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 525, 31)
          
    ), 
    key = "hrv_discard"
  )
      }

/**
 * Shortest hrv text, tied with hrv_next at 24 bytes each, from 585 and 557.
 */
internal val Res.string.hrv_done: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_done", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 585, 24), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 557, 24)
          
    ), 
    key = "hrv_done"
  )
      }

/**
 * Stored after hrv_history_legend (664 + 146 + 1 = 811 and 636 + 138 + 1 = 775), with 39 German
 * bytes and 35 default.
 */
internal val Res.string.hrv_history: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_history", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 811, 39), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 775, 35)
          
    ), 
    key = "hrv_history"
  )
      }

/**
 * 53 bytes in both languages, from 610 and 582, directly followed by hrv_history_legend.
 */
internal val Res.string.hrv_history_empty: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_history_empty", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 610, 53), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 582, 53)
          
    ), 
    key = "hrv_history_empty"
  )
      }

/**
 * 146 German bytes and 138 default, the longest hrv texts after hrv_intro.
 */
internal val Res.string.hrv_history_legend: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_history_legend", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 664, 146), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 636, 138)
          
    ), 
    key = "hrv_history_legend"
  )
      }

/**
 * 66 bytes each, from 935 and 887. Both end one byte before hrv_intro.
 */
internal val Res.string.hrv_incomplete: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_incomplete", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 935, 66), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 887, 66)
          
    ), 
    key = "hrv_incomplete"
  )
      }

/**
 * 41 German bytes from 851 and 37 default bytes from 811. hrv_incomplete_upload begins at 893 and
 * 849.
 */
internal val Res.string.hrv_incomplete_delete: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_incomplete_delete", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 851, 41), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 811, 37)
          
    ), 
    key = "hrv_incomplete_delete"
  )
      }

/**
 * Same 41- and 37-byte lengths as hrv_incomplete_delete, ending at 933 and 885.
 */
internal val Res.string.hrv_incomplete_upload: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_incomplete_upload", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 893, 41), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 849, 37)
          
    ), 
    key = "hrv_incomplete_upload"
  )
      }

/**
 * Largest range in this file: 365 German bytes from 1002 and 329 default bytes from 954, ending at
 * 1366 and 1282. The 36-byte difference pushes every later hrv offset further apart, for example
 * hrv_keep at 1368 versus 1284.
 */
internal val Res.string.hrv_intro: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_intro", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1002, 365), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 954, 329)
          
    ), 
    key = "hrv_intro"
  )
      }

/**
 * 36 bytes in both files, starting one byte after hrv_intro ends.
 */
internal val Res.string.hrv_keep: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_keep", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1368, 36), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1284, 36)
          
    ), 
    key = "hrv_keep"
  )
      }

/**
 * 82 German bytes and 66 default. hrv_lying then starts 100 apart, at 1488 and 1388.
 */
internal val Res.string.hrv_load_error: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_load_error", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1405, 82), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1321, 66)
          
    ), 
    key = "hrv_load_error"
  )
      }

/**
 * 29 German bytes and 25 default, from 1488 and 1388.
 */
internal val Res.string.hrv_lying: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_lying", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1488, 29), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1388, 25)
          
    ), 
    key = "hrv_lying"
  )
      }

/**
 * 24 bytes each, at 1518 and 1414. hrv_no_bluetooth comes next, at 1543 and 1439.
 */
internal val Res.string.hrv_next: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_next", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1518, 24), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1414, 24)
          
    ), 
    key = "hrv_next"
  )
      }

/**
 * 76 and 68 bytes, ending at 1618 and 1506.
 */
internal val Res.string.hrv_no_bluetooth: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_no_bluetooth", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1543, 76), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1439, 68)
          
    ), 
    key = "hrv_no_bluetooth"
  )
      }

/**
 * 70 German bytes from 1620 and 66 default bytes from 1508.
 */
internal val Res.string.hrv_no_contact: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_no_contact", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1620, 70), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1508, 66)
          
    ), 
    key = "hrv_no_contact"
  )
      }

/**
 * Highest hrv offsets: German 1691 for 85 bytes and default 1575 for 69 bytes. The hrv files must
 * therefore hold at least 1776 and 1644 bytes.
 */
internal val Res.string.hrv_no_rr: StringResource by 
      lazy { 
        org.jetbrains.compose.resources.StringResource(
  
    id = "string:hrv_no_rr", 
    items = setOf(
      ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_hrv.commonMain.cvr", 1691, 85), 
          
      ResourceItem(setOf(), "${MD}values/strings_hrv.commonMain.cvr", 1575, 69)
          
    ), 
    key = "hrv_no_rr"
  )
      }

/**
 * Adds each of the 100 resources above to the caller's map under its plain key, which equals the
 * key field inside the resource. Reading each Res.string property inside a put runs its lazy
 * initializer, so after this call all 100 objects exist and stay cached. MutableMap.put replaces
 * any value already stored under a key and its returned old value is ignored. Calling this twice
 * therefore leaves the same entries, and a key already present from elsewhere is overwritten.
 */
@InternalResourceApi
internal fun _collectCommonMainString4Resources(map: MutableMap<String, StringResource>) {
  // Each key is a string literal written separately from the property name. A typo here stores the
  // resource under a name that does not match its key field, and nothing checks the two against
  // each other.
  map.put("fitness_ramp_stable", Res.string.fitness_ramp_stable)
  map.put("fitness_series_atl", Res.string.fitness_series_atl)
  map.put("fitness_series_ctl", Res.string.fitness_series_ctl)
  map.put("fitness_series_tsb", Res.string.fitness_series_tsb)
  // Puts run in ascending key order, matching the declaration order above rather than the byte
  // order inside the cvr files.
  map.put("follow_accept", Res.string.follow_accept)
  map.put("follow_accept_all", Res.string.follow_accept_all)
  map.put("follow_accept_all_title", Res.string.follow_accept_all_title)
  map.put("follow_accepted", Res.string.follow_accepted)
  map.put("follow_activities", Res.string.follow_activities)
  map.put("follow_decline", Res.string.follow_decline)
  map.put("follow_declined", Res.string.follow_declined)
  map.put("follow_follow", Res.string.follow_follow)
  map.put("follow_followers", Res.string.follow_followers)
  map.put("follow_following", Res.string.follow_following)
  map.put("follow_locked", Res.string.follow_locked)
  map.put("follow_needs_approval", Res.string.follow_needs_approval)
  map.put("follow_no_activities", Res.string.follow_no_activities)
  map.put("follow_now_following", Res.string.follow_now_following)
  map.put("follow_open_profile", Res.string.follow_open_profile)
  map.put("follow_policy_label", Res.string.follow_policy_label)
  map.put("follow_policy_off_hint", Res.string.follow_policy_off_hint)
  map.put("follow_policy_on_hint", Res.string.follow_policy_on_hint)
  map.put("follow_profile", Res.string.follow_profile)
  map.put("follow_rate_limited", Res.string.follow_rate_limited)
  map.put("follow_request_sent", Res.string.follow_request_sent)
  map.put("follow_requested", Res.string.follow_requested)
  map.put("follow_requested_action", Res.string.follow_requested_action)
  map.put("follow_requests_empty", Res.string.follow_requests_empty)
  map.put("follow_requests_empty_hint", Res.string.follow_requests_empty_hint)
  map.put("follow_requests_received", Res.string.follow_requests_received)
  map.put("follow_requests_sent", Res.string.follow_requests_sent)
  map.put("follow_requests_title", Res.string.follow_requests_title)
  map.put("follow_requests_wants", Res.string.follow_requests_wants)
  map.put("follow_unfollow", Res.string.follow_unfollow)
  map.put("follow_unfollowed", Res.string.follow_unfollowed)
  map.put("follow_withdraw", Res.string.follow_withdraw)
  map.put("follow_withdrawn", Res.string.follow_withdrawn)
  // Whether the map keeps this insertion order depends on the map the caller passes: a
  // LinkedHashMap keeps it, a HashMap does not.
  map.put("form_status_fatigued", Res.string.form_status_fatigued)
  map.put("form_status_fresh", Res.string.form_status_fresh)
  map.put("form_status_neutral", Res.string.form_status_neutral)
  map.put("form_status_optimal", Res.string.form_status_optimal)
  map.put("form_status_overreaching", Res.string.form_status_overreaching)
  // Every key is listed explicitly. A new resource property added above without a matching put
  // line is left out of the map, though it can still be reached directly through Res.string.
  map.put("goalform_check_fields", Res.string.goalform_check_fields)
  map.put("goalform_create", Res.string.goalform_create)
  map.put("goalform_delete", Res.string.goalform_delete)
  map.put("goalform_delete_confirm_body", Res.string.goalform_delete_confirm_body)
  map.put("goalform_delete_confirm_title", Res.string.goalform_delete_confirm_title)
  map.put("goalform_delete_failed", Res.string.goalform_delete_failed)
  map.put("goalform_description_optional", Res.string.goalform_description_optional)
  map.put("goalform_edit", Res.string.goalform_edit)
  map.put("goalform_new", Res.string.goalform_new)
  map.put("goalform_save_changes", Res.string.goalform_save_changes)
  map.put("goalform_save_http", Res.string.goalform_save_http)
  map.put("goalform_sport_optional", Res.string.goalform_sport_optional)
  map.put("goalform_status", Res.string.goalform_status)
  map.put("goalform_status_abandoned", Res.string.goalform_status_abandoned)
  map.put("goalform_status_active", Res.string.goalform_status_active)
  map.put("goalform_status_completed", Res.string.goalform_status_completed)
  map.put("goalform_status_on_hold", Res.string.goalform_status_on_hold)
  map.put("goalform_target", Res.string.goalform_target)
  map.put("goalform_target_date", Res.string.goalform_target_date)
  map.put("goalform_title", Res.string.goalform_title)
  map.put("goalform_title_required", Res.string.goalform_title_required)
  map.put("goalform_type", Res.string.goalform_type)
  map.put("goalform_type_event", Res.string.goalform_type_event)
  map.put("goalform_type_weight", Res.string.goalform_type_weight)
  map.put("goalform_unit", Res.string.goalform_unit)
  map.put("goals_by", Res.string.goals_by)
  map.put("goals_empty", Res.string.goals_empty)
  map.put("goals_new", Res.string.goals_new)
  map.put("goals_target", Res.string.goals_target)
  map.put("goals_title", Res.string.goals_title)
  map.put("hrv_again", Res.string.hrv_again)
  map.put("hrv_beats", Res.string.hrv_beats)
  map.put("hrv_cancel", Res.string.hrv_cancel)
  map.put("hrv_cancel_text", Res.string.hrv_cancel_text)
  map.put("hrv_cancel_title", Res.string.hrv_cancel_title)
  map.put("hrv_chart_day", Res.string.hrv_chart_day)
  map.put("hrv_chart_mean", Res.string.hrv_chart_mean)
  map.put("hrv_checking", Res.string.hrv_checking)
  map.put("hrv_conf_high", Res.string.hrv_conf_high)
  map.put("hrv_conf_low", Res.string.hrv_conf_low)
  map.put("hrv_conf_medium", Res.string.hrv_conf_medium)
  map.put("hrv_day_value", Res.string.hrv_day_value)
  map.put("hrv_discard", Res.string.hrv_discard)
  map.put("hrv_done", Res.string.hrv_done)
  map.put("hrv_history", Res.string.hrv_history)
  map.put("hrv_history_empty", Res.string.hrv_history_empty)
  map.put("hrv_history_legend", Res.string.hrv_history_legend)
  map.put("hrv_incomplete", Res.string.hrv_incomplete)
  map.put("hrv_incomplete_delete", Res.string.hrv_incomplete_delete)
  map.put("hrv_incomplete_upload", Res.string.hrv_incomplete_upload)
  map.put("hrv_intro", Res.string.hrv_intro)
  map.put("hrv_keep", Res.string.hrv_keep)
  map.put("hrv_load_error", Res.string.hrv_load_error)
  map.put("hrv_lying", Res.string.hrv_lying)
  map.put("hrv_next", Res.string.hrv_next)
  map.put("hrv_no_bluetooth", Res.string.hrv_no_bluetooth)
  map.put("hrv_no_contact", Res.string.hrv_no_contact)
  // Last put. The caller's map grows by 100 entries unless some keys were already present, in
  // which case it grows by fewer.
  map.put("hrv_no_rr", Res.string.hrv_no_rr)
}
