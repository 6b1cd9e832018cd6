/*
 * Binds one course to the open callback, so a click handler can call it with no argument.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.CourseDto

/** Opens the captured course. */
internal class CourseListOpenAction(
    private val onOpen: (CourseDto) -> Unit,
    private val c: CourseDto,
) : () -> Unit {
    override fun invoke() = onOpen(c)
}
