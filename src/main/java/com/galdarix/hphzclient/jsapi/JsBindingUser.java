/*
 * JavaScript bridge for user actions. The page calls auth or logout with a callback id, which is
 * stored under a request code. When the login screen returns, onActivityResult turns the outcome
 * into a JavaScript call that fires that id. backActivity steps back in the WebView when the host
 * is the main screen, and otherwise closes the current activity.
 */
package com.galdarix.hphzclient.jsapi;

import android.app.Activity;
import android.content.Intent;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.blankj.utilcode.util.LogUtils;
import com.galdarix.hphzclient.ui.activity.LoginActivity;
import com.galdarix.hphzclient.ui.activity.MainActivity;

import java.util.HashMap;

public class JsBindingUser extends JsInterface {

    // hybrid bridge
    private static final int LOGIN = 1000;
    private static final int LOGOUT = 1001;

    public JsBindingUser(Activity activity, WebView webView) {
        super(activity, webView);
    }

    @JavascriptInterface
    public void auth(long callbackId) {
        // A second auth call before a result arrives replaces the earlier callback id, so only the
        // latest one is answered.
        resultIdMap.put(LOGIN, callbackId);
        Intent intent = new Intent();
        intent.setClass(mContext, LoginActivity.class);
        mActivity.startActivityForResult(intent, LOGIN);
    }

    @JavascriptInterface
    public void logout(long callbackId) {
        resultIdMap.put(LOGOUT, callbackId);
    }

    @Override
    public boolean onActivityResult(int requestCode, int resultCode, Intent intent) {
        LogUtils.d(getClass().getName() + ":onActivityResult，requestCode：" + requestCode + ",resultCode:" + resultCode);
        HashMap<String, Object> result = new HashMap<>();
        // Only the login request is handled here; any other request code returns false to mark it
        // as not handled.
        switch (requestCode) {
            case LOGIN:
                if (resultCode == Activity.RESULT_OK) {
                    String resultJson = intent.getStringExtra("result");
                    if (resultJson != null) {
                        mWebView.loadUrl(jsFireResult(resultIdMap.get(LOGIN), "SUCCESS", resultJson));
                    } else {
                        // When there is no result extra, and also on a cancelled result below, the
                        // page gets ERROR with an empty JSON object.
                        mWebView.loadUrl(jsFireResult(resultIdMap.get(LOGIN), "ERROR", result));
                    }
                } else {
                    mWebView.loadUrl(jsFireResult(resultIdMap.get(LOGIN), "ERROR", result));
                }
                return true;
        }
        return false;
    }

    @JavascriptInterface
    public void backActivity(Long id) {
        LogUtils.d("backActivity");
        // This is an exact class match, so subclasses of MainActivity take the finish branch.
        if (mActivity.getClass() == MainActivity.class) {
            // WebView methods must run on the UI thread, not on the bridge's.
            mActivity.runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    mWebView.goBack();
                }
            });
        } else {
            mActivity.finish();
        }
    }

}
