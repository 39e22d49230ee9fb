/*
 * File subclass that snapshots a text file's contents as one string when it is built, and can be
 * sent through a Parcel as path plus content. Lines are joined with newlines, so a trailing line
 * break is not kept.
 */
package com.ixmeria.sdklib.sdk.util.processutil;

import android.os.Parcel;
import android.os.Parcelable;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileReader;
import java.io.IOException;

/**
 * 读取并保存文件文本内容的文件对象
 */
public class ProcFile extends File implements Parcelable {
	/**
	 * For a file containing a\nb\n the result is a\nb; the reader is closed even when reading
	 * throws.
	 */
	protected static String readFile(final String fileName) throws IOException {
		BufferedReader reader = null;
		try {
			final StringBuilder fileData = new StringBuilder();
			reader = new BufferedReader(new FileReader(fileName));
			String line = reader.readLine();
			String nl = "";
			while (line != null) {
				fileData.append(nl);
				fileData.append(line);
				nl = "\n";
				line = reader.readLine();
			}
			return fileData.toString();
		} finally {
			if (reader != null) {
				reader.close();
			}
		}
	}

	public final String content;

	protected ProcFile(String path) throws IOException {
		super(path);
		content = readFile(path);
	}

	protected ProcFile(Parcel source) {
		super(source.readString());
		content = source.readString();
	}

	/**
	 * 获取内容长度
	 */
	@Override
	public long length() {
		// Length counts the chars of the cached content rather than bytes on disk, so for a\nb it
		// is 3.
		return content.length();
	}

	// Everything below here is for implementing Parcelable

	@Override
	public int describeContents() {
		return 0;
	}

	@Override
	public void writeToParcel(Parcel dest, int flags) {
		// The path is written before the content, and the Parcel constructor reads them back in
		// that order.
		dest.writeString(this.getAbsolutePath());
		dest.writeString(content);
	}

	public static final Parcelable.Creator<ProcFile> CREATOR = new Parcelable.Creator<ProcFile>() {
		@Override
		public ProcFile createFromParcel(Parcel source) {
			return new ProcFile(source);
		}

		@Override
		public ProcFile[] newArray(int size) {
			return new ProcFile[size];
		}
	};

}
