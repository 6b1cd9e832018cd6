package app.caltetor.athlete.water

/** What is known about the boat and the phone before a row begins. */
data class TraceSetup(
    val position: PhonePosition = PhonePosition.Boat,
    val mounting: String = "",
    val seat: String = "",
    val boatClass: String = "",
    val notes: String = "",
)
