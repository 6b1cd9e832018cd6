package app.caltetor.athlete.ui

import app.caltetor.athlete.data.ActivitySetDto

/** A group of sets under an optional name. */
internal data class SetGroup(
    val name: String?,
    val sets: List<ActivitySetDto>,
)
