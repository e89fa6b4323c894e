/*
 * Authenticates against locally stored users with lockout: a locked-out user gets an exception,
 * otherwise credentials are verified. When lockout is enabled, a failure is recorded and a success
 * clears past failures. Bad credentials return null rather than throwing.
 */
package com.cisco.dcbu.sm.server.security;

public class LocalAuthenticator implements ServerAuthenticatorIf {

	@Override
	public String getName() {
		return "local";
	}

	@Override
	public FMUser authenticate(String userName, String authPassword) throws Exception {
		boolean isUserLockOut = false;
		FMUser fmUser = null;

		isUserLockOut = FMUserFailedAttempts.getInstance().isUserLockout(userName);
		if (!isUserLockOut) {
			fmUser = DCNMUserImpl.verifyUserInfo(userName, authPassword);
			if (FMUserFailedAttempts.getInstance().isUserLockoutEnabled()) {
				if (fmUser == null) {
					if (!isUserLockOut) {
						FMUserFailedAttempts.getInstance().InsertFailedAttempt(userName, System.currentTimeMillis());
					}
				} else {
					FMUserFailedAttempts.getInstance().purgeFailedAttempt(userName);
				}
			}
		} else
			throw new Exception("too many failed attemtps before, user is already locked out");

		return fmUser;
	}

}
