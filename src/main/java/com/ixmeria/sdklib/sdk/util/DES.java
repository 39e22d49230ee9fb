/*
 * Encrypts and decrypts strings with DES in CBC mode and PKCS5 padding, wrapping the ciphertext in
 * Base64 so it travels as text. One fixed key string supplies both the DES key and the IV, and
 * both directions use the platform default charset. Any cipher failure is logged and turned into
 * an empty string.
 */
package com.ixmeria.sdklib.sdk.util;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.DESKeySpec;
import javax.crypto.spec.IvParameterSpec;

/**
 *
 * DES encrypt and decrypt
 */
public class DES{
	private static final String TAG=DES.class.getSimpleName();
	/**
	 * encrypt algorithm
	 */
	public static final String ALGORITHM_DES = "DES/CBC/PKCS5Padding";

	/**
	 * encrypt and decrypt key
	 */
	private static final String ENCRYPT_KEY = "CHANGEME";

	public DES(){
	

	}
	/**
	 * encode with base64
	 * @param data
	 * @return
	 */
	public static String encodeWithBase64(String data){
		// data must be non-null, since getBytes() runs outside any catch; padding rounds up to
		// 8-byte blocks, so 5 input bytes give 8 cipher bytes and 8 give 16.
		byte[] encryptionText = encode(ENCRYPT_KEY,data.getBytes());
        if(Helper.isNotEmpty(encryptionText)){
            return new String(Base64.encode(encryptionText));
        }
        return "";
    }
	/**
	 * decode
	 * @param data
	 * @return
	 */
	public static String decode(String data){
		byte[] decodeText=decode(ENCRYPT_KEY,Base64.decode(data));
        if(Helper.isNotEmpty(decodeText)){
            return new String(decodeText);
        }
        return "";
    }
	/**
	 * encrypt
	 * @param key
	 * @param ptext
	 * @return
	 */
	private static byte[] encode(String key ,byte[] ptext) {

		try
		{
			DESKeySpec keySpec = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(keySpec);
			Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
			// The key's bytes double as the IV, so the key string must encode to exactly 8 bytes;
			// otherwise init throws and the method returns null.
			IvParameterSpec param = new IvParameterSpec(key.getBytes());
			cipher.init(Cipher.ENCRYPT_MODE, secretKey, param);

			return cipher.doFinal(ptext);
		}catch (Exception e){
		    LogUtil.e(TAG, "DES加密 error");
		}

		return null;
	}

	/**
	 * decrypt
	 * @param key
	 * @param ptext
	 * @return
	 */
	private static byte[] decode(String key, byte[] ptext) {
		try
		{
			DESKeySpec keySpec = new DESKeySpec(key.getBytes());
			SecretKeyFactory keyFactory = SecretKeyFactory.getInstance("DES");
			SecretKey secretKey = keyFactory.generateSecret(keySpec);

			Cipher cipher = Cipher.getInstance(ALGORITHM_DES);
			IvParameterSpec param = new IvParameterSpec(key.getBytes());
			cipher.init(Cipher.DECRYPT_MODE, secretKey,param);
			return cipher.doFinal(ptext);
		}catch (Exception e){
            LogUtil.e(TAG, "DES解密 error");
        }
		return null;
	}

}
