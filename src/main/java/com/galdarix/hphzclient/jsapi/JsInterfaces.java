/*
 * JavaScript bridge that gives the page login, toast, a loading dialog and an Alipay check.
 * WebView calls these methods on a background thread, so every UI action except the Alipay check
 * is posted to a main-looper handler.
 */
package com.galdarix.hphzclient.jsapi;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.webkit.JavascriptInterface;

import com.galdarix.hphzclient.R;
import com.galdarix.hphzclient.ui.activity.LoginActivity;
import com.just.agentweb.AgentWeb;
import com.sunday.library.utils.DialogUtil;
import com.sunday.library.utils.ToastManager;

public class JsInterfaces {
    private Context mContext;
    private AgentWeb mAgent;
    /**
     * The handler is bound to the main looper, so posted runnables run on the UI thread.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper());

    public JsInterfaces(AgentWeb agent, Context context) {
        this.mAgent = agent;
        this.mContext = context;
    }

    /**
     * Login
     */
    @JavascriptInterface
    public void login() {
        mHandler.post(new Runnable() {
            @Override
            public void run() {
                Intent intent = new Intent(mContext, LoginActivity.class);
                mContext.startActivity(intent);
            }
        });
    }

    /**
     * 吐司
     *
     * @param text message
     */
    @JavascriptInterface
    public void toast(final String text) {
        mHandler.post(new Runnable() {
            public void run() {
                ToastManager.showShortToast(mContext, text);
            }
        });
    }

    /**
     * 自定义加载页
     */
    @JavascriptInterface
    public void loading(final String text) {
        mHandler.post(new Runnable() {
            public void run() {
                // A null text falls back to the default loading string resource.
                DialogUtil.getInstance().showCustomLoading(mContext,
                        text != null ? text : mContext.getString(R.string.loading), true);
            }
        });
    }

    /**
     * 检查支付宝是否已安装
     * return boolean
     */
    @JavascriptInterface
    public boolean checkAliPayInstalled() {
        // Asks the package manager whether any activity handles this alipays URI. If none does,
        // Alipay is treated as missing, a toast is shown and false is returned.
        Uri uri = Uri.parse("alipays://platformapi/startApp");
        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        ComponentName componentName = intent.resolveActivity(mContext.getPackageManager());
        boolean flag = componentName != null;
        if (!flag) {
            ToastManager.showShortToast(mContext, "请先安装支付宝客户端！");
        }
        // The result goes straight back to the calling JavaScript as the method's return value.
        return flag;
    }

}
