/*
 * Chooses between two fixed Material 3 colour schemes from the theme setting that
 * SettingsViewModel exposes, then wraps the app's composables in MaterialTheme with the chosen
 * scheme. The setting is collected as lifecycle-aware state. Storing a new choice therefore
 * recomposes the theme at once while the UI is started, and the whole app switches colours without
 * a restart.
 */
package io.github.elretro.brabenex.ui.theme

import androidx.compose.foundation.isSystemInDarkTheme
import androidx.compose.material3.MaterialTheme
import androidx.compose.material3.darkColorScheme
import androidx.compose.material3.lightColorScheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.lifecycle.compose.collectAsStateWithLifecycle
import androidx.lifecycle.viewmodel.compose.viewModel
import io.github.elretro.brabenex.SettingsViewModel

/**
 * Maps each Material 3 colour role to a light colour constant; roles not named here keep
 * lightColorScheme's defaults.
 */
private val LightColorScheme = lightColorScheme(
    primary = Primary, onPrimary = OnPrimary, primaryContainer = PrimaryContainer, onPrimaryContainer = OnPrimaryContainer,
    secondary = Secondary, onSecondary = OnSecondary, secondaryContainer = SecondaryContainer, onSecondaryContainer = OnSecondaryContainer,
    tertiary = Tertiary, onTertiary = OnTertiary, tertiaryContainer = TertiaryContainer, onTertiaryContainer = OnTertiaryContainer,
    error = Error, onError = OnError, errorContainer = ErrorContainer, onErrorContainer = OnErrorContainer,
    background = Background, onBackground = OnBackground, surface = Surface, onSurface = OnSurface,
    surfaceVariant = SurfaceVariant, onSurfaceVariant = OnSurfaceVariant, outline = Outline,
)

/**
 * Fills the same roles as the light scheme from the constants ending in Dark.
 */
private val DarkColorScheme = darkColorScheme(
    primary = PrimaryDark, onPrimary = OnPrimaryDark, primaryContainer = PrimaryContainerDark, onPrimaryContainer = OnPrimaryContainerDark,
    secondary = SecondaryDark, onSecondary = OnSecondaryDark, secondaryContainer = SecondaryContainerDark, onSecondaryContainer = OnSecondaryContainerDark,
    tertiary = TertiaryDark, onTertiary = OnTertiaryDark, tertiaryContainer = TertiaryContainerDark, onTertiaryContainer = OnTertiaryContainerDark,
    error = ErrorDark, onError = OnErrorDark, errorContainer = ErrorContainerDark, onErrorContainer = OnErrorContainerDark,
    background = BackgroundDark, onBackground = OnBackgroundDark, surface = SurfaceDark, onSurface = OnSurfaceDark,
    surfaceVariant = SurfaceVariantDark, onSurfaceVariant = OnSurfaceVariantDark, outline = OutlineDark,
)

/**
 * Applies the stored theme choice: 0 light, 1 dark, 2 (and while settings load) the system's.
 */
@Composable
fun BrabeNexTheme(
    settingsViewModel: SettingsViewModel = viewModel<SettingsViewModel>(),
    content: @Composable () -> Unit
) {
    // Holds null until the first value arrives, so the first frames follow the system setting;
    // collection pauses while the lifecycle is below STARTED.
    val isDarkThemed by settingsViewModel.isDarkThemed.collectAsStateWithLifecycle(null)
    // Any value other than 0 or 1, such as 2 or null, falls through to the system setting.
    val darkTheme = when (isDarkThemed) {
        0 -> false
        1 -> true
        else -> isSystemInDarkTheme()
    }
    MaterialTheme(
        colorScheme = if (darkTheme) DarkColorScheme else LightColorScheme,
        typography = Typography,
        content = content
    )
}
