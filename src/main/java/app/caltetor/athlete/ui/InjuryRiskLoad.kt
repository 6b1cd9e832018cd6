/*
 * Fetches injury risk, using an empty default when the API returns null.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.InjuryRiskDto

suspend fun loadInjuryRisk(api: AthleteApi): InjuryRiskDto =
    api.injuryRisk() ?: InjuryRiskDto()
