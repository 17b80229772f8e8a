/*
 * Reacts to a failed deadline result by hiding the lineup deadline text and clearing
 * eventLiveData; any value other than ApiResult.Error makes the cast throw.
 */
package fantasy.lineup

import android.widget.TextView
import api.ApiResult
import com.foothub.android.R
import com.lanlador.cleansheet.ui.fantasy.profile.lineup.FantasyLineupFragment
import app.util2.setVisible

// Обработчик ошибки deadline
class DeadlineHideHandler(
    private val fragment: FantasyLineupFragment
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        p1 as ApiResult.Error<*>

        // Assigning value, unlike postValue, must run on the main thread.
        with(fragment) {

            // скрываем deadline текст
            (findCachedViewById(R.id.textLineUpDeadLine) as TextView)
                .setVisible(false)

            // сбрасываем deadline state
            viewModel.eventLiveData.value = null
        }
    }
}
