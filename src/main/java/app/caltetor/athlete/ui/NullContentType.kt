package app.caltetor.athlete.ui

import app.caltetor.athlete.erg.ErgMetric

// Default content type for metric list items: none.
object NullContentType : (ErgMetric) -> Nothing? {
	/**
	 * Null gives every metric the same, default lazy-list content type.
	 */
	override operator fun invoke(metric: ErgMetric): Nothing? {
		return null
	}
}
