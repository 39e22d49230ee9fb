/*
 * Puts an activity's window into full screen. It drops the title bar, lets the layout extend into
 * the display cutout on the short edges, and then ORs the fullscreen and hide-navigation flags
 * into the decor view's current system UI visibility.
 */
package com.pelnonix.biubiubiu.samsung;

import android.app.Activity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * Call openFullScreenMode before the activity's content is set, since requestWindowFeature throws
 * once content exists.
 */
public class DisplayCutoutUtil {

    private Activity mAc;

    /**
     * 携带context初始化
     * @param ac 上下文
     */
    public DisplayCutoutUtil(Activity ac) {
        mAc = ac;

    }

    /**
     * 开启全屏模式
     */
    public void openFullScreenMode() {

         //隐藏标题栏
        mAc.requestWindowFeature(Window.FEATURE_NO_TITLE);

        /**
         * 将配置窗口LayoutInDisplayCutoutMode设置为允许窗口扩展到刘海区域
         */
        WindowManager.LayoutParams mAcLps = mAc.getWindow().getAttributes();
        // Short-edges mode allows drawing into the cutout on the screen's short edges, and the
        // edited params only apply once setAttributes writes them back.
        mAcLps.layoutInDisplayCutoutMode = WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES;
        mAc.getWindow().setAttributes(mAcLps);

        /**
         * 将窗口设置为全屏
         */
        int uiFlags = mAc.getWindow().getDecorView().getSystemUiVisibility();

        // The flags are ORed onto the existing value, so any visibility bits already set stay set.
        uiFlags |= View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
        uiFlags |= View.SYSTEM_UI_FLAG_HIDE_NAVIGATION;
        uiFlags |= View.SYSTEM_UI_FLAG_FULLSCREEN;
        mAc.getWindow().getDecorView().setSystemUiVisibility(uiFlags);
    }
}
