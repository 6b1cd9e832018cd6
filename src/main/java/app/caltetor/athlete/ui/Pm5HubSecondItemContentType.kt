/*
 * Maps a list index to the content type that the supplied function gives for the ErgWorkout at
 * that index.
 */
package app.caltetor.athlete.ui

class Pm5HubSecondItemContentType(
    private val contentType: (item: app.caltetor.proto.v1.erg.ErgWorkout) -> Any?,
    private val items: List<app.caltetor.proto.v1.erg.ErgWorkout>
) : Function1<Int, Any?> {
    override fun invoke(index: Int): Any? = contentType(items[index])
}
