package io.github.elretro.replace.domain

import kotlinx.datetime.LocalDate

/**
 * Every field is nullable, so an implementation may leave any of them unset; period is a list of
 * ints, not a single number.
 */
interface TimetableEntry {
    val type: String?
    val date: LocalDate?
    val period: List<Int>?
    val courses: List<String>?
    val room: String?
    val subject: String?
    val replacedRoom: String?
    val replacedSubject: String?
    val message: String?
    val new: Boolean?
}
