package app.caltetor.core.design

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable

/** The app's Material theme in the chosen [appearance]. */
@Composable
fun CaltetorTheme(appearance: AppearanceChoice, content: @Composable () -> Unit) {
    val dark = when (appearance) {
        AppearanceChoice.System -> isSystemInDarkTheme()
        AppearanceChoice.Light -> false
        AppearanceChoice.Dark -> true
    }
    MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme(), content = content)
}
