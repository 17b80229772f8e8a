/*
 * Puts an ApiResult.Error's message into the textError view; a null message changes nothing, and
 * any non-Error state fails the cast.
 */
package leagues

import android.widget.TextView
import com.foothub.android.R
import api.ApiResult

class ErrorTextObserver(private val fragment: HomeLeaguesFragment) : (Any?) -> Unit {

    override operator fun invoke(state: Any?) {
        val result = (state as ApiResult.Error<*>)
        val message = result.message
        message ?: return

        fragment.requireView().findViewById<TextView>(R.id.textError).text =
            message
    }
}
