package com.jallatro.pay.util;

import android.content.Context;
import android.telephony.TelephonyManager;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public final class PubUtils {

	/**
	 * The operator of the SIM: 1 China Mobile, 2 China Unicom, 3 China Telecom, 0 unknown or none.
	 */
	public static int getIMSI(Context context) {
		String operator = ((TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE))
				.getSimOperator();
		if (operator == null)
			return 0;
		if (operator.contains("46000") || operator.contains("46002") || operator.contains("46007"))
			return 1;
		return operator.equals("46001") ? 2 : operator.equals("46003") ? 3 : 0;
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
