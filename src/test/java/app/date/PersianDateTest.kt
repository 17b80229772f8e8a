/*
 * Converts chosen Gregorian days, each set at noon, through PersianDate and compares the formatted
 * Persian year/month/day.
 */
package app.date

import org.junit.Assert.assertEquals
import org.junit.Test
import java.util.Calendar

class PersianDateTest {
    private fun jalali(y: Int, m: Int, d: Int) =
        PersianDate(Calendar.getInstance().apply { clear(); set(y, m - 1, d, 12, 0) }.time).format()

    @Test
    fun newYearDaysOnBothSidesOfTheLeapYears() {
        assertEquals("1400/01/01", jalali(2021, 3, 21))
        assertEquals("1399/12/30", jalali(2021, 3, 20))
        // In 2024 the year turns a day earlier than in 2021, so the day before it is 12/29, not
        // 12/30.
        assertEquals("1403/01/01", jalali(2024, 3, 20))
        assertEquals("1402/12/29", jalali(2024, 3, 19))
    }

    @Test
    fun monthLengthsChangeAfterTheSixthMonth() {
        // Month six ends on day 31.
        assertEquals("1403/06/31", jalali(2024, 9, 21))
        assertEquals("1403/07/01", jalali(2024, 9, 22))
        assertEquals("1403/10/01", jalali(2024, 12, 21))
        assertEquals("1378/10/11", jalali(2000, 1, 1))
    }
}
