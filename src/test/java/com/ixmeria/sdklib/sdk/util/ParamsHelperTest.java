/*
 * Checks how ParamsHelper builds request parameters. This covers the User-Agent1 headers (decoded
 * into key/value maps by SdkServer.fields), the web user agent, URL parameter parsing, the kept
 * device ids, the kept Wi-Fi BSSID, device type and language. Setup signs the package with a test
 * certificate, initialises ActivityHelper, and fills the IxmeRiaGameData singleton with the app
 * info, channel and package name that the headers read.
 */
package com.ixmeria.sdklib.sdk.util;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;

import com.ixmeria.sdklib.open.IxmeRiaGameInfo;
import com.ixmeria.sdklib.sdk.entity.IxmeRiaGameData;
import com.ixmeria.sdklib.server.SdkServer;
import com.pelnonix.biubiubiu.samsung.HostDevice;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowWifiInfo;

import java.util.Map;

@RunWith(RobolectricTestRunner.class)
public class ParamsHelperTest {
    private Application app;

    @Before
    public void setUp() throws Exception {
        app = RuntimeEnvironment.getApplication();
        // Without a signature in the package info, getCertificateSHA1Fingerprint has no
        // certificate to hash.
        HostDevice.sign(app);
        ActivityHelper.init(app);
        IxmeRiaGameData.getInstance().setAppinfo(new IxmeRiaGameInfo(Robolectric.buildActivity(Activity.class).get()));
        IxmeRiaGameData.getInstance().setChannel("cloudtop");
        IxmeRiaGameData.getInstance().setPackage_name(app.getPackageName());
    }

    @Test
    public void userAgentsCarryTheDeviceTheGameAndTheSignature() {
        IxmeRiaGameData.getInstance().setServName("Server 3");
        String sha1 = ActivityHelper.getCertificateSHA1Fingerprint();
        // A SHA-1 digest is 20 bytes, written as 20 upper-case hex pairs joined by 19 colons.
        assertTrue(sha1, sha1.matches("([0-9A-F]{2}:){19}[0-9A-F]{2}"));

        // Both forms of getUserAgent1 are Base64 of "key=value&..." text and must carry the same
        // shared fields. Only the full form is checked for the "sq" UUID.
        Map<String, String> full = SdkServer.fields(ParamsHelper.getUserAgent1());
        Map<String, String> short1 = SdkServer.fields(ParamsHelper.getUserAgent1(app));
        for (Map<String, String> fields : new Map[]{full, short1}) {
            assertEquals("cloudtop", fields.get("channel"));
            assertEquals("Server 3", fields.get("area_server_name"));
            assertEquals(ParamsHelper.getDeviceId(), fields.get("sid"));
            assertEquals(sha1, fields.get("SHA1"));
            assertEquals("com.selranor.beebooms", fields.get("packname"));
        }
        assertEquals(ParamsHelper.getUUID(), full.get("sq"));
        assertTrue(ParamsHelper.getsUserAgentForWeb().contains("&sid=" + ParamsHelper.getDeviceId() + "&"));
        assertTrue(SdkServer.fields(ParamsHelper.getAdsData()).containsKey("appid"));
        assertTrue(ParamsHelper.getMD5Code().matches("[0-9a-f]{32}"));
    }

    @Test
    public void paramValueIsCutAtTheNextAmpersand() {
        // The value runs from just after "b=" up to the next '&'. The last parameter's value runs
        // to the end of the string, as "c" shows.
        assertEquals("2", ParamsHelper.getParamValueFromUrl("http://h/p?a=1&b=2&c=3", "b"));
        assertEquals("3", ParamsHelper.getParamValueFromUrl("http://h/p?a=1&b=2&c=3", "c"));
        // A missing key and an empty URL both give an empty string rather than null.
        assertEquals("", ParamsHelper.getParamValueFromUrl("http://h/p?a=1", "z"));
        assertEquals("", ParamsHelper.getParamValueFromUrl("", "a"));
    }

    @Test
    public void deviceIdsAreMadeOnceAndKept() {
        String deviceId = ParamsHelper.getDeviceId();
        String uuid = ParamsHelper.getUUID();
        assertEquals(deviceId, ParamsHelper.getDeviceId());
        assertEquals(uuid, ParamsHelper.getUUID());
        // getDeviceID2 returns the same value as getUUID, and repeated calls return the first
        // values made.
        assertEquals(uuid, ParamsHelper.getDeviceID2());
    }

    @Test
    public void theFirstWifiBssidIsKeptAndReadBack() {
        WifiManager wifi = (WifiManager) app.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:01");
        shadowOf(wifi).setConnectionInfo(info);
        // Before any Wi-Fi read, no BSSID has been kept, so the last address is empty.
        assertEquals("", ParamsHelper.getLastWifiMacAddress());
        assertEquals("aa:bb:cc:dd:ee:01", ParamsHelper.getWifiMacAddress());

        shadowOf(info).setBSSID("aa:bb:cc:dd:ee:02");
        // Each read returns the current BSSID. getLastWifiMacAddress keeps the first one stored:
        // "…01" here, even after a later read returned "…02".
        assertEquals("aa:bb:cc:dd:ee:02", ParamsHelper.getWifiMacAddress());
        assertEquals("aa:bb:cc:dd:ee:01", ParamsHelper.getLastWifiMacAddress());
    }

    @Test
    public void deviceTypeLanguageAndStartTime() {
        assertEquals("1", ParamsHelper.getDeviceType(app));
        // The "+large" qualifier changes the screen size class, which getDeviceType maps from "1"
        // to "2".
        RuntimeEnvironment.setQualifiers("+large");
        assertEquals("2", ParamsHelper.getDeviceType(app));
        assertEquals("en", ParamsHelper.getCurLang(app));
        // The start time is a four-digit year followed by five two-digit fields, each after a
        // dash.
        assertTrue(ParamsHelper.getPhoneStartTime().matches("\\d{4}(-\\d{2}){5}"));
    }
}
