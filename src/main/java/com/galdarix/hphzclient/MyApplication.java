/*
 * Application subclass that, when the process starts, stores itself as a static singleton and then
 * sets up toasts, logging and crash reporting. onCreate calls the base class first. It then sets
 * the instance and initializes the utility library before any toast or log setup, because those
 * helpers depend on that library being initialized.
 */
package com.galdarix.hphzclient;

import android.annotation.SuppressLint;
import android.graphics.Color;
import android.support.v4.content.ContextCompat;

import com.blankj.utilcode.util.AppUtils;
import com.blankj.utilcode.util.CrashUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.blankj.utilcode.util.Utils;
import com.galdarix.hphzclient.constant.Constant;
import com.sunday.library.base.BaseApplication;
import com.tencent.bugly.crashreport.CrashReport;

public class MyApplication extends BaseApplication {
    private static MyApplication INSTANCE;

    /**
     * Returns null until onCreate has run, because the instance is assigned only there.
     */
    public static synchronized MyApplication getInstance() {
        return INSTANCE;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        INSTANCE = this;
        Utils.init(this);

        initToast();
        initLog();
        initCrash();
    }

    public void initToast() {
        ToastUtils.getDefaultMaker().setTextColor(Color.WHITE);
        ToastUtils.getDefaultMaker().setBgColor(ContextCompat.getColor(this, R.color.toast));
    }

    /**
     * The master log switch and console output both follow the DEBUG build flag, so with DEBUG
     * false nothing is printed, and file logging stays off either way.
     */
    public void initLog() {
        LogUtils.getConfig().setLogSwitch(BuildConfig.DEBUG)// 设置 log 总开关，包括输出到控制台和文件
                .setConsoleSwitch(BuildConfig.DEBUG)// 设置是否输出到控制台开关
                .setGlobalTag(null)// 设置 log 全局标签
                .setLogHeadSwitch(true)// 设置 log 头信息开关
                .setLog2FileSwitch(false)// 打印 log 时是否存到文件的开关
                .setDir("")// 日志文件目录
                .setFilePrefix("")// 日志文件前缀
                .setBorderSwitch(true)// 输出日志是否带边框开关
                .setSingleTagSwitch(true)// 一条日志仅输出一条
                .setConsoleFilter(LogUtils.V)// log 的控制台过滤器，和 logcat 过滤器同理
                .setFileFilter(LogUtils.V)// log 文件过滤器，和 logcat 过滤器同理
                .setStackDeep(1)// log 栈深度
                .setStackOffset(0);// 设置栈偏移，比如二次封装的话就需要设置
    }

    @SuppressLint("MissingPermission")
    private void initCrash() {
        CrashReport.initCrashReport(getApplicationContext(), Constant.BUGLY_APPID, BuildConfig.DEBUG);
        // On an uncaught crash the crash info is logged and the app is relaunched instead of being
        // left closed.
        CrashUtils.init(new CrashUtils.OnCrashListener() {
            @Override
            public void onCrash(CrashUtils.CrashInfo crashInfo) {
                LogUtils.e(crashInfo);
                AppUtils.relaunchApp();
            }
        });
    }

}
