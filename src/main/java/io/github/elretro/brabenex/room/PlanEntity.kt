/*
 * Describes one row of the Plan table, which holds a monitor and a timetable URL, each with its
 * creation time.
 */
package io.github.elretro.brabenex.room

import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlin.time.Instant

@Entity(tableName = "Plan")
data class PlanEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Long = 0,
    val monitorCreationDate: Instant,
    val monitorUrl: String,
    val timetableCreationDate: Instant,
    val timetableUrl: String
)
