/*
 * Turns a successful lineup result that carries a message into on-screen feedback by hiding the
 * action buttons and putting the message in textError2. Whatever the message, lineupLiveData,
 * which SetLineupCollector fills, is cleared afterwards.
 */
package fantasy.lineup

import android.widget.TextView
import api.ApiResult
import app.response.MessageResponseModel
import com.foothub.android.R
import com.lanlador.cleansheet.ui.fantasy.profile.lineup.FantasyLineupFragment

// Обработчик статусных ответов lineup после события
class LineupErrorHandler(
    private val fragment: FantasyLineupFragment
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        val apiResult = p1 as ApiResult.Success<MessageResponseModel>
        val message = apiResult.value
            ?.message

        // A null value or null message skips the UI change but still reaches the reset below.
        if (message != null) {

            with(fragment) {

                // скрываем action buttons области
                setActionButtonsVisible(false)

                // показываем сообщение в textError2
                (findCachedViewById(R.id.textError2) as TextView)
                    .text = message
            }
        }

        with(fragment) {

            // сбрасываем lineup event state
            viewModel.lineupLiveData.value = null
        }
    }
}
