/*
 * Shows the message of a failed lineup update as a toast and then clears lineupLiveData; the value
 * must be an ApiResult.Error or the cast throws.
 */
package fantasy.lineup

import api.ApiResult
import com.lanlador.cleansheet.ui.fantasy.profile.lineup.FantasyLineupFragment

class LineupUpdateHandler(
    private val fragment: FantasyLineupFragment
) : Function1<Any?, Unit> {

    override fun invoke(p1: Any?) {

        val apiResult = p1 as ApiResult.Error<*>

        with(fragment) {

            // показываем сообщение об ошибке
            showToast(apiResult.message)

            // сбрасываем состояние update lineup
            viewModel.lineupLiveData.value = null
        }
    }
}
