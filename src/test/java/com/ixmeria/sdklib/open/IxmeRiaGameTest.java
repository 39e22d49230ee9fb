/*
 * Robolectric tests of the SDK's public entry point, run against a local SdkServer. Each test
 * builds a started activity, signs the application with HostDevice and sets up the HTTP client.
 * init() then starts the SDK with app id 7 and records every code its listener reports in told.
 * await pumps the main looper until the server has a request on a given path, so assertions read
 * the fields the SDK actually sent.
 */
package com.ixmeria.sdklib.open;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import com.ixmeria.sdklib.sdk.entity.IxmeRiaGameData;
import com.ixmeria.sdklib.sdk.util.ActivityHelper;
import com.ixmeria.sdklib.sdk.util.DeviceInfoUtils;
import com.ixmeria.sdklib.sdk.util.ParamsHelper;
import com.ixmeria.sdklib.sdk.util.PreferencesHelper;
import com.ixmeria.sdklib.server.SdkServer;
import com.pelnonix.biubiubiu.samsung.HostDevice;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class IxmeRiaGameTest {
    private SdkServer server;
    private Activity activity;
    private Application app;
    /**
     * Holds listener codes in the order they arrive; it is not cleared between init calls within
     * one test.
     */
    private final List<Integer> told = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        server = new SdkServer();
        // From here on, the SDK's requests are expected to arrive at this server, which keeps them
        // in received.
        server.useAsProxy();
        activity = Robolectric.buildActivity(Activity.class).setup().get();
        app = activity.getApplication();
        HostDevice.sign(app);
        IxmeRiaGame.initOkGo(app);
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private void init() {
        IxmeRiaGameInfo info = new IxmeRiaGameInfo(activity);
        info.setAppId(7);
        info.setAppKey("key7");
        IxmeRiaGame.getInstance().init(info, (code, data) -> told.add(code));
    }

    private SdkServer.Received await(String path) throws InterruptedException {
        // Runs the main looper, where callbacks are posted, until a request on that path has been
        // recorded, then returns the first such request.
        HostDevice.runMainLooperUntil(() -> server.received.stream().anyMatch(r -> r.path.equals(path)));
        return server.received.stream().filter(r -> r.path.equals(path)).findFirst().get();
    }

    @Test
    public void initActivatesTheDeviceMakesALocalUserOnceAndReportsComplete() throws Exception {
        init();
        // Comparing whole lists requires exactly one INITCOMPLETE and no other code after the
        // first init.
        assertEquals(List.of(IxmeRiaGameCode.INITCOMPLETE), told);
        assertEquals("com.selranor.beebooms", IxmeRiaGame.getPackageName());
        assertEquals("cloudtop", IxmeRiaGameData.getInstance().getChannel());
        assertTrue(IxmeRiaGame.getInstance().isLogined());
        // init logs in a local user. Its id is saved under "userid" in the project config
        // preferences and is also used as the nickname.
        String userId = IxmeRiaGameData.getInstance().getUserId();
        assertEquals(userId, PreferencesHelper.getInstance().getString("userid"));
        assertEquals(userId, IxmeRiaGameData.getInstance().getIxmeRiaGameUserInfo().getNickName());

        // The activation request carries the app id as the string "7", plus the channel and the
        // package name.
        Map<String, String> fields = await("/android/device").fields;
        assertEquals("7", fields.get("app_id"));
        assertEquals("cloudtop", fields.get("channel"));
        assertEquals("com.selranor.beebooms", fields.get("packname"));

        // After the in-memory login is cleared, a second init must reuse the stored id rather than
        // create a new user.
        IxmeRiaGameData.getInstance().clearLoginInfo();
        init();
        assertEquals(userId, IxmeRiaGameData.getInstance().getUserId());
    }

    @Test
    public void roleReportCarriesTheRoleAndServer() throws Exception {
        init();
        IxmeRiaGame.getInstance().setRoleAndSerInfo(activity, "r1", "勇者", 12, "s3", "Server 3");
        Map<String, String> fields = await("/android/role").fields;
        assertEquals("r1", fields.get("role_id"));
        assertEquals("勇者", fields.get("role_name"));
        assertEquals("12", fields.get("role_level"));
        assertEquals("s3", fields.get("area_server_id"));
        assertEquals("Server 3", fields.get("area_server_name"));
    }

    @Test
    public void metaDataCutsNnwlOnceAndTheChannelFallsBackOnlyOnABlankValue() {
        Bundle meta = shadowOf(app.getPackageManager()).getInternalMutablePackageInfo(app.getPackageName())
                .applicationInfo.metaData;
        // Trace: the value is trimmed to "abNNWL_cdNNWL_e", then only the first "NNWL_" is cut,
        // giving "abcdNNWL_e"; a missing key reads as "0".
        meta.putString("K", " abNNWL_cdNNWL_e ");
        assertEquals("abcdNNWL_e", ActivityHelper.getMetaData(app, "K"));
        assertEquals("0", ActivityHelper.getMetaData(app, "MISSING"));

        // A blank channel reads as "" through getMateParam, and init then falls back to "nnwl".
        // With the key removed entirely, the channel is "0", so the fallback applies only to a
        // value that is present but blank.
        meta.putString("NIUNIU_CHANNEL", "  ");
        assertEquals("", IxmeRiaGame.getInstance().getMateParam(app, "NIUNIU_CHANNEL"));
        init();
        assertEquals("nnwl", IxmeRiaGameData.getInstance().getChannel());

        meta.remove("NIUNIU_CHANNEL");
        init();
        assertEquals("0", IxmeRiaGameData.getInstance().getChannel());
    }

    @Test
    public void deviceInfoReadsTheDeviceAndKeepsItsMac() {
        ActivityHelper.init(app);
        // Secure settings and the telephony shadow are seeded directly, so each reader must return
        // exactly the value planted.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "a1b2c3");
        assertEquals("a1b2c3", IxmeRiaGame.getAndroidId());

        shadowOf((TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE)).setDeviceId("356938035643809");
        assertEquals("356938035643809", DeviceInfoUtils.getIMEI());

        // A MAC stored in SDK_DEVICE_INFO_NN is returned unchanged, except that the second value
        // planted here is not returned even though it is stored.
        app.getSharedPreferences("SDK_DEVICE_INFO_NN", Context.MODE_PRIVATE).edit()
                .putString("SDK_MAC_ADDRESS_VALUE", "02:1A:2B:3C:4D:5E").commit();
        assertEquals("02:1A:2B:3C:4D:5E", DeviceInfoUtils.getMacAddr());
        app.getSharedPreferences("SDK_DEVICE_INFO_NN", Context.MODE_PRIVATE).edit()
                .putString("SDK_MAC_ADDRESS_VALUE", "02:00:00:00:00:00").commit();
        assertNotEquals("02:00:00:00:00:00", DeviceInfoUtils.getMacAddr());

        // getSid equals the ParamsHelper device id and stays the same across calls.
        assertEquals(ParamsHelper.getDeviceId(), IxmeRiaGame.getSid());
        assertEquals(IxmeRiaGame.getSid(), IxmeRiaGame.getSid());
        assertEquals("5.0.0.3", IxmeRiaGame.getInstance().getVersion());
    }
}
