/*
 * Encrypts and decrypts strings with password-based encryption, using one secret key that the
 * private constructor derives once and shares through the INSTANCE singleton. encrypt returns
 * Base64 text of the cipher output and decrypt reverses it, so only the same key and parameter
 * spec can read back a value. Each call builds a fresh Cipher, and any failure is rethrown as a
 * RuntimeException.
 */
package com.cisco.dcbu.install;

import javax.crypto.Cipher;
import javax.crypto.SecretKey;
import javax.crypto.SecretKeyFactory;
import javax.crypto.spec.PBEKeySpec;
import javax.crypto.spec.PBEParameterSpec;

import org.apache.commons.codec.binary.Base64;

public class CryptoHelper {

	public static final CryptoHelper INSTANCE = new CryptoHelper();
	private SecretKey secret;
	private static final String ALGORITHM = "PBEWithMD5AndDES";
	/**
	 * Both directions use the same fixed salt and iteration count of 20, so changing either makes
	 * values encrypted earlier fail to decrypt.
	 */
	private static final PBEParameterSpec PBE_SPEC = new PBEParameterSpec(
			new byte[] { 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00, 0x00 }, 20);

	private CryptoHelper() {
		byte password[] = "PASSWORD_PLACEHOLDER".getBytes();
		initSecretKey(new String(password));
	}
	
	public String encrypt(String clearText) {
		try {
			Cipher c = Cipher.getInstance(ALGORITHM);
			c.init(Cipher.ENCRYPT_MODE, secret, PBE_SPEC);
			// getBytes and new String use the platform default charset, so non-ASCII text reads
			// back correctly only under a matching default encoding.
			byte[] cipherText = c.doFinal(clearText.getBytes());
			return new String(Base64.encodeBase64(cipherText));
		} catch (Exception e) {
			throw new RuntimeException("Failed to encrypt credentials", e);
		}
	}

	public String decrypt(String cipherText) {
		try {
			Cipher c = Cipher.getInstance(ALGORITHM);
			c.init(Cipher.DECRYPT_MODE, secret, PBE_SPEC);
			byte[] clearText = c.doFinal(Base64.decodeBase64(cipherText.getBytes()));
			return new String(clearText);
		} catch (Exception e) {
			throw new RuntimeException("Failed to decrypt credentials", e);
		}
	}

	private void initSecretKey(String password) {
		try {
			// fails early if the cipher is not available
			Cipher.getInstance(ALGORITHM);
			SecretKeyFactory skf = SecretKeyFactory.getInstance(ALGORITHM);
			this.secret = skf.generateSecret(new PBEKeySpec(password.toCharArray()));
		} catch (Exception e) {
			throw new RuntimeException("Failed to initialize CryptoHelper", e);
		}
	}


}
