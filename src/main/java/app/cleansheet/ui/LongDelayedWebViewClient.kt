/*
 * After the first page load that follows loadStarted being set, clears that flag and schedules
 * FullscreenRunnable in mode 1 on a new Handler, to run ten seconds later.
 */
package app.cleansheet.ui

import android.os.Handler
import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanlador.cleansheet.ui.PlayerActivity

class LongDelayedWebViewClient(private val activity: PlayerActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        if (activity.loadStarted) {
            activity.loadStarted = false
            activity.handler = Handler()
            activity.stopRunnable = FullscreenRunnable(activity, 1)
            // The Elvis return only satisfies the nullable property type.
            activity.handler?.postDelayed(activity.stopRunnable ?: return, 10000)
        }
    }
}
