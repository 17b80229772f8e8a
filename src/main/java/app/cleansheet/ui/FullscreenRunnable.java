/*
 * Runnable bound to a PlayerActivity that puts the player page into a fullscreen-style view. It
 * calls the activity's prepareFullscreen, shows a long toast, then injects JavaScript into the
 * R.id.webView page. The scripts make a tap on the video press the page's own fullscreen control,
 * hide the surrounding page elements and paint backgrounds black. The kind field picks one of two
 * script sets, and both paths end by passing the web view to ViewUtils.setVisible.
 */
package app.cleansheet.ui;

import android.webkit.WebView;
import android.widget.Toast;

import com.foothub.android.R;
import com.gurudev.fullscreenvideowebview.FullScreenVideoWebView;
import com.lanlador.cleansheet.ui.PlayerActivity;
import app.util2.ViewUtils;

public final class FullscreenRunnable implements Runnable {

    public final int kind; // 0 runs the script for the first page layout, any other value the second

    public final PlayerActivity activity;

    public FullscreenRunnable(PlayerActivity activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    /**
     * WebView methods must be called on the main thread, so this runnable has to be run there, for
     * example through a Handler on the main looper.
     */
    @Override
    public final void run() {
        if (kind == 0) {
            PlayerActivity activity = this.activity;

            // prepareFullscreen runs first in both branches, before the toast and before any
            // script is queued.
            activity.prepareFullscreen();

            // The script below is passed as one string, so a statement that throws stops every
            // statement after it, for example when a class lookup finds nothing and [0] is
            // undefined. Its tap handler clicks the fullscreen control only while
            // document.fullscreen is false.
            Toast.makeText(activity, "\u0628\u0631\u0627\u06cc \u0628\u0632\u0631\u06af\u062a\u0631 \u0634\u062f\u0646 \u0631\u0648\u06cc \u0635\u0641\u062d\u0647 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();

            ((FullScreenVideoWebView) activity.findViewById(R.id.webView)).evaluateJavascript("document.getElementById('video-id').addEventListener(\"click\" , function(){  if (!document.fullscreen) document.getElementById('video-id_fluid_control_fullscreen').click();}); \n" +
                    "document.getElementById('live-header').style.visibility=\"hidden\";\n" +
                    "document.getElementsByClassName('live-player-txt text-center visible-lg visible-md hidden-sm hidden-xs')[0].style.visibility=\"hidden\";\n" +
                    "document.getElementById('channel-info-part').style.visibility=\"hidden\";\n" +
                    "document.getElementById('channels').style.visibility=\"hidden\";\n" +
                    "document.getElementById('info_channel').style.visibility=\"hidden\";\n" +
                    "document.getElementById('comment_channel').style.visibility=\"hidden\";\n" +
                    "document.getElementById('footer').style.visibility=\"hidden\";\n" +
                    "document.getElementsByClassName('col-md-4 col-sm-12 col-xs-12 hidden-lg hidden-md visible-sm visible-xs')[0].style.visibility=\"hidden\";document.getElementById('video-id').scrollIntoView();\n" +
                    "document.getElementById('live-part').style.background=\"#000000\";\n" +
                    "document.getElementById('live_channel').style.background=\"#000000\"\n", null);

            // evaluateJavascript only queues the script and its null callback drops the result, so
            // this call may run before the page reflects the changes.
            ViewUtils.setVisible((FullScreenVideoWebView) activity.findViewById(R.id.webView), true, false);
        } else {
            PlayerActivity activity = this.activity;

            activity.prepareFullscreen();

            Toast.makeText(activity, "\u0628\u0631\u0627\u06cc \u0628\u0632\u0631\u06af\u062a\u0631 \u0634\u062f\u0646 \u0631\u0648\u06cc \u0635\u0641\u062d\u0647 \u06a9\u0644\u06cc\u06a9 \u06a9\u0646\u06cc\u062f", Toast.LENGTH_LONG).show();

            // The view is looked up once and reused for each separate evaluation below; each of
            // them succeeds or fails on its own.
            WebView webView = (FullScreenVideoWebView) activity.findViewById(R.id.webView);

            // Unlike the other branch, this tap handler clicks the resize button without checking
            // document.fullscreen.
            webView.evaluateJavascript("document.getElementsByTagName('video')[0].addEventListener(\"click\" ,function(){document.getElementsByClassName('rmp-fullscreen rmp-button rmp-i rmp-i-resize-full')[0].click();} );", null);

            // display='none' removes an element from the layout, while the later
            // visibility='hidden' calls keep the element's space on the page.
            webView.evaluateJavascript("document.getElementsByClassName('container-fluid h-100 nav-width')[0].style.display='none';", null);

            webView.evaluateJavascript("document.getElementsByClassName('row no-gutters direction-rtl mt-5 px-3 px-md-0 channels-section')[0].style.display='none';", null);

            webView.evaluateJavascript("document.getElementsByClassName('row m t-4')[0].style.display='none';", null);

            // Index [1] targets the second element with these classes; with fewer than two matches
            // only this one evaluation fails.
            webView.evaluateJavascript("document.getElementsByClassName('fast-access direction-ltr')[1].style.display='none';", null);

            webView.evaluateJavascript("document.getElementsByClassName('col-12 mt-5 mt-sm-0')[0].style.display='none';", null);

            webView.evaluateJavascript("document.getElementsByClassName('row mt-4')[0].style.display='none';", null);

            webView.evaluateJavascript("document.getElementsByClassName('row direction-rtl my-3 hourly-archive no-gutters')[0].style.display='none';", null);

            webView.evaluateJavascript("document.getElementsByClassName('col-12 d-none d-lg-block')[0].style.visibility=\"hidden\";", null);

            webView.evaluateJavascript("document.getElementsByClassName('row no-gutters p-3 justify-content-between top-navbar d-block d-sm-flex')[0].style.visibility=\"hidden\";", null);

            // The navbar hidden by the previous statement is also given a black background.
            webView.evaluateJavascript("document.getElementsByClassName('row no-gutters p-3 justify-content-between top-navbar d-block d-sm-flex')[0].style.background=\"#000000\"", null);

            webView.evaluateJavascript("document.getElementsByClassName('container-fluid h-100 nav-width')[0].style.background=\"#000000\"", null);

            webView.evaluateJavascript("document.getElementsByClassName('bg-tw-dark4 fixed-top navbar direction-rtl py-md-0 p-0')[0].style.visibility=\"hidden\";", null);

            webView.evaluateJavascript("document.getElementsByClassName('col-12 d-block d-lg-none')[0].style.background=\"#000000\";", null);

            webView.evaluateJavascript("document.getElementsByClassName('col-12 mt-5 mt-sm-0')[0].style.visibility=\"hidden\";", null);

            ViewUtils.setVisible((FullScreenVideoWebView) activity.findViewById(R.id.webView), true, false);
        }
    }
}
