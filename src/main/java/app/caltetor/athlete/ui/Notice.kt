package app.caltetor.athlete.ui

/** Banner message; [error] marks it as an error. */
internal data class Notice(val text: String, val error: Boolean = false)
