package com.sunday.library.base;

import android.app.Application;

/**
 * Stand-in for com.sunday.library's application base class, which no registry serves.
 */
public class BaseApplication extends Application {
}
