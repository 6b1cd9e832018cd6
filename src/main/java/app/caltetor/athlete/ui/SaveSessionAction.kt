/*
 * Adapts the session's four-argument save into a Function4 callback.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgSession

internal class SaveSessionAction(
    private val session: ErgSession
) : Function4<kotlin.Int?, kotlin.String, kotlin.String, kotlin.Int?, kotlin.Unit> {
    override fun invoke(
        override: kotlin.Int?,
        effort: String,
        notes: String,
        planned: kotlin.Int?
    ) {
        // All four values, including a null for either Int, are passed on unchanged and in the
        // same order.
        session.save(override, effort, notes, planned)
    }
}
