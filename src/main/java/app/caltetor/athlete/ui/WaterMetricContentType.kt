/*
 * Turns a metric content-type function into one keyed by list index, reading items[index] first.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.water.WaterMetric

internal class WaterMetricContentType(
	private val contentType: (WaterMetric) -> Any?,
	private val items: List<WaterMetric>,
) : (Int) -> Any? {
	override fun invoke(index: Int): Any? = contentType(items[index])
}
