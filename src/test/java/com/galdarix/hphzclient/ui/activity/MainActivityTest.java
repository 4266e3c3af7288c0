/*
 * Robolectric tests of the main screen and the login round trip: the home URL, bridges and chrome
 * middleware, the calls the page makes on each bridge, a real sign-in against ShopApiServer on the
 * port of Constant.BASE_API, and the list rows. Answers to the page are checked through the last
 * URL loaded into the WebView, where the user bridge writes its javascript:hdk.fireResult calls.
 * signIn is shared with AppLauncher and has to poll the main looper, because LoginModel answers
 * from its own thread through a main-looper Handler.
 */
package com.galdarix.hphzclient.ui.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.EditText;
import android.widget.TextView;

import com.galdarix.hphzclient.R;
import com.galdarix.hphzclient.client.MiddlewareChromeClient;
import com.galdarix.hphzclient.constant.Constant;
import com.galdarix.hphzclient.jsapi.JsBindingUser;
import com.galdarix.hphzclient.jsapi.JsInterfaces;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWebView;

import java.net.URI;
import java.nio.file.Path;

import shopapi.ShopApiServer;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private MainActivity activity;
    private WebView webView;
    private ShadowWebView shadowWebView;

    /**
     * A fresh activity is built before each test, so toasts and started activities from one test
     * do not carry over.
     */
    @Before
    public void start() {
        activity = Robolectric.buildActivity(MainActivity.class).setup().get();
        webView = (WebView) ((ViewGroup) activity.findViewById(R.id.web_container)).getChildAt(0);
        shadowWebView = shadowOf(webView);
    }

    /**
     * Runs what is queued on the main looper, such as LoginModel's posted answer and the goBack
     * the user bridge posts.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps login with the given fields, waits for the answer and returns the latest toast. */
    static String signIn(Activity login, String name, String password) throws InterruptedException {
        ((EditText) login.findViewById(R.id.et_name)).setText(name);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
        // The click shows the presenter's loading dialog, which stays up until onSuccess or
        // onFailure dismisses it.
        login.findViewById(R.id.btn_login).performClick();
        Dialog loading = ShadowDialog.getLatestDialog();
        // Waits at most 100 × 50 ms = 5 s for the dialog to close, idling the looper each round so
        // the answer posted from the login thread can run; on timeout the latest toast is returned
        // anyway.
        for (int i = 0; i < 100 && loading.isShowing(); i++) {
            Thread.sleep(50);
            idle();
        }
        // A successful login shows no toast of its own, so the caller then sees whatever toast
        // came before.
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void mainScreenLoadsHomeWithBridgesAndChromeMiddleware() {
        assertEquals(Constant.M_HOME, shadowWebView.getLastLoadedUrl());
        assertTrue(shadowWebView.getJavascriptInterface("android") instanceof JsInterfaces);
        assertTrue(shadowWebView.getJavascriptInterface("user") instanceof JsBindingUser);
        assertTrue(shadowWebView.getWebChromeClient() instanceof MiddlewareChromeClient);
        // The first log under tag Info must be the middleware's onProgressChanged: line, so
        // nothing may log under that tag earlier in the test.
        shadowWebView.getWebChromeClient().onProgressChanged(webView, 50);
        assertEquals("onProgressChanged:", ShadowLog.getLogsForTag("Info").get(0).msg);
    }

    @Test
    public void pageCallsOnAndroidBridge() {
        JsInterfaces android = (JsInterfaces) shadowWebView.getJavascriptInterface("android");
        android.login();
        android.toast("hello");
        // Even with a null message the bridge shows the loading dialog with the app's loading
        // string, as checked below.
        android.loading(null);
        // Runs what the bridge calls posted to the main thread before anything is checked.
        idle();
        assertEquals(LoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        assertEquals("hello", ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals(activity.getString(R.string.loading), shadowOf((ProgressDialog) ShadowDialog.getLatestDialog()).getMessage().toString());

        // With no app handling the alipays scheme the check is false and toasts the install
        // prompt; registering an activity with a VIEW and DEFAULT filter for that scheme makes it
        // true.
        assertFalse(android.checkAliPayInstalled());
        assertEquals("请先安装支付宝客户端！", ShadowToast.getTextOfLatestToast());
        ComponentName alipay = new ComponentName("alipay", "Pay");
        IntentFilter filter = new IntentFilter(Intent.ACTION_VIEW);
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        filter.addDataScheme("alipays");
        shadowOf(activity.getPackageManager()).addActivityIfNotPresent(alipay);
        shadowOf(activity.getPackageManager()).addIntentFilterForActivity(alipay, filter);
        assertTrue(android.checkAliPayInstalled());
    }

    @Test
    public void pageCallsOnUserBridge() throws InterruptedException {
        JsBindingUser user = (JsBindingUser) shadowWebView.getJavascriptInterface("user");
        // a bridge made anew, as after recreation, holds no callback id
        activity.onActivityResult(1000, Activity.RESULT_CANCELED, null);
        // With no pending callback the id is written as null and the payload as {}.
        assertEquals("javascript:hdk.fireResult(null,'ERROR','{}')", shadowWebView.getLastLoadedUrl());
        // auth starts LoginActivity for a result and keeps 7 as the callback id for the next
        // answer.
        user.auth(7);
        Intent login = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // quote, backslash and line break escaped
        shadowOf(activity).receiveResult(login, Activity.RESULT_OK, new Intent().putExtra("result", "{\"name\":\"it's\\\n\"}"));
        // The JSON goes into a single-quoted JavaScript string: ' becomes \', a backslash is
        // doubled and a line break becomes \n.
        assertEquals("javascript:hdk.fireResult(7,'SUCCESS','{\"name\":\"it\\'s\\\\\\n\"}')", shadowWebView.getLastLoadedUrl());
        user.auth(8);
        // A canceled result answers the pending id 8 with ERROR and an empty object.
        shadowOf(activity).receiveResult(login, Activity.RESULT_CANCELED, null);
        assertEquals("javascript:hdk.fireResult(8,'ERROR','{}')", shadowWebView.getLastLoadedUrl());

        // With two history entries the page can go back, so backActivity goes back once and the
        // activity keeps running.
        shadowWebView.pushEntryToHistory("a");
        shadowWebView.pushEntryToHistory("b");
        // Called off the main thread, as a page's bridge call would be; the goBack is only posted,
        // so none has run until the looper idles.
        Thread bridge = new Thread(() -> user.backActivity(9L));
        bridge.start();
        bridge.join();
        assertEquals(0, shadowWebView.getGoBackInvocations());
        idle();
        assertEquals(1, shadowWebView.getGoBackInvocations());
        assertFalse(activity.isFinishing());
    }

    @Test
    public void loginScreenSignsInListedMemberForThePage() throws Exception {
        ((JsBindingUser) shadowWebView.getJavascriptInterface("user")).auth(3);
        Intent intent = shadowOf(activity).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();
        // Before the server starts the connection fails, and the model's 网络错误 message comes back
        // as the toast.
        assertTrue(signIn(login, "demo", "123456").startsWith("网络错误"));
        // The server listens on BASE_API's port and accepts a login only when name:password is a
        // whole line of the users file.
        HttpServer server = ShopApiServer.start(URI.create(Constant.BASE_API).getPort(), Path.of("stubs/shopapi/users.txt"));
        try {
            // A wrong password gives the server's 401 message and leaves the screen open.
            assertEquals("用户名或密码错误", signIn(login, "demo", "wrong"));
            assertFalse(login.isFinishing());
            // A right password brings no toast; success shows as the screen finishing.
            signIn(login, "demo", "123456");
            assertTrue(login.isFinishing());
            // Hands LoginActivity's result to the main activity as the system would; the user
            // bridge then answers callback 3 with the member's name and token.
            shadowOf(activity).receiveResult(intent, shadowOf(login).getResultCode(), shadowOf(login).getResultIntent());
            String page = shadowWebView.getLastLoadedUrl();
            assertTrue(page.startsWith("javascript:hdk.fireResult(3,'SUCCESS','{"));
            assertTrue(page.contains("\"name\":\"demo\"") && page.contains("\"token\":\""));
        } finally {
            // A delay of 0 stops the server at once so the port is free for later tests.
            server.stop(0);
        }
    }

    @Test
    public void rowsShowLabelsAndReportClicks() {
        RecyclerView list = activity.findViewById(R.id.rv_list);
        // findViewHolderForAdapterPosition needs the row laid out, which setup() has done.
        RecyclerView.ViewHolder row = list.findViewHolderForAdapterPosition(1);
        TextView text = row.itemView.findViewById(R.id.tv_item);
        assertEquals(activity.getResources().getStringArray(R.array.demo_labels)[1], text.getText().toString());
        // A tap on the row and a tap on its label report different ViewName values for the same
        // position.
        row.itemView.performClick();
        assertEquals("ITEM:1", ShadowToast.getTextOfLatestToast());
        text.performClick();
        assertEquals("ITEM_NAME:1", ShadowToast.getTextOfLatestToast());
    }
}
