package app.caltetor.athlete.data

/** One editable fleet boat. */
data class EditableEquipmentDto(
    val id: String,
    val name: String,
    val boatClass: String? = null,
    /** Whether this boat is linked to the athlete. */
    val linked: Boolean = false,
)
