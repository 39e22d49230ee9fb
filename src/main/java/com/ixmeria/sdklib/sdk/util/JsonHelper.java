/*
 * Base64-encodes the UTF-8 bytes of a string; Base64 output is pure ASCII, so decoding it as
 * US_ASCII loses nothing.
 */
package com.ixmeria.sdklib.sdk.util;

import java.nio.charset.StandardCharsets;

public class JsonHelper {

	/**
	 * 请求头只能带 ASCII：UTF-8 字节再做 Base64
	 */
	public static String simpleEncode(String text) {
		return new String(Base64.encode(text.getBytes(StandardCharsets.UTF_8)), StandardCharsets.US_ASCII);
	}
}
