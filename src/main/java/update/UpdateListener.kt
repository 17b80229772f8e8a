package update

import com.google.android.play.core.install.InstallState

/** What the in-app update reports to the screen. */
interface UpdateListener {
    fun onStart() {}

    /** The update is downloaded and can be installed. */
    fun showReadySnackbar()

    fun onStateChanged(state: InstallState)
}
