/*
 * Declares the design module's string resources as extension properties on Res.string. Each
 * property lazily builds a StringResource with two items: one qualified for German and one with no
 * qualifier. stringResource picks the item whose qualifiers match the current locale and falls
 * back to the unqualified one. It then reads the text from the .cvr file the item points to.
 */
package app.caltetor.core.design.resources

import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.LanguageQualifier
import org.jetbrains.compose.resources.ResourceItem
import org.jetbrains.compose.resources.StringResource

/**
 * Every item path starts with this prefix and adds values-de/ or values/ plus the file name. All
 * strings of one language therefore come from a single file.
 */
private const val MD: String = "composeResources/app.caltetor.core.design.resources/"

/** Strings of the shared design module, read from its own .cvr files. */
@InternalResourceApi
internal object Res {
    /**
     * This is an empty holder for the properties below to hang off, which gives call sites the
     * Res.string.name form.
     */
    public object string
}

/**
 * by lazy builds each StringResource once, on first read, and then keeps it. The id repeats the
 * key with a "string:" prefix.
 */
@OptIn(InternalResourceApi::class)
internal val Res.string.camp_files_title: StringResource by lazy {
    StringResource(
        id = "string:camp_files_title",
        key = "camp_files_title",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_design.commonMain.cvr", 10, 56),
            ResourceItem(setOf(), "${MD}values/strings_design.commonMain.cvr", 10, 40),
        ),
    )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.damage_title: StringResource by lazy {
    // The two numbers after each path are the entry's offset and size in that file, in the order
    // the library's ResourceItem takes them. In the default file the entries follow one another:
    // 10 + 40 ends at 50 and damage_title starts at 51, then 51 + 40 ends at 91 and
    // find_club_title starts at 92. Changing one entry's size therefore moves every later entry in
    // that file.
    StringResource(
        id = "string:damage_title",
        key = "damage_title",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_design.commonMain.cvr", 67, 44),
            ResourceItem(setOf(), "${MD}values/strings_design.commonMain.cvr", 51, 40),
        ),
    )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.find_club_title: StringResource by lazy {
    StringResource(
        id = "string:find_club_title",
        key = "find_club_title",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_design.commonMain.cvr", 112, 43),
            ResourceItem(setOf(), "${MD}values/strings_design.commonMain.cvr", 92, 39),
        ),
    )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.login_magic_link_invalid: StringResource by lazy {
    StringResource(
        id = "string:login_magic_link_invalid",
        key = "login_magic_link_invalid",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_design.commonMain.cvr", 156, 100),
            ResourceItem(setOf(), "${MD}values/strings_design.commonMain.cvr", 132, 92),
        ),
    )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.login_passkey_none: StringResource by lazy {
    StringResource(
        id = "string:login_passkey_none",
        key = "login_passkey_none",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_design.commonMain.cvr", 257, 90),
            ResourceItem(setOf(), "${MD}values/strings_design.commonMain.cvr", 225, 70),
        ),
    )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.suunto_compatible: StringResource by lazy {
    StringResource(
        id = "string:suunto_compatible",
        key = "suunto_compatible",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_design.commonMain.cvr", 348, 57),
            ResourceItem(setOf(), "${MD}values/strings_design.commonMain.cvr", 296, 49),
        ),
    )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.sync_acknowledge: StringResource by lazy {
    StringResource(
        id = "string:sync_acknowledge",
        key = "sync_acknowledge",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_design.commonMain.cvr", 406, 28),
            ResourceItem(setOf(), "${MD}values/strings_design.commonMain.cvr", 346, 28),
        ),
    )
}

@OptIn(InternalResourceApi::class)
internal val Res.string.video_title: StringResource by lazy {
    StringResource(
        id = "string:video_title",
        key = "video_title",
        items = setOf(
            ResourceItem(setOf(LanguageQualifier("de")), "${MD}values-de/strings_design.commonMain.cvr", 435, 27),
            ResourceItem(setOf(), "${MD}values/strings_design.commonMain.cvr", 375, 27),
        ),
    )
}
