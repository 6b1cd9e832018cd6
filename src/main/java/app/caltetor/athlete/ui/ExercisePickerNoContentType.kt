package app.caltetor.athlete.ui

// Default content type for picker rows: none.
val ExercisePickerNoContentType: (Any?) -> Any? = { null }
