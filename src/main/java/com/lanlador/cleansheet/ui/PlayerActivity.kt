/*
 * Plays one highlight link full screen in landscape, either in an ExoPlayer video view or in a
 * full-screen web view. The static start method puts the link and a flag into an intent, and
 * onCreate reads them back, wires the back and refresh buttons, hides the ad views and calls
 * startPlayback. startPlayback picks a path by the link's mode and, for web mode, by its site;
 * each site path gives the web view its own touch listener and WebViewClient, and loadWebPlayer
 * handles the default site. The player, handler and stopRunnable fields are shared state, and both
 * onBackPressed and onDestroy release the player and destroy the web view.
 */
package com.lanlador.cleansheet.ui

import android.content.Context
import android.content.Intent
import android.content.pm.ActivityInfo
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.view.View
import android.view.Window
import android.view.WindowManager
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.ProgressBar
import com.foothub.android.R
import com.google.android.exoplayer2.ui.StyledPlayerView
import com.gurudev.fullscreenvideowebview.FullScreenVideoWebView
import com.lanlador.cleansheet.data.model.enums.LiveModeEnum
import com.lanlador.cleansheet.data.model.enums.LiveSiteEnum
import links.HighlightsLink
import com.google.android.exoplayer2.MediaItem as MediaEntry
import com.google.android.exoplayer2.SimpleExoPlayer as VideoPlayer
import app.cleansheet.ui.ChannelMoveTouchListener
import app.cleansheet.ui.CommentMoveTouchListener
import app.cleansheet.ui.DelayedRetryWebViewClient
import app.cleansheet.ui.FooterMoveTouchListener
import app.cleansheet.ui.InfoMoveTouchListener
import app.cleansheet.ui.LongDelayedWebViewClient
import app.cleansheet.ui.PageFinishedWebViewClient
import app.cleansheet.ui.PlainWebViewClient
import app.cleansheet.ui.PlayerActivityBase
import app.cleansheet.ui.PlayerClickListener
import app.cleansheet.ui.PlayerMoveTouchListener
import app.cleansheet.ui.PlayerNoOpRunnable
import app.cleansheet.ui.ScriptInjectingWebViewClient
import app.util2.applyVisibility as applyVisibilityWithDefaults
import java.net.MalformedURLException
import java.net.URL
import java.util.regex.Pattern

class PlayerActivity : PlayerActivityBase() {
    companion object {
        const val DEFAULT_INDEX = 0

        @JvmStatic
        fun start(context: Context, noAds: Boolean, model: HighlightsLink) {
            // The extra keys "NoAds" and "MODEL" must match the ones onCreate reads, or the
            // activity gets the defaults or a null model.
            val intent = Intent(context, PlayerActivity::class.java)
            intent.putExtra("NoAds", noAds)
            intent.putExtra("MODEL", model)
            context.startActivity(intent)
        }
    }

