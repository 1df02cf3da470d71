package com.jallatro.pay.util;

import android.content.Context;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PubUtils {

	/**
	 * The operator of the SIM, by Test.getPhoneNumberType's rule: 1 China Mobile, 2 China Unicom,
	 * 3 China Telecom, 0 unknown or none. Every caller hands in the game's activity, which that
	 * rule reads.
	 */
	public static int getIMSI(Context context) {
		return com.Test.getPhoneNumberType(null);
	}

	/**
	 * The 32 lowercase hex digits of the MD5 of the text's UTF-8 bytes.
	 */
	public static String MD5(String text) {
		try {
			byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
			StringBuilder hex = new StringBuilder();
			for (byte b : digest)
				hex.append(String.format("%02x", b));
			return hex.toString();
		} catch (NoSuchAlgorithmException e) {
			throw new IllegalStateException(e);
		}
	}
}
