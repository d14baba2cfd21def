/*
 * Moves a stored clock time onto the current day.
 */
package com.xiaomi.mitv.vpa.utils

import java.util.Calendar

object TimeUtil {

    /**
     * The same hour and minute as [time], on today's date (seconds dropped), in epoch millis.
     */
    fun convertTimeToToday(time: Long): Long {
        // Example: 14:35:27 on any earlier day becomes 14:35:00.000 today, in the default time
        // zone.
        val picked = Calendar.getInstance().apply { timeInMillis = time }
        return Calendar.getInstance().apply {
            set(Calendar.HOUR_OF_DAY, picked.get(Calendar.HOUR_OF_DAY))
            set(Calendar.MINUTE, picked.get(Calendar.MINUTE))
            set(Calendar.SECOND, 0)
            set(Calendar.MILLISECOND, 0)
        }.timeInMillis
    }
}
