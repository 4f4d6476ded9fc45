package org.galrato.talk.ui.articles.adapter

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object DateUtils {
    /**
     * Formats an epoch time in milliseconds as local date and time, e.g. "2019-08-01 14:05".
     */
    fun fromMillisToTimeString(millis: Long): String {
        return SimpleDateFormat("yyyy-MM-dd HH:mm", Locale.getDefault()).format(Date(millis))
    }
}
