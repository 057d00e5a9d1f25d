/*
 * Calls PlanViewModel.fetchPlan directly, with StandIn running and an in-memory database, then
 * reads the toast it raised or the timetable it published. shown turns each entry into "courses
 * period replacedSubject".
 */
package io.github.elretro.brabenex

import android.app.Application
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import io.github.elretro.brabenex.room.PlanDatabase
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowToast

@RunWith(RobolectricTestRunner::class)
class PlanViewModelTest {
    private val app = ApplicationProvider.getApplicationContext<Application>()
    private val db = Room.inMemoryDatabaseBuilder(app, PlanDatabase::class.java).build()
    private val viewModel = PlanViewModel(app)

    init {
        StandIn.start()
    }

    @After
    fun close() = db.close()

    private fun fetch(course: String, subjects: List<String>, layout: String = "ir ne co pe su ro rs rr me ty ir", password: String = "schule") =
        runBlocking { viewModel.fetchPlan("123456", password, course, subjects, layout, db.planDao(), db.timetableEntryDao()) }

    private fun shown() = viewModel.planState.value!!.timetable.entries.map { "${it.courses} ${it.period} ${it.replacedSubject}" }

    @Test
    fun everyLayoutCodeIsKnownAndAnythingElseIsInvalid() {
        // All codes in another order pass the layout check, so the fetch reaches the login and
        // fails there on the wrong password.
        fetch("", listOf(""), layout = "co ir ty su ro pe ne me rs rr", password = "falsch")
        assertEquals("Wrong username or password", ShadowToast.getTextOfLatestToast())
        // Codes must be lowercase and separated by single spaces, with no trailing space; each of
        // these layouts is refused.
        for (layout in listOf("ir ne  co", "ir ne co ", "ir NE co", "ir xx")) {
            fetch("", listOf(""), layout = layout)
            assertEquals(layout, "The plan layout holds an unknown code", ShadowToast.getTextOfLatestToast())
        }
    }

    @Test
    fun keepsTheCourseAndSubjectsFromTodayOn() {
        fetch("10a", listOf("De", "En"))
        assertEquals(listOf("[10a] [3] De", "[10a] [5, 6] En"), shown())
        // An empty subject keeps every replacement of course 10a.
        fetch("10a", listOf(""))
        assertEquals(listOf("[10a] [3] De", "[10a] [5, 6] En", "[10a] [2] Bio", "[10a, 10b] [4] Ch"), shown())
        // An empty course with subject Ph gives only the entry of course 9b.
        fetch("", listOf("Ph"))
        assertEquals(listOf("[9b] [1] Ph"), shown())
    }
}
