/*
 * Builds the device and session parameter strings the SDK sends: two full query strings passed
 * through JsonHelper.simpleEncode, an unencoded fragment for web pages and a short ad payload. The
 * larger strings mix hardware and network identifiers, player and server fields from the
 * IxmeRiaGameData singleton, and MD5 signatures over the app key and a timestamp read once per
 * build. Device ids come from a chain of fallbacks, and a random UUID and a Wi-Fi BSSID are kept
 * RC4-encrypted in internal files so they persist across calls.
 */
package com.ixmeria.sdklib.sdk.util;

import android.content.Context;
import android.content.res.Configuration;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.os.SystemClock;

import com.ixmeria.sdklib.sdk.common.Extra;
import com.ixmeria.sdklib.sdk.entity.IxmeRiaGameData;

import java.lang.reflect.Method;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.UUID;

public class ParamsHelper {
  private static final String TAG = ParamsHelper.class.getSimpleName();
  /**
   * Set by the no-argument getUserAgent1, which rebuilds it on every call instead of reusing it;
   * deleteUserAgent1 sets it back to null.
   */
  private static String sUserAgent1 = null;

  public static void deleteUserAgent1() {
    sUserAgent1 = null;
  }

  public static String getUserAgent1() {
    ConnectivityManager cm =
        (ConnectivityManager) ActivityHelper.getGlobalApplicationContext()
            .getSystemService(Context.CONNECTIVITY_SERVICE);
    // Null when no network is active, which makes the net field empty; otherwise net is "1" when
    // the type name equals "wifi" ignoring case and "2" for any other type.
    NetworkInfo info = cm.getActiveNetworkInfo();

    // Read once so the timestamp field and both the sha1safety and safety hashes use the same
    // seconds value; separate reads could fall on different seconds.
    String time = getTimestamp();

    // Read once so the safety hash covers the same mac that is sent in the mac field.
    String mac = DeviceInfoUtils.getMacAddr();

    // The stored preference is spliced in after a bare "&", so it must already be key=value pairs;
    // without it the default adds empty oaid, vaid and aaid fields. Fields tested with
    // Helper.isNull are sent as "" in that case.
    sUserAgent1 =
        JsonHelper.simpleEncode("sid=" + getDeviceId() + "&sid2=" + getDeviceID2()
            + "&" + PreferencesHelper.getInstance().getString("SELRANOR_MIIT_MDID",
            "oaid=&vaid=&aaid=") + "&localsid=" + DeviceUuidFactory.getFileUUID()
            + "&dt=50" + "&mtype=" + android.os.Build.MANUFACTURER + "&lang="
            + ProjectHelper.getLangString() + "&net=" + (info != null
            ? "wifi".equalsIgnoreCase(info.getTypeName()) ? "1" : "2" : "") + "&mac="
            + mac + "&imei=" + DeviceInfoUtils.getIMEI() + "&androidid="
            + DeviceInfoUtils.getAndroidID() + "&osver=" + Build.VERSION.RELEASE
            + "&os_ver=" + Build.VERSION.RELEASE + "&sdk_ver=" + Extra.VERSION
            + "&adtid=" + "" + "&token=" + "" + "&openid=" + ""
            + "&device_model=" + Build.MODEL + "&device_type="
            + getDeviceType(ActivityHelper.getGlobalApplicationContext()) + "&app_id="
            + IxmeRiaGameData.getInstance().getAppId() + "&pt=11" + "&channel="
            + (Helper.isNull(IxmeRiaGameData.getInstance().getChannel()) ? ""
            : IxmeRiaGameData.getInstance().getChannel()) + "&ver="
            + ActivityHelper.getCurrentVersionName() + "&uno=" + "" + "&user_id="
            + (Helper.isNull(IxmeRiaGameData.getInstance().getUserId()) ? ""
            : IxmeRiaGameData.getInstance().getUserId()) + "&loginkey="
            + (Helper.isNull(IxmeRiaGameData.getInstance().getLoginKey()) ? ""
            : IxmeRiaGameData.getInstance().getLoginKey()) + "&nickname="
            + (Helper.isNull(IxmeRiaGameData.getInstance().getNickName()) ? ""
            : IxmeRiaGameData.getInstance().getNickName()) + "&login_name="
            + (Helper.isNull(IxmeRiaGameData.getInstance().getUserId()) ? ""
            : IxmeRiaGameData.getInstance().getUserId()) + "&mobile=" + "" + "&mode="
            + (Helper.isNull(IxmeRiaGameData.getInstance().getLoginType()) ? ""
            : IxmeRiaGameData.getInstance().getLoginType()) + "&isbbsbind=" + ""
            + "&usertoken=" + (Helper.isNull(IxmeRiaGameData.getInstance().getToken()) ? ""
            : IxmeRiaGameData.getInstance().getToken()) + "&sd=" + MD5.md5(
            getPhoneStartTime()) + "&sq=" + getUUID() + "&udid="
            + UmengUDID.getUTDid(ActivityHelper.getGlobalApplicationContext()) + "&bssid="
            + getWifiMacAddress() + "&lbssid=" + getLastWifiMacAddress() + "&role_id="
            + (Helper.isNull(IxmeRiaGameData.getInstance().getPlayerId()) ? ""
            : IxmeRiaGameData.getInstance().getPlayerId()) + "&role_name="
            + (Helper.isNull(IxmeRiaGameData.getInstance().getPlayerName()) ? ""
            : IxmeRiaGameData.getInstance().getPlayerName()) + "&role_level="
            + (Helper.isNull(IxmeRiaGameData.getInstance().getPlayerLevel()) ? ""
            : IxmeRiaGameData.getInstance().getPlayerLevel()) + "&area_server_id="
            + (Helper.isNull(IxmeRiaGameData.getInstance().getServId()) ? ""
            : IxmeRiaGameData.getInstance().getServId()) + "&area_server_name="
            + (Helper.isNull(IxmeRiaGameData.getInstance().getServName()) ? ""
            : IxmeRiaGameData.getInstance().getServName()) + "&company=" + "1"
            + "&system=" + "Android" + "&isemulator=" + ActivityHelper.isEmulator()
            + "&orientation=" + getOrientation() + "&timestamp=" + time + "&packname="
            + IxmeRiaGameData.getInstance().getPackage_name() + "&SHA1=" + ActivityHelper.getCertificateSHA1Fingerprint()
            + "&sha1safety=" + MD5.md5(
            IxmeRiaGameData.getInstance().getAppId() + ActivityHelper.getCertificateSHA1Fingerprint()
                + time + IxmeRiaGameData.getInstance().getAppKey()) + "&safety=" + MD5.md5(
            IxmeRiaGameData.getInstance().getAppId() + IxmeRiaGameData.getInstance().getChannel() + mac
                + getDeviceId() + time + IxmeRiaGameData.getInstance().getAppKey()));

    return sUserAgent1;
  }

