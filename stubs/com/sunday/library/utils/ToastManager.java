package com.sunday.library.utils;

import android.content.Context;
import android.widget.Toast;

/**
 * Stand-in for com.sunday.library's toast helper, which no registry serves.
 */
public class ToastManager {

    public static void showShortToast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }
}
