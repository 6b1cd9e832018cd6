/*
 * Serializable interval units with a wire name each.
 */
package app.caltetor.core.pm5

import kotlinx.serialization.Serializable

@Serializable
enum class Pm5Unit(val wire: String) {
    TIME("time"), DISTANCE("distance"), CALORIES("calories");

    companion object {
        /**
         * Matches the wire name exactly, case-sensitively, and returns null for an unknown name.
         */
        fun of(wire: String): Pm5Unit? = entries.firstOrNull { it.wire == wire }
    }
}
