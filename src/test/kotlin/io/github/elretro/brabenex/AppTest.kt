/*
 * Serves as the base for the Robolectric UI tests. Before each test, StandIn rewrites the hosts
 * file and starts its servers if needed, and the settings store is emptied. A test then writes
 * settings, calls launch(), and waits for text or a toast. The compose rule starts no activity
 * itself, so whatever is stored before launch() is what the app reads on its first run.
 */
package io.github.elretro.brabenex

import android.app.Application
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.compose.ui.test.hasText
import androidx.compose.ui.test.junit4.v2.createEmptyComposeRule
import androidx.datastore.preferences.core.edit
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.test.core.app.ActivityScenario
import androidx.test.core.app.ApplicationProvider
import java.io.File
import java.text.SimpleDateFormat
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.junit.Before
import org.junit.Rule
import org.robolectric.shadows.ShadowToast

/**
 * The app as Android starts it, against the stand-in servers, with settings stored beforehand.
 */
abstract class AppTest {
    @get:Rule
    val compose = createEmptyComposeRule()

    protected val app = ApplicationProvider.getApplicationContext<Application>()

    @Before
    fun clearSettings() {
        StandIn.start()
        // Clears every key so that no test sees settings written by another.
        runBlocking { app.dataStore.edit { it.clear() } }
    }

    /**
     * Writes each pair as a string preference in one edit; keys not named keep their stored
     * values, and runBlocking returns only after the write.
     */
    protected fun store(vararg settings: Pair<String, String>) = runBlocking {
        app.dataStore.edit { preferences -> settings.forEach { (key, value) -> preferences[stringPreferencesKey(key)] = value } }
    }

    /**
     * Subjects are stored one per line; passing another password gives tests the wrong-logins
     * answer.
     */
    protected fun storeAccount(password: String = "schule") = store(
        "username" to "123456", "password" to password, "tableMapper" to "ir ne co pe su ro rs rr me ty ir",
        "course" to "10a", "subjects" to "De\nEn",
    )

    protected fun launch() = ActivityScenario.launch(MainActivity::class.java)

    /**
     * Fails after 15 s unless some node shows text containing the given text.
     */
    protected fun awaitText(text: String) = compose.waitUntil(15_000) {
        compose.onAllNodes(hasText(text, substring = true)).fetchSemanticsNodes().isNotEmpty()
    }

    /**
     * Only the latest toast counts, and it must match exactly.
     */
    protected fun awaitToast(text: String) = compose.waitUntil(15_000) { ShadowToast.getTextOfLatestToast() == text }

    /**
     * When the stand-in's file last changed, which it gives as the creation date: "HH:mm" on the
     * device's clock.
     */
    protected fun changedAt(file: String) = SimpleDateFormat("HH:mm").format(Date(File("stubs/$file").lastModified()))
}

/**
 * What the view shows now, drawn in software (native graphics); the first draw brings the layers up
 * to date.
 */
fun View.drawn(): Bitmap = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888).also { image ->
    repeat(2) { draw(Canvas(image)) }
}
