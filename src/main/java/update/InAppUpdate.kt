package update

import android.app.Activity
import android.content.IntentSender
import com.google.android.play.core.appupdate.AppUpdateManager
import com.google.android.play.core.appupdate.testing.FakeAppUpdateManager
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability

/**
 * Flexible in-app update: checks for an update as soon as it is made, downloads it through the
 * store's update flow and tells the listener when it is ready to install. The store can't be
 * reached here, so the Play library's FakeAppUpdateManager stands in for it.
 */
class InAppUpdate(val activity: Activity, val listener: UpdateListener) {
    val appUpdateManager: AppUpdateManager = FakeAppUpdateManager(activity)

    val installStateListener = InstallStateUpdatedListener { state ->
        listener.onStateChanged(state)
        if (state.installStatus() == InstallStatus.DOWNLOADED) listener.showReadySnackbar()
    }

    /** Installs the downloaded update (the snackbar's install action). */
    val action = Runnable { appUpdateManager.completeUpdate() }

    init {
        listener.onStart()
        appUpdateManager.registerListener(installStateListener)
        appUpdateManager.appUpdateInfo.addOnSuccessListener { info ->
            if (info.installStatus() == InstallStatus.DOWNLOADED) {
                listener.showReadySnackbar()
            } else if (info.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE &&
                info.isUpdateTypeAllowed(AppUpdateType.FLEXIBLE)
            ) {
                try {
                    appUpdateManager.startUpdateFlowForResult(info, AppUpdateType.FLEXIBLE, activity, REQUEST_CODE)
                } catch (e: IntentSender.SendIntentException) {
                    e.printStackTrace()
                }
            }
        }
    }

    companion object {
        const val REQUEST_CODE = 1020
    }
}
