package app.caltetor.athlete.data

/** Default attribution text for map tiles. */
const val DEFAULT_ATTRIBUTION = "© OpenStreetMap"
