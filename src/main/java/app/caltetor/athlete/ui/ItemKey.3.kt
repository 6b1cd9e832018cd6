package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgMetric

// Maps a list index to the key of the metric at that index.
class ItemKey(
	private val key: (ErgMetric) -> Any,
	private val items: List<ErgMetric>,
) : (Int) -> Any {
	override operator fun invoke(index: Int): Any {
		// Keys must be unique across items; Compose lazy lists reject duplicates.
		return key.invoke(items[index])
	}
}
