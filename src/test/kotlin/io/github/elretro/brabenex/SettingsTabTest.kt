/*
 * Works through the Settings tab. An edited course must reach the settings store, and each theme
 * choice must be stored and repaint the window background. The about page must show the version,
 * and after a refresh the plan must use the new course.
 */
package io.github.elretro.brabenex

import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performScrollTo
import androidx.compose.ui.test.performTextInput
import androidx.datastore.preferences.core.intPreferencesKey
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.espresso.Espresso
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class SettingsTabTest : AppTest() {
    private fun setting(key: String) = runBlocking { app.dataStore.data.first()[stringPreferencesKey(key)] }

    @Test
    fun editsAreStoredAndUsedThemeAppliesAndAboutShowsTheVersion() {
        storeAccount()
        // Empty course and subjects make the first plan show the "1. Ph" entry, which the course
        // edit later hides.
        store("course" to "", "subjects" to "")
        // Reassigned inside onActivity so later checks can draw the live window and read the pixel
        // at half its width and a third of its height.
        var background = { 0 }
        launch().onActivity { activity ->
            background = {
                val view = activity.window.decorView
                view.drawn().getPixel(view.width / 2, view.height / 3)
            }
        }
        awaitText("1. Ph")
        compose.onNodeWithText("Settings").performClick()
        awaitText("Course")
        compose.onNodeWithText("Username").assertExists()
        compose.onNodeWithText("123456").assertExists()
        compose.onNodeWithText("Course").performTextInput("10a")
        compose.waitUntil(5_000) { setting("course") == "10a" }

        compose.onNodeWithText("Theme").performScrollTo().performClick()
        // The colours are ARGB Longs; toInt keeps the low 32 bits, matching the signed Int that
        // getPixel returns.
        for ((choice, stored, colour) in listOf(Triple("Dark", 1, 0xFF101010), Triple("Light", 0, 0xFFFCFBFC))) {
            compose.onNodeWithText(choice).performClick()
            compose.waitUntil(5_000) { runBlocking { app.dataStore.data.first()[intPreferencesKey("isDarkThemed")] } == stored }
            compose.waitUntil("the $choice background", 5_000) { background() == colour.toInt() }
        }

        compose.onNodeWithText("About this app").performScrollTo().performClick()
        awaitText("Version:")
        compose.onNodeWithText("1.0").assertExists()

        Espresso.pressBack()
        compose.onNodeWithText("Plan").performClick()
        compose.onNodeWithText("Refresh").performClick()
        awaitText("3. De")
        // After the refresh only 10a's entries remain, so the Ph entry is gone.
        compose.onNodeWithText("1. Ph", substring = true).assertDoesNotExist()
    }
}
