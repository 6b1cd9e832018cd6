package app.caltetor.athlete.ui

/** Reads and sets the app's language. */
interface LocaleController {
    /** The current language tag. */
    fun current(): String
    /** Applies [languageTag] to the app. */
    fun set(languageTag: String)
}
