/*
 * An exception for license problems that also records whether the related license was permanent
 * and whether it can no longer be checked out. With a null LicenseInfo both flags stay false; in
 * that case the one-argument form uses the message Unlicensed, and otherwise it uses the license's
 * own text.
 */
package com.cisco.dcbu.sm.common.dto;

import com.cisco.dcbu.sm.common.model.LicenseInfo;

/**
 * License exception.
 */
public class LicenseException extends Exception {
	static final long serialVersionUID = 1L;
	private boolean _isExpired, _isPermanent;
	
	public LicenseException(String msg, LicenseInfo licInfo) {
		super(msg);
		
		if (licInfo != null) {
			_isPermanent = licInfo.isPermanent();
			// Expired here simply means canCheckout returned false, whatever the reason.
			_isExpired = ! licInfo.canCheckout();
		}
	}

	public LicenseException(LicenseInfo licInfo) {
		super((licInfo==null) ? "Unlicensed" : licInfo.toString());
		
		if (licInfo != null) {
			_isPermanent = licInfo.isPermanent();
			_isExpired = ! licInfo.canCheckout();
		}
	}

	public boolean isExpired() {
		return _isExpired;
	}

	public boolean isPermanent() {
		return _isPermanent;
	}
	
}
