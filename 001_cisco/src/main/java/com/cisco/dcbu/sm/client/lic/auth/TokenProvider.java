package com.cisco.dcbu.sm.client.lic.auth;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Holds the tokens that a login to this application has issued; a request is let through
 * only with one of them.
 */
public final class TokenProvider {
	private static final TokenProvider self = new TokenProvider();

	private final Set<String> tokens = Collections.synchronizedSet(new HashSet<String>());

	private TokenProvider() {
	}

	public static TokenProvider getInstance() {
		return self;
	}

	/** Issues a new token after a successful login. */
	public String issueToken() {
		String token = TokenGenerator.getToken();
		tokens.add(token);
		return token;
	}

	public boolean verifyToken(String token) {
		return token != null && tokens.contains(token);
	}
}
