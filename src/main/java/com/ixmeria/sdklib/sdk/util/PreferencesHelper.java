/*
 * Wraps one SharedPreferences file, by default the project config file or else any named file,
 * with string reads and synchronous string writes.
 */
package com.ixmeria.sdklib.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.ixmeria.sdklib.sdk.common.Extra;

/**
 * SharedPreferences 读写
 */
public class PreferencesHelper {

	private final SharedPreferences mPreferences;

	private PreferencesHelper(String fileName) {
		mPreferences = ActivityHelper.getGlobalApplicationContext().getSharedPreferences(fileName, Context.MODE_PRIVATE);
	}

	public static PreferencesHelper getInstance() {
		return getInstance(Extra.Preferences.NIUENGAME_PFRFILE_PROJECT_CONFIG);
	}

	public static PreferencesHelper getInstance(String fileName) {
		// Each call builds a new wrapper, but Context.getSharedPreferences returns the same
		// underlying instance for the same name, so wrappers over one file see each other's
		// writes.
		return new PreferencesHelper(fileName);
	}

	/**
	 * 没有保存过时返回 ""
	 */
	public String getString(String key) {
		return getString(key, "");
	}

	public String getString(String key, String defValue) {
		return mPreferences.getString(key, defValue);
	}

	public void putString(String key, String value) {
		// commit blocks until the write is done; a null value removes the key, and getString(key)
		// then returns "".
		mPreferences.edit().putString(key, value).commit();
	}
}
