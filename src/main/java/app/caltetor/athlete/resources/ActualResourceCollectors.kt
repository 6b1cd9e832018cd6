/*
 * Builds one lazily created lookup map per resource kind, keyed by string, as extension properties
 * on Res. The string and plural maps are created as mutable maps and handed to collector functions
 * in turn; the drawable, string-array and font maps get no collector calls. Each map is built
 * once, on first access, and is exposed through the read-only Map type.
 */
package app.caltetor.athlete.resources

import org.jetbrains.compose.resources.DrawableResource
import org.jetbrains.compose.resources.FontResource
import org.jetbrains.compose.resources.InternalResourceApi
import org.jetbrains.compose.resources.PluralStringResource
import org.jetbrains.compose.resources.StringArrayResource
import org.jetbrains.compose.resources.StringResource

/* Generated ACTUAL resource collectors */

@InternalResourceApi
internal val Res.allDrawableResources: Map<String, DrawableResource> by lazy {
    // No collector runs here, so this map is always empty.
    mutableMapOf<String, DrawableResource>()
}

@InternalResourceApi
internal val Res.allStringResources: Map<String, StringResource> by lazy {
    // The collectors run in lexical order of their names (0, 10 to 18, then 1 to 9), not numeric
    // order, all filling the same map.
    mutableMapOf<String, StringResource>().also {
        _collectCommonMainString0Resources(it)
        _collectCommonMainString10Resources(it)
        _collectCommonMainString11Resources(it)
        _collectCommonMainString12Resources(it)
        _collectCommonMainString13Resources(it)
        _collectCommonMainString14Resources(it)
        _collectCommonMainString15Resources(it)
        _collectCommonMainString16Resources(it)
        _collectCommonMainString17Resources(it)
        _collectCommonMainString18Resources(it)
        _collectCommonMainString1Resources(it)
        _collectCommonMainString2Resources(it)
        _collectCommonMainString3Resources(it)
        _collectCommonMainString4Resources(it)
        _collectCommonMainString5Resources(it)
        _collectCommonMainString6Resources(it)
        _collectCommonMainString7Resources(it)
        _collectCommonMainString8Resources(it)
        _collectCommonMainString9Resources(it)
    }
}

@InternalResourceApi
internal val Res.allStringArrayResources: Map<String, StringArrayResource> by lazy {
    // Always empty, since nothing is passed this map.
    mutableMapOf<String, StringArrayResource>()
}

@InternalResourceApi
internal val Res.allPluralStringResources: Map<String, PluralStringResource> by lazy {
    // Plurals have a single collector, unlike the nineteen string collectors.
    mutableMapOf<String, PluralStringResource>().also {
        _collectCommonMainPlurals0Resources(it)
    }
}

@InternalResourceApi
internal val Res.allFontResources: Map<String, FontResource> by lazy {
    // Like the drawable map, this stays empty.
    mutableMapOf<String, FontResource>()
}
