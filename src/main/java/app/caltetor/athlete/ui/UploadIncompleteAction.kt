/*
 * Callback that asks the water session to upload one incomplete session, identified by its ref.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.water.Incomplete
import app.caltetor.athlete.water.WaterSession

internal class UploadIncompleteAction(
    private val session: WaterSession,
    private val item: Incomplete
) : () -> Unit {
    override fun invoke() {
        session.uploadIncomplete(item.ref)
    }
}
