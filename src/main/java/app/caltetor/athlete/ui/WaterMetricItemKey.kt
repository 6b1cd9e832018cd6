/*
 * Turns a metric key function into one keyed by list index by applying it to items[index].
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.water.WaterMetric

internal class WaterMetricItemKey(
	private val key: (WaterMetric) -> Any,
	private val items: List<WaterMetric>,
) : (Int) -> Any {
	override fun invoke(index: Int): Any = key(items[index])
}
