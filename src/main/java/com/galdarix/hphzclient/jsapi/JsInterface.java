/*
 * Base for WebView bridge objects. It holds the activity, its context, the WebView and a map from
 * request key to JavaScript callback id. It also builds javascript: URLs that call hdk.fireResult
 * with an id, a status code and optional data. Subclasses override the hook methods and return
 * true when they consume an event.
 */
package com.galdarix.hphzclient.jsapi;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;

import com.alibaba.fastjson.JSONObject;

import java.util.HashMap;
import java.util.Map;

public abstract class JsInterface {
    protected HashMap<Object, Long> resultIdMap = new HashMap<>();
    protected Activity mActivity;
    protected Context mContext;
    protected WebView mWebView;

    protected JsInterface(Activity activity, WebView webView) {
        mActivity = activity;
        mContext = activity;
        mWebView = webView;
    }

    /**
     * The map is serialized to JSON first, so an empty map still sends '{}'.
     */
    protected static String jsFireResult(Long callbackId, String code, Map<String, Object> result) {
        return jsFireResult(callbackId, code, JSONObject.toJSONString(result));
    }

    protected static String jsFireResult(long callbackId, String code) {
        return jsFireResult(callbackId, code, "");
    }

    protected static String jsFireResult(Long callbackId, String code, String data) {
        StringBuilder sb = new StringBuilder();
        sb.append("javascript:hdk.fireResult(");
        sb.append(callbackId);
        sb.append(",");
        sb.append("'").append(code).append("'");
        // Example: id 7, code SUCCESS and data it's give
        // javascript:hdk.fireResult(7,'SUCCESS','it\'s'); null or empty data drops the third
        // argument.
        if (data != null && !data.isEmpty()) {
            // escape for a single-quoted JS string literal
            String escaped = data.replace("\\", "\\\\").replace("'", "\\'")
                    .replace("\n", "\\n").replace("\r", "\\r");
            sb.append(",'").append(escaped).append("'");
        }
        sb.append(")");
        return sb.toString();
    }


    /**
     * 传递 onSensorChanged
     *
     * @param degree 屏幕朝向
     * @param x      重力传感器 X
     * @param y      重力传感器 Y
     */
    public boolean onSensorChanged(float degree, float x, float y) {
        return false;
    }

    /**
     * 传递 onActivityResult
     */
    public boolean onActivityResult(int requestCode, int resultCode, Intent data) {
        return false;
    }
}
