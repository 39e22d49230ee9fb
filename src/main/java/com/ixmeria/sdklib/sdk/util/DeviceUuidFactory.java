/*
 * Gives the device two lasting identifiers. The constructor reads a UUID string from the device_id
 * preferences file, and on first run derives one and commits it there. getFileUUID keeps a
 * separate random UUID in a file under the app's internal files directory.
 */
package com.ixmeria.sdklib.sdk.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

/**
 * 设备唯一标识：第一次生成后保存，之后每次返回同一个值
 */
public class DeviceUuidFactory {

	private static final String PREFS_FILE = "device_id.xml";
	private static final String PREFS_DEVICE_ID = "device_id";
	private static final String FILE_UUID = "IxmeRiaGame_uuid";

	private final UUID uuid;

	public DeviceUuidFactory(Context context) {
		SharedPreferences prefs = context.getSharedPreferences(PREFS_FILE, Context.MODE_PRIVATE);
		String id = prefs.getString(PREFS_DEVICE_ID, null);
		if (id == null) {
			// 有 ANDROID_ID 时由它得出，否则随机生成
			String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
			// nameUUIDFromBytes hashes the ANDROID_ID bytes, so the same ANDROID_ID always gives
			// the same UUID, even after the preference is cleared.
			id = (Helper.isEmpty(androidId) ? UUID.randomUUID()
					: UUID.nameUUIDFromBytes(androidId.getBytes(StandardCharsets.UTF_8))).toString();
			// commit writes synchronously, so the id is on disk before the constructor returns.
			prefs.edit().putString(PREFS_DEVICE_ID, id).commit();
		}
		uuid = UUID.fromString(id);
	}

	public UUID getDeviceUuid() {
		return uuid;
	}

	/**
	 * 保存在内部存储文件中的 UUID
	 */
	public static String getFileUUID() {
		String uuid = FileUtils.readContent(FileUtils.getInternalFileDir().concat(FILE_UUID));
		// readContent returns "" for a missing file, which sends the first call here; if the write
		// below fails, the new value is still returned but not kept, and the next call makes
		// another.
		if (Helper.isEmpty(uuid)) {
			uuid = UUID.randomUUID().toString();
			try {
				FileUtils.writeContent2File(uuid, FileUtils.getInternalFileDir(), FILE_UUID);
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return uuid;
	}
}
