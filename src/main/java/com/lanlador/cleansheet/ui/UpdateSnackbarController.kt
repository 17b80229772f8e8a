/*
 * Shows an indefinite snackbar on MainActivity's container once an update reports itself ready,
 * with an install action handled by an InstallClickListener built from the same activity.
 */
package com.lanlador.cleansheet.ui

import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.foothub.android.R
import com.google.android.material.snackbar.Snackbar
import com.google.android.play.core.install.InstallState
import listener.InstallClickListener
import update.UpdateListener

class UpdateSnackbarController(private val activity: MainActivity) : UpdateListener {
    override fun onStart() {
        super.onStart()
    }

    override fun showReadySnackbar() {
        // The container must already be in the activity's layout as a ConstraintLayout; the
        // snackbar is anchored from this view.
        val containerView: View = activity.findViewById<ConstraintLayout>(R.id.container)
        // LENGTH_INDEFINITE keeps the snackbar on screen until its install action is taken or it
        // is dismissed.
        val snackbar = Snackbar.make(
            containerView,
            activity.getString(com.foothub.android.R.string.newAppReady),
            Snackbar.LENGTH_INDEFINITE
        )
        snackbar.setAction(
            activity.getString(com.foothub.android.R.string.install),
            InstallClickListener(activity)
        )
        snackbar.setActionTextColor(activity.resources.getColor(com.foothub.android.R.color.colorGreenLightV2))
        snackbar.show()
    }

    override fun onStateChanged(state: InstallState) {

    }
}
