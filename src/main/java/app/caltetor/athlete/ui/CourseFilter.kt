package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CourseEffortDto

/**
 * Filters course efforts: pieces only by default, and narrowed to one boat
 * class when [boatClass] is set.
 */
data class CourseFilter(
    val piecesOnly: Boolean = true,
    val boatClass: String? = null,
) {
    /**
     * Efforts with a null boatClass never pass once a class is set.
     */
    fun apply(efforts: List<CourseEffortDto>): List<CourseEffortDto> =
        efforts.filter { effort ->
            (!piecesOnly || effort.piece) &&
                (boatClass == null || effort.boatClass == boatClass)
        }

    companion object {
        /** Distinct boat classes present in [efforts]. */
        fun boatClasses(efforts: List<CourseEffortDto>): List<String> =
            efforts.mapNotNull { it.boatClass }.distinct()
    }
}
