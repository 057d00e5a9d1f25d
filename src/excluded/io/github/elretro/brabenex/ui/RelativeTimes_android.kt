/*
 * Android version of the day-based relative label, built with DateUtils.
 */
package io.github.elretro.brabenex.ui

import android.text.format.DateUtils

import kotlin.time.Clock
import kotlin.time.ExperimentalTime

import kotlinx.datetime.LocalDateTime
import kotlinx.datetime.TimeZone
import kotlinx.datetime.toInstant

@OptIn(ExperimentalTime::class)
actual fun LocalDateTime.daysSinceNow(): String {
    // Both instants are cut to whole seconds and then scaled to milliseconds. DAY_IN_MILLIS sets
    // the smallest unit shown, so the label counts days.
    return DateUtils.getRelativeTimeSpanString(
        this.toInstant(TimeZone.of("Europe/Berlin")).epochSeconds * 1000,
        Clock.System.now().epochSeconds * 1000,
        DateUtils.DAY_IN_MILLIS
    ).toString()
}
