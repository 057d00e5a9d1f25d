/*
 * Lets Room store an Instant as whole epoch seconds in a Long and a LocalDate as ISO text, so any
 * sub-second part of an Instant is lost.
 */
package io.github.elretro.brabenex.room

import androidx.room.TypeConverter
import kotlin.time.Instant
import kotlinx.datetime.LocalDate

class DatetimeConverters {

    @TypeConverter
    fun fromTimestamp(value: Long): Instant {
        return Instant.fromEpochSeconds(value)
    }

    @TypeConverter
    fun instantToTimestamp(instant: Instant): Long {
        return instant.epochSeconds
    }

    @TypeConverter
    fun stringToDate(value: String): LocalDate {
        // Throws on text that is not in the YYYY-MM-DD form that dateToString writes.
        return LocalDate.parse(value)
    }

    @TypeConverter
    fun dateToString(date: LocalDate): String {
        return date.toString()
    }
}
