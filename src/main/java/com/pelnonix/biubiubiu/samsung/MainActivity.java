/*
 * Entry activity: it switches to full-screen cutout mode, stores itself on the JS proxy and sets
 * up the SDK's HTTP client. It then initialises the SDK with the app id and key and logs whatever
 * code the SDK reports back.
 */
package com.pelnonix.biubiubiu.samsung;

import android.app.Activity;
import android.os.Bundle;
import android.util.Log;

import com.ixmeria.sdklib.open.IxmeRiaGame;
import com.ixmeria.sdklib.open.IxmeRiaGameInfo;
import com.ixmeria.sdklib.open.IxmeRiaGameOnProcessListener;

public class MainActivity extends Activity {
    private static final String TAG = "MainActivity";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // 全屏必须在设置任何内容之前
        new DisplayCutoutUtil(this).openFullScreenMode();
        super.onCreate(savedInstanceState);
        // A static field now holds this activity, and keeps it referenced until the field is
        // reassigned.
        NNLayaboxJsProxy.mMainActivity = this;

        // The HTTP client is set up before init, the same order the tests use.
        IxmeRiaGame.initOkGo(getApplication());
        IxmeRiaGameInfo info = new IxmeRiaGameInfo(this);
        info.setAppId(AppInfo.APPID);
        info.setAppKey(AppInfo.APPKEY);
        IxmeRiaGame.getInstance().init(info, new IxmeRiaGameOnProcessListener() {
            @Override
            public void finishProcess(int code, Bundle data) {
                Log.i(TAG, "SDK finishProcess: " + code);
            }
        });
    }
}
