package listener

import android.view.View
import com.lanlador.cleansheet.ui.MainActivity

/** The snackbar's install action: completes the downloaded update. */
class InstallClickListener(private val activity: MainActivity) : View.OnClickListener {
    override fun onClick(view: View) {
        activity.lifecycleHelper.action.run()
    }
}
