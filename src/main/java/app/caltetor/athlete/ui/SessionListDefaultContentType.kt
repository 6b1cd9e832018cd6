package app.caltetor.athlete.ui

/** Default content-type lambda of the sessions list: every item has a `null` content type. */
val SessionListDefaultContentType: (Any?) -> Any? = { null }
