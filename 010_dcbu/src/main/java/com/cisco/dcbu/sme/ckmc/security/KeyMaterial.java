package com.cisco.dcbu.sme.ckmc.security;

import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import org.apache.log4j.Logger;
import org.bouncycastle.crypto.generators.PKCS5S2ParametersGenerator;
import org.bouncycastle.crypto.params.KeyParameter;

/**
 * Class to handle PBKDF2 key material creation using the specified password.
 * After creation, the given contiguous bytes are used to manage a key, iv, and
 * authentication material.
 */
public final class KeyMaterial {
	
	static Logger _Logger = Logger.getLogger("SME");
	KeyParameter keyParam = null;
		
	/**
	 * Initializes the key material using the given password to generate random bytes.
	 */
	public void init(final byte[] passwordBytes, final byte[] salt, int iterationCount, int sizeBytes) {
		// PKCS5S2ParametersGenerator is PBKDF2, with HMAC-SHA1 as its default digest.
		PKCS5S2ParametersGenerator generator = new PKCS5S2ParametersGenerator();
		
		generator.init(passwordBytes, salt, iterationCount);
		
		// BouncyCastle reads this argument as a bit count, so passing 256 yields 32 bytes of key
		// material.
		keyParam = (KeyParameter)generator.generateDerivedParameters(sizeBytes);
	}
	
	/**
	 * Retrieves the IV spec.
	 */
	public IvParameterSpec getIvSpec(int offset, int lengthBytes) {
		byte[] iv = new byte[lengthBytes];
		
		// Each getter slices the one derived buffer. init must run first, and offset+lengthBytes
		// must fit the buffer or arraycopy throws. Nothing stops ranges from overlapping, so
		// callers pick the layout.
		System.arraycopy(keyParam.getKey(), offset, iv, 0, lengthBytes);

		IvParameterSpec ivSpec = new IvParameterSpec(iv);
		return ivSpec;
	}
	
	/** 
	 * Retrieves the secret key.
	 */
	public SecretKeySpec getSecretKeySpec(int offset, int lengthBytes) {
		byte[] key = new byte[lengthBytes];
	
		System.arraycopy(keyParam.getKey(), offset, key, 0, lengthBytes);
		
		// SecretKeySpec does not check the length. An AES cipher accepts only 16, 24 or 32 bytes.
		SecretKeySpec skeySpec = new SecretKeySpec(key, "AES");
		return skeySpec;
	}
	
	/**
	 * Retrieves the authentication key.
	 */
	public byte[] getAuthKey(int offset, int lengthBytes) {
		byte[] key = new byte[lengthBytes];
		
		System.arraycopy(keyParam.getKey(), offset, key, 0, lengthBytes);
		
		return key;
	}
}
