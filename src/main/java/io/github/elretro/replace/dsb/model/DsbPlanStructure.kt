/*
 * Holds the creation instants and URLs of a timetable and a monitor, as PlanStructure.
 */
package io.github.elretro.replace.dsb.model

import io.github.elretro.replace.domain.PlanStructure
import kotlin.time.Instant

data class DsbPlanStructure (
    val timetableCreationDate: Instant,
    val timetableUrl: String,
    val monitorCreationDate: Instant,
    val monitorUrl: String,
) : PlanStructure
