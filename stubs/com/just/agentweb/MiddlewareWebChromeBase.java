package com.just.agentweb;

import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

/**
 * Stand-in for AgentWeb's chrome middleware, which no registry serves: a link of the web view's
 * chrome chain, handing each callback on to the next.
 */
public class MiddlewareWebChromeBase extends WebChromeClient {
    private WebChromeClient mNext = new WebChromeClient();

    void setNext(WebChromeClient next) {
        mNext = next;
    }

    @Override
    public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
        return mNext.onJsAlert(view, url, message, result);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        mNext.onProgressChanged(view, newProgress);
    }
}
