/*
 * Declares how timetable entries are inserted and read back for one plan.
 */
package io.github.elretro.brabenex.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface TimetableEntryDao {

    @Insert
    fun add(timetableEntryEntities: List<TimetableEntryEntity>)

    /**
     * Returns an empty list when no entry has that planId.
     */
    @Query("SELECT * FROM TimetableEntry WHERE planId = (:id)")
    fun getByPlanId(id: Long): List<TimetableEntryEntity>
}
