/*
 * Room converters between Date and epoch-millisecond Long; null passes through as null both ways.
 */
package app.data

import androidx.room.TypeConverter
import java.util.Date

class DateConverter {

    @TypeConverter
    fun toTimestamp(date: Date?): Long? {

        return date?.time
    }

    @TypeConverter
    fun toDate(timestamp: Long?): Date? {

        return timestamp?.let { Date(it) }

    }

}
