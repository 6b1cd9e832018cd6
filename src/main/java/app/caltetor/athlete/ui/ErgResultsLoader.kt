/*
 * Fetches erg results from the API in a suspending call and returns the list as the API gives it.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.ErgResultDto

internal class ErgResultsLoader(
    private val api: AthleteApi,
) {
    suspend operator fun invoke(): List<ErgResultDto> =
        api.ergResults()
}
