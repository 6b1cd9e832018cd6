/*
 * Turns a per-lap content-type function into one keyed by list index, reading laps[index] first;
 * an index outside the list fails.
 */
package app.caltetor.athlete.ui

import app.caltetor.core.onwater.WaterLap

internal class SummaryItemContentType(
	private val contentType: (IndexedValue<WaterLap>) -> Any?,
	private val laps: List<IndexedValue<WaterLap>>,
) : (Int) -> Any? {
	override fun invoke(index: Int): Any? = contentType(laps[index])
}
