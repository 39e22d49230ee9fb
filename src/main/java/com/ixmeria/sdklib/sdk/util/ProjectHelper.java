/*
 * Static Android helpers for the SDK: they launch an APK installer or a browser, read channel
 * identifiers from asset files, pick language codes from the device locale or the game's
 * configured language, and test whether a package is installed. Channel IDs and game settings live
 * in the IxmeRiaGameData singleton, which getChannelID uses as a read-once cache. The locale table
 * is a static map built on first use.
 */
package com.ixmeria.sdklib.sdk.util;

import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.res.AssetManager;
import android.net.Uri;

import com.ixmeria.sdklib.open.IxmeRiaGame;
import com.ixmeria.sdklib.open.IxmeRiaGameInfo;
import com.ixmeria.sdklib.sdk.common.Extra;
import com.ixmeria.sdklib.sdk.entity.IxmeRiaGameData;

import java.io.BufferedInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.HashMap;
import java.util.Locale;
import java.util.Properties;

/**
 * 工程Java帮助
 */
public class ProjectHelper {

	/** TAG 调试输出标志 */
	private final static String TAG = "ProjectHelper";

	/**
	 * 安装本地APK
	 *
	 */
	public static void installApk(String path, Context context) {
		// FLAG_ACTIVITY_NEW_TASK lets this start from a context that is not an Activity, such as
		// an application context.
		Intent intent = new Intent();
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		intent.setAction(Intent.ACTION_VIEW);
		Uri uri = Uri.parse("file://" + path);
		intent.setDataAndType(uri, "application/vnd.android.package-archive");
		context.startActivity(intent);
		
	}

	/**
	 * 调用系统浏览器下载apk
	 * 
	 */
	public static void downApkWithBrowse(String url, Context context) {

		// When no app can handle the URL, the failure is shown as a toast instead of being thrown;
		// the toast text is looked up by resource name in the SDK's package.
		try {
			Intent intent = new Intent(Intent.ACTION_VIEW);
			intent.setData(Uri.parse(url));

			context.startActivity(intent);
		} catch (ActivityNotFoundException e) {
			ActivityHelper
					.showToast(context.getString(Helper
							.getStringResId(
									context,
									IxmeRiaGame.getPackageName(),
									"niuString_hint_intentview_error")));
		}
	}

	/**
	 * 获取渠道ID
	 * 
	 */
	public static String getChannelID(Context context) {

		// The read flag marks the cache, not the value, so a failed read that yields an empty ID
		// is kept and the asset is not opened again.
		if (!IxmeRiaGameData.getInstance().isReadChannel()) {
			IxmeRiaGameData.getInstance().setChannelID(readChannelID(context));
			IxmeRiaGameData.getInstance().setReadChannel(true);
		}

		return IxmeRiaGameData.getInstance().getChannelID();
	}

	private static String readChannelID(Context context) {

		// Stays empty when the asset is missing or unreadable; if the file loads but lacks the
		// key, getProperty returns null instead.
		String channelID = "";

		AssetManager assetManager = context.getAssets();

		// Open the channel config file from assets
		try (InputStream channelConfig = assetManager.open(Extra.CHANNELINFO.FILENAME)) {

			// Create a new Properties object
			Properties p = new Properties();

			// Read the properties file
			p.load(channelConfig);

			channelID = p.getProperty(Extra.CHANNELINFO.PROPERTIES_KEY);

		} catch (IOException e) {
		}

		return channelID;

	}

	public static String readSkyChannelInfo(Context context) {
		/** 读取ZYF_ChannelID 文件* */
		String channelIDString = Extra.CHANNELINFO.DEFAULT_CHANNEL;
		AssetManager assetManager = context.getAssets();
		// Starts from the default channel, which is returned unchanged on IOException; otherwise
		// the asset's bytes become the ID, decoded with the platform charset and not trimmed.
		try (BufferedInputStream bis = new BufferedInputStream(assetManager.open(Extra.CHANNELINFO.FILENAME_SKY))) {
			byte[] buffer = new byte[bis.available()];
			bis.read(buffer);
			channelIDString = new String(buffer);

		} catch (IOException e) {

		}
		LogUtil.i(TAG, "读取sky渠道id: " + channelIDString);

		return channelIDString;

	}

	/**
	 * 获取语言一些栏位
	 * 
	 */
	public static String getLangString() {
		// The mapping table is built on first use.
		if (Helper.isEmpty(langMapping)) {
			initLangMapping();
		}
		String language = Locale.getDefault().getLanguage();
		String country = Locale.getDefault().getCountry();

		// The language alone is the fallback, so en_US gives "en"; for zh, country TW gives
		// "zh-tw", and CN, having no entry, falls to the default and gives "zh-cn".
		String langCountryCode = language;

		HashMap<String, String> countryMapping = langMapping.get(language);
		if (Helper.isNotEmpty(countryMapping)) {
			if (countryMapping.containsKey(country)) {
				langCountryCode = language + "-" + countryMapping.get(country);
			} else if (countryMapping.containsKey(Extra.KEY_DEFAULT)) {
				langCountryCode = language + "-"
						+ countryMapping.get(Extra.KEY_DEFAULT);
			}
		}

		return langCountryCode;
	}

	/**
	 * 获取语言一些栏位
	 * 
	 */
	public static String getGameLangString() {
		// Without app info, and for English or any unlisted value, the result is "en".
		if (IxmeRiaGameData.getInstance().getAppinfo() == null) {
			return "en";
		}

		int language = IxmeRiaGameData.getInstance().getAppinfo().getLanguage();
		String langStr = "en";
		switch (language) {
		case Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_ENGLISH:
			break;
		case Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_CHINA:
			langStr = "zh-cn";
			break;
		case Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_TW:
			langStr = "zh-tw";
			break;
		case Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_KOREA:
			langStr = "ko";
			break;
		case Extra.IxmeRiaGameLanguage.NIUENGAME_LANGUAGE_JAPAN:
			langStr = "ja";
			break;
		default:
			break;
		}

		return langStr;
	}

	/**
	 * Maps a language to a table from country or script tag to a suffix; only zh is filled, and
	 * KEY_DEFAULT holds the suffix for countries not listed.
	 */
	private static HashMap<String, HashMap<String, String>> langMapping;

	/**
	 * 初始化语言
	 * 简体中文及未配置的国家传入cn，繁体中文或国家配置为台湾时传入tw
	 */
	public static void initLangMapping() {
		// zh
		langMapping = new HashMap<String, HashMap<String, String>>();
		HashMap<String, String> mappingZh = new HashMap<String, String>();
		mappingZh.put(Extra.KEY_DEFAULT, "cn");
		mappingZh.put("HANS", "cn");
		mappingZh.put("HANT", "tw");
		mappingZh.put("TW", "tw");
		langMapping.put("zh", mappingZh);
	}

	/**
	 * 检查应用是否存在
	 * 
	 */
	public static boolean checkApkExist(Context context, String packageName) {
		// Null or empty names are reported as absent without querying the PackageManager.
		if (packageName == null || "".equals(packageName))
			return false;
		try {
			// GET_UNINSTALLED_PACKAGES also finds packages that were removed while their data was
			// kept, so those count as existing.
			context.getPackageManager().getApplicationInfo(packageName,
					PackageManager.GET_UNINSTALLED_PACKAGES);
			return true;
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

}
