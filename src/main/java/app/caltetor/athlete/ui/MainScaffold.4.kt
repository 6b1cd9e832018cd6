package app.caltetor.athlete.ui
