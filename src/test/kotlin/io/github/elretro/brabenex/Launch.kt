/*
 * Runs the logins step only when the logins property is set; otherwise the test goes straight to
 * waiting for "Updating…" to vanish, so the screen is captured with whatever settings exist. Every
 * wait gives up after 15 s and fails the run.
 */
package io.github.elretro.brabenex

import android.graphics.Bitmap
import android.view.WindowManagerGlobal
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.isRoot
import androidx.compose.ui.test.junit4.v2.createAndroidComposeRule
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.printToString
import java.io.File
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode

/**
 * The README's start command: with the stand-in servers up, Android (Robolectric) starts
 * MainActivity, the UI settles, then what the screen shows is printed and saved as
 * target/screen-N.png, one per window.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class Launch {
    /**
     * The init block runs before the compose property below is initialised, so the hosts file is
     * written before the rule exists.
     */
    init {
        StandIn.start()
    }

    @get:Rule
    val compose = createAndroidComposeRule<MainActivity>()

    @Test
    fun start() {
        // -Dlogins=USER:PASSWORD (and -Dlayout=CODES) answer the first-run dialogs as a user would.
        System.getProperty("logins")?.let { logins ->
            compose.waitUntil(15_000) { compose.onAllNodes(hasText("Username")).fetchSemanticsNodes().isNotEmpty() }
            // Example: logins "u:p:q" types username "u" and password "p:q"; without a colon, both
            // fields get the whole value.
            compose.onNodeWithText("Username").performTextInput(logins.substringBefore(':'))
            compose.onNodeWithText("Password").performTextInput(logins.substringAfter(':'))
            compose.onNodeWithText("Log in").performClick()
            compose.waitUntil(15_000) { compose.onAllNodes(hasText("Plan layout codes")).fetchSemanticsNodes().isNotEmpty() }
            compose.onNodeWithText("Plan layout codes").performTextInput(System.getProperty("layout", "ir ne co pe su ro rs rr me ty ir"))
            compose.onNodeWithText("Save plan layout").performClick()
            // Once the layout field disappears, the layout was accepted and the dialog has closed.
            compose.waitUntil(15_000) { compose.onAllNodes(hasText("Plan layout codes")).fetchSemanticsNodes().isEmpty() }
        }
        // When no "Updating…" text is left, the first fetch is over, whatever its outcome.
        compose.waitUntil(15_000) {
            compose.onAllNodes(hasText("Updating…")).fetchSemanticsNodes().isEmpty()
        }
        compose.waitForIdle()
        val roots = compose.onAllNodes(isRoot())
        // Int.MAX_VALUE prints each root's semantics tree to full depth.
        println(roots.printToString(Int.MAX_VALUE))
        // Each attached window, dialogs included, has its own root view; i is that root's position
        // in the list.
        val windows = WindowManagerGlobal.getInstance()
        windows.viewRootNames.forEachIndexed { i, name ->
            val image = windows.getRootView(name).drawn()
            File("target/screen-$i.png").outputStream().use { image.compress(Bitmap.CompressFormat.PNG, 100, it) }
        }
    }
}
