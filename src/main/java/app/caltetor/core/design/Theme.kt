package app.caltetor.core.design

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf

/** Whether [CaltetorTheme] is dark; null outside it, where the system's setting stands. */
val LocalDarkTheme = staticCompositionLocalOf<Boolean?> { null }

/** The app's Material theme in the chosen [appearance]. */
@Composable
fun CaltetorTheme(appearance: AppearanceChoice, content: @Composable () -> Unit) {
    val dark = when (appearance) {
        AppearanceChoice.System -> isSystemInDarkTheme()
        AppearanceChoice.Light -> false
        AppearanceChoice.Dark -> true
    }
    CompositionLocalProvider(LocalDarkTheme provides dark) {
        MaterialTheme(colorScheme = if (dark) darkColorScheme() else lightColorScheme(), content = content)
    }
}
