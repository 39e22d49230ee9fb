/*
 * Returns a stored random id of 32 hex characters. The first call generates a UUID, removes its
 * four dashes and commits the result to the preferences file; later calls return the stored value.
 */
package com.ixmeria.sdklib.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import java.util.UUID;

/**
 * 统计用的设备号：第一次生成后保存
 */
public class UmengUDID {

	private static final String PREFS_FILE = "umeng_udid";
	private static final String KEY_UTDID = "utdid";

	public static String getUTDid(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String utdid = prefs.getString(KEY_UTDID, "");
		if (Helper.isEmpty(utdid)) {
			utdid = UUID.randomUUID().toString().replace("-", "");
			prefs.edit().putString(KEY_UTDID, utdid).commit();
		}
		return utdid;
	}
}
