/*
 * Turns one table cell into a partial DsbTimetableEntry, a hull that sets only the field its
 * column stands for. Each column kind is a singleton implementing generateEntryHull and returns
 * null when it can't use the cell. The companion merge folds two entries together field by field,
 * so the hulls of a row's cells can become one entry.
 */
package io.github.elretro.replace.dsb.model

import io.github.elretro.replace.isContentless
import io.github.elretro.replace.isNotContentless
import io.github.elretro.replace.trimParsable

sealed interface DsbPlanColumn {
    /**
     * Builds an entry holding only this column's field, or null when the cell gives nothing for
     * it.
     */
    fun generateEntryHull(cell: String): DsbTimetableEntry?

    object Courses : DsbPlanColumn {
        // Splits on commas after trimParsable and trims each piece; a cell without commas gives a
        // one-element list.
        override fun generateEntryHull(cell: String) =
            if (cell.isNotContentless()) DsbTimetableEntry(courses = cell.trimParsable().split(",").map { it.trim() }) else null
    }

    object Periods : DsbPlanColumn {
        // Accepts a single period ("3") or a range given by its leading and trailing digits ("3-5")
        override fun generateEntryHull(cell: String): DsbTimetableEntry? {
            var result: DsbTimetableEntry? = null
            var range: IntRange? = null
            try {
                // A plain number such as "3" becomes the one-period range 3..3.
                cell.toIntOrNull()?.let { range = it..it }
                // Otherwise the leading and trailing digit runs bound the range, so "3-5" gives
                // 3..5; a cell lacking either makes toInt throw, caught below, leaving null.
                if (range == null) range = IntRange(
                    cell.takeWhile { it.isDigit() }.toInt(),
                    cell.takeLastWhile { it.isDigit() }.toInt()
                )
                // toList expands the range, so 3..5 stores [3, 4, 5]; a reversed cell such as
                // "5-3" gives an empty list.
                result = DsbTimetableEntry(period = range.toList())
            } catch (_: NumberFormatException) {
                // swallow
            }
            return result
        }
    }

    object Subject : DsbPlanColumn {
        override fun generateEntryHull(cell: String) =
            if (cell.isContentless()) null else DsbTimetableEntry(subject = cell.trim())
    }

    object Room : DsbPlanColumn {
        override fun generateEntryHull(cell: String) =
            if (cell.isContentless()) null else DsbTimetableEntry(room = cell.trim())
    }

    object Type : DsbPlanColumn {
        override fun generateEntryHull(cell: String) =
            if (cell.isContentless()) null else DsbTimetableEntry(type = cell.trim())
    }

    object New : DsbPlanColumn {
        private val newIfPossible = listOf("Ja", "ja", "j", "yes", "y", "oui", "x", "✓", "✓")
        private val oldIfPossible = listOf("Nein", "nein", "no", "n", "non", "/", "-", "nuh uh", "")
        /**
         * Matching is exact after trimming, so case counts: "JA" is in neither list and yields
         * null.
         */
        override fun generateEntryHull(cell: String) = when (cell.trim()) {
            in newIfPossible -> DsbTimetableEntry(new = true)
            in oldIfPossible -> DsbTimetableEntry(new = false)
            else -> null
        }
    }

    object ReplacedSubject : DsbPlanColumn {
        override fun generateEntryHull(cell: String) =
            if (cell.isContentless()) null else DsbTimetableEntry(replacedSubject = cell.trim())
    }

    object ReplacedRoom : DsbPlanColumn {
        override fun generateEntryHull(cell: String) =
            if (cell.isContentless()) null else DsbTimetableEntry(replacedRoom = cell.trim())
    }

    object Message : DsbPlanColumn {
        override fun generateEntryHull(cell: String) =
            if (cell.isContentless()) null else DsbTimetableEntry(message = cell.trim())
    }

    object Irrelevant : DsbPlanColumn {
        /**
         * Always yields null, whatever the cell holds.
         */
        override fun generateEntryHull(cell: String): Nothing? = null
    }

    companion object {
        /**
         * Takes each field from overridden, falling back to new's value when overridden or that
         * field is null; merge(null, x) thus copies x's values.
         */
        fun merge(overridden: DsbTimetableEntry?, new: DsbTimetableEntry) = DsbTimetableEntry(
            date = overridden?.date ?: new.date,
            new = overridden?.new ?: new.new,
            courses = overridden?.courses ?: new.courses,
            period = overridden?.period ?: new.period,
            subject=overridden?.subject ?: new.subject,
            room=overridden?.room ?: new.room,
            replacedSubject = overridden?.replacedSubject ?: new.replacedSubject,
            replacedRoom = overridden?.replacedRoom ?: new.replacedRoom,
            message = overridden?.message ?: new.message,
            type = overridden?.type ?: new.type
        )
    }
}