    /**
     * Stays null until the EXCO path builds a player.
     */
    var player: VideoPlayer? = null
    var model: HighlightsLink? = null
    /**
     * Set to true again right before the SEPEHR and TELEWEBION loads.
     */
    var loadStarted = true
    /**
     * A Handler made with no looper argument binds to the looper of the thread that creates the
     * activity.
     */
    @JvmField var handler = Handler()
    /**
     * Starts as a no-op instance, so removeCallbacks on it does nothing until some other runnable
     * is stored here and posted.
     */
    var stopRunnable: Runnable = PlayerNoOpRunnable.INSTANCE
    override fun onBackPressed() {
        // Portrait is restored before finishing, so the screen the user returns to is not left in
        // landscape.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        player?.run {
            stop(false)
            release()
        }
        handler.removeCallbacks(stopRunnable)
        // Any exception from destroy is swallowed so that finish is still reached.
        try {
            findViewById<FullScreenVideoWebView>(R.id.webView).destroy()
        } catch (e: Exception) {

        }
        finish()
    }

    override fun onDestroy() {
        player?.release()
        // Clearing the field after release keeps later calls such as startPlayback from stopping a
        // player that was already released.
        player = null
        handler.removeCallbacks(stopRunnable)
        try {
            findViewById<FullScreenVideoWebView>(R.id.webView).destroy()
        } catch (e: Exception) {

        }
        // The superclass teardown runs last, after the player and web view are gone.
        super.onDestroy()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // requestWindowFeature must come before setContentView; calling it after content is set
        // throws an AndroidRuntimeException.
        requestWindowFeature(Window.FEATURE_NO_TITLE)
        window.setFlags(
            WindowManager.LayoutParams.FLAG_FULLSCREEN,
            WindowManager.LayoutParams.FLAG_FULLSCREEN
        )
        setContentView(R.layout.activity_player)
        intent.getBooleanExtra("NoAds", false)
        // A missing extra gives null here, and startPlayback then closes the screen through
        // onBackPressed.
        model = intent.getSerializableExtra("MODEL") as HighlightsLink?
        findViewById<ImageView>(R.id.imageBack).setOnClickListener(PlayerClickListener(this, 0))
        findViewById<ImageView>(R.id.imageRefresh).setOnClickListener(PlayerClickListener(this, 1))
        // Both ad views are hidden whatever the NoAds extra says.
        findViewById<ImageView>(R.id.imageCloseAds).applyVisibilityWithDefaults(false)
        findViewById<FrameLayout>(R.id.bannerView).applyVisibilityWithDefaults(false)

        startPlayback()
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
    }

    fun loadWebPlayer() {
        // Does nothing when there is no model or it has no url.
        model?.url?.let { url ->
            findViewById<FullScreenVideoWebView>(R.id.webView).applyVisibilityWithDefaults(true)
            findViewById<FullScreenVideoWebView>(R.id.webView).loadUrl(url)
            findViewById<FullScreenVideoWebView>(R.id.webView).setOnTouchListener(InfoMoveTouchListener.INSTANCE)
            findViewById<FullScreenVideoWebView>(R.id.webView).webViewClient = object :
                    WebViewClient() {
                override fun onPageFinished(view: WebView?, url: String?) {
                    super.onPageFinished(view, url)
                    // The progress bar stays up until the first page finishes, and then the page's
                    // header, chat, channel header and first detail block are hidden.
                    hideProgressBar()
                    // Hide the page elements around the player
                    findViewById<FullScreenVideoWebView>(R.id.webView).evaluateJavascript(
                        "document.getElementById('header').style.visibility = \"hidden\";" +
                                "document.getElementById('chat').style.visibility = \"hidden\";" +
                                "document.getElementById('channelHeader').style.visibility = \"hidden\";" +
                                "document.getElementsByClassName('detail')[0].style.visibility = \"hidden\";",
                        null
                    )
                    // Below API 29 the page's fullscreen button is hidden. From API 29 a click on
                    // the first video element presses that button instead, unless the document is
                    // already fullscreen. A missing element makes only that page script fail,
                    // because the null callback ignores the result.
                    if (android.os.Build.VERSION.SDK_INT < 29) {
                        findViewById<FullScreenVideoWebView>(R.id.webView).evaluateJavascript(
                            "document.getElementsByClassName('romeo-button romeo-fullscreen')[0].style.visibility = \"hidden\";",
                            null
                        )
                    } else {
                        findViewById<FullScreenVideoWebView>(R.id.webView).evaluateJavascript(
                            "document.getElementsByTagName('video')[0].addEventListener(\"click\" ,function(){" +
                                    "if (!document.fullscreen){" +
                                    "document.getElementsByClassName('romeo-button romeo-fullscreen')[0].click();" +
                                    "}} );",
                            null
                        )
                    }
                }
            }
        }
    }

    /** Runs hideControls; the controls' hide is cancelled through this same instance. */
    @JvmField val hideControlsRunnable = Runnable { hideControls() }

    /** Hides the video view's playback controls. */
    fun hideControls() {
        findViewById<StyledPlayerView>(R.id.videoView).hideController()
    }

    /** Readies the screen for a web page's video: the loader goes and the system bars hide. */
    fun prepareFullscreen() {
        // Besides the system bar flags, this also takes down the loader. Immersive sticky lets a
        // swipe show the bars for a moment, and they hide again by themselves.
        hideProgressBar()
        @Suppress("DEPRECATION")
        window.decorView.systemUiVisibility = View.SYSTEM_UI_FLAG_FULLSCREEN or
            View.SYSTEM_UI_FLAG_HIDE_NAVIGATION or View.SYSTEM_UI_FLAG_IMMERSIVE_STICKY
    }

    fun hideProgressBar() {
        // Same progress bar id as the imported R, written fully qualified.
        findViewById<ProgressBar>(com.foothub.android.R.id.progressBar).applyVisibilityWithDefaults(false)
    }

    fun startPlayback() {
        // A null model or a disabled link closes the screen before any view is touched. After this
        // guard the model is known to be non-null, but it is still read with ?. because it is a
        // var.
        model?.let { highlightsLink ->
            if (highlightsLink.isDisabled) {
                onBackPressed()
                return
            }
        } ?: run {
            onBackPressed()
            return
        }

        when (model?.mode) {
            // A link with no mode cannot be played, so the screen closes.
            null -> {
                onBackPressed()
            }
            LiveModeEnum.EXCO -> {
                // EXCO plays natively, so the web view is hidden and the ExoPlayer view is shown.
                findViewById<FullScreenVideoWebView>(R.id.webView).applyVisibilityWithDefaults(false)
                findViewById<StyledPlayerView>(R.id.videoView).applyVisibilityWithDefaults(true)
                val url = model!!.url!!


                // Any earlier player is stopped and released first, so a repeat call does not
                // leave two players holding decoders.
                player?.run {
                    stop(false)
                    release()
                }
                try {
                    val builder = VideoPlayer.Builder(this@PlayerActivity)
                    // A builder may only be used once
                    player = builder.build()
                    findViewById<StyledPlayerView>(R.id.videoView).setPlayer(player!!)
                    val uri = Uri.parse(url)
                    val entryBuilder = MediaEntry.Builder()
                    entryBuilder.setUri(uri)
                    val mediaEntry = entryBuilder.build()

                    // ExoPlayer clamps the insert index to the playlist size, so Int.MAX_VALUE
                    // appends the item. On this fresh player it becomes the only entry.
                    player?.addMediaItems(
                        Int.MAX_VALUE,
                        listOf(mediaEntry)
                    )
                    player?.prepare()
                    // Playback starts on its own once enough is buffered.
                    player?.setPlayWhenReady(true)
                    // The loader is hidden right after prepare, without waiting for the first
                    // frame.
                    hideProgressBar()
                } catch (e: Exception) {
                    // Build or prepare failures are only printed, and the player field keeps
                    // whatever was assigned before the failure.
                    e.printStackTrace()
                }
            }
            LiveModeEnum.WEB -> {
                findViewById<StyledPlayerView>(R.id.videoView).applyVisibilityWithDefaults(false)
                // A link with no site falls back to the default web player, the same path as
                // APARAT.
                when (model?.site) {
                    null, LiveSiteEnum.APARAT -> loadWebPlayer()

                    LiveSiteEnum.APARAT_EMBED -> {
                        // The embed client is given the url as well as the activity.
                        model?.url?.let { url ->
                            findViewById<FullScreenVideoWebView>(R.id.webView).applyVisibilityWithDefaults(true)
                            findViewById<FullScreenVideoWebView>(R.id.webView).loadUrl(url)
                            findViewById<FullScreenVideoWebView>(R.id.webView).setOnTouchListener(PlayerMoveTouchListener.INSTANCE)
                            findViewById<FullScreenVideoWebView>(R.id.webView).webViewClient =
                                    ScriptInjectingWebViewClient(this@PlayerActivity, url)
                        }
                    }

                    LiveSiteEnum.APARAT_FRAME -> {
                        model?.url?.let { data ->
                            findViewById<FullScreenVideoWebView>(R.id.webView).applyVisibilityWithDefaults(true)
                            findViewById<FullScreenVideoWebView>(R.id.webView).setOnTouchListener(CommentMoveTouchListener.INSTANCE)
                            // Link text that contains "iframe" is treated as markup. The first
                            // src="..." value is pulled out, so a url holding <iframe
                            // src="v"></iframe> yields v.
                            if (data.contains("iframe")) {
                                // Load the src of the embedded iframe directly
                                val p = Pattern.compile("src=\"([^\"]+)\"")
                                val m = p.matcher(data)
                                val doc: String = if (m.find()) m.group(1) else ""
                                try {
                                    // This constructor call only checks the value. A value with no
                                    // known protocol, including the empty result of a failed
                                    // match, throws MalformedURLException, which is caught and
                                    // printed, so nothing loads.
                                    URL(doc)
                                    findViewById<FullScreenVideoWebView>(R.id.webView).loadUrl(doc)
                                } catch (e: MalformedURLException) {
                                    e.printStackTrace()
                                }
                            } else {
                                // Text with no iframe is loaded as an HTML fragment. The style
                                // prefix keeps images inline and within the view's width, and the
                                // null base URL makes the page load as about:blank.
                                findViewById<FullScreenVideoWebView>(R.id.webView).loadDataWithBaseURL(
                                    null,
                                    "<style>img{display: inline;height: auto;max-width: 100%;}</style>" + data,
                                    "text/html",
                                    "UTF-8",
                                    null
                                )
                            }
                            // The client is set after loading has begun, so callbacks for a load
                            // that has already started may be missed.
                            findViewById<FullScreenVideoWebView>(R.id.webView).webViewClient = PageFinishedWebViewClient(this@PlayerActivity)
                        }
                    }

                    LiveSiteEnum.APARAT_FULL -> {
                        model?.url?.let { url ->
                            findViewById<FullScreenVideoWebView>(R.id.webView).applyVisibilityWithDefaults(true)
                            findViewById<FullScreenVideoWebView>(R.id.webView).loadUrl(url)
                            findViewById<FullScreenVideoWebView>(R.id.webView).setOnTouchListener(FooterMoveTouchListener.INSTANCE)
                            findViewById<FullScreenVideoWebView>(R.id.webView).webViewClient = PlainWebViewClient(this@PlayerActivity)
                        }
                    }
                    LiveSiteEnum.SEPEHR -> {
                        // Here the url is loaded before DelayedRetryWebViewClient is attached,
                        // unlike in the TELEWEBION path.
                        loadStarted = true
                        model?.url?.let {
                            findViewById<FullScreenVideoWebView>(R.id.webView).loadUrl(it)
                        }
                        findViewById<FullScreenVideoWebView>(R.id.webView).setOnTouchListener(ChannelMoveTouchListener.INSTANCE)
                        findViewById<FullScreenVideoWebView>(R.id.webView).webViewClient = DelayedRetryWebViewClient(this)
                    }
                    LiveSiteEnum.TELEWEBION -> {
                        model?.url?.let {
                            loadStarted = true
                            // A desktop Chrome user agent is set, and the client is attached
                            // before loadUrl, so it sees the page events from the first load.
                            findViewById<FullScreenVideoWebView>(R.id.webView).settings.userAgentString = "Mozilla/5.0 (X11; Linux x86_64) AppleWebKit/537.36 (KHTML, like Gecko) Chrome/87.0.4280.88 Safari/537.36"
                            findViewById<FullScreenVideoWebView>(R.id.webView).webViewClient = LongDelayedWebViewClient(this)
                            findViewById<FullScreenVideoWebView>(R.id.webView).loadUrl(it)
                        }
                    }
                }
            }
        }
    }

}
