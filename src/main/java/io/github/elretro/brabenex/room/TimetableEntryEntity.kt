/*
 * Room entity for the TimetableEntry table: one row per timetable entry, with every column except
 * id nullable.
 */
package io.github.elretro.brabenex.room

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import kotlinx.datetime.LocalDate

@Entity(tableName = "TimetableEntry")
data class TimetableEntryEntity(
    @PrimaryKey(autoGenerate = true) val id: Long = 0,
    val date: LocalDate?,
    val planId: Long?,
    @ColumnInfo(name = "new") val new: Boolean?,
    val courses: List<String>?,
    val period: List<Int>?,
    val subject: String?,
    val room: String?,
    val replacedSubject: String?,
    val replacedRoom: String?,
    val message: String?,
    val type: String?,
)
