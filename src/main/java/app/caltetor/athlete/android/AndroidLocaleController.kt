package app.caltetor.athlete.android

import android.app.LocaleManager
import android.content.Context
import android.content.res.Resources
import android.os.Build
import android.os.LocaleList
import app.caltetor.athlete.ui.LocaleController
import java.util.Locale

/**
 * The app's own language: the system's per-app setting from Android 13, before that a stored tag
 * applied to the process's default locale. null follows the system. A change is applied to the
 * default locale at once, and [applied] then shows the screens in it.
 */
class AndroidLocaleController(private val context: Context, private val applied: () -> Unit = {}) : LocaleController {
    init {
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) stored()?.let { Locale.setDefault(Locale.forLanguageTag(it)) }
    }

    override fun current(): String? =
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            manager().applicationLocales.get(0)?.language
        } else {
            stored()
        }

    override fun set(languageTag: String?) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            manager().applicationLocales =
                if (languageTag == null) LocaleList.getEmptyLocaleList() else LocaleList.forLanguageTags(languageTag)
        } else {
            prefs().edit().apply { if (languageTag == null) remove(KEY) else putString(KEY, languageTag) }.apply()
        }
        Locale.setDefault(languageTag?.let(Locale::forLanguageTag) ?: Resources.getSystem().configuration.locales[0])
        applied()
    }

    private fun stored(): String? = prefs().getString(KEY, null)

    private fun prefs() = context.getSharedPreferences("caltetor_locale", Context.MODE_PRIVATE)

    private fun manager(): LocaleManager = context.getSystemService(LocaleManager::class.java)!!

    private companion object {
        const val KEY = "language"
    }
}
