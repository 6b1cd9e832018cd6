/*
 * Holds the figures for one exercise: done against total, work and rest seconds, volume in
 * kilograms, an optional best-set id and the sets themselves.
 */
package app.caltetor.athlete.ui

import app.caltetor.proto.v1.strength.SessionSet

data class ExerciseSummary(
    val id: String,
    val name: String,
    val done: Int,
    val total: Int,
    val workSeconds: Int,
    val restSeconds: Int,
    val volumeKg: Double,
    val bestSetId: String?,
    val sets: List<SessionSet>,
)
