/*
 * Drives the Plan tab through MainActivity: the first-run login and layout dialogs with their
 * error messages, the filtered replacement list, reuse of an unchanged plan, and the toast for
 * each kind of failure. storedPlans counts the plans in the app's on-disk database. textColor
 * reads the colour a message was laid out in, so error texts can be checked against the theme's
 * Error colour.
 */
package io.github.elretro.brabenex

import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.test.onNodeWithText
import androidx.compose.ui.test.performClick
import androidx.compose.ui.test.performTextInput
import androidx.compose.ui.test.performTextReplacement
import androidx.compose.ui.text.TextLayoutResult
import androidx.datastore.preferences.core.stringPreferencesKey
import androidx.room.Room
import androidx.test.espresso.Espresso
import io.github.elretro.brabenex.room.PlanDatabase
import io.github.elretro.brabenex.ui.theme.Error
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlanTabTest : AppTest() {
    /**
     * Opens the database file the app itself uses, by its name, counts the plans, and closes again
     * so the file is not held open; main-thread queries are allowed because the test thread asks
     * directly.
     */
    private fun storedPlans() = Room.databaseBuilder(app, PlanDatabase::class.java, "planDatabase").allowMainThreadQueries().build()
        .run { planDao().count().also { close() } }

    /**
     * The GetTextLayoutResult semantics action fills the list with the node's text layouts;
     * single() requires exactly one, and its style colour is the colour actually used.
     */
    private fun textColor(text: String) = mutableListOf<TextLayoutResult>().also {
        compose.onNodeWithText(text, substring = true).fetchSemanticsNode().config[SemanticsActions.GetTextLayoutResult].action!!(it)
    }.single().layoutInput.style.color

    @Test
    fun firstRunAsksForTheLoginsThenThePlanLayout() {
        launch()
        awaitText("Log in to DSBmobile")
        // Logging in with both fields empty must name each missing field.
        compose.onNodeWithText("Log in").performClick()
        awaitText("No username has been set.")
        assertEquals(Error, textColor("No username has been set."))
        assertEquals(Error, textColor("No password has been set."))
        compose.onNodeWithText("Username").performTextInput("123456")
        compose.onNodeWithText("Password").performTextInput("schule")
        compose.onNodeWithText("Log in").performClick()

        awaitText("Enter plan layout")
        compose.onNodeWithText("Save plan layout").performClick()
        awaitText("You have not set a plan layout")
        assertEquals(Error, textColor("You have not set a plan layout"))
        // "xx" is not a known code, so saving is refused with the unknown-code message.
        compose.onNodeWithText("Plan layout codes").performTextInput("ir ne xx")
        compose.onNodeWithText("Save plan layout").performClick()
        awaitText("The plan layout contains an unknown code")
        // The field is found by the text it now holds.
        compose.onNodeWithText("ir ne xx").performTextReplacement("ir ne co pe su ro rs rr me ty ir")
        compose.onNodeWithText("Save plan layout").performClick()

        awaitText("Replacements")
        val settings = runBlocking { app.dataStore.data.first() }
        assertEquals("123456", settings[stringPreferencesKey("username")])
        assertEquals("schule", settings[stringPreferencesKey("password")])
        assertEquals("ir ne co pe su ro rs rr me ty ir", settings[stringPreferencesKey("tableMapper")])
    }

    @Test
    fun listsTheCoursesReplacementsForTheSubjectsAndReusesAnUnchangedPlan() {
        storeAccount()
        launch()
        awaitText("3. De")
        // The header time is the minute the data file last changed, as the server reports it.
        compose.onNodeWithText("(Today ${changedAt("data.json")})").assertExists()
        compose.onNodeWithText("Today").assertExists()
        compose.onNodeWithText("Ma in room 204").assertExists()
        compose.onNodeWithText("5.-6. En", substring = true).assertExists()
        // Ph and Bio entries in the fetched plan fall outside course 10a's subjects De and En, so
        // they must be hidden.
        compose.onNodeWithText("Ph", substring = true).assertDoesNotExist()
        compose.onNodeWithText("Bio", substring = true).assertDoesNotExist()
        assertEquals(1, storedPlans())

        // "3. De" is still shown, so the next wait passes at once; the second count shows the
        // refresh stored no second copy of the unchanged plan.
        compose.onNodeWithText("Refresh").performClick()
        compose.waitForIdle()
        awaitText("3. De")
        assertEquals(1, storedPlans())
    }

    @Test
    fun wrongLoginsShowTheirToastAndTheStoredPlan() {
        storeAccount()
        launch()
        awaitText("3. De")
        // The new password is read on the next refresh, which then fails at login while the stored
        // plan stays on screen.
        storeAccount(password = "falsch")
        compose.onNodeWithText("Refresh").performClick()
        awaitToast("Wrong username or password")
        awaitText("3. De")
    }

    @Test
    fun noNetworkShowsItsToast() {
        storeAccount()
        // With no host resolvable, the first fetch fails with the no-network toast; once the block
        // ends the hosts are restored, and the screen then reads "No replacements".
        StandIn.resolving("") {
            launch()
            awaitToast("No internet connection")
        }
        awaitText("No replacements")
    }

    @Test
    fun anyOtherFailureShowsTheUnexpectedErrorToast() {
        storeAccount()
        // Points the plan host away from the address StandIn listens on, so the failure is neither
        // a lookup nor a login error; only the start of the toast is compared.
        StandIn.resolving("127.0.0.3 app.dsbcontrol.de") {
            launch()
            compose.waitUntil(15_000) { ShadowToast.getTextOfLatestToast()?.startsWith("Unexpected error") == true }
        }
    }

    @Test
    fun blankOrInvalidSettingsShowTheirToasts() {
        // No password is stored, so launching opens the login dialog, and dismissing it leaves the
        // password toast.
        store("username" to "123456", "tableMapper" to "ir ne co")
        launch()
        awaitText("Log in to DSBmobile")
        Espresso.pressBack()
        awaitToast("The password is not set")
        // The layout turns invalid while the password is still missing; once the password is
        // stored, the layout is what fails next and its toast appears.
        store("tableMapper" to "ir xx")
        compose.waitForIdle()
        store("password" to "schule")
        awaitToast("The plan layout holds an unknown code")
    }
}
