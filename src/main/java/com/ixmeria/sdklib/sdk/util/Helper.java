/*
 * Static null and emptiness checks over strings, maps, collections, JSON objects and arrays, plus
 * a process-wide increasing int tag and float rounding. It also looks up resource ids by name:
 * every typed getter passes its type string to a single getIdentifier call.
 */
package com.ixmeria.sdklib.sdk.util;

import android.content.Context;

import org.json.JSONObject;

import java.util.Collection;
import java.util.Map;
import java.util.concurrent.atomic.AtomicInteger;

/**
 * 通用判断与资源查找
 */
public class Helper {

	/**
	 * Starts at 0x10000, so the first createIntTag call returns 0x10001 (65537); once the counter
	 * passes Integer.MAX_VALUE it wraps to negative values.
	 */
	private static final AtomicInteger sIntTag = new AtomicInteger(0x10000);

	public static boolean isNull(Object obj) {
		return obj == null;
	}

	public static boolean isNotNull(Object obj) {
		return obj != null;
	}

	/**
	 * Only null or zero length counts as empty; a string of spaces such as " " is not empty.
	 */
	public static boolean isEmpty(CharSequence str) {
		return str == null || str.length() == 0;
	}

	public static boolean isNotEmpty(CharSequence str) {
		return !isEmpty(str);
	}

	/**
	 * For ints, zero counts as empty, so isNotEmpty(0) is false and isNotEmpty(-1) is true.
	 */
	public static boolean isNotEmpty(int value) {
		return value != 0;
	}

	public static boolean isEmpty(Map<?, ?> map) {
		return map == null || map.isEmpty();
	}

	public static boolean isNotEmpty(Map<?, ?> map) {
		return !isEmpty(map);
	}

	public static boolean isNotEmpty(Collection<?> list) {
		return list != null && !list.isEmpty();
	}

	public static boolean isNotEmpty(JSONObject json) {
		return json != null && json.length() > 0;
	}

	public static boolean isNotEmpty(Object[] array) {
		return array != null && array.length > 0;
	}

	public static boolean isNotEmpty(int[] array) {
		return array != null && array.length > 0;
	}

	public static boolean isNotEmpty(byte[] array) {
		return array != null && array.length > 0;
	}

	/**
	 * 生成进程内唯一的整型标记
	 */
	public static int createIntTag() {
		// incrementAndGet is atomic, so callers on different threads each get a distinct value.
		return sIntTag.incrementAndGet();
	}

	public static int float2Int(float value) {
		// Math.round rounds halves upward: 2.5 gives 3 and -2.5 gives -2.
		return Math.round(value);
	}

	private static int getResId(Context context, String packageName, String name, String type) {
		// getIdentifier returns 0 when the package has no resource with that name and type, so
		// callers must treat 0 as not found.
		return context.getResources().getIdentifier(name, type, packageName);
	}

	public static int getStyleResId(Context context, String packageName, String name) {
		return getResId(context, packageName, name, "style");
	}

	public static int getImageResId(Context context, String packageName, String name) {
		return getResId(context, packageName, name, "drawable");
	}

	public static int getDimenResId(Context context, String packageName, String name) {
		return getResId(context, packageName, name, "dimen");
	}

	public static int getStringResId(Context context, String packageName, String name) {
		return getResId(context, packageName, name, "string");
	}

	public static int getColorResId(Context context, String packageName, String name) {
		return getResId(context, packageName, name, "color");
	}

	public static int getLayoutResId(Context context, String packageName, String name) {
		return getResId(context, packageName, name, "layout");
	}

	public static int getAnimResId(Context context, String packageName, String name) {
		return getResId(context, packageName, name, "anim");
	}

	public static int getIdResId(Context context, String packageName, String name) {
		return getResId(context, packageName, name, "id");
	}

	public static int getRawResId(Context context, String packageName, String name) {
		return getResId(context, packageName, name, "raw");
	}

	public static int getStyleableResId(Context context, String packageName, String name) {
		return getResId(context, packageName, name, "styleable");
	}
}
