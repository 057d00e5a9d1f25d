/*
 * Checks PlanDao and TimetableEntryDao on an in-memory PlanDatabase. Separately, it checks that
 * the app's database file, opened as MainActivity does, keeps its rows at version 2. addPlan
 * stores a plan whose dates and URLs carry the given seconds, plus one timetable entry linked to
 * the id that add returns.
 */
package io.github.elretro.brabenex.room

import android.content.Context
import android.database.sqlite.SQLiteDatabase
import androidx.room.Room
import androidx.test.core.app.ApplicationProvider
import kotlin.time.Instant
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class PlanDaoTest {
    private val db = Room.inMemoryDatabaseBuilder(ApplicationProvider.getApplicationContext(), PlanDatabase::class.java)
        .allowMainThreadQueries().build()

    @After
    fun close() = db.close()

    private fun addPlan(seconds: Long): Long {
        val id = db.planDao().add(PlanEntity(0, Instant.fromEpochSeconds(seconds), "monitor$seconds", Instant.fromEpochSeconds(seconds), "timetable$seconds"))
        db.timetableEntryDao().add(listOf(TimetableEntryEntity(0, null, id, true, listOf("10a"), listOf(3, 4), "Ma", null, null, null, null, null)))
        return id
    }

    @Test
    fun newestOldestAndCountFollowTheTimetableDateAndEntriesGoWithTheirPlan() {
        // An empty table gives null rather than throwing.
        assertNull(db.planDao().getNewest())
        // Plans are added out of date order, so newest, oldest and count must follow the timetable
        // date, not the insertion order.
        val middle = addPlan(200)
        val oldest = addPlan(100)
        addPlan(300)
        assertEquals(3, db.planDao().count())
        assertEquals("timetable300", db.planDao().getNewest()?.timetableUrl)
        assertEquals(listOf(3, 4), db.timetableEntryDao().getByPlanId(oldest).single().period)

        // Removes the plan at 100 s; its entries go with it, while the other plans keep theirs.
        db.planDao().deleteOldest()
        assertEquals(2, db.planDao().count())
        assertEquals(emptyList<TimetableEntryEntity>(), db.timetableEntryDao().getByPlanId(oldest))
        assertEquals(listOf("10a"), db.timetableEntryDao().getByPlanId(middle).single().courses)

        // An entry with empty lists and every optional field null still round-trips, reading back
        // empty lists.
        db.timetableEntryDao().add(listOf(TimetableEntryEntity(0, null, middle, null, emptyList(), emptyList(), null, null, null, null, null, null)))
        assertEquals(emptyList<String>(), db.timetableEntryDao().getByPlanId(middle).last().courses)
    }

    @Test
    fun theAppsDatabaseAtItsDeclaredVersionKeepsItsPlans() {
        val context = ApplicationProvider.getApplicationContext<Context>()
        // As MainActivity builds it
        fun open() = Room.databaseBuilder(context, PlanDatabase::class.java, "planDatabase").fallbackToDestructiveMigration(true)
            .allowMainThreadQueries().build()
        open().run { planDao().add(PlanEntity(0, Instant.fromEpochSeconds(1), "monitor", Instant.fromEpochSeconds(1), "timetable")); close() }
        // Stamps the file's SQLite user version as 2; the plan survives reopening only if Room
        // accepts that version, because a migration with no path would trigger the destructive
        // fallback and drop the tables.
        SQLiteDatabase.openDatabase(context.getDatabasePath("planDatabase").path, null, 0).run { version = 2; close() }
        assertEquals(1, open().run { planDao().count().also { close() } })
    }
}
