/*
 * Robolectric tests of the application start: MyApplication publishes itself as the instance with
 * logging switched off, and its crash handler writes one file under files/crash and starts
 * MainActivity again.
 */
package com.galdarix.hphzclient;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import com.blankj.utilcode.util.LogUtils;
import com.galdarix.hphzclient.ui.activity.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.io.File;

@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    @Test
    public void startPublishesTheAppWithLoggingOff() {
        assertSame(RuntimeEnvironment.getApplication(), MyApplication.getInstance());
        assertFalse(LogUtils.getConfig().isLogSwitch());
    }

    @Test
    public void uncaughtCrashIsWrittenAndRelaunchesTheApp() {
        MyApplication app = MyApplication.getInstance();
        // Calls the handler the application installed at start directly, so the crash path runs
        // without the test thread dying.
        Thread.getDefaultUncaughtExceptionHandler().uncaughtException(Thread.currentThread(), new IllegalStateException("boom"));
        assertEquals(MainActivity.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, new File(app.getFilesDir(), "crash").list().length);
    }
}
