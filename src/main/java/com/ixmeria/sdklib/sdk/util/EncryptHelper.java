/*
 * Gives RC4 encryption and decryption that map null or "" straight to "", and passes MD5 hashing
 * through unchanged.
 */
package com.ixmeria.sdklib.sdk.util;

/**
 * 加密解密
 */
public class EncryptHelper {

	/**
	 * 空串或 null 返回 ""
	 */
	public static String encryptByRC4(String text) {
		return Helper.isEmpty(text) ? "" : RC4Encrypt.encrypt(text);
	}

	public static String decryptByRC4(String text) {
		return Helper.isEmpty(text) ? "" : RC4Encrypt.decrypt(text);
	}

	public static String md5(String text) {
		return MD5.md5(text);
	}
}
