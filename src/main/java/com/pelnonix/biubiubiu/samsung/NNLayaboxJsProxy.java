/*
 * Shares static state across the app: a main-looper Handler and an activity reference.
 */
package com.pelnonix.biubiubiu.samsung;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

public class NNLayaboxJsProxy {
    public static Handler m_Handler = new Handler(Looper.getMainLooper());

    public static Activity mMainActivity = null;
}
