/*
 * Holds one metric and passes it to the pick callback when invoked.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgMetric

internal class MetricPickAction(
    private val onPick: (ErgMetric) -> Unit,
    private val metric: ErgMetric,
) : () -> Unit {
    override fun invoke() {
        onPick(metric)
    }
}
