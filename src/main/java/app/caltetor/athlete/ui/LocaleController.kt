package app.caltetor.athlete.ui

/** Reads and sets the app's language. */
interface LocaleController {
    /** The current language tag; null follows the system. */
    fun current(): String?
    /** Applies [languageTag] to the app; null follows the system. */
    fun set(languageTag: String?)
}
