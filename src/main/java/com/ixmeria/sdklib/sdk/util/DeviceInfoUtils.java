/*
 * Reads device identifiers: the wlan0 MAC address, the telephony device id and ANDROID_ID, all
 * through ActivityHelper's global application context. The MAC address is cached in a private
 * SharedPreferences file, and the cached value is used only while it is non-empty and holds no
 * ":00:00:00:00" run; otherwise the interfaces are scanned again. getMacAddr and getIMEI return an
 * empty string on failure.
 */
package com.ixmeria.sdklib.sdk.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.net.NetworkInterface;
import java.util.Collections;
import java.util.List;

public class DeviceInfoUtils {


    /**
     * get mac address
     * @return
     */
    public static String getMacAddr() {
        String macSerial = "";
        String sdkMacSerial = getSDKValueWithKey(SDK_MAC_ADDRESS_VALUE);
        // A cached value holding ":00:00:00:00" is treated as unusable and re-read from the
        // interface.
        if(Helper.isNull(sdkMacSerial) || Helper.isEmpty(sdkMacSerial) || sdkMacSerial.contains(":00:00:00:00")){
            try {
                List<NetworkInterface> interfaces = Collections.list(NetworkInterface.getNetworkInterfaces());
                for (NetworkInterface nif : interfaces) {
                    if (nif.getName().equalsIgnoreCase("wlan0")) {
                        byte[] macBytes = nif.getHardwareAddress();
                        if (macBytes == null) {
                            return "";
                        }

                        StringBuilder macBuilder = new StringBuilder();
                        for (byte b : macBytes) {
                            // Each byte becomes two uppercase hex digits and a colon, so 0x0A,0x1B
                            // gives "0A:1B:"; the trailing colon is then removed.
                            macBuilder.append(String.format("%02X:",b));
                        }

                        if (macBuilder.length() > 0) {
                            macBuilder.deleteCharAt(macBuilder.length() - 1);
                        }

                        // Only a value without ":00:00:00:00" is cached, so "02:00:00:00:00:00" is
                        // returned this time but read again on the next call.
                        if(Helper.isNotNull(macBuilder) && Helper.isNotEmpty(macBuilder) && !macBuilder.toString().contains(":00:00:00:00")) {
                            setSDKValueWithKey(SDK_MAC_ADDRESS_VALUE, macBuilder.toString());
                        }
                        return macBuilder.toString();
                    }
                }
            } catch (Exception ex) {
            }
        }else{
            macSerial=sdkMacSerial;
        }


        // Reached with "" when no wlan0 interface exists or the scan throws, and nothing is cached
        // then.
        return macSerial;
    }
    /**
     * get IMEI
     * @return
     */
    public static final String getIMEI() {
        String imei = "";
        try {
            TelephonyManager tm = (TelephonyManager) ActivityHelper.getGlobalApplicationContext().getSystemService(Context.TELEPHONY_SERVICE);

            // Any exception here is swallowed and a null id is skipped, so the result is "" in
            // both cases.
            String deviceId = tm.getDeviceId();

            if(deviceId != null) {
                imei = deviceId;
            }
        }
        catch(Exception ex) {
        }
        return imei;
    }

    /**
     * @return ANDROID_ID in android system
     */
    @SuppressLint("HardwareIds")
    public static String getAndroidID(){
        // Not wrapped in a try block, so unlike the other getters a failure here reaches the
        // caller.
        return Settings.Secure.getString(ActivityHelper.getGlobalApplicationContext().getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    SharedPreferences sharedPreferences;
    SharedPreferences.Editor editor;

    private void init(){
    }


    private static String SDK_MAC_ADDRESS_VALUE = "SDK_MAC_ADDRESS_VALUE";
    private static String SDK_IMEI_ADDRESS_VALUE = "SDK_IMEI_ADDRESS_VALUE";
    private static String SDK_ANDROID_ID_VALUE = "SDK_ANDROID_ID_VALUE";

    /**
     * Returns "" when the key has never been stored.
     */
    private static String getSDKValueWithKey(String aKey) {
        SharedPreferences sharedPreferences = ActivityHelper.getGlobalApplicationContext().getSharedPreferences("SDK_DEVICE_INFO_NN", Context.MODE_PRIVATE);
        return sharedPreferences.getString(aKey, "");
    }

    private static void setSDKValueWithKey(String aKey, String aValue) {
        SharedPreferences sharedPreferences =  ActivityHelper.getGlobalApplicationContext().getSharedPreferences("SDK_DEVICE_INFO_NN", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor           = sharedPreferences.edit();
        editor.putString(aKey, aValue);
        // commit writes synchronously and blocks until the preferences file is saved.
        editor.commit();
    }
}
