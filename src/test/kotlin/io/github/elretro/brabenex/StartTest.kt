/*
 * Launches MainActivity through the rule, waits until Compose is idle, and checks that the Plan,
 * Table, Pinboard and Settings tab labels are all displayed.
 */
package io.github.elretro.brabenex

import androidx.compose.ui.test.assertIsDisplayed
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class StartTest {
    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun showsTheFourTabs() {
        compose.waitForIdle()
        for (tab in listOf("Plan", "Table", "Pinboard", "Settings")) {
            compose.onNodeWithText(tab).assertIsDisplayed()
        }
    }
}
