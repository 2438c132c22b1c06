/*
 * Configures a WebView once in the constructor and forwards its page start and finish events to
 * one optional listener.
 */
package com.fenrelia.basic.utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * Sets up a WebView: JavaScript on, links open inside it, page start/finish reported to the
 * listener.
 */
public class WebViewManage {
    /**
     * Read at each event, so it may be set after construction; while it is null, events are
     * dropped.
     */
    private OnPageLoadListener listener;

    public WebViewManage(Activity act, WebView web) {
        web.getSettings().setJavaScriptEnabled(true);
        web.setWebViewClient(new WebViewClient() {
            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                if (listener != null)
                    listener.onPageStart(url);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                if (listener != null)
                    listener.onPageFinish();
            }
        });
    }

    public void setOnPageLoadListener(OnPageLoadListener listener) {
        this.listener = listener;
    }

    public interface OnPageLoadListener {
        /**
         * Gets the URL being loaded; onPageFinish gets no arguments.
         */
        void onPageStart(String url);

        void onPageFinish();
    }
}
