/*
 * Configuration object the host game builds and passes to IxmeRiaGame.init, which stores it in the
 * shared game data. It keeps both the Activity and that Activity's application context, and getCtx
 * is what init uses for package name, meta-data and requests. The getters normalise raw settings:
 * getLanguageCur turns the numeric language into a short code, and getScreenOrientation limits the
 * orientation to four accepted values.
 */
package com.ixmeria.sdklib.open;

import android.app.Activity;
import android.content.Context;

import com.ixmeria.sdklib.sdk.common.Extra;

public class IxmeRiaGameInfo {
    private Activity activity;
    private Context ctx;

    private int appId = 0;
    private String appKey = "";
    private int language = IxmeRiaGame.IDS_DEFAULT;
    private String facebook_id;
    private int screenOrientation = IxmeRiaGame.SCREEN_ORIENTATION_LANDSCAPE;
    private boolean isShowLog = true;

    /**
     * The activity must be non-null, because its application context is read immediately.
     */
    public IxmeRiaGameInfo(Activity activity) {
        this.activity = activity;
        this.ctx = activity.getApplicationContext();
    }

    public Activity getActivity() {
        return activity;
    }

    public Context getCtx() {
        return ctx;
    }

    public int getAppId() {
        return appId;
    }

    public void setAppId(int appId) {
        this.appId = appId;
    }

    public String getAppKey() {
        return appKey;
    }

    public void setAppKey(String appKey) {
        this.appKey = appKey;
    }

    public int getLanguage() {
        return language;
    }

    /**
     * Maps the numeric language to a short code through the switch. Any unlisted value, including
     * IDS_DEFAULT 0, keeps the initial "en". For example, IDS_KOREA 7 matches
     * NIUENGAME_LANGUAGE_KOREA and yields "kr".
     */
    public String getLanguageCur() {
        int language = getLanguage();
        String lang = Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_STR_ENGLISH;
        switch(language) {
            case Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_ENGLISH:
                lang = Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_STR_ENGLISH;// 英文
                break;
            case Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_JAPAN:
                lang = Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_STR_JAPAN;// 日语
                break;
            case Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_KOREA:
                lang = Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_STR_KOREA;// 韩语
                break;
            case Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_TW:
                lang = Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_STR_TW;// 中文繁体
                break;
            case Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_CHINA:
                lang = Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_STR_CHINA;// 中文简体
                break;
            default:
                break;
        }
        return lang;
    }

    public void setLanguage(int language) {
        this.language = language;
    }

    /**
     * Values other than 0, 1, 6 and 7 are reported as landscape (0). For example,
     * setScreenOrientation(3) makes this return 0.
     */
    public int getScreenOrientation() {
        if(screenOrientation != IxmeRiaGame.SCREEN_ORIENTATION_LANDSCAPE
                && screenOrientation != IxmeRiaGame.SCREEN_ORIENTATION_PORTRAIT
                && screenOrientation != IxmeRiaGame.SCREEN_ORIENTATION_SENSOR_LANDSCAPE
                && screenOrientation != IxmeRiaGame.SCREEN_ORIENTATION_SENSOR_PORTRAIT)
            return IxmeRiaGame.SCREEN_ORIENTATION_LANDSCAPE;

        return screenOrientation;
    }

    /**
     * Stores the value unchecked; validation happens only in the getter.
     */
    public void setScreenOrientation(int screenOrientation) {
        this.screenOrientation = screenOrientation;
    }


    public void setFacebookId(String facebook_id) {
        this.facebook_id = facebook_id;
    }

    public String getFacebookId() {
        return facebook_id;
    }


    public boolean isShowLog() {
        return isShowLog;
    }

    public void setShowLog(boolean isShowLog) {
        this.isShowLog = isShowLog;
    }
}
