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
                JSONObject answer;
                try {
                    HttpURLConnection conn = (HttpURLConnection) new URL(Constant.API_LOGIN).openConnection();
                    conn.setDoOutput(true);
                    conn.getOutputStream().write(("name=" + URLEncoder.encode(name, "UTF-8")
                            + "&password=" + URLEncoder.encode(password, "UTF-8")).getBytes("UTF-8"));
                    answer = JSON.parseObject(new Scanner(conn.getInputStream(), "UTF-8").useDelimiter("\\A").next());
                } catch (Exception e) {
                    answer = new JSONObject();
                    answer.put("msg", "网络错误：" + e.getMessage());
                }
                final JSONObject result = answer;
                mHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (result.getIntValue("code") == Code.SUCCESS) {
                            listener.onSuccess(result.get("data"));
                        } else {
                            listener.onFailure(result.getString("msg"));
                        }
                    }
                });
            }
        }).start();
    }
}
