package app.caltetor.athlete.erg

import app.caltetor.core.pm5.Pm5Program

/** What the next PM5 session should make the machine run. */
data class ErgTarget(
    val assignmentId: String? = null,
    val libraryWorkoutId: String? = null,
    val name: String? = null,
    val program: Pm5Program? = null,
    val machine: String? = null,
    val dragFactor: Int? = null,
    val isTest: Boolean = false,
)
