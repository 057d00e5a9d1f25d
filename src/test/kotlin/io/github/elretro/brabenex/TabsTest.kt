/*
 * Checks that the Table and Pinboard tabs show the files of the plan just fetched: the timetable
 * page goes to a WebView and the monitor image to the Coil loader.
 */
package io.github.elretro.brabenex

import android.view.View
import android.view.ViewGroup
import android.webkit.WebView
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import coil3.SingletonImageLoader
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode

@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class TabsTest : AppTest() {
    /**
     * Walks the view tree depth-first; a WebView ends its branch, and views that are neither a
     * WebView nor a group yield nothing.
     */
    private fun View.webViews(): List<WebView> =
        if (this is WebView) listOf(this) else (this as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { group.getChildAt(it).webViews() } } ?: emptyList()

    @Test
    fun tableShowsTheTimetablePageOfTheFetchedPlan() {
        storeAccount()
        launch().onActivity { activity ->
            awaitText("3. De")
            compose.onNodeWithText("Table").performClick()
            awaitText("(Today ${changedAt("data.json")})")
            // single() fails unless the window holds exactly one WebView.
            val webView = activity.window.decorView.webViews().single()
            assertEquals("https://light.dsbcontrol.de/data/subst_001.htm", shadowOf(webView).lastLoadedUrl)
        }
    }

    @Test
    fun pinboardShowsTheMonitorImageOfTheFetchedPlan() {
        storeAccount()
        launch()
        awaitText("3. De")
        compose.onNodeWithText("Pinboard").performClick()
        awaitText("(Today ${changedAt("monitor.png")})")
        val url = "https://light.dsbcontrol.de/data/monitor.png"
        // The image counts as loaded once Coil's memory cache holds a key equal to its URL.
        compose.waitUntil(15_000) { SingletonImageLoader.get(app).memoryCache!!.keys.any { it.key == url } }
    }
}
