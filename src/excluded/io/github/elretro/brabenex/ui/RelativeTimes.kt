/*
 * Turns a timestamp into text relative to now; the day-based form is supplied per platform.
 */
package io.github.elretro.brabenex.ui

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

import nl.jacobras.humanreadable.HumanReadable

expect fun LocalDateTime.daysSinceNow(): String

@OptIn(kotlin.time.ExperimentalTime::class)
fun LocalDateTime.timeSinceNow(): String {
    // The stored time is read as Berlin wall-clock time before becoming an instant.
    return HumanReadable.timeAgo(this.toInstant(TimeZone.of("Europe/Berlin")))
}
