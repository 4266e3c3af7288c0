/*
 * A test used as a launcher: it starts MainActivity from the package's launch intent and prints
 * the page URL, both bridge objects and, for each laid-out row, the toasts from tapping the row
 * and then its label. When the system property login is set as name:password, it also asks the
 * user bridge to authorize, runs the login screen through MainActivityTest.signIn and feeds that
 * screen's result back to the main activity. It then prints the URL the page was last sent, which
 * carries the login answer.
 */
package com.galdarix.hphzclient.ui.activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.galdarix.hphzclient.R;
import com.galdarix.hphzclient.jsapi.JsBindingUser;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

/**
 * Starts the app in Robolectric and prints what the main screen holds; see README.
 */
@RunWith(RobolectricTestRunner.class)
public class AppLauncher {

    @Test
    public void start() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        MainActivity main = Robolectric.buildActivity(MainActivity.class, launch).setup().get();
        // Child 0 of web_container is taken to be the page's WebView.
        ShadowWebView page = shadowOf((WebView) ((ViewGroup) main.findViewById(R.id.web_container)).getChildAt(0));
        System.out.println("page: " + page.getLastLoadedUrl());
        System.out.println("android: " + page.getJavascriptInterface("android") + "\nuser: " + page.getJavascriptInterface("user"));
        RecyclerView list = main.findViewById(R.id.rv_list);
        for (int i = 0; i < list.getChildCount(); i++) {
            TextView label = list.getChildAt(i).findViewById(R.id.tv_item);
            list.getChildAt(i).performClick();
            // The row's toast is read here, before the label tap replaces it.
            String rowTap = ShadowToast.getTextOfLatestToast();
            label.performClick();
            System.out.println("row " + label.getText() + ": " + rowTap + ", " + ShadowToast.getTextOfLatestToast());
        }
        String login = System.getProperty("login");
        if (login != null) {
            ((JsBindingUser) page.getJavascriptInterface("user")).auth(1);
            Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
            LoginActivity screen = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
            // The value must hold a colon or index 1 throws; the password stops at a second colon,
            // so a:b:c signs in as a with password b.
            String said = MainActivityTest.signIn(screen, login.split(":")[0], login.split(":")[1]);
            System.out.println("login screen " + (screen.isFinishing() ? "closed" : "says " + said));
            shadowOf(main).receiveResult(intent, shadowOf(screen).getResultCode(), shadowOf(screen).getResultIntent());
            System.out.println("page gets: " + page.getLastLoadedUrl());
        }
    }
}
