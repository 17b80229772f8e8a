/*
 * Observer callback for a failed match facts result: it passes false to setVisibility for the
 * detail scroll view and true for the no-records text, the opposite of RalveDexSectionsHandler.
 */
package app.ralvedex

import android.widget.TextView
import androidx.core.widget.NestedScrollView
import api.ApiResult
import com.foothub.android.R
import app.util2.setVisible as setVisibility

class NoMatchRecordsHandler(val fragment: RalveDexFragment) : (Any?) -> Unit {
    override fun invoke(p0: Any?) {
        // The cast throws ClassCastException for any value that is not ApiResult.Error, so only
        // the error case may reach this handler.
        p0 as ApiResult.Error<*>
        fragment.requireView()
            .findViewById<NestedScrollView>(R.id.layoutDetail).setVisibility(
                false
            )
        fragment.requireView().findViewById<TextView>(R.id.textNoMatchRecords).setVisibility(
            true
        )
    }

}
