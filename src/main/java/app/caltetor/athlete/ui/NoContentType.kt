package app.caltetor.athlete.ui

/** Default content type for lazy list items: none. */
val NoContentType: (Any) -> Nothing? = { null }
