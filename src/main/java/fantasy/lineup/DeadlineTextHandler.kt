/*
 * Shows the lineup deadline from a successful result: when the response body holds data, it writes
 * a label combining the week, date and time into the deadline TextView and makes that view
 * visible. In every case eventLiveData is cleared afterwards.
 */
package fantasy.lineup

import android.widget.TextView
import api.ApiResponseModel
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.fantasy.profile.lineup.FantasyLineupFragment
import app.fantasy.week.FantasyCurrentWeekDataModel as DeadlineInfo
import app.util2.setVisible

// Обработчик deadline time для lineup
class DeadlineTextHandler(
    private val fragment: FantasyLineupFragment
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        // Only the Success class is checked here at runtime, since generic type arguments are
        // erased.
        val responseModel =
            (p1 as ApiResult.Success<ApiResponseModel<DeadlineInfo>>)
                .value

        val deadline =
            responseModel?.data

        // A null value or null data leaves the text and its visibility as they were, but still
        // reaches the reset below.
        if (deadline != null) {

            with(fragment) {

                // формируем текст deadline lineup
                (findCachedViewById(R.id.textLineUpDeadLine) as TextView)
                    .text =
                    "آخرین زمان تغییرات ترکیب " +
                            deadline.week +
                            " : " +
                            deadline.time.date +
                            " ساعت " +
                            deadline.time.time

                // показываем deadline текст
                (findCachedViewById(R.id.textLineUpDeadLine) as TextView)
                    .setVisible(true)
            }
        }

        with(fragment) {

            // сбрасываем deadline state
            viewModel.eventLiveData.value = null
        }
    }
}
