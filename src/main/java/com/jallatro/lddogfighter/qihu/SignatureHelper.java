/*
 * Computes an MD5 fingerprint from the app's own signing certificate combined with a
 * caller-supplied key. getSignMd5 reads the first signature of this package and passes its bytes
 * to md5FromCertificate, which parses them as an X.509 certificate and hashes a concatenation of
 * its fields. getSignMd5 prints the stack trace and returns null if any step throws.
 */
package com.jallatro.lddogfighter.qihu;

import android.content.Context;
import android.content.pm.PackageManager;
import android.content.pm.Signature;

import com.jallatro.pay.util.PubUtils;

import java.io.ByteArrayInputStream;
import java.security.cert.CertificateException;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;

public final class SignatureHelper {

	public static String getSignMd5(String appKey, Context context) {
		String sign = null;
		try {
			Signature s = context.getPackageManager().getPackageInfo(
					context.getPackageName(), PackageManager.GET_SIGNATURES).signatures[0];
			sign = md5FromCertificate(s.toByteArray(), appKey);
		} catch (Exception e) {
			e.printStackTrace();
		}
		return sign;

	}

	private static String md5FromCertificate(byte[] signatureBytes, String appKey) {
		try {
			X509Certificate cert = (X509Certificate)CertificateFactory.getInstance("X.509")
			.generateCertificate(new ByteArrayInputStream(signatureBytes));
			String key = cert.getPublicKey().toString();
			// For RSA keys only the first 257 characters of the modulus text are used, without spaces
			String modulus = key.contains("modulus:") ? key.split(":")[1].substring(0, 257)
			.replace(" ", "") : key;
			String serial = cert.getSerialNumber().toString().trim();
			String sigAlgName = cert.getSigAlgName().trim();
			String signDn = cert.getSubjectDN().toString().trim();
			// The field order is fixed: signature algorithm name, public key text, serial number,
			// subject DN, then appKey. The whole string is upper-cased before hashing, so changing
			// either the order or the case changes the digest.
			return PubUtils.MD5((sigAlgName + modulus + serial + signDn + appKey).toUpperCase());
		} catch (CertificateException ce) {
			ce.printStackTrace();
		}
		return null;
	}
}
