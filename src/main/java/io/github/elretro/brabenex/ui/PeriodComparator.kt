/*
 * Orders timetable entries by the first element of their period list; entries with a null or empty
 * period sort before all others.
 */
package io.github.elretro.brabenex.ui

import io.github.elretro.replace.dsb.model.DsbTimetableEntry

import java.util.Comparator

import kotlin.comparisons.compareValues

class PeriodComparator : Comparator<DsbTimetableEntry> {
    override fun compare(first: DsbTimetableEntry, second: DsbTimetableEntry): Int {
        return compareValues(first.period?.firstOrNull(), second.period?.firstOrNull())
    }
}
