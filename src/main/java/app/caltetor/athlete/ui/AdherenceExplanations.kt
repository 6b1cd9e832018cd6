/*
 * Builds an AdherenceExplanations whose fetch is the API's adherenceExplanation, with error text
 * from errorMessage and sport names from sportLabel.
 */
package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.adherenceExplanation
import app.caltetor.core.design.AdherenceExplanations

fun adherenceExplanations(api: AthleteApi) =
    AdherenceExplanations(
        fetch = api::adherenceExplanation,
        describeError = { errorMessage(it) },
        sportLabel = { sportLabel(it) },
    )
