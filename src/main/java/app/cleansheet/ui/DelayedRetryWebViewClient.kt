/*
 * After the first page load that follows loadStarted being set, clears that flag and schedules
 * FullscreenRunnable in mode 0 on a new Handler, to run five seconds later.
 */
package app.cleansheet.ui

import android.os.Handler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanlador.cleansheet.ui.PlayerActivity

class DelayedRetryWebViewClient(private val activity: PlayerActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        // Clearing the flag first means later onPageFinished calls schedule nothing.
        if (activity.loadStarted) {
            activity.loadStarted = false
            activity.handler = Handler()
            activity.stopRunnable = FullscreenRunnable(activity, 0)
            activity.handler?.postDelayed(activity.stopRunnable ?: return, 5000)
        }
    }
}
