package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.StrengthLogSummaryDto

// Loads the strength log summaries shown in the history screen.
suspend fun loadStrengthLogs(api: AthleteApi): List<StrengthLogSummaryDto> = api.strengthLogs()
