package app.caltetor.athlete

/** What the club tab is currently showing. */
internal enum class ClubScreen { TeamSessions, Availability, Deckel, Camps, Damage }
