/*
 * Wraps each android.util.Log level so a message is written only while the IxmeRiaGameData
 * singleton reports isShowLog() true; otherwise every call does nothing. The flag is read on each
 * call, so changing it takes effect at once.
 */
package com.ixmeria.sdklib.sdk.util;

import android.util.Log;

import com.ixmeria.sdklib.sdk.entity.IxmeRiaGameData;

/**
 * 日志处理工具类
 */
public class LogUtil {

  public static void d(String tag, String msg) {
    if (IxmeRiaGameData.getInstance().isShowLog()) {
      Log.d(tag, msg);
    }
  }

  public static void i(String tag, String msg) {
    if (IxmeRiaGameData.getInstance().isShowLog()) {
      Log.i(tag, msg);
    }
  }

  public static void e(String tag, String msg) {
    if (IxmeRiaGameData.getInstance().isShowLog()) {
      Log.e(tag, msg);
    }
  }

  /**
   * Passes tr on so its stack trace is logged with the message.
   */
  public static void e(String tag, String msg, Throwable tr) {
    if (IxmeRiaGameData.getInstance().isShowLog()) {
      Log.e(tag, msg, tr);
    }
  }

  public static void v(String tag, String msg) {
    if (IxmeRiaGameData.getInstance().isShowLog()) {
      Log.v(tag, msg);
    }
  }

  public static void w(String tag, String msg) {
    if (IxmeRiaGameData.getInstance().isShowLog()) {
      Log.w(tag, msg);
    }
  }

  public static void wtf(String tag, String msg) {
    if (IxmeRiaGameData.getInstance().isShowLog()) {
      Log.wtf(tag, msg);
    }
  }
}
