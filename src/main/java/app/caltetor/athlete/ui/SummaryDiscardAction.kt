/*
 * A no-argument callback that discards the session it holds each time it runs.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.water.WaterSession

internal class SummaryDiscardAction(
	private val session: WaterSession,
) : () -> Unit {
	override fun invoke() {
		session.discard()
	}
}
