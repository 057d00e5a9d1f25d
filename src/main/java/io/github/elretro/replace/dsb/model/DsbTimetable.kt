/*
 * Holds a timetable's URL, its creation instant and its list of DsbTimetableEntry rows,
 * implementing Timetable's properties.
 */
package io.github.elretro.replace.dsb.model

import io.github.elretro.replace.domain.Timetable
import kotlin.time.ExperimentalTime
import kotlin.time.Instant

data class DsbTimetable @ExperimentalTime constructor(
    override val url: String,
    override val entries: List<DsbTimetableEntry>,
    override val creationDate: Instant,
) : Timetable
