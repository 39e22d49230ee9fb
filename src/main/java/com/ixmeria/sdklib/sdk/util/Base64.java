/*
 * Thin wrappers over java.util.Base64's basic codec: encoding pads with '=' and adds no line
 * breaks, and decoding throws IllegalArgumentException on invalid input.
 */
package com.ixmeria.sdklib.sdk.util;

/**
 * 标准 Base64 编解码
 */
public class Base64 {

	public static byte[] encode(byte[] data) {
		return java.util.Base64.getEncoder().encode(data);
	}

	public static byte[] decode(String data) {
		return java.util.Base64.getDecoder().decode(data);
	}
}
