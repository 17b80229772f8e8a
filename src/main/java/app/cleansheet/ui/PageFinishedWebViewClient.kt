/*
 * Hides the player activity's progress bar each time any page in the WebView finishes loading,
 * with nothing else done.
 */
package app.cleansheet.ui

import android.webkit.WebView
import android.webkit.WebViewClient
import com.lanlador.cleansheet.ui.PlayerActivity

class PageFinishedWebViewClient(private val activity: PlayerActivity) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.hideProgressBar()
    }
}
