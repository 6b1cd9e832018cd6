package app.caltetor.athlete.data

data class PainOptionDto(val value: String, val label: String)
