package app.caltetor.athlete

/**
 * The stamped build of this app:
 *
 *  - [NAME]  ← the version name
 *  - [CODE]  ← the build number
 *  - [SHA]   ← the short commit SHA
 */
internal object AppVersion {
    /**
     * display uses NAME and SHA only, so it reads "0.1.61 (65adfe9)".
     */
    const val NAME = "0.1.61"
    const val CODE = "161"
    const val SHA = "65adfe9"

    /** Human-readable version: name followed by the short SHA. */
    val display: String get() = "$NAME ($SHA)"
}
