/*
 * Builds directory paths ending in a separator, from the application context or from external
 * storage, and reads or writes whole files as UTF-8 text. The internal directory comes from
 * ActivityHelper's global application context.
 */
package com.ixmeria.sdklib.sdk.util;

import android.os.Environment;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

/**
 * 文件读写，目录都以分隔符结尾
 */
public class FileUtils {

	public static String getInternalFileDir() {
		return ActivityHelper.getGlobalApplicationContext().getFilesDir().getAbsolutePath().concat(File.separator);
	}

	public static String getSDCardRootDir() {
		return Environment.getExternalStorageDirectory().getAbsolutePath().concat(File.separator);
	}

	/**
	 * 文件不存在或读取失败返回 ""
	 */
	public static String readContent(String path) {
		try {
			// Reads the whole file in one call; any IOException, a missing file included, becomes
			// "".
			return new String(Files.readAllBytes(new File(path).toPath()), StandardCharsets.UTF_8);
		} catch (IOException e) {
			return "";
		}
	}

	public static void writeContent2File(String content, String folder, String fileName) throws IOException {
		File dir = new File(folder);
		// The result of mkdirs is ignored: an existing directory is fine, and if creation fails,
		// Files.write throws IOException to the caller. Otherwise the write replaces any existing
		// content.
		dir.mkdirs();
		Files.write(new File(dir, fileName).toPath(), content.getBytes(StandardCharsets.UTF_8));
	}
}
