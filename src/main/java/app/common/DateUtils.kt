package app.common

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

/**
 * Date texts shown by the screens.
 */
object DateUtils {

    /** A chat message's time, for example "Mar 5, 14:07"; an unsaved message (no date) gives "". */
    @JvmStatic
    fun formatDate(date: Date?): String =
        date?.let { SimpleDateFormat("MMM d, HH:mm", Locale.ENGLISH).format(it) } ?: ""

    /**
     * Time left until end ("yyyy-MM-dd HH:mm:ss"), for example "2d 5h 10m"; endText once it has
     * passed, and "" for a missing or unreadable date.
     */
    @JvmStatic
    fun formatRemaining(end: String?, endText: String): String {
        val endDate = end?.let { runCatching { SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.ENGLISH).parse(it) }.getOrNull() }
            ?: return ""
        val minutes = (endDate.time - System.currentTimeMillis()) / 60_000
        if (minutes <= 0) return endText
        return "${minutes / 1440}d ${minutes / 60 % 24}h ${minutes % 60}m"
    }

    /** The leaderboard screens' name for formatRemaining. */
    @JvmStatic
    fun getRemainingText(end: String?, endText: String): String = formatRemaining(end, endText)

    /** The shop perks' names for formatRemaining: time left until a perk's expiry date. */
    @JvmStatic
    fun formatExpDate(end: String?, endText: String): String = formatRemaining(end, endText)

    @JvmStatic
    fun formatExpiry(end: String?, endText: String): String = formatRemaining(end, endText)
}
