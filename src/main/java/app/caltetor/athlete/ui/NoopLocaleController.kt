package app.caltetor.athlete.ui

/** Locale controller that reports no locale and ignores changes. */
object NoopLocaleController : LocaleController {
    override fun current(): String? = null
    /**
     * Any tag, including null, is dropped; current() stays null.
     */
    override fun set(languageTag: String?) {}
}
