/*
 * Sends the name and password as a URL-encoded form POST to the login API on a new thread, then
 * answers the presenter on the main thread. The worker fills one JSONObject, either from the
 * server's JSON body or, when any exception is thrown, with a "网络错误：" message only. A main-looper
 * Handler then runs a runnable that reads that object and calls onSuccess with its data field or
 * onFailure with its msg field, depending on the code field.
 */
package com.galdarix.hphzclient.model;

import android.os.Handler;
import android.os.Looper;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.galdarix.hphzclient.constant.Code;
import com.galdarix.hphzclient.constant.Constant;
import com.galdarix.hphzclient.contract.LoginContract;

import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.util.Scanner;

/**
 * Posts the credentials to API_LOGIN off the main thread and answers on the main thread.
 */
public class LoginModel implements LoginContract.Model {
    private Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    public void login(final String name, final String password, final LoginContract.Presenter listener) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                final JSONObject answer = new JSONObject();
                try {
                    // setDoOutput(true) with a written body makes HttpURLConnection send a POST;
                    // the body is written in full before the response is read.
                    HttpURLConnection conn = (HttpURLConnection) new URL(Constant.API_LOGIN).openConnection();
                    conn.setDoOutput(true);
                    conn.getOutputStream().write(("name=" + URLEncoder.encode(name, "UTF-8")
                            + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes("UTF-8"));
                    // The \A delimiter makes Scanner return the whole body as one token; an empty
                    // body makes next() throw, and that lands in the catch like a network error.
                    answer.putAll(JSON.parseObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next()));
                } catch (Exception e) {
                    answer.put("msg", "网络错误：" + e.getMessage());
                }
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        // getIntValue reads a missing code as 0, so a caught error, which sets
                        // only msg, is judged by that 0.
                        if (answer.getIntValue("code") == Code.SUCCESS) {
                            listener.onSuccess(answer.get("data"));
                        } else {
                            listener.onFailure(answer.getString("msg"));
                        }
                    }
                });
            }
        }).start();
    }
}
