package app.caltetor.athlete.erg

/**
 * Parses the canonical erg-race join code off an opened link.
 *
 * Two inbound forms:
 *  - The native scheme: `caltetor-athlete://erg-race?...&code={CODE}...`.
 *  - An `http(s)://.../erg-race/{CODE}` path, with no host constraint.
 *
 * The code alphabet excludes I, O, 0 and 1 and is exactly 6 chars.
 */
internal object ErgRaceLink {

    /**
     * The join code from [url], or null when [url] is not an erg-race link.
     */
    fun codeFrom(url: String?): String? {
        if (url.isNullOrBlank()) return null
        val code = when {
            // With no query string or no code= parameter there is no code, and the result is null.
            // If several are present, the first code= wins.
            url.startsWith("caltetor-athlete://erg-race") ->
                url.substringAfter("?", "")
                    .split("&")
                    .firstOrNull { it.startsWith("code=") }
                    ?.substringAfter("=")
            // The http(s) path form: .../erg-race/{CODE}?... (any further
            // path suffix is dropped). Anything not under an erg-race/
            // segment is not our link.
            url.startsWith("https://") || url.startsWith("http://") -> {
                val afterScheme = url.substringAfter("://")
                val afterHost = afterScheme.substringAfter("/", "")
                if (!afterHost.startsWith("erg-race/")) {
                    null
                } else {
                    afterHost.removePrefix("erg-race/")
                        .substringBefore("?")
                        .substringBefore("/")
                }
            }
            else -> null
        } ?: return null
        // Uppercasing before the match lets lowercase links through, so "abcd23" becomes "ABCD23".
        val normalised = code.uppercase()
        return normalised.takeIf { it.matches(CODE) }
    }

    private val CODE = Regex("^[A-HJ-NP-Z2-9]{6}$")
}
