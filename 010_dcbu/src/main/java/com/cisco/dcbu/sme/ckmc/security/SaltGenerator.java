package com.cisco.dcbu.sme.ckmc.security;

import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import org.apache.log4j.Logger;

/**
 * Class to get secure random salt.
 */

public final class SaltGenerator {

	private static final String ALGORITHM = "SHA1PRNG";

	private SecureRandom rand = null;
	private boolean isInitialized = false;
	
	static Logger _Logger = Logger.getLogger("SME");

	/**
	 * Default constructor. 
	 * 
	 * Instantiates a SecureRandom instance using the SHA1PRNG algorithm,
	 * which seeds itself.
	 */
	public SaltGenerator() {
		try
		{
			rand = SecureRandom.getInstance(ALGORITHM);
			// If the algorithm is missing, isInitialized stays false and rand stays null.
			isInitialized = true;

		}
		catch (NoSuchAlgorithmException e)
		{
			_Logger.error("Exception in SaltGenerator: " + e.getMessage());
		}
	}

	
	
	/**
	 * Generates and returns a salt array of bytes.
	 */
	public byte[] generateSalt(int length) {
		byte[] salt = new byte[length];
		
		// When not initialized, the array comes back unfilled and only an error is logged.
		if (isInitialized) {
			// Locking on rand serializes callers sharing one generator.
			synchronized(rand) {
				rand.nextBytes(salt);
			}
		}
		else {
			_Logger.error("ERROR: SaltGenerator was not initialized successfully.");
		}
		return salt;	
	}
	
}
