/*
 * Declares the Room queries for stored plans: insert, row count, the newest plan by timetable
 * creation date, and removal of the oldest.
 */
package io.github.elretro.brabenex.room

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query

@Dao
interface PlanDao {

    @Insert
    fun add(planEntity: PlanEntity): Long

    @Query("SELECT COUNT(*) FROM `Plan`")
    fun count(): Int

    /**
     * Returns null when the table is empty.
     */
    @Query("SELECT * FROM `Plan` ORDER BY timetableCreationDate DESC LIMIT 1")
    fun getNewest(): PlanEntity?

    @Query("DELETE FROM `Plan` WHERE id = ( SELECT id FROM `Plan` ORDER BY timetableCreationDate LIMIT 1)")
    fun deleteOldest()
}
