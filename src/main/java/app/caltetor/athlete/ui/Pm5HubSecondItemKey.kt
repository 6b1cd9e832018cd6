/*
 * Maps a list index to the key that the supplied function computes for the ErgWorkout at that
 * index.
 */
package app.caltetor.athlete.ui

class Pm5HubSecondItemKey(
    private val key: (item: app.caltetor.proto.v1.erg.ErgWorkout) -> Any,
    private val items: List<app.caltetor.proto.v1.erg.ErgWorkout>
) : Function1<Int, Any> {
    override fun invoke(index: Int): Any = key(items[index])
}
