package app.caltetor.athlete.recording

/** The coach message currently on screen. */
public data class CoachBanner(
    public val id: String,
    public val coachName: String,
    public val body: String,
)
