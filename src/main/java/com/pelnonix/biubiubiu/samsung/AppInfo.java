/*
 * Holds a fixed app id and app key as static constants.
 */
package com.pelnonix.biubiubiu.samsung;

public class AppInfo {

    public static final int APPID = 0;
    public static final String APPKEY = "YOUR_APP_KEY";
}
