package app.caltetor.athlete.ui

// Default content type for history rows: none.
val HistoryNoContentType: (Any?) -> Any? = { null }
