/*
 * Reversible string cipher: an RC4-style keystream, keyed by a static password that
 * setEncryptPassword can replace, is XORed with each char. encrypt hex-encodes the result, and
 * decrypt undoes the hex step first. Both directions run the same RC4 routine, so text round-trips
 * only when both sides use the same password and platform charset.
 */
package com.ixmeria.sdklib.sdk.util;

public class RC4Encrypt {
	private static final String DIGITAL = "0123456789ABCDEF";
	private static final int BOX_LEN = 256;

	// 加密解密值
	static private String ENCRYPT_PWD = "ENCRYPT_PASSWORD_PLACEHOLDER";

	public static void setEncryptPassword(String encrypt) {
		ENCRYPT_PWD = encrypt;
	}

	/**
	 * 使用 ENCRYPT_PWD 对输入做 RC4 运算
	 */
	private static String RC4(final String aInput) {
		// The key is read at the start of each call and the state box is rebuilt every call, so
		// each string is processed from a fresh keystream.
		final String a_Key = ENCRYPT_PWD;
		int[] iS = new int[BOX_LEN];
		byte[] iK = new byte[BOX_LEN];

		for (short i = 0; i < BOX_LEN; i++) {
			iS[i] = i;
		}

		for (short i = 0; i < BOX_LEN; i++) {
			// The key repeats to fill 256 entries, and each char is cut to its low 8 bits.
			iK[i] = (byte) a_Key.charAt((i % a_Key.length()));
		}

		short j = 0;
		int temp = 0;
		for (short i = 0; i < BOX_LEN - 1; i++) {
			j = (short) ((j + iS[i] + iK[i]) % BOX_LEN);

			temp = iS[i];
			iS[i] = iS[j];
			iS[j] = temp;
		}

		char[] iInputChar = aInput.toCharArray();
		char[] iOutputChar = new char[iInputChar.length];

		short x = 0;
		short y = 0;

		for (short i = 0; i < iInputChar.length; i++) {
			x = (short) ((x + 1) % BOX_LEN);

			y = (short) ((y + iS[x]) % BOX_LEN);
			temp = iS[x];
			iS[x] = iS[y];
			iS[y] = temp;

			int t = (iS[x] + iS[y] % BOX_LEN) % BOX_LEN;
			// XOR works on whole chars, so applying the same keystream again to the output
			// restores the input.
			iOutputChar[i] = (char) (iInputChar[i] ^ iS[t]);
		}

		return new String(iOutputChar);
	}

	/**
	 * 加密
	 */
	public static String encrypt(String expression) {
		return bin2hex(RC4(expression));
	}

	/**
	 * 解密
	 */
	public static String decrypt(String expression) {
		return RC4(hex2bin(expression));
	}

	private static String bin2hex(String aBin) {
		char[] iDigital = DIGITAL.toCharArray();
		StringBuffer iHex = new StringBuffer("");
		int iByte = 0;

		// Chars are encoded with the platform charset and each byte becomes two uppercase hex
		// digits; masking before the shift handles negative bytes, so byte -1 gives "FF".
		for (byte b : aBin.getBytes()) {
			iByte = b;
			iHex.append(iDigital[(iByte & 0xf0) >> 4]);
			iHex.append(iDigital[iByte & 0x0f]);
		}

		return iHex.toString();
	}

	private static String hex2bin(String aHex) {
		char[] iHexChar = aHex.toCharArray();

		// Pairs are read left to right; an odd trailing digit is dropped, and only uppercase
		// digits are in DIGITAL.
		int iOutLen = aHex.length() / 2;
		short iIndex = 0;
		byte[] iOutByte = new byte[iOutLen];

		for (int i = 0; i < iOutByte.length; i++) {
			iIndex = (short) (i * 2);
			iOutByte[i] = (byte) ((DIGITAL.indexOf(iHexChar[iIndex]) * 16 + DIGITAL
					.indexOf(iHexChar[iIndex + 1])) & 0xff);
		}

		return new String(iOutByte);
	}

	/**
	 * 测试
	 */
	public static void main(String[] args) {
		// Checks that decrypt(encrypt(s)) returns s with the current password.
		String iString = "abcdefghijklmnopqrstuvwxyz_1234567890";
		String iAfter1 = RC4Encrypt.encrypt(iString);
		String iAfter2 = RC4Encrypt.decrypt(iAfter1);

		System.out.println("Before Encrypt: " + iString);
		System.out.println("After  Encrypt: " + iAfter1);
		System.out.println("After  Decrypt: " + iAfter2);
		System.out.println(iString.equals(iAfter2) ? "Right" : "Wrong");
	}

}
