/*
 * Pairs one DsbTimetable with one DsbMonitor as a Plan value.
 */
package io.github.elretro.replace.dsb.model

import io.github.elretro.replace.domain.Plan

data class DsbPlan (
    val timetable: DsbTimetable,
    val monitor: DsbMonitor,
) : Plan
