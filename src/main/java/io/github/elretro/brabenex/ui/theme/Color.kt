/*
 * Opaque ARGB color constants for the app theme, kept in two parallel sets: the light set here and
 * a Dark-suffixed counterpart further down with the same role names. Each On value is the color
 * meant for content drawn over the role it is named after, so the two must be changed together to
 * keep contrast.
 */
package io.github.elretro.brabenex.ui.theme

import androidx.compose.ui.graphics.Color

val Primary = Color(0xFF9A0080)
val OnPrimary = Color(0xFFFFFFFF)
val PrimaryContainer = Color(0xFFFD58DF)
val OnPrimaryContainer = Color(0xFF22001C)
val Secondary = Color(0xFF625B71)
val OnSecondary = Color(0xFFFFFFFF)
val SecondaryContainer = Color(0xFFD9BA55)
val OnSecondaryContainer = Color(0xFFFFFFFF)
val Tertiary = Color(0xFF507852)
val OnTertiary = Color(0xFFFFFFFF)
val TertiaryContainer = Color(0xFF417E43)
val OnTertiaryContainer = Color(0xFFCDE8B8)
val Error = Color(0xFFEE281A)
val OnError = Color(0xFFFFFFFF)
val ErrorContainer = Color(0xFFCF3028)
val OnErrorContainer = Color(0xFFFAD2D2)
/**
 * Background and Surface share one value, but they are separate constants, so editing one leaves
 * the other unchanged.
 */
val Background = Color(0xFFFCFBFC)
val OnBackground = Color(0xFF101010)
val Surface = Color(0xFFFCFBFC)
val OnSurface = Color(0xFF101010)
val SurfaceVariant = Color(0xFFE6D7E3)
val OnSurfaceVariant = Color(0xFF665263)
val Outline = Color(0xFFCE0AAF)

/**
 * The dark set mirrors the light set name for name, and BackgroundDark and SurfaceDark likewise
 * share one value.
 */
val PrimaryDark = Color(0xFFE67FD4)
val OnPrimaryDark = Color(0xFF4C003F)
val PrimaryContainerDark = Color(0xFFBF2AA6)
val OnPrimaryContainerDark = Color(0xFFF3B5E7)
val SecondaryDark = Color(0xFFD8D2E6)
val OnSecondaryDark = Color(0xFF433E4C)
val SecondaryContainerDark = Color(0xFFB39044)
val OnSecondaryContainerDark = Color(0xFFE9E6DC)
val TertiaryDark = Color(0xFFC3E6CE)
val OnTertiaryDark = Color(0xFF374D32)
val TertiaryContainerDark = Color(0xFF449149)
val OnTertiaryContainerDark = Color(0xFFCFE6CC)
val ErrorDark = Color(0xFFE69490)
val OnErrorDark = Color(0xFFD1261C)
val ErrorContainerDark = Color(0xFF8D1C16)
val OnErrorContainerDark = Color(0xFFE0B5B3)
val BackgroundDark = Color(0xFF101010)
val OnBackgroundDark = Color(0xFFE6E2E5)
val SurfaceDark = Color(0xFF101010)
val OnSurfaceDark = Color(0xFFE6E2E5)
val SurfaceVariantDark = Color(0xFF665263)
val OnSurfaceVariantDark = Color(0xFFE6D1E2)
val OutlineDark = Color(0xFFBC1AA7)
