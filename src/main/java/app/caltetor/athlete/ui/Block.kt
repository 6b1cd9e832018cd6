package app.caltetor.athlete.ui

import app.caltetor.proto.v1.strength.SessionExercise

/** Either a single exercise or a labelled superset of exercises. */
sealed interface Block {
    val exercises: List<SessionExercise>

    data class Single(val exercise: SessionExercise) : Block {
        override val exercises: List<SessionExercise> get() = listOf(exercise)
    }

    data class Superset(val label: String, override val exercises: List<SessionExercise>) : Block {
        /**
         * Largest roundSets() size, e.g. sizes 3, 4, 2 give 4; empty exercises throws
         * NoSuchElementException.
         */
        val rounds: Int get() = exercises.maxOf { roundSets(it).size }
    }

}
