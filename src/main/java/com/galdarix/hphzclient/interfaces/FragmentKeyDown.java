/*
 * Contract for fragments that handle key-down events and back navigation themselves.
 */
package com.galdarix.hphzclient.interfaces;

import android.view.KeyEvent;

/**
 * fragment keydown
 */
public interface FragmentKeyDown {
    boolean onFragmentKeyDown(int keyCode, KeyEvent event);
    boolean back();
}
