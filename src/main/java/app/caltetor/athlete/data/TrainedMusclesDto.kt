/*
 * Holds primary and secondary muscle lists that both start empty, so isEmpty is true until either
 * list has an entry.
 */
package app.caltetor.athlete.data

data class TrainedMusclesDto(
    val primary: List<String> = emptyList(),
    val secondary: List<String> = emptyList(),
) {
    val isEmpty: Boolean get() = primary.isEmpty() && secondary.isEmpty()
}
