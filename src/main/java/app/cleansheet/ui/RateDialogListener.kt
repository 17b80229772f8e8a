/*
 * Rating-dialog callbacks for the main activity: only saveRatedFlag acts, writing true under the
 * "RATE" preference; success and error are ignored.
 */
package app.cleansheet.ui

import app.rating.RateCallback
import com.lanlador.cleansheet.ui.MainActivity

class RateDialogListener(private val activity: MainActivity) : RateCallback {

    override fun onSuccess() {}

    override fun saveRatedFlag() {
        val prefs = activity.spManager
        prefs.editor.putBoolean("RATE", true)
        prefs.editor.apply()
    }

    override fun onError(message: String?) {

    }

}
