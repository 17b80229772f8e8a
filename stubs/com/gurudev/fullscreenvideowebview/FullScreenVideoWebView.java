// Stand-in for the fullscreen video web view library (com.gurudev.fullscreenvideowebview), which no
// registry serves: a WebView with JavaScript on whose pages' videos can go fullscreen. When a page
// asks for fullscreen, the video's view covers the activity's window until the page leaves it.
package com.gurudev.fullscreenvideowebview;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.FrameLayout;

public class FullScreenVideoWebView extends WebView {

    private View customView;
    private WebChromeClient.CustomViewCallback customViewCallback;

    public FullScreenVideoWebView(Context context) {
        this(context, null);
    }

    public FullScreenVideoWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
        getSettings().setMediaPlaybackRequiresUserGesture(false);
        setWebChromeClient(new WebChromeClient() {
            @Override
            public void onShowCustomView(View view, CustomViewCallback callback) {
                ViewGroup window = windowContent();
                if (customView != null || window == null) {
                    callback.onCustomViewHidden();
                    return;
                }
                customView = view;
                customViewCallback = callback;
                window.addView(view, new FrameLayout.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
            }

            @Override
            public void onHideCustomView() {
                ViewGroup window = windowContent();
                if (customView == null) return;
                if (window != null) window.removeView(customView);
                customView = null;
                customViewCallback.onCustomViewHidden();
                customViewCallback = null;
            }
        });
    }

    /** The activity window's decor view, which the fullscreen video is laid over. */
    private ViewGroup windowContent() {
        Context context = getContext();
        while (context instanceof ContextWrapper && !(context instanceof Activity)) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context instanceof Activity ? (ViewGroup) ((Activity) context).getWindow().getDecorView() : null;
    }
}