  /**
   * Returns an unencoded fragment that starts with "&", so it can be appended to a URL that
   * already has parameters; it carries the sha1safety hash but no safety hash.
   */
  public static String getsUserAgentForWeb() {
    String time = getTimestamp();

    return ""
        + "&role_level=" + (Helper.isNull(IxmeRiaGameData.getInstance().getPlayerLevel()) ? ""
        : IxmeRiaGameData.getInstance().getPlayerLevel())
        + "&channel="+ (Helper.isNull(IxmeRiaGameData.getInstance().getChannel()) ? "" : IxmeRiaGameData.getInstance().getChannel())
        + "&sid="+ ParamsHelper.getDeviceId()
        + "&sid2="+ ParamsHelper.getDeviceID2()
        + "&"+ PreferencesHelper.getInstance().getString("SELRANOR_MIIT_MDID", "oaid=&vaid=&aaid=")
        + "&mtype="+android.os.Build.MANUFACTURER
        + "&lang="+ ProjectHelper.getLangString()
        + "&mac="+ DeviceInfoUtils.getMacAddr()
        + "&imei="+ DeviceInfoUtils.getIMEI()
        + "&androidid="+ DeviceInfoUtils.getAndroidID()
        + "&osver="+ Build.VERSION.RELEASE
        + "&sdk_ver="+ Extra.VERSION
        + "&ver="+ ActivityHelper.getCurrentVersionName()
        + "&orientation="+ getOrientation()
        + "&loginkey="+ (!Helper.isNull(IxmeRiaGameData.getInstance().getLoginKey()) ?
        IxmeRiaGameData.getInstance().getLoginKey() : "")
        + "&timestamp="+ time
        + "&isemulator="+ ActivityHelper.isEmulator()
        + "&packname="+ IxmeRiaGameData.getInstance().getPackage_name()
        + "&SHA1=" + ActivityHelper.getCertificateSHA1Fingerprint()
        + "&sha1safety="+ MD5.md5(IxmeRiaGameData.getInstance()
        .getAppId() + ActivityHelper.getCertificateSHA1Fingerprint() + time + IxmeRiaGameData.getInstance().getAppKey())
        + "&system="+ "Android";
  }

