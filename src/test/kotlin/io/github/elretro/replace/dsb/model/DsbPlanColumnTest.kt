/*
 * Checks how each DsbPlanColumn turns one cell's text into a partial DsbTimetableEntry, or into
 * null when the cell says nothing usable. It also checks how merge combines two partial entries
 * and tests the two string helpers that prepare cells.
 */
package io.github.elretro.replace.dsb.model

import io.github.elretro.replace.isContentless
import io.github.elretro.replace.trimParsable
import kotlinx.datetime.LocalDate
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test

class DsbPlanColumnTest {
    @Test
    fun periodsAreASingleNumberOrARangeElseNothing() {
        assertEquals(listOf(3), DsbPlanColumn.Periods.generateEntryHull("3")?.period)
        assertEquals(listOf(3, 4, 5), DsbPlanColumn.Periods.generateEntryHull("3 - 5")?.period)
        // A reversed range is read but yields no periods, unlike text that is not a number at all.
        assertEquals(emptyList<Int>(), DsbPlanColumn.Periods.generateEntryHull("5-3")?.period)
        assertNull(DsbPlanColumn.Periods.generateEntryHull("AG"))
        assertNull(DsbPlanColumn.Periods.generateEntryHull(""))
    }

    @Test
    fun newIsReadFromItsListedWordsOnly() {
        // Cells are trimmed first; an unlisted word gives null, not false.
        assertEquals(true, DsbPlanColumn.New.generateEntryHull(" x ")?.new)
        assertEquals(false, DsbPlanColumn.New.generateEntryHull("")?.new)
        assertEquals(false, DsbPlanColumn.New.generateEntryHull("nein")?.new)
        assertNull(DsbPlanColumn.New.generateEntryHull("vielleicht"))
    }

    @Test
    fun coursesSplitAtCommasAndContentlessCellsAddNothing() {
        // Spaces and surrounding parentheses are removed before splitting, so "(5a, 5b)" becomes
        // two courses without spaces.
        assertEquals(listOf("5a", "5b"), DsbPlanColumn.Courses.generateEntryHull(" (5a, 5b) ")?.courses)
        assertNull(DsbPlanColumn.Courses.generateEntryHull(" --- "))
        assertNull(DsbPlanColumn.Room.generateEntryHull("+"))
        assertEquals("Raum 2", DsbPlanColumn.Message.generateEntryHull(" Raum 2 ")?.message)
        // The Irrelevant column ignores any text.
        assertNull(DsbPlanColumn.Irrelevant.generateEntryHull("Ma"))
    }

    @Test
    fun mergeKeepsTheOverriddenFieldsAndFillsTheRest() {
        val date = LocalDate(2026, 12, 15)
        // Fields set in the first entry win, even new = false; only its null fields take the
        // second entry's values, here room and date.
        val merged = DsbPlanColumn.merge(
            DsbTimetableEntry(subject = "Ma", new = false),
            DsbTimetableEntry(subject = "De", room = "101", new = true, date = date),
        )
        assertEquals(DsbTimetableEntry(subject = "Ma", room = "101", new = false, date = date), merged)
        // A null first entry leaves the second as it is.
        assertEquals(DsbTimetableEntry(room = "101"), DsbPlanColumn.merge(null, DsbTimetableEntry(room = "101")))
    }

    @Test
    fun trimParsableAndContentless() {
        assertEquals("7b", " (7b) ".trimParsable())
        assertEquals("5a, 5b", "5a, 5b".trimParsable())
        assertEquals("", " () ".trimParsable())
        // Dashes and slashes alone count as contentless; "?1" does not.
        assertTrue(" -/- ".isContentless())
        assertTrue("".isContentless())
        assertFalse(" ?1 ".isContentless())
    }
}
