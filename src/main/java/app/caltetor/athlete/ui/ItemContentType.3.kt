package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgMetric

// Maps a list index to the content type of the metric at that index.
class ItemContentType(
	private val contentType: (ErgMetric) -> Any?,
	private val items: List<ErgMetric>,
) : (Int) -> Any? {
	override operator fun invoke(index: Int): Any? {
		// Items sharing a content type may reuse each other's compositions.
		return contentType.invoke(items[index])
	}
}
