package com.cisco.dcbu.lib.util.jboss_4_2;

import java.math.BigInteger;
import java.util.Arrays;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class JBoss_4_2Encrypter {

	public static String encrypt(String originalText) throws Exception {
		byte[] keybytes = "jaas is the way".getBytes();

		// Setup the Cipher
		Cipher blowfish = Cipher.getInstance("Blowfish");
		blowfish.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(keybytes, "Blowfish"));

		// Encrypt and encode as a hex String
		BigInteger bigintegerfromBytes = new BigInteger(blowfish.doFinal(originalText.getBytes()));

		return bigintegerfromBytes.toString(16);
	}

	public static String decrypt(String encryptedText) throws Exception {
		// Create BigInteger of the hex encoded encrypted text
		BigInteger bi = new BigInteger(encryptedText, 16);

		// Setup the Cipher and decrypt
		Cipher blowfish = Cipher.getInstance("Blowfish");
		blowfish.init(Cipher.DECRYPT_MODE, new SecretKeySpec("jaas is the way".getBytes(), "Blowfish"));

		// the hex drops leading sign bytes of the cipher text: they come back up to whole blocks
		byte[] raw = bi.toByteArray();
		byte[] cipherText = new byte[(raw.length + 7) / 8 * 8];
		Arrays.fill(cipherText, (byte) (bi.signum() < 0 ? -1 : 0));
		System.arraycopy(raw, 0, cipherText, cipherText.length - raw.length, raw.length);
		return new String(blowfish.doFinal(cipherText));
	}

}
