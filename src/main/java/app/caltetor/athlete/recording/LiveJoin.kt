/*
 * Describes a live session join; every field has a default, and kind defaults to erg.
 */
package app.caltetor.athlete.recording

data class LiveJoin(
    val assignmentId: String? = null,
    val followersLive: Boolean = false,
    val kind: String = "erg",
    val boatClass: String? = null,
    val crewVisible: Boolean? = null,
    val device: String? = null,
    val deviceModel: String? = null,
)
