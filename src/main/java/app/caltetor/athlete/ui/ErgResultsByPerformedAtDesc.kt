/*
 * Orders results by performedAt text in reverse; a missing value counts as empty text, so it sorts
 * last.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.ErgResultDto

internal class ErgResultsByPerformedAtDesc : Comparator<ErgResultDto> {
    override fun compare(a: ErgResultDto, b: ErgResultDto): Int =
        compareValues(b.performedAt ?: "", a.performedAt ?: "")
}