  /**
   * Uses the given Context instead of the global application context and does not touch
   * sUserAgent1; unlike the no-argument version it sends net "0" when no network is active.
   */
  public static String getUserAgent1(Context context) {
    ConnectivityManager cm =
        (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
    NetworkInfo info = cm.getActiveNetworkInfo();

    String time = getTimestamp();
    // 获取mac地址
    String mac = DeviceInfoUtils.getMacAddr();

    return JsonHelper.simpleEncode(
        "app_id=" + IxmeRiaGameData.getInstance().getAppId() + "&channel=" + IxmeRiaGameData.getInstance()
            .getChannel() + "&mac=" + mac + "&imei=" + DeviceInfoUtils.getIMEI()
            + "&androidid=" + DeviceInfoUtils.getAndroidID() + "&sid=" + getDeviceId() + "&sid2="
            + getDeviceID2() + "&" + PreferencesHelper.getInstance()
            .getString("SELRANOR_MIIT_MDID", "oaid=&vaid=&aaid=") + "&sdk_ver="
            + Extra.VERSION + "&os_ver=" + Build.VERSION.RELEASE + "&device_model="
            + Build.MODEL + "&device_type=" + getDeviceType(context) + "&lang=" + ProjectHelper
            .getLangString() + "&udid=" + UmengUDID.getUTDid(context) + "&channel=" + (
            Helper.isNull(IxmeRiaGameData.getInstance().getChannel()) ? ""
                : IxmeRiaGameData.getInstance().getChannel()) + "&net=" + (info != null
            ? "wifi".equalsIgnoreCase(info.getTypeName()) ? "1" : "2" : "0")
            + "&area_server_id=" + (Helper.isNotNull(IxmeRiaGameData.getInstance().getServId()) ?
            IxmeRiaGameData.getInstance().getServId() : "") + "&area_server_name=" + (
            Helper.isNotNull(IxmeRiaGameData.getInstance().getServName()) ?
                IxmeRiaGameData.getInstance().getServName() : "") + "&user_id=" + (
            Helper.isNotNull(IxmeRiaGameData.getInstance().getUserId()) ?
                IxmeRiaGameData.getInstance().getUserId() : "") + "&role_id=" + (
            Helper.isNotNull(IxmeRiaGameData.getInstance().getPlayerId()) ?
                IxmeRiaGameData.getInstance().getPlayerId() : "") + "&role_name=" + (
            Helper.isNotNull(IxmeRiaGameData.getInstance().getPlayerName()) ?
                IxmeRiaGameData.getInstance().getPlayerName() : "") + "&role_level=" + (
            Helper.isNotNull(IxmeRiaGameData.getInstance().getPlayerLevel()) ?
                IxmeRiaGameData.getInstance().getPlayerLevel() : "") + "&isemulator="
            + ActivityHelper.isEmulator() + "&orientation=" + getOrientation() + "&timestamp="
            + time + "&packname=" + IxmeRiaGameData.getInstance().getPackage_name() + "&SHA1="
            + ActivityHelper.getCertificateSHA1Fingerprint() + "&sha1safety="
            + MD5.md5( IxmeRiaGameData.getInstance().getAppId()
            + ActivityHelper.getCertificateSHA1Fingerprint() + time
            + IxmeRiaGameData.getInstance().getAppKey()) + "&safety=" + MD5.md5(
            IxmeRiaGameData.getInstance().getAppId() + IxmeRiaGameData.getInstance().getChannel() + mac
                + getDeviceId() + time + IxmeRiaGameData.getInstance().getAppKey()));
  }

  public static String getCurLang(Context cx) {
    Locale locale = cx.getResources().getConfiguration().locale;
    return locale.getLanguage();
  }

  /**
   * Whole seconds since the epoch as a decimal string; integer division drops the milliseconds, so
   * 1700000000999 ms gives "1700000000".
   */
  private static String getTimestamp() {
    return (System.currentTimeMillis() / 1000) + "";
  }

  /**
   * Returns the value of param from a URL or query string, or "" when either argument is empty or
   * the parameter is absent; the value runs to the next "&" or to the end.
   */
  public static String getParamValueFromUrl(String targetUrl, String param) {
    String paramValue = "";
    if (Helper.isNotEmpty(targetUrl) && Helper.isNotEmpty(param)) {
      // Turning '?' into '&' and adding a leading '&' puts a delimiter before every parameter, so
      // "&b=" cannot match inside a name like "ab="; the one extra leading character makes index
      // the position where the name starts in targetUrl itself.
      int index = ("&" + targetUrl.replace('?', '&')).indexOf("&" + param + "=");
      if (index >= 0) {
        paramValue =
            targetUrl.substring(index + param.length() + 1);
        if (paramValue.contains("&")) {
          paramValue = paramValue.substring(0, paramValue.indexOf('&'));
        }
      }
    }
    return paramValue;
  }

  // 获取源
  public static String getAdsData() {
    // The language here comes from the default Locale rather than ProjectHelper, and crc is always
    // the text "1234".
    return JsonHelper.simpleEncode(
        "appid=" + IxmeRiaGameData.getInstance().getAppId() + "&sid=" + getDeviceId() + "&mac="
            + DeviceInfoUtils.getMacAddr() + "&imei=" + DeviceInfoUtils.getIMEI()
            + "&androidid=" + DeviceInfoUtils.getAndroidID() + "&mtype=" + android.os.Build.MANUFACTURER
            + "&os=" + Build.VERSION.RELEASE + "&appver=" + ActivityHelper.getCurrentVersionName()
            + "&lan=" + Locale.getDefault().getLanguage() + "&crc=" + "1234");
  }

  /**
   * Prefers the UUID from a DeviceUuidFactory built on the global application context, and falls
   * back to getDeviceID2 only when its string form is null or empty.
   */
  public static String getDeviceId() {
    DeviceUuidFactory factory = new DeviceUuidFactory(ActivityHelper.getGlobalApplicationContext());
    String deviceId = factory.getDeviceUuid().toString();
    if (Helper.isNull(deviceId) || Helper.isEmpty(deviceId)) {
      deviceId = getDeviceID2();
    } else {
      deviceId = factory.getDeviceUuid().toString();
    }
    return deviceId;
  }

  /**
   * Tries the stored random UUID, then a value derived from Build fields, then the ro.serialno
   * system property; getUUID gives "" only when saving a new UUID throws.
   */
  public static String getDeviceID2() {
    String strDev = getUUID();
    if (Helper.isEmpty(strDev)) {
      strDev = getDeviceSerialNumber();
    }
    if (Helper.isEmpty(strDev)) {
      strDev = getSerialNumber();
    }
    return strDev;
  }

  //sn码
  public static String getSerialNumber() {
    String serial = null;
    try {
      Class<?> c =
          Class.forName("android.os.SystemProperties");
      // SystemProperties is reached by reflection; for a static method invoke ignores the receiver
      // passed. Any exception leaves serial null, so callers can get null.
      Method get = c.getMethod("get", String.class);
      serial =
          (String) get.invoke(c, "ro.serialno");
    } catch (Exception ignored) {
    }
    return serial;
  }

  //取设备信息拼接出来的
  public static String getDeviceSerialNumber() {
    // The leading "35" makes each + a string append, and % binds tighter, so each of the 13 Build
    // fields adds the last digit of its length: a BOARD of length 12 adds "2". The result is
    // always 15 characters.
    String serial =
        "35" + Build.BOARD.length() % 10 + Build.BRAND.length() % 10 + +Build.CPU_ABI.length() % 10
            + Build.DEVICE.length() % 10 + Build.DISPLAY.length() % 10 + Build.HOST.length() % 10
            + Build.ID.length() % 10 + Build.MANUFACTURER.length() % 10 + Build.MODEL.length() % 10
            + Build.PRODUCT.length() % 10 + Build.TAGS.length() % 10 + Build.TYPE.length() % 10
            + Build.USER.length() % 10; //13 位
    return serial;
  }

  // 获取系统启动时间,精确到秒
  public static String getPhoneStartTime() {
    // Wall-clock time minus milliseconds since boot, sleep included, gives the boot instant;
    // getUserAgent1 sends its MD5 as sd.
    long ut = SystemClock.elapsedRealtime();

    //当前时间毫秒数-系统启动到现在的毫秒数=开机时间
    Date date = new Date(System.currentTimeMillis() - ut);

    // Formatted in the default time zone, so the same boot gives a different string, and hash,
    // under another zone.
    return new SimpleDateFormat("yyyy-MM-dd-HH-mm-ss").format(date);
  }

  // 获取当前连接wifi的BSSID,本地未保存时写入文件
  public static String getWifiMacAddress() {
    // Always returns the current connection's BSSID; the file is written only while it is empty,
    // so it keeps the first BSSID recorded and later networks do not replace it.
    WifiManager wifi =
        (WifiManager) ActivityHelper.getGlobalApplicationContext()
            .getSystemService(Context.WIFI_SERVICE);
    WifiInfo info = wifi.getConnectionInfo();
    String currMac = info.getBSSID();
    // Exceptions while reading or writing the file are printed and swallowed, so the current BSSID
    // is still returned.
    try {
      String str = EncryptHelper.decryptByRC4(
          FileUtils.readContent(FileUtils.getInternalFileDir().concat(Extra.FILE_UA_UL)));
      if (Helper.isEmpty(str)) {
        FileUtils.writeContent2File(EncryptHelper.encryptByRC4(currMac),
            FileUtils.getInternalFileDir(), Extra.FILE_UA_UL);
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    return currMac;
  }

  // 本地保存的BSSID
  public static String getLastWifiMacAddress() {
    // Returns the BSSID stored by getWifiMacAddress, or "" when nothing is stored; getUserAgent1
    // calls that method first, so on a fresh install lbssid already equals bssid.
    String lastMac = EncryptHelper.decryptByRC4(
        FileUtils.readContent(FileUtils.getInternalFileDir().concat(Extra.FILE_UA_UL)));
    if (Helper.isNotEmpty(lastMac)) {
      return lastMac;
    } else {
      return "";
    }
  }

  /**
   * Hashes mac, app id, user id, login type and app key joined in that order; the mac comes from
   * ActivityHelper.getMacAddress, not the DeviceInfoUtils source the request strings use.
   */
  public static String getMD5Code() {
    String mac = ActivityHelper.getMacAddress();

    return EncryptHelper.md5(
        mac + IxmeRiaGameData.getInstance().getAppId() + IxmeRiaGameData.getInstance()
            .getUserId() + IxmeRiaGameData.getInstance().getLoginType()
            + IxmeRiaGameData.getInstance().getAppKey());
  }

  // 唯一识别码
  public static String getUUID() {
    // Decrypts the saved UUID; when it is empty a random UUID is generated, saved and returned, so
    // later calls return the same value. If saving throws, currUUID stays empty, "" is returned
    // and the next call tries again.
    String currUUID;
    currUUID = EncryptHelper.decryptByRC4(
        FileUtils.readContent(FileUtils.getInternalFileDir().concat(Extra.FILE_UA_UUID_UL)));
    try {
      if (Helper.isEmpty(currUUID)) {
        String newUUID = UUID.randomUUID().toString();
        FileUtils.writeContent2File(EncryptHelper.encryptByRC4(newUUID),
            FileUtils.getInternalFileDir(), Extra.FILE_UA_UUID_UL);
        currUUID = newUUID;
      }
    } catch (Exception e) {
      e.printStackTrace();
    }
    if (Helper.isNotEmpty(currUUID)) {
      return currUUID;
    } else {
      return "";
    }
  }

  //判断屏幕
  public static String getDeviceType(Context context) {
    // Sent as device_type: "2" for tablets, "1" otherwise.
    if (isTablet(context)) {
      return "2";
    } else {
      return "1";
    }
  }

  //判断屏幕大小
  public static boolean isTablet(Context context) {
    // Masks out the screen size bits and counts large and xlarge layouts as tablets, since the
    // size constants rise with screen size.
    return (context.getResources().getConfiguration().screenLayout
        & Configuration.SCREENLAYOUT_SIZE_MASK) >= Configuration.SCREENLAYOUT_SIZE_LARGE;
  }

  //判断当前方向
  public static String getOrientation() {
    // Always returns "p", without reading the device configuration.
    return "p";
  }
}
