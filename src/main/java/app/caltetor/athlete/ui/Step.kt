package app.caltetor.athlete.ui

/** One step: its label, description and click action. */
private class Step(val text: String, val description: String, val onClick: () -> Unit)
