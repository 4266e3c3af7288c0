package com.just.agentweb;

import android.app.Activity;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for AgentWeb, which no registry serves: a platform WebView with JavaScript on in the
 * given parent, the given chrome middlewares chained in front of a plain WebChromeClient.
 */
public class AgentWeb {
    private final WebView mWebView;

    private AgentWeb(WebView webView) {
        mWebView = webView;
    }

    public static Builder with(Activity activity) {
        return new Builder(activity);
    }

    public AgentWeb getJsInterfaceHolder() {
        return this;
    }

    public AgentWeb addJavaObject(String name, Object object) {
        mWebView.addJavascriptInterface(object, name);
        return this;
    }

    public AgentWeb getWebCreator() {
        return this;
    }

    public WebView getWebView() {
        return mWebView;
    }

    public static class Builder {
        private final Activity mActivity;
        private final List<MiddlewareWebChromeBase> mMiddlewares = new ArrayList<>();
        private ViewGroup mParent;
        private ViewGroup.LayoutParams mParams;

        Builder(Activity activity) {
            mActivity = activity;
        }

        public Builder setAgentWebParent(ViewGroup parent, ViewGroup.LayoutParams params) {
            mParent = parent;
            mParams = params;
            return this;
        }

        /**
         * The body is empty and this builder never adds a progress bar; AgentWeb's own builder
         * uses closeIndicator to turn off the loading indicator it shows over the page by default.
         */
        public Builder closeIndicator() {
            return this;
        }

        public Builder useMiddlewareWebChrome(MiddlewareWebChromeBase middleware) {
            mMiddlewares.add(middleware);
            return this;
        }

        public Builder createAgentWeb() {
            return this;
        }

        public AgentWeb go(String url) {
            WebView webView = new WebView(mActivity);
            webView.getSettings().setJavaScriptEnabled(true);
            webView.setWebViewClient(new WebViewClient());
            WebChromeClient chain = new WebChromeClient();
            for (int i = mMiddlewares.size() - 1; i >= 0; i--) {
                mMiddlewares.get(i).setNext(chain);
                chain = mMiddlewares.get(i);
            }
            webView.setWebChromeClient(chain);
            mParent.addView(webView, mParams);
            webView.loadUrl(url);
            return new AgentWeb(webView);
        }
    }
}
