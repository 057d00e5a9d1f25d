package io.github.elretro.replace.domain

import kotlin.time.Instant

/**
 * A timetable read from url, with its entries and creation instant.
 */
interface Timetable {
    val url : String
    val entries: List<TimetableEntry>
    val creationDate: Instant
}
