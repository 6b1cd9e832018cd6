package app.caltetor.athlete.data
