/*
 * Tests the app shell in three parts. It checks MainActivity's window setup and SDK start against
 * a local SdkServer reached through the JVM's HTTP proxy settings. It checks that ReadJsonFile
 * reads assets. It checks how the WeChat entry activity maps share results to platform callbacks,
 * which are seen through the LayaPlatformCallback log tag.
 */
package com.pelnonix.biubiubiu.samsung;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

import com.ixmeria.sdklib.server.SdkServer;
import com.lzy.okgo.OkGo;
import com.lzy.okgo.cookie.CookieJarImpl;
import com.selranor.beebooms.wxapi.WXEntryActivity;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLog;

import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class AppShellTest {

    @Test
    public void mainActivityStartsFullScreenAndInitialisesTheSdk() throws Exception {
        SdkServer server = new SdkServer();
        // The proxy settings and the package signature must be in place before the activity is
        // built, because the device activation request goes out during SDK start.
        server.useAsProxy();
        HostDevice.sign(RuntimeEnvironment.getApplication());
        try {
            MainActivity activity = Robolectric.buildActivity(MainActivity.class).setup().get();

            assertTrue(activity.getWindow().hasFeature(Window.FEATURE_NO_TITLE));
            assertEquals(WindowManager.LayoutParams.LAYOUT_IN_DISPLAY_CUTOUT_MODE_SHORT_EDGES,
                    activity.getWindow().getAttributes().layoutInDisplayCutoutMode);
            // Only these three flags are compared, and any other flags the decor view carries are
            // masked out.
            int fullScreen = View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_HIDE_NAVIGATION | View.SYSTEM_UI_FLAG_FULLSCREEN;
            assertEquals(fullScreen, activity.getWindow().getDecorView().getSystemUiVisibility() & fullScreen);
            assertSame(activity, NNLayaboxJsProxy.mMainActivity);
            assertTrue(OkGo.getInstance().getOkHttpClient().cookieJar() instanceof CookieJarImpl);
            assertEquals("SDK finishProcess: 39", ShadowLog.getLogsForTag("MainActivity").get(0).msg);

            // The activation request is answered off the main thread. The main looper is therefore
            // pumped until the server records a request, or the wait fails after 30 s.
            HostDevice.runMainLooperUntil(() -> !server.received.isEmpty());
            SdkServer.Received activation = server.received.get(0);
            assertEquals("/android/device", activation.path);
            // The server decodes app_id and channel from the Base64 fields of the User-Agent1
            // header.
            assertEquals(String.valueOf(AppInfo.APPID), activation.fields.get("app_id"));
            assertEquals("cloudtop", activation.fields.get("channel"));
        } finally {
            server.stop();
        }
    }

    @Test
    public void readJsonFileJoinsAnAssetsLinesAndGivesEmptyForAMissingOne() {
        Application app = RuntimeEnvironment.getApplication();
        // The file's single line comes back unchanged. A missing asset gives an empty string
        // rather than an exception.
        assertEquals("niuengame_channelid=cloudtop", ReadJsonFile.getJson("ChannelConfig.properties", app));
        assertEquals("", ReadJsonFile.getJson("no_such.json", app));
    }

    @Test
    public void weChatEntryFinishesAndReportsOnlyErrOkAsSuccess() {
        // The activity finishes itself during setup.
        WXEntryActivity activity = Robolectric.buildActivity(WXEntryActivity.class, new Intent()).setup().get();
        assertTrue(activity.isFinishing());

        assertEquals("onShareSuccess", respond(activity, BaseResp.ErrCode.ERR_OK));
        assertEquals("onShareFailed", respond(activity, BaseResp.ErrCode.ERR_USER_CANCEL));
        assertEquals("onShareFailed", respond(activity, BaseResp.ErrCode.ERR_AUTH_DENIED));
        // Any errCode other than ERR_OK, including an unknown one such as 42, reports failure.
        assertEquals("onShareFailed", respond(activity, 42));
    }

    private static String respond(WXEntryActivity activity, int errCode) {
        SendMessageToWX.Resp resp = new SendMessageToWX.Resp();
        resp.errCode = errCode;
        activity.onResp(resp);
        // Each call's callback name is the newest message logged under LayaPlatformCallback, so
        // the helper reads the last entry.
        List<ShadowLog.LogItem> sent = ShadowLog.getLogsForTag("LayaPlatformCallback");
        return sent.get(sent.size() - 1).msg;
    }
}
