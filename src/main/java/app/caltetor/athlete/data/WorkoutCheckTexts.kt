/*
 * Holds the title, body and answer labels, including a combined sick-or-injured label, that the
 * scheduler takes for the workout check.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

@Serializable
data class WorkoutCheckTexts(
    val title: String,
    val body: String,
    val done: String,
    val skipped: String,
    val sick: String,
    val injured: String,
    val sickOrInjured: String,
)
