/*
 * Decrypts byte arrays with AES, building the key and IV from the raw bytes of the given strings
 * in the platform default charset, and turns Base64 text into bytes for that step. The cipher mode
 * is read from a public static field at each decrypt call, so whoever assigns it changes the mode
 * for every later call on any thread.
 */
package com.lormemex.zsq.net;

import com.lormemex.zsqdlb.util.Base64Codec;

public final class AesCrypto
{
	// crypto
	private static javax.crypto.spec.SecretKeySpec buildKey(String secretKey)
	{
		return new javax.crypto.spec.SecretKeySpec(secretKey.getBytes(), "AES");
	}
	private static javax.crypto.spec.IvParameterSpec buildIv(String iv)
	{
		return new javax.crypto.spec.IvParameterSpec(iv.getBytes());
	}
	
	public static String transformation;
	
	static
	{
		transformation = "AES/CBC/NoPadding";
	}

	// AES 解密操作
	public static  byte[] decrypt(byte[] data, String secretKey, String iv)
	{
		// Stays null when any step throws, for example a key whose byte length AES does not accept
		// or, under NoPadding, input that is not a multiple of 16 bytes; callers must check for
		// null.
		byte[] ret = null;
		try
		{
			javax.crypto.spec.SecretKeySpec skc = buildKey(secretKey);
			javax.crypto.Cipher cipher = javax.crypto.Cipher.getInstance(transformation);
			// A null iv selects the two-argument init, which suits modes that take no IV, such as
			// ECB.
			if (iv != null)
			{
				cipher.init(javax.crypto.Cipher.DECRYPT_MODE, skc, buildIv(iv));
			}
			else
			{
				cipher.init(javax.crypto.Cipher.DECRYPT_MODE, skc);
			}
			ret = cipher.doFinal(data);
		}
		catch (Exception e)
		{
			e.printStackTrace();
		}
		return ret;
	}

	public static byte[] toBytes(String s) {
		byte[] ret;
		try
		{
			ret = Base64Codec.decode(s);
		} catch (java.io.UnsupportedEncodingException e)
		{
			// A decode failure reported this way yields an empty array rather than null.
			ret = new byte[0];

		}
		return ret;
	}
	
}
