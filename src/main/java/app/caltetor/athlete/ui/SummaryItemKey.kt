/*
 * Turns a per-lap key function into an index lookup by applying it to laps[index].
 */
package app.caltetor.athlete.ui

import app.caltetor.core.onwater.WaterLap

internal class SummaryItemKey(
	private val key: (IndexedValue<WaterLap>) -> Any,
	private val laps: List<IndexedValue<WaterLap>>,
) : (Int) -> Any {
	override fun invoke(index: Int): Any = key(laps[index])
}
