package com.cisco.dcbu.sm.client.lic.auth;

import java.security.SecureRandom;

/**
 * Makes the random tokens of the launch-in-context hand-shake.
 */
public final class TokenGenerator {
	private static final SecureRandom RANDOM = new SecureRandom();

	private TokenGenerator() {
	}

	/** A new random token: 32 hex digits. */
	public static String getToken() {
		byte[] bytes = new byte[16];
		RANDOM.nextBytes(bytes);
		StringBuilder sb = new StringBuilder(32);
		for (byte b : bytes) {
			sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
		}
		return sb.toString();
	}
}
