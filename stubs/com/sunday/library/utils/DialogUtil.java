package com.sunday.library.utils;

import android.app.ProgressDialog;
import android.content.Context;

/**
 * Stand-in for com.sunday.library's dialog helper, which no registry serves.
 */
public class DialogUtil {
    private static final DialogUtil INSTANCE = new DialogUtil();
    private ProgressDialog mLoading;

    public static DialogUtil getInstance() {
        return INSTANCE;
    }

    public void showCustomLoading(Context context, String text, boolean cancelable) {
        dismissLoading();
        mLoading = new ProgressDialog(context);
        mLoading.setMessage(text);
        mLoading.setCancelable(cancelable);
        mLoading.show();
    }

    public void dismissLoading() {
        if (mLoading != null && mLoading.isShowing()) {
            mLoading.dismiss();
        }
        mLoading = null;
    }
}
