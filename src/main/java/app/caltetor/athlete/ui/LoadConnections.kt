package app.caltetor.athlete.ui

import app.caltetor.athlete.data.AthleteApi
import app.caltetor.athlete.data.ConnectionDto

/** Fetches the current list of connections. */
suspend fun loadConnections(api: AthleteApi): List<ConnectionDto> = api.connections()
