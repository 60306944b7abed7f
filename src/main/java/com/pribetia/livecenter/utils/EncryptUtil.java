/*
 * Hashes strings with MD5 or a SHA-family digest and renders the digest as hex. MD5 uses
 * byteArrayToHex, which emits uppercase digits, while the SHA methods use bytes2Hex, which emits
 * lowercase, so equal bytes print differently. Input bytes come from String.getBytes() in the
 * platform default charset. Each method returns null if the digest algorithm is unavailable.
 */
package com.pribetia.livecenter.utils;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class EncryptUtil {

	/** 将字符串MD5加密 */
	public static String stringMD5(String input) {
		try {
			MessageDigest messageDigest = MessageDigest.getInstance("MD5");
			messageDigest.update(input.getBytes());
			return byteArrayToHex(messageDigest.digest());

		} catch (NoSuchAlgorithmException exception) {
		}
		return null;
	}

	/** java byte 转字符串 */
	public static String byteArrayToHex(byte[] byteArray) {

		char[] hexDigits = { '0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'A', 'B', 'C', 'D', 'E', 'F' };

		char[] resultCharArray = new char[byteArray.length * 2];

		int index = 0;

		for (byte b : byteArray) {

			// b is sign-extended to int, but shifting and then masking with 0xf keeps only the
			// high nibble, so byte 0xAB (-85) yields 'A' and then 'B'.
			resultCharArray[index++] = hexDigits[b >>> 4 & 0xf];

			resultCharArray[index++] = hexDigits[b & 0xf];
		}

		return new String(resultCharArray);
	}


	/**
	 * sha1 Encrypt
	 * @param str              content
	 * @return
	 */

	public static String sha1Encrypt(String str) {
		byte[] bts = str.getBytes();
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-1");
			md.update(bts);
			return bytes2Hex(md.digest());
		} catch (NoSuchAlgorithmException e) {
		}
		return null;
	}
	/**
	 * sha256 Encrypt
	 * @param str              content
	 * @return
	 */
	public static String sha256Encrypt(String str) {
		byte[] bts = str.getBytes();
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-256");
			md.update(bts);
			return bytes2Hex(md.digest());
		} catch (NoSuchAlgorithmException e) {
		}
		return null;
	}

	/**
	 * sha384 Encrypt
	 * @param str              content
	 * @return
	 */
	public static String sha384Encrypt(String str){
		byte[] bts = str.getBytes();
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-384");
			md.update(bts);
			return bytes2Hex(md.digest());
		} catch (NoSuchAlgorithmException e) {
		}
		return null;
	}

	/**
	 * sha512 Encrypt
	 * @param str              content
	 * @return
	 */

	public static String sha512Encrypt(String str){
		byte[] bts = str.getBytes();
		MessageDigest md;
		try {
			md = MessageDigest.getInstance("SHA-512");
			md.update(bts);
			return bytes2Hex(md.digest());
		} catch (NoSuchAlgorithmException e) {
		}
		return null;
	}

	/**
	 * 二进制转字符串
	 * @param bts
	 * @return
	 */
	public static String bytes2Hex(byte[] bts) {
		String des="";
		String tmp=null;
		for (int i=0;i<bts.length;i++){
			// Masking with 0xFF gives the unsigned value, and one-digit results get a leading
			// zero: 0x0F gives "0f" and 0xAB gives "ab".
			tmp=(Integer.toHexString(bts[i] &0xFF));
			if(tmp.length()==1){
				des+="0";
			}
			des+=tmp;
		}
		return des;
	}
}
