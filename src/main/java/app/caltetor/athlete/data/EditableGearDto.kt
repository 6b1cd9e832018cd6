package app.caltetor.athlete.data

/** One editable fleet gear item. */
data class EditableGearDto(
    val id: String,
    val name: String,
    val brand: String? = null,
    val retired: Boolean = false,
    /** Whether this gear is linked to the athlete. */
    val linked: Boolean = false,
)
