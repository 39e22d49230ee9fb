/*
 * Shows a centered custom toast with an optional image and up to two lines of HTML text. Each text
 * argument is first looked up as a string resource name and falls back to the literal text. The
 * toast stays up longer than a normal toast because one timer re-shows it every second until a
 * second timer cancels both. A duration passed to the four-argument call is kept for later calls.
 */
package com.ixmeria.sdklib.sdk.util;

import android.content.Context;
import android.text.Html;
import android.view.Gravity;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import java.util.Timer;
import java.util.TimerTask;

/**
 * 牛恩游戏提示小弹框
 */
public class IxmeRiaGameDialog {

  public static boolean isShowToast = false;
  private final static int TOAST_DISPLAY_TIME = 3000;//单位毫秒,默认看见时间
  Context ctx;
  Toast toast;
  /**
   * Milliseconds the toast stays up; it starts at TOAST_DISPLAY_TIME and is replaced by any
   * positive duration given to the four-argument createToast, so later three-argument calls reuse
   * it.
   */
  private int showTimes = 0;
  View view;

  public IxmeRiaGameDialog(Context ctx) {
    super();
    this.ctx = ctx;
    toast = new Toast(ctx);
    showTimes = TOAST_DISPLAY_TIME;
  }

  public void createToast(String imageName, String text1, String text2) {
    this.createToast(imageName, text1, text2, showTimes);
  }

  public void createToast(String imageName, String text1, String text2, int showTimes) {
    if (showTimes > 0) {
      this.showTimes = showTimes;
    }
    view = View.inflate(ctx, ActivityHelper.getLayoutResId("niuString_view_toast_dialog"), null);
    ImageView image = view.findViewById(ActivityHelper.getIdResId("image"));
    if (Helper.isNotEmpty(imageName) && Helper.isNotNull(image)) {
      int imgResId = ActivityHelper.getImageResId(imageName);
      if (imgResId > 0) {
        image.setImageResource(imgResId);
        image.setVisibility(View.VISIBLE);
      } else {
        image.setVisibility(View.GONE);
      }
    }
    TextView textView = view.findViewById(ActivityHelper.getIdResId("text"));
    if (Helper.isNotNull(textView)) {
      String text1Des = getStringByStringSrc(text1);
      String text2Des = getStringByStringSrc(text2);
      String text = "";
      // When both parts are present they become two HTML lines; otherwise concatenation keeps
      // whichever part exists, e.g. "" + "Saved" gives "Saved".
      if (Helper.isNotEmpty(text1Des) && Helper.isNotEmpty(text2Des)) {
        text = text1Des + "<br/>" + text2Des;
      } else {
        text = text1Des + text2Des;
      }
      if (Helper.isNotEmpty(text)) {
        textView.setText(Html.fromHtml(text));
        textView.setVisibility(View.VISIBLE);
      } else {
        textView.setVisibility(View.GONE);
      }
    }
    toast.setView(view);
    toast.setGravity(Gravity.CENTER, 0, 0);

    // Showing again every 1000 ms from time zero keeps the toast visible past the lifetime of a
    // single show.
    final Timer t = new Timer();
    t.schedule(new TimerTask() {
      public void run() {
        toast.show();
      }
    }, 0, 1000);

    // After showTimes ms this one-shot task hides the toast and stops both timers; with the
    // default 3000 ms the repeat task fires at 0, 1000 and 2000 ms before that.
    final Timer t2 = new Timer();
    t2.schedule(new TimerTask() {
      public void run() {
        toast.cancel();
        t.cancel();
        t2.cancel();
      }
    }, this.showTimes);
  }

  //根据资源名获取字符串，如果无资源匹配则取原字符串
  protected String getStringByStringSrc(String stringSrc) {
    int resId = ActivityHelper.getStringResId(stringSrc);
    if (resId > 0) {
      return ActivityHelper.getString(resId);
    }
    return stringSrc;
  }
}
