/*
 * When a page finishes, hides the progress bar and runs a script in the activity's webView. The
 * script appends a div that holds a script element whose src is the constructor's url plus fixed
 * query parameters.
 */
package app.cleansheet.ui

import android.webkit.WebView
import android.webkit.WebViewClient
import com.foothub.android.R
import com.gurudev.fullscreenvideowebview.FullScreenVideoWebView
import com.lanlador.cleansheet.ui.PlayerActivity

class ScriptInjectingWebViewClient(private val activity: PlayerActivity, private val url: String) : WebViewClient() {
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.hideProgressBar()
        // this.url is the constructor field, not the onPageFinished parameter of the same name.
        // The div id and the rnddiv value are the same string.
        activity.findViewById<FullScreenVideoWebView>(R.id.webView).evaluateJavascript("(function(){var d=document.createElement('div');d.id='13086071085';var s=document.createElement('script');s.type='text/javascript';s.src='${this.url}?data[rnddiv]=13086071085&data[responsive]=yes';d.appendChild(s);document.body.appendChild(d);})();", null)
    }
}
