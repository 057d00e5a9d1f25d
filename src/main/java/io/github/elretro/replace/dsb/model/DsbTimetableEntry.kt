/*
 * Holds one timetable entry as an immutable TimetableEntry value; every property is nullable and
 * defaults to null, so any subset can be supplied.
 */
package io.github.elretro.replace.dsb.model

import io.github.elretro.replace.domain.TimetableEntry
import kotlinx.datetime.LocalDate

/**
 * As a data class, entries with equal fields compare equal.
 */
data class DsbTimetableEntry(
    override val date: LocalDate? = null,
    override val new: Boolean? = null,
    override val courses: List<String>? = null,
    override val period: List<Int>? = null,
    override val subject: String? = null,
    override val room: String? = null,
    override val replacedSubject: String? = null,
    override val replacedRoom: String? = null,
    override val message: String? = null,
    override val type: String? = null
) : TimetableEntry
