package app.caltetor.core.push

import java.net.URI

/** One deep link to open. Each request is new, so the same link opened twice is handled twice. */
class DeepLinkRequest(val url: String)

/** Turns raw links into requests; blank or missing links yield none. */
class DeepLinkRelay {
    fun next(raw: String?): DeepLinkRequest? = raw?.takeIf { it.isNotBlank() }?.let(::DeepLinkRequest)
}

/** The in-app path of a link (`/workouts/1?x=y`): web links keep their path, `caltetor://workouts/1` its host and path. */
fun String.normalizeLinkUrl(): String? {
    val uri = runCatching { URI(trim()) }.getOrNull() ?: return null
    val path = when (uri.scheme?.lowercase()) {
        null, "http", "https" -> uri.rawPath.orEmpty()
        else -> "/" + uri.rawAuthority.orEmpty() + uri.rawPath.orEmpty()
    }.trimEnd('/')
    if (path.isEmpty()) return null
    val start = if (path.startsWith("/")) path else "/$path"
    return uri.rawQuery?.let { "$start?$it" } ?: start
}

/** The link a notification tap carries in its `action_url` extra. */
fun notificationLink(extra: (String) -> String?): String? = extra(ACTION_URL)?.normalizeLinkUrl()

internal const val ACTION_URL = "action_url"
