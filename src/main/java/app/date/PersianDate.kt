package app.date

import java.util.Calendar
import java.util.Date

/**
 * A Gregorian date in the Jalali (Persian) calendar, the one the app shows dates in.
 */
class PersianDate(date: Date) {
    val year: Int
    val month: Int
    val day: Int

    init {
        val calendar = Calendar.getInstance().apply { time = date }
        val gy = calendar.get(Calendar.YEAR)
        val gm = calendar.get(Calendar.MONTH) + 1
        val gd = calendar.get(Calendar.DAY_OF_MONTH)
        // Days since the calendars' common epoch, then 33-year cycles of 12053 days and 4-year
        // cycles of 1461 days.
        val gy2 = if (gm > 2) gy + 1 else gy
        var days = 355666 + 365 * gy + (gy2 + 3) / 4 - (gy2 + 99) / 100 + (gy2 + 399) / 400 +
            gd + DAYS_BEFORE_MONTH[gm - 1]
        var jy = -1595 + 33 * (days / 12053)
        days %= 12053
        jy += 4 * (days / 1461)
        days %= 1461
        if (days > 365) {
            jy += (days - 1) / 365
            days = (days - 1) % 365
        }
        year = jy
        // The first six months have 31 days, the next five 30, the last 29 or 30.
        if (days < 186) {
            month = 1 + days / 31
            day = 1 + days % 31
        } else {
            month = 7 + (days - 186) / 30
            day = 1 + (days - 186) % 30
        }
    }

    /** yyyy/MM/dd, e.g. 1400/01/01. */
    fun format(): String = String.format("%04d/%02d/%02d", year, month, day)

    companion object {
        private val DAYS_BEFORE_MONTH = intArrayOf(0, 31, 59, 90, 120, 151, 181, 212, 243, 273, 304, 334)
    }
}
