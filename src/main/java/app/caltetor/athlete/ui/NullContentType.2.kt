package app.caltetor.athlete.ui

/** Content type used for every list item: none. */
internal val NullContentType = { _: Any? -> null }
