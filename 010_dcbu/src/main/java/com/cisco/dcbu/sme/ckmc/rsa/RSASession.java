/*
 * Wraps one RSA key manager session with an in-use flag and the time it was last claimed or
 * released, for a pool that hands out idle sessions. The factory's worker thread reads lastUseTime
 * to close sessions left unused for longer than its idle timeout.
 */
package com.cisco.dcbu.sme.ckmc.rsa;

import com.rsa.keymanager.api.cisco.Session;

import org.apache.log4j.Logger;

public class RSASession {
	
	private Session 			kmSession;
	private boolean				inUse;
	private long				lastUseTime;
	
	static Logger _Logger = Logger.getLogger("KMC");
	
	// Get Keymgr Session
	public Session getKmSession() {
		return kmSession;
	}
	
	// Set KM session
	public void setKmSession(Session kmSession) {
		this.kmSession = kmSession;
	}
	
	// constructor
	public RSASession(Session kmSession, boolean inUse) {
		this.kmSession = kmSession;
		this.inUse = inUse;
		this.lastUseTime = System.currentTimeMillis();
	}
	
	// Check if the session is in use
	public boolean isInUse() {
		return inUse;
	}
	
	// Set RSA session in-use
	public void setInUse(boolean inUse) {
		// Claiming and releasing both reset the timestamp, so idle time counts from the most
		// recent release.
		this.lastUseTime = System.currentTimeMillis();
		this.inUse = inUse;
	}

	public long getLastUseTime() {
		return lastUseTime;
	}

	public void setLastUseTime(long lastUseTime) {
		this.lastUseTime = lastUseTime;
	}

	public boolean isAvailable() {
		if (inUse == true) {
			return false;
		}
		
		return true;
	}
}
