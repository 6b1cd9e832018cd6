/*
 * Returns a null key for every item, whatever it is given.
 */
package app.caltetor.athlete.ui

internal object WaterMetricDefaultKey : (Any?) -> Any? {
	override fun invoke(item: Any?): Any? = null
}
