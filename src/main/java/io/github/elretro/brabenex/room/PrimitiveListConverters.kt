/*
 * Converts lists to and from one string whose elements are joined by single spaces. An element
 * that contains a space comes back as several elements.
 */
package io.github.elretro.brabenex.room

import androidx.room.TypeConverter

class PrimitiveListConverters {

    @TypeConverter
    fun stringToStringList(value: String): List<String> = if (value.isEmpty()) emptyList() else value.split(' ')

    @TypeConverter
    fun stringToIntList(value: String): List<Int> = value.split(' ').mapNotNull { it.toIntOrNull() }

    @TypeConverter
    fun stringListToString(list: List<String>): String = list.joinToString(separator = " ")

    @TypeConverter
    fun intListToString(list: List<Int>): String = list.joinToString(separator = " ")
}
