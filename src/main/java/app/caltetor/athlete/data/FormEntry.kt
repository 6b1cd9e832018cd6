/*
 * Holds a serializable dated record of ctl, atl, tsb and tss values, where every field has a
 * default.
 */
package app.caltetor.athlete.data

import kotlinx.serialization.Serializable

@Serializable
data class FormEntry(
    val date: String? = null,
    val ctl: Double = 0.0,
    val atl: Double = 0.0,
    val tsb: Double = 0.0,
    val tss: Double = 0.0
)
