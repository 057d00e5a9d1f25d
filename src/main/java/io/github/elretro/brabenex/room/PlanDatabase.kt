/*
 * Declares the Room schema at version 2 with plan and timetable entry tables, and registers the
 * date converters for both of them.
 */
package io.github.elretro.brabenex.room

import androidx.room.Database
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

@Database(
    entities = [PlanEntity::class, TimetableEntryEntity::class], version = 2
)
@TypeConverters(DatetimeConverters::class)
abstract class PlanDatabase : RoomDatabase() {
    abstract fun planDao(): PlanDao
    abstract fun timetableEntryDao(): TimetableEntryDao
}
